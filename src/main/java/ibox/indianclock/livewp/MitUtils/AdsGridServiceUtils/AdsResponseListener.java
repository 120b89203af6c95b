/*
 * Passes the display-ads reply body to AdsLoader.parseAds on the thread Volley delivers responses
 * on, the main thread by default.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class AdsResponseListener implements Response.Listener<String> {
    final AdsLoader loader;

    AdsResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String s) {
        loader.parseAds(s);
    }
}
