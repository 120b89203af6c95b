/*
 * Handles a dialog button through PrefsHelper's shared instance: it sets the remind-me-later flag,
 * restarts the first-launch time at now, and closes the dialog.
 */
package ibox.indianclock.livewp;

import android.content.DialogInterface;

import ibox.indianclock.livewp.util.PrefsHelper;

class LaterButtonListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsHelper.getInstance().putBoolean(Constants.REMIND_ME_LATER, true);
        PrefsHelper.getInstance().putLong(Constants.DATE_FIRST_LAUNCH, System.currentTimeMillis());
        dialog.dismiss();
    }
}
