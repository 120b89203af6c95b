/*
 * When the interstitial ad closes, this listener finishes its ClockSelectionActivity and asks that
 * activity to load the next interstitial.
 */
package ibox.indianclock.livewp;

import com.google.android.gms.ads.AdListener;

class ClockAdCloseListener extends AdListener {

	final ClockSelectionActivity activity;

	ClockAdCloseListener(ClockSelectionActivity clockSelectionActivity) {
		activity = clockSelectionActivity;
	}

	@Override
	public void onAdClosed() {
		activity.finish();
		activity.loadInterstitialAd();
	}

	@Override
	public void onAdLoaded() {
	}
}
