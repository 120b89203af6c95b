/*
 * Handles the exit dialog's No button: only the dialog closes and the activity stays open.
 */
package ibox.indianclock.livewp;

import android.app.Dialog;
import android.view.View;

class ExitDialogNoListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    ExitDialogNoListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
