/*
 * Tests the trending apps screen against the local ads service. Online, its grid fills with the
 * place-7 apps and store links carry this package as the referrer. Offline, it shows the
 * no-internet panel and sends no request. An empty place 7 keeps the grid hidden.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adsservice.AdsService;
import ibox.indianclock.livewp.AppHost;
import ibox.indianclock.livewp.R;

@RunWith(RobolectricTestRunner.class)
public class TrendingAppActivityTest {
    @Rule
    public final AppHost.AdsServiceRule adsServiceRule = new AppHost.AdsServiceRule();
    private AdsService adsService;

    @Test
    public void listsThePlace7AppsAndOpensTheirStorePage() throws Exception {
        adsService = adsServiceRule.start();
        TrendingAppActivity trending = Robolectric.setupActivity(TrendingAppActivity.class);
        GridView grid = trending.findViewById(R.id.ads_gridview);
        // Four cells, one for each place-7 app in the service's data.
        AppHost.waitFor(() -> grid.getChildCount() == 4);
        assertEquals(View.GONE, trending.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.VISIBLE, trending.findViewById(R.id.layout_adstext).getVisibility());

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // Unlike the home screen's links, this link appends &&referrer= and this app's package
        // after the app's id.
        assertEquals("market://details?id=com.example.mehndi&&referrer=ibox.indianclock.livewp", shadowOf(trending).getNextStartedActivity().getDataString());
        trending.findViewById(R.id.privacy).performClick();
        assertEquals(trending.getString(R.string.privacy_policy_url), shadowOf(trending).getNextStartedActivity().getDataString());
        trending.findViewById(R.id.btn_Adsback).performClick();
        assertTrue(trending.isFinishing());
    }

    @Test
    public void offlineShowsTheNoInternetPanelAndAsksNothing() throws Exception {
        adsService = adsServiceRule.start();
        // Disconnected only after the service starts, because start connects the device.
        AppHost.setConnected(false);
        TrendingAppActivity trending = Robolectric.setupActivity(TrendingAppActivity.class);
        assertEquals(View.VISIBLE, trending.findViewById(R.id.no_internet_layout).getVisibility());
        // A fixed pause gives any stray request time to arrive before the log is checked as empty;
        // waitFor cannot wait for something that never happens.
        Thread.sleep(200);
        assertTrue(adsService.received.isEmpty());
    }

    @Test
    public void anEmptyPlace7LeavesTheGridHidden() throws Exception {
        adsService = adsServiceRule.start();
        JSONArray places = adsService.data.getJSONArray("places");
        // Empties the ads of the last entry in places before the activity loads; the grid is
        // expected to stay hidden once the answer is handled.
        places.getJSONObject(places.length() - 1).put("ads", new JSONArray());
        TrendingAppActivity trending = Robolectric.setupActivity(TrendingAppActivity.class);
        // Place 1 reaching three entries shows that the answer has been parsed, so the grid's
        // visibility is checked after loading rather than before.
        AppHost.waitFor(() -> trending.adsLoader.adsPlace1.size() == 3);
        assertEquals(View.GONE, trending.findViewById(R.id.ads_gridview).getVisibility());
    }
}
