/*
 * Click handler for the privacy label on the trending-apps screen that calls
 * PrivacyPolicyLauncher.openPrivacyPolicy.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.view.View;

import ibox.indianclock.livewp.MitUtils.PrivacyPolicyLauncher;

class PrivacyClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    PrivacyClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.activity is the same TrendingAppActivity, assigned in its onCreate before this
        // listener is attached.
        PrivacyPolicyLauncher.openPrivacyPolicy(activity.activity);
    }
}
