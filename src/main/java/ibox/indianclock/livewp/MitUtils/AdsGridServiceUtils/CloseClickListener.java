/*
 * Click handler for the trending-apps back button; it finishes that activity and returns to the
 * screen below it.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    CloseClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
