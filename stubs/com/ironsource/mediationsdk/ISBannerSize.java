// Stand-in for the IronSource SDK's banner size (see IronSource.java).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
