/*
 * Drives MainActivity under Robolectric against the ads service that AdsServiceRule starts. It
 * covers the home ads grid and its store links, the exit dialog with its own ads and yes and no
 * buttons, offline behaviour, and the intent started by every button. launchWithAds blocks until
 * the home grid has three cells and the second ad place has two entries, so tests that use it can
 * click cells straight away. Started intents are taken from the activity's shadow one per
 * getNextStartedActivity call, in the order the clicks started them.
 */
package ibox.indianclock.livewp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adsservice.AdsService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppHost.AdsServiceRule adsServiceRule = new AppHost.AdsServiceRule();
    private AdsService adsService;

    /**
     * The counts three and two are the sizes the service's data gives place 1 and place 2. If that
     * data changes, these counts must change with it.
     */
    private MainActivity launchWithAds() throws Exception {
        adsService = adsServiceRule.start();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        AppHost.waitFor(() -> home.adsGrid.getChildCount() == 3 && home.adsManager.adsPlace2.size() == 2);
        return home;
    }

    /**
     * Takes the next started intent off the shadow's queue and returns its data URI. If nothing
     * was started, getNextStartedActivity returns null and this call throws.
     */
    private static String nextStartedUri(MainActivity home) {
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    @Test
    public void homeShowsThePlace1AppsAndReportsTheFirstInstallOnce() throws Exception {
        MainActivity home = launchWithAds();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_adstext).getVisibility());
        assertEquals("Sample Rangoli Designs", ((TextView) home.adsGrid.getChildAt(1).findViewById(R.id.txt_grid_appname)).getText().toString());
        // Cell 1 holds the second place-1 app, and clicking it opens that app's market page with
        // no referrer.
        home.adsGrid.performItemClick(home.adsGrid.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.rangoli", nextStartedUri(home));

        // This is a second launch. The service logs each call it receives, and download_app for
        // this package must appear exactly once across both launches, so the first-install report
        // is not repeated.
        Robolectric.setupActivity(MainActivity.class);
        AppHost.waitFor(() -> adsService.received.stream().filter(call -> call.startsWith("display_ads")).count() >= 4);
        assertEquals(1, adsService.received.stream().filter(call -> call.equals("download_app {package_name=ibox.indianclock.livewp}")).count());
    }

    @Test
    public void exitDialogShowsThePlace2AppsAndYesLeavesNoStays() throws Exception {
        MainActivity home = launchWithAds();
        // The exit icon opens the exit dialog, which the test reads back as the latest dialog.
        home.findViewById(R.id.img_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.ads_gridview);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_bdadstext).getVisibility());
        // Idling the main looper lets the dialog's grid build its cells before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("market://details?id=com.example.diwaliframes", nextStartedUri(home));
        dialog.findViewById(R.id.privacy).performClick();
        assertEquals(home.getString(R.string.privacy_policy_url), nextStartedUri(home));

        // No dismisses the dialog and keeps the activity running. Back then opens the dialog
        // again, and yes both dismisses it and finishes the activity.
        dialog.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    /**
     * With no network, the home grid and the exit dialog's grid both stay hidden. Rate us starts
     * nothing and shows a toast instead.
     */
    @Test
    public void offlineHomeAsksForNoAdsAndRateUsSaysSo() {
        AppHost.setConnected(false);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, home.adsGrid.getVisibility());
        home.findViewById(R.id.img_exit).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ads_gridview).getVisibility());
        home.findViewById(R.id.img_rateus).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsStartTheirScreensAndIntents() throws Exception {
        AppHost.setConnected(true);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Until checkActivities is turned on, Robolectric records every started intent whether or
        // not anything resolves it. So the wallpaper button's first choice, the live wallpaper
        // chooser naming MyWallpaperService, is what gets recorded.
        home.findViewById(R.id.img_setWallPaper).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(home, MyWallpaperService.class), chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        home.findViewById(R.id.img_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.img_trendingApps).performClick();
        assertEquals("ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.TrendingAppActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.img_shareApp).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent travels as the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Constants.SHARE_TEXT, share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.img_rateus).performClick();
        assertEquals("market://details?id=ibox.indianclock.livewp", nextStartedUri(home));
        home.findViewById(R.id.privacy).performClick();
        assertEquals(home.getString(R.string.privacy_policy_url), nextStartedUri(home));

        // From here Robolectric starts only intents that something resolves. Rate us falls back to
        // the https store page, which the added browser handles. The wallpaper button falls back
        // to SetWallpaperActivity, because nothing handles the live wallpaper chooser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter webPages = new IntentFilter(Intent.ACTION_VIEW);
        webPages.addCategory(Intent.CATEGORY_DEFAULT);
        webPages.addDataScheme("https");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, webPages);
        home.findViewById(R.id.img_rateus).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=ibox.indianclock.livewp", nextStartedUri(home));
        home.findViewById(R.id.img_setWallPaper).performClick();
        assertEquals(SetWallpaperActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * SetWallpaperActivity asks for the chooser as soon as it is set up. A result code of -1,
     * which is Activity.RESULT_OK, makes it finish.
     */
    @Test
    public void setWallpaperActivityAsksForTheChooserAndFinishesOnItsResult() {
        SetWallpaperActivity setWallpaper = Robolectric.setupActivity(SetWallpaperActivity.class);
        Intent request = shadowOf(setWallpaper).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", request.getAction());
        assertEquals(MyWallpaperService.class.getName(), ((ComponentName) request.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")).getClassName());
        shadowOf(setWallpaper).receiveResult(request, -1, null);
        assertTrue(setWallpaper.isFinishing());
    }
}
