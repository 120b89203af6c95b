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
        PrefsHelper.getInstance().putBoolean("is_remind_me_later", false);
        PrivacyPolicyLauncher.openStorePage(activity, activity.getPackageName());
        dialog.dismiss();
    }
}
