package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import c.a.a.t;

class AdsResponseListener implements t.b_2<String> {
    final AdsLoader loader;

    AdsResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(String s) {
        loader.parseAds(s);
    }
}
