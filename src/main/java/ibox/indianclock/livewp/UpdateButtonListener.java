/*
 * Dialog button handler for the update prompt. It clears the saved remind-me-later choice, opens
 * the store page for this app's own package, then dismisses the dialog.
 */
package ibox.indianclock.livewp;

import android.app.Activity;
import android.content.DialogInterface;

import ibox.indianclock.livewp.MitUtils.PrivacyPolicyLauncher;
import ibox.indianclock.livewp.util.PrefsHelper;

final class UpdateButtonListener implements DialogInterface.OnClickListener {
    final Activity activity;

    UpdateButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With REMIND_ME_LATER false, FlagResponseListener shows the dialog on the next positive
        // flag without waiting a week.
        PrefsHelper.getInstance().putBoolean(Constants.REMIND_ME_LATER, false);
        PrivacyPolicyLauncher.openStorePage(activity, activity.getPackageName());
        dialog.dismiss();
    }
}
