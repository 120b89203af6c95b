/*
 * Checks that an install-referrer broadcast reaches the Tracker receiver and that Tracker reports
 * the referrer package and the app's own package to the local ads service, then keeps the server's
 * answer.
 */
package ibox.indianclock.livewp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsservice.AdsService;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    @Rule
    public final AppHost.AdsServiceRule adsServiceRule = new AppHost.AdsServiceRule();

    @Test
    public void installReferrerIsReportedToTheAdsService() throws Exception {
        AdsService adsService = adsServiceRule.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "com.example.referrer");
        // Takes the first receiver registered for this action; the cast fails if that receiver is
        // not a Tracker.
        Tracker tracker = (Tracker) shadowOf(app).getReceiversForIntent(referral).get(0);
        app.sendBroadcast(referral);
        // The answer arrives asynchronously, so the test polls until Tracker's response field is
        // filled.
        AppHost.waitFor(() -> !tracker.response.isEmpty());
        assertEquals("{\"status\":\"recorded\"}", tracker.response);
        // AdsService records each call as its name followed by the form parameters in sorted key
        // order.
        assertEquals("tracker {from_package_name=com.example.referrer, to_package_name=ibox.indianclock.livewp}", adsService.received.get(0));
    }
}
