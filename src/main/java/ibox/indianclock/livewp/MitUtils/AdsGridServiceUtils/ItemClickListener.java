/*
 * Opens the store listing for the app tapped in the trending-apps grid.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final TrendingAppActivity activity;

    ItemClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // pos indexes adsPlace7 directly because the grid's adapter was built on that same list.
        String selectedItemPkg = activity.adsLoader.adsPlace7.get(pos).getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + selectedItemPkg + "&&referrer=ibox.indianclock.livewp")));
    }
}
