package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import c.a.a.t;
import c.a.a.y;

class AdsErrorListener implements t.a_2 {
    final AdsLoader loader;

    AdsErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(y error) {
        Log.e("Error Grid Ads", "==>"+error.getMessage());
    }
}
