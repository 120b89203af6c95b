package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service, not served): hears what AdView and InterstitialAd do. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
