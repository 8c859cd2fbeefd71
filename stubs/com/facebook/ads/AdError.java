// Stand-in for Facebook Audience Network's error (see InterstitialAd.java); the app only receives it.
package com.facebook.ads;

public class AdError {
}
