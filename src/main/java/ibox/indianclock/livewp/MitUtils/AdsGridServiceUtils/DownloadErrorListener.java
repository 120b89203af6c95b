package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import c.a.a.t;
import c.a.a.y;

class DownloadErrorListener implements t.a_2 {
    final AdsLoader loader;

    DownloadErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(y error) {
        // errors of this request are ignored
    }
}
