/*
 * Error callback for download_app that ignores the error. The first-launch flag is already set by
 * then, so later loadAds calls do not send this request again.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadErrorListener implements Response.ErrorListener {
    final AdsLoader loader;

    DownloadErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // errors of this request are ignored
    }
}
