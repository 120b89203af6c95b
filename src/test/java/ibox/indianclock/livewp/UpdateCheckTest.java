/*
 * Tests the update prompt. Launching MainActivity asks check_version_code whether a newer version
 * exists, and a true flag brings up the "New update available!" dialog. Its negative button
 * postpones the prompt by setting REMIND_ME_LATER and storing the current time. Its positive
 * button clears that flag and opens the store page. A second test feeds answers straight to
 * FlagResponseListener to pin down which answers show a dialog and where the seven-day
 * postponement ends.
 */
package ibox.indianclock.livewp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import adsservice.AdsService;
import ibox.indianclock.livewp.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * One day in milliseconds, used to move the stored first-launch time into the past.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    @Rule
    public final AppHost.AdsServiceRule adsServiceRule = new AppHost.AdsServiceRule();
    private AdsService adsService;

    @Test
    public void aNewerVersionShowsTheDialogAndItsButtonsAct() throws Exception {
        adsService = adsServiceRule.start();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The app sends its own version code, 13, and the stub answers with a true flag only when
        // ads_service.json lists a higher number for this package.
        assertTrue(adsService.received.contains("check_version_code {package_name=ibox.indianclock.livewp, version_code=13}"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New update available!", shadowOf(dialog).getTitle().toString());

        // The negative button must dismiss the dialog, set REMIND_ME_LATER and stamp
        // DATE_FIRST_LAUNCH with the current time, which is checked to within 5000 ms.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so the work posted by the click runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsHelper.getInstance().getBoolean(Constants.REMIND_ME_LATER));
        assertEquals(System.currentTimeMillis(), PrefsHelper.getInstance().getLong(Constants.DATE_FIRST_LAUNCH, 0), 5000);

        // Reopens the dialog directly, without another version check.
        MainActivity.showUpdateDialog(home);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(PrefsHelper.getInstance().getBoolean(Constants.REMIND_ME_LATER));
        assertEquals("market://details?id=ibox.indianclock.livewp", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Whether FlagResponseListener shows a new dialog for this answer. */
    private static boolean dialogFor(MainActivity home, String answer) {
        // Compares dialog identity before and after the call, because a dialog left from an
        // earlier call keeps getLatestAlertDialog non-null.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        new FlagResponseListener(home).onResponse(answer);
        return ShadowAlertDialog.getLatestAlertDialog() != before;
    }

    @Test
    public void remindMeLaterKeepsTheDialogAwayForSevenDays() {
        AppHost.setConnected(false);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // A false flag and text that is not JSON both show no dialog, while a true flag does.
        assertFalse(dialogFor(home, "{\"flag\": false}"));
        assertFalse(dialogFor(home, "not json"));
        assertTrue(dialogFor(home, "{\"flag\": true}"));

        PrefsHelper.getInstance().putBoolean(Constants.REMIND_ME_LATER, true);
        // Six days into the postponement the dialog stays hidden, and just past seven days (7 *
        // DAY plus one second) it shows again.
        PrefsHelper.getInstance().putLong(Constants.DATE_FIRST_LAUNCH, System.currentTimeMillis() - 6 * DAY);
        assertFalse(dialogFor(home, "{\"flag\": true}"));
        PrefsHelper.getInstance().putLong(Constants.DATE_FIRST_LAUNCH, System.currentTimeMillis() - 7 * DAY - 1000);
        assertTrue(dialogFor(home, "{\"flag\": true}"));
    }
}
