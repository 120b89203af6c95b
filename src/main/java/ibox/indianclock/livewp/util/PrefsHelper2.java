package ibox.indianclock.livewp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper2 {
    private static final PrefsHelper2 instance = new PrefsHelper2();
    private SharedPreferences preferences;

    public static PrefsHelper2 getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
