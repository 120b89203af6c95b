/*
 * Each broadcast builds a Volley POST to the tracker endpoint under the ads service base address
 * from LoadMakSekure. The request carries the intent's referrer extra plus success and error
 * listeners bound to this receiver, and is queued on AppController's shared queue.
 */
package ibox.indianclock.livewp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;

import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.AppController;
import ibox.indianclock.livewp.MitUtils.LoadMakSekure;

/** Hears the store's install-referrer broadcast and reports the referring app to the ads service. */
public class Tracker extends BroadcastReceiver {
    String response = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = new LoadMakSekure(context).MitAdsService() + "tracker";
        // getStringExtra returns null when the intent has no referrer extra, and that null is
        // passed into the request as it is.
        TrackerRequest request = new TrackerRequest(this, Request.Method.POST, url, new TrackerIdListener(this), new TrackerErrorListener(this), intent.getStringExtra("referrer"));
        AppController.getInstance().addToRequestQueue(request);
    }
}
