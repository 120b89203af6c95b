package ibox.indianclock.livewp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
