/*
 * Saves every progress change of a settings seek bar straight to preferences through the settings
 * activity's context, including changes that are not made by the user. Touch start and stop are
 * ignored.
 */
package ibox.indianclock.livewp;

import android.widget.SeekBar;

import ibox.indianclock.livewp.util.PreferenceUtils;

class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsActivity activity;

    SettingsSeekBarListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceUtils.saveSeekProgress(this.activity.context, progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
