/*
 * Opens the privacy policy page when its view is clicked, with the activity as context.
 */
package ibox.indianclock.livewp;

import android.view.View;

import ibox.indianclock.livewp.MitUtils.PrivacyPolicyLauncher;

class PrivacyClickListener implements View.OnClickListener {
    final MainActivity activity;

    PrivacyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity supplies the resource lookup and starts the view intent.
        PrivacyPolicyLauncher.openPrivacyPolicy(activity);
    }
}
