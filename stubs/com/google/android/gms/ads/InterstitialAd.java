package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' interstitial (an ad service, not served): a load is answered as loaded;
 * show() opens it and, as a user closing it, closes it, and it is not loaded again until the next load.
 */
public class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
