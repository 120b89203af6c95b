/*
 * Tests the settings screen and its two picker screens under native graphics. The size seek bar
 * and the two toggles write through PreferenceUtils and swap their icons, and the style and
 * background rows open the pickers. Each picker saves the chosen gallery position and shows the
 * matching asset, which is checked by comparing the top-left pixel with the same asset loaded
 * through BitmapLoader. The back test reads the private interstitialAd field by reflection to see
 * whether an ad is loaded.
 */
package ibox.indianclock.livewp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import assetloader.BitmapLoader;
import ibox.indianclock.livewp.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {

    /**
     * Returns the resource id the toggle's drawable was created from, so toggleon and toggleoff
     * can be told apart.
     */
    private static int toggleIcon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int shownPixel(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void settingsSaveTheTogglesAndSizeAndOpenTheirScreens() {
        // Progress 25 is stored before setup, so the seek bar must start there; its maximum is 60.
        PreferenceUtils.saveSeekProgress(RuntimeEnvironment.getApplication(), 25);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        SeekBar size = settings.findViewById(R.id.seekBar1);
        assertEquals(25, size.getProgress());
        assertEquals(60, size.getMax());
        size.setProgress(40);
        // Moving the bar to 40 stores 40 at once, and the clock size reads it back.
        assertEquals(40, PreferenceUtils.getClockSize(settings));

        // Show-second starts on, so the first click turns it off. Second animation starts off, so
        // its first click turns it on.
        settings.findViewById(R.id.layoutShowSecond).performClick();
        assertFalse(PreferenceUtils.isShowSecondEnabled(settings));
        assertEquals(R.drawable.toggleoff, toggleIcon(settings, R.id.imgShowSecond));
        settings.findViewById(R.id.layoutShowSecond).performClick();
        assertTrue(PreferenceUtils.isShowSecondEnabled(settings));
        assertEquals(R.drawable.toggleon, toggleIcon(settings, R.id.imgShowSecond));

        settings.findViewById(R.id.layoutSecondAnimation).performClick();
        assertTrue(PreferenceUtils.isSecondAnimationEnabled(settings));
        assertEquals(R.drawable.toggleon, toggleIcon(settings, R.id.imgSecondAnimation));
        settings.findViewById(R.id.layoutSecondAnimation).performClick();
        assertFalse(PreferenceUtils.isSecondAnimationEnabled(settings));
        assertEquals(R.drawable.toggleoff, toggleIcon(settings, R.id.imgSecondAnimation));

        settings.findViewById(R.id.layoutClockStyle).performClick();
        assertEquals(ClockSelectionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.layoutBackground).performClick();
        assertEquals(BackgroundSelectionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheLoadedInterstitialThenFinishesOrFinishesAtOnce() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Settings has a loaded interstitial right after setup. Back shows the ad, which clears
        // isLoaded, and the activity finishes; once the main looper idles, the ad is loaded again.
        InterstitialAd interstitial = ReflectionHelpers.getField(settings, "interstitialAd");
        assertTrue(interstitial.isLoaded());
        settings.findViewById(R.id.btnBack).performClick();
        assertFalse("shown", interstitial.isLoaded());
        assertTrue(settings.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("loaded again once closed", interstitial.isLoaded());

        // Only create has run here, and its interstitial is not loaded, so back finishes at once.
        ClockSelectionActivity clocks = Robolectric.buildActivity(ClockSelectionActivity.class).create().get();
        assertFalse(ReflectionHelpers.<InterstitialAd>getField(clocks, "interstitialAd").isLoaded());
        clocks.onBackPressed();
        assertTrue(clocks.isFinishing());
    }

    @Test
    public void clockStylePickedIsShownAndSavedForTheWallpaper() throws Exception {
        // Index 2, stored before launch, becomes the gallery's first selection out of its 8 dials.
        PreferenceUtils.setSelectedClock(RuntimeEnvironment.getApplication(), 2);
        ClockSelectionActivity clocks = Robolectric.setupActivity(ClockSelectionActivity.class);
        Gallery gallery = clocks.findViewById(R.id.galleryClock);
        assertEquals(8, gallery.getCount());
        assertEquals(2, gallery.getSelectedItemPosition());

        // The main looper is idled so the selection callback runs. Position 6 stores 6 and shows
        // dial_7.png.
        gallery.setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, PreferenceUtils.getDialIndex(clocks));
        assertEquals(BitmapLoader.loadBitmap("dial_7.png").getPixel(0, 0), shownPixel(clocks, R.id.imgClock));
    }

    @Test
    public void backgroundPickedIsShownAndSavedForTheWallpaper() throws Exception {
        BackgroundSelectionActivity backgrounds = Robolectric.setupActivity(BackgroundSelectionActivity.class);
        Gallery gallery = backgrounds.findViewById(R.id.galleryBackground);
        // Fifteen entries, one for each name in the activity's list; position 11 shows bg12.jpg.
        assertEquals(15, gallery.getCount());

        gallery.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, PreferenceUtils.getBackgroundIndex(backgrounds));
        assertEquals(BitmapLoader.loadBitmap("bg12.jpg").getPixel(0, 0), shownPixel(backgrounds, R.id.imgBackground));
        // Back ends with the screen finishing, the path taken when no interstitial is loaded.
        backgrounds.onBackPressed();
        assertTrue(backgrounds.isFinishing());
    }
}
