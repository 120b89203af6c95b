/*
 * Opens the store page of the ad app tapped in the exit dialog's ads grid.
 */
package ibox.indianclock.livewp;

import android.view.View;
import android.widget.AdapterView;

import ibox.indianclock.livewp.MitUtils.PrivacyPolicyLauncher;

class ExitAdsItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ExitAdsItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // pos indexes adsPlace2, which must match the grid adapter's order.
        PrivacyPolicyLauncher.openStorePage(activity, activity.adsManager.adsPlace2.get(pos).getPackageName());
    }
}
