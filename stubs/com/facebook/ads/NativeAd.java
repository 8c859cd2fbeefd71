// Stand-in for Facebook Audience Network's native ad (see InterstitialAd.java); the app only declares it.
package com.facebook.ads;

public class NativeAd {
}
