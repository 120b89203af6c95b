package ibox.indianclock.livewp.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    public native String MitAdsService();

    static {
        System.loadLibrary("MakSekure");
    }
}
