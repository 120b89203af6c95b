/*
 * Stores the download_app reply body on the loader and logs it; the loader keeps it but does not
 * parse it.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;

class DownloadResponseListener implements Response.Listener<String> {
    final AdsLoader loader;

    DownloadResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String s) {
        loader.response = s;
        Log.e("TAG", "Response :" + loader.response);
    }
}
