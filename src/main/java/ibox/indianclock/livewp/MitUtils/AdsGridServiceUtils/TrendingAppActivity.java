/*
 * Shows the advertised apps from placement 7 in a grid. onCreate creates an AdsLoader, which
 * starts the network request, then looks up the views and wires the back and privacy clicks. When
 * the loader calls onAdsReady and adsPlace7 has items, the grid and its header become visible with
 * an adapter over that list. A no-internet layout is shown instead when there is no connection at
 * startup.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ibox.indianclock.livewp.MitUtils.UnderlineTextView;
import ibox.indianclock.livewp.R;

public class TrendingAppActivity extends AppCompatActivity implements AdsLoader.AdsListener {

    AdsLoader adsLoader;
    Activity activity;

    private GridView gridView;
    RelativeLayout adsTextLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendind_app);

        activity = this;
        // The loader is created before gridView and adsTextLayout are looked up. This works
        // because Volley delivers replies on the main thread only after onCreate has returned.
        adsLoader = new AdsLoader(activity);

        ImageView back = (ImageView) findViewById(R.id.btn_Adsback);
        RelativeLayout noInternetLayout = (RelativeLayout)findViewById(R.id.no_internet_layout);
        adsTextLayout = (RelativeLayout)findViewById(R.id.layout_adstext);
        gridView = (GridView) findViewById(R.id.ads_gridview);
        if (ConnectivityReceiver.isConnected()){
            noInternetLayout.setVisibility(View.GONE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        back.setOnClickListener(new CloseClickListener(this));

        privacyText = (UnderlineTextView)findViewById(R.id.privacy);
        privacyText.setOnClickListener(new PrivacyClickListener(this));
    }
    UnderlineTextView privacyText;

    /**
     * Runs once per matching placement, so the adapter can be rebuilt several times, each time
     * over the current adsPlace7 list. When place 7 is empty, the grid's visibility is left
     * unchanged.
     */
    @Override
    public void onAdsReady() {
        if (adsLoader.adsPlace7.size()!=0){
            gridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            // The ads_griditem layout must contain appicon and txt_grid_appname, which the adapter
            // looks up.
            AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, adsLoader.adsPlace7);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ItemClickListener(this));
        }
    }
}
