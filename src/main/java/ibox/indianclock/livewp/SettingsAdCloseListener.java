/*
 * Interstitial listener for the settings screen. When the ad closes, it finishes the activity and
 * then requests a new interstitial. Load events do nothing.
 */
package ibox.indianclock.livewp;

import com.google.android.gms.ads.AdListener;

class SettingsAdCloseListener extends AdListener {
    final SettingsActivity activity;

    SettingsAdCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
        this.activity.finish();
        this.activity.loadInterstitialAd();
    }
}
