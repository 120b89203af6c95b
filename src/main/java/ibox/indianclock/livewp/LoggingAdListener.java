/*
 * Ad listener for the settings screen that only logs whether a load succeeded or failed, under the
 * tag TAG. Open, close and leave events do nothing.
 */
package ibox.indianclock.livewp;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class LoggingAdListener extends AdListener {
    final SettingsActivity activity;

    LoggingAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int i) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
