package ibox.indianclock.livewp;

import com.google.android.gms.ads.AdListener;

class ReturnToSettingsAdListener extends AdListener {
    final SettingsActivity activity;

    ReturnToSettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
        this.activity.finish();
        this.activity.loadInterstitialAd();
    }
}
