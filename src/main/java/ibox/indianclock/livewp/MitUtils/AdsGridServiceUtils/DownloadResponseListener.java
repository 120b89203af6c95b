package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import c.a.a.t;

class DownloadResponseListener implements t.b_2<String> {
    final AdsLoader loader;

    DownloadResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(String s) {
        loader.response = s;
        Log.e("TAG", "Response :" + loader.response);
    }
}
