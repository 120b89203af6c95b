/*
 * Adds nothing to PrivacyClickListener; clicks open the privacy policy page.
 */
package ibox.indianclock.livewp;

class DialogPrivacyClickListener extends PrivacyClickListener {

    DialogPrivacyClickListener(MainActivity activity) {
        super(activity);
    }
}
