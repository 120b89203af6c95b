/*
 * When the interstitial ad closes, this listener finishes its BackgroundSelectionActivity and asks
 * that activity to load the next interstitial.
 */
package ibox.indianclock.livewp;

import com.google.android.gms.ads.AdListener;

class BackgroundAdCloseListener extends AdListener {

	final BackgroundSelectionActivity activity;

	BackgroundAdCloseListener(BackgroundSelectionActivity backgroundSelectionActivity) {
		activity = backgroundSelectionActivity;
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
