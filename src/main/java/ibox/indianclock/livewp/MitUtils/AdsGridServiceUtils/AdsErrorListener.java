/*
 * Volley error callback for the display-ads request. It only logs the message, so parseAds is
 * never reached and no onAdsReady call follows a failure.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdsErrorListener implements Response.ErrorListener {
    final AdsLoader loader;

    AdsErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads", "==>"+error.getMessage());
    }
}
