// Stand-in for Facebook Audience Network, which no registry here serves (see InterstitialAd.java).
package com.facebook.ads;

public interface Ad {
}
