/*
 * Wraps the app's private SharedPreferences file, named after the package, for boolean and long
 * values. The shared instance from getInstance has no preferences until init is called with a
 * Context, and every getter and setter goes through that field. Writes use apply, so they reach
 * memory at once and disk in the background.
 */
package ibox.indianclock.livewp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static final PrefsHelper instance = new PrefsHelper();
    private SharedPreferences preferences;

    private PrefsHelper() {
    }

    /**
     * Builds a separate, ready-to-use object; it does not set up the shared instance.
     */
    public PrefsHelper(Context context) {
        init(context);
    }

    public static PrefsHelper getInstance() {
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
