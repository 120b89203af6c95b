package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support library's AlertDialog (not served whole): the framework's AlertDialog. */
public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context, int themeResId) {
            dialog = new AlertDialog(context, themeResId);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /**
         * Returns the one dialog built in the constructor each call, whereas the library's
         * create() builds a new dialog.
         */
        public AlertDialog create() {
            return dialog;
        }
    }
}
