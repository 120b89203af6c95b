/*
 * Opens the store page of the ad app tapped in the first ads grid.
 */
package ibox.indianclock.livewp;

import android.view.View;
import android.widget.AdapterView;

import ibox.indianclock.livewp.MitUtils.PrivacyPolicyLauncher;

class AdsGridItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    AdsGridItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // pos indexes adsPlace1, so that list must be in the same order the grid's adapter shows.
        PrivacyPolicyLauncher.openStorePage(activity, activity.adsManager.adsPlace1.get(pos).getPackageName());
    }
}
