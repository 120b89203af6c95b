/*
 * Reads and writes the wallpaper settings in the app's default shared preferences: selected dial,
 * background, clock size and the two second-hand switches. Each getter gives a fixed default until
 * its setter first runs, and each setter commits with apply, so a later read in the same process
 * already sees the new value.
 */
package ibox.indianclock.livewp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {
    /**
     * These key strings are what is stored on the device; renaming one makes existing saved values
     * unreadable.
     */
    private static final String DIAL_INDEX = "dial_index";
    private static final String BACKGROUND_INDEX = "background_index";
    private static final String CLOCK_SIZE = "clock_size";
    private static final String SHOW_SECOND = "show_second";
    private static final String SECOND_ANIMATION = "second_animation";

    private static SharedPreferences getPreferences(Context context) {
        // The default preferences file is shared with any preference screens of the app, so keys
        // must not clash.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getSelectedClock(Context context) {
        // Gives 0, the first dial, until a dial has been chosen.
        return getPreferences(context).getInt(DIAL_INDEX, 0);
    }

    public static int getDialIndex(Context context) {
        // Reads the same key as getSelectedClock, so the two always agree.
        return getSelectedClock(context);
    }

    public static void setSelectedClock(Context context, int index) {
        // apply updates the in-memory value at once and writes to disk in the background.
        getPreferences(context).edit().putInt(DIAL_INDEX, index).apply();
    }

    public static int getBackgroundIndex(Context context) {
        return getPreferences(context).getInt(BACKGROUND_INDEX, 0);
    }

    public static void setBackgroundIndex(Context context, int index) {
        getPreferences(context).edit().putInt(BACKGROUND_INDEX, index).apply();
    }

    public static int getClockSize(Context context) {
        // Gives 0 until a size has been saved through saveSeekProgress.
        return getPreferences(context).getInt(CLOCK_SIZE, 0);
    }

    public static void saveSeekProgress(Context context, int progress) {
        // The seek bar's progress is stored unchanged as the clock size.
        getPreferences(context).edit().putInt(CLOCK_SIZE, progress).apply();
    }

    public static boolean isShowSecondEnabled(Context context) {
        // The second hand is shown by default.
        return getPreferences(context).getBoolean(SHOW_SECOND, true);
    }

    public static void setShowSecondEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(SHOW_SECOND, enabled).apply();
    }

    public static boolean isSecondAnimationEnabled(Context context) {
        // Second animation is off by default.
        return getPreferences(context).getBoolean(SECOND_ANIMATION, false);
    }

    public static void setSecondAnimationEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(SECOND_ANIMATION, enabled).apply();
    }
}
