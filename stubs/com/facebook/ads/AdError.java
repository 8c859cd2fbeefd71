// Stand-in for Facebook Audience Network's error (see InterstitialAd.java).
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
