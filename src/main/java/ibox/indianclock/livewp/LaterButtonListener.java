package ibox.indianclock.livewp;

import android.content.DialogInterface;

import ibox.indianclock.livewp.util.PrefsHelper2;

class LaterButtonListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsHelper2.getInstance().putBoolean(Constants.REMIND_ME_LATER, true);
        PrefsHelper2.getInstance().putLong(Constants.DATE_FIRST_LAUNCH, System.currentTimeMillis());
        dialog.dismiss();
    }
}
