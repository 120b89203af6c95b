/*
 * Handles the exit dialog's Yes button by closing the dialog and then the activity.
 */
package ibox.indianclock.livewp;

import android.app.Dialog;
import android.view.View;

class ExitDialogYesListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    ExitDialogYesListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first so the dialog window does not outlive its finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
