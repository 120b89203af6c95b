/*
 * Ad listener tied to a ClockSelectionActivity that writes error-level log lines under the tag
 * "TAG" on load success or failure; every other callback does nothing.
 */
package ibox.indianclock.livewp;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ClockAdListener extends AdListener {

	final ClockSelectionActivity activity;

	ClockAdListener(ClockSelectionActivity clockSelectionActivity) {
		activity = clockSelectionActivity;
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e("TAG", "onAdFailedToLoad: fail");
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdLoaded() {
		Log.e("TAG", "onAdLoaded: loaded");
	}

	@Override
	public void onAdOpened() {
	}

}
