/*
 * Home screen of the wallpaper app. Six image buttons open the live wallpaper chooser, trending
 * apps, settings, rating, sharing and an exit dialog. On creation it gets a server base URL from
 * LoadMakSekure and posts a version check to it. AdsLoader reports back through onAdsReady, which
 * fills the home ads grid from adsPlace1. The exit dialog uses adsPlace2 from the same loader.
 */
package ibox.indianclock.livewp;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.gms.ads.MobileAds;

import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.AdsLoader;
import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.ApiKeys;
import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.AppController;
import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import ibox.indianclock.livewp.MitUtils.LoadMakSekure;
import ibox.indianclock.livewp.MitUtils.UnderlineTextView;
import ibox.indianclock.livewp.util.PrefsHelper;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdsLoader.AdsListener {
    private static final int ADS_COUNT_LIMIT = 7;
    private static AlertDialog updateDialog;
    static long lastUpdateTime;
    ImageView shareAppButton;
    ImageView setWallpaperButton;
    ImageView trendingAppsButton;
    ImageView settingButton;
    ImageView rateUsButton;
    ImageView exitButton;

    Activity activity;
    AdsLoader adsManager;
    GridView adsGrid;
    PrefsHelper prefsHelper;
    RelativeLayout adsTextLayout;
    UnderlineTextView privacyText;

    boolean updateAvailable;
    boolean remindMeLater;

    private LoadMakSekure adsService;
    /**
     * Empty until onCreate fills it from adsService. It must be set before checkVersionCode builds
     * its URL.
     */
    private String serverBaseUrl = "";

    /**
     * Looks up the six action buttons and the ads views, and routes every button click to onClick.
     */
    private void initViews() {
        this.adsTextLayout = (RelativeLayout) findViewById(R.id.layout_adstext);
        this.adsGrid = (GridView) findViewById(R.id.ads_gridview);
        this.setWallpaperButton = (ImageView) findViewById(R.id.img_setWallPaper);
        this.trendingAppsButton = (ImageView) findViewById(R.id.img_trendingApps);
        this.settingButton = (ImageView) findViewById(R.id.img_setting);
        this.rateUsButton = (ImageView) findViewById(R.id.img_rateus);
        this.exitButton = (ImageView) findViewById(R.id.img_exit);
        this.shareAppButton = (ImageView) findViewById(R.id.img_shareApp);
        this.setWallpaperButton.setOnClickListener(this);
        this.trendingAppsButton.setOnClickListener(this);
        this.settingButton.setOnClickListener(this);
        this.rateUsButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        this.shareAppButton.setOnClickListener(this);
    }

    /**
     * Builds a POST to the base URL plus the version-check path and adds it to AppController's
     * shared request queue. The result goes to FlagResponseListener and failures to
     * VersionCheckErrorListener. Any exception while building or queuing is only printed.
     */
    public void checkVersionCode() {
        try {
            String strUrl = this.serverBaseUrl + ApiKeys.CHECK_VERSION_CODE;
            VersionCheckRequest request = new VersionCheckRequest(this, Request.Method.POST, strUrl, new FlagResponseListener(this), new VersionCheckErrorListener(this));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-width exit dialog that cannot be dismissed by back or by an outside touch, so
     * only its yes and no buttons close it.
     */
    public void showExitDialog() {
        Dialog exitDialog = new Dialog(this.activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(this.activity).inflate(R.layout.layout_onbackdialog, null);
        ImageView dialogNoButton = (ImageView) v.findViewById(R.id.btn_no_backadsdialog);
        ImageView dialogYesButton = (ImageView) v.findViewById(R.id.btn_yes_backadsdialog);
        LinearLayout bdAdsTextLayout = (LinearLayout) v.findViewById(R.id.layout_bdadstext);
        GridView adsGridView = (GridView) v.findViewById(R.id.ads_gridview);
        UnderlineTextView privacy = (UnderlineTextView) v.findViewById(R.id.privacy);
        privacy.setOnClickListener(new DialogPrivacyClickListener(this));
        exitDialog.setContentView(v);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
        // Width and height are set on the window after show(), by copying its current attributes
        // and changing only the size.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = exitDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Shows the dialog's ads grid only when the device is online and adsPlace2 has entries.
        // Otherwise these views keep the visibility declared in the layout.
        if (ConnectivityReceiver.isConnected() && this.adsManager.adsPlace2.size() != 0) {
            adsGridView.setVisibility(View.VISIBLE);
            bdAdsTextLayout.setVisibility(View.VISIBLE);
            adsGridView.setAdapter(new AdsGridAdapter(this.activity, R.layout.ads_griditem, this.adsManager.adsPlace2));
            adsGridView.setOnItemClickListener(new ExitAdsItemClickListener(this));
        }
        dialogNoButton.setOnClickListener(new ExitDialogNoListener(this, exitDialog));
        dialogYesButton.setOnClickListener(new ExitDialogYesListener(this, exitDialog));
    }

    /**
     * Back never finishes this activity directly. It always goes through the exit dialog.
     */
    public void onBackPressed() {
        showExitDialog();
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_exit:
                showExitDialog();
                return;
            // Offline, this shows a toast instead. Online, it tries the store app's market URI and
            // falls back to the web listing when no activity can handle it.
            case R.id.img_rateus:
                if (ConnectivityReceiver.isConnected()) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ibox.indianclock.livewp")));
                        return;
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ibox.indianclock.livewp")));
                        return;
                    }
                }
                Toast.makeText(this.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            // Opens the system live wallpaper chooser with MyWallpaperService preselected. If no
            // activity handles that intent, SetWallpaperActivity is opened instead.
            case R.id.img_setWallPaper:
                try {
                    Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, MyWallpaperService.class));
                    startActivity(i);
                    return;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(this, SetWallpaperActivity.class));
                    return;
                }
            case R.id.img_setting:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                return;
            // Offers Constants.SHARE_TEXT as plain text through a chooser. Any failure is only
            // printed.
            case R.id.img_shareApp:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_TEXT);
                    startActivity(Intent.createChooser(share, "Share"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.img_trendingApps:
                startActivity(new Intent(getApplicationContext(), TrendingAppActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * The order matters. Ads are initialised first, then views, then the loader and the base URL.
     * checkVersionCode runs only after serverBaseUrl has been filled.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity);
        MobileAds.initialize(this, getString(R.string.APP_ID));
        initViews();
        this.activity = this;
        new AdsLoader(this.activity);
        this.adsManager = new AdsLoader(this.activity);
        this.prefsHelper = new PrefsHelper(this);
        adsService = new LoadMakSekure(this.activity);
        serverBaseUrl = adsService.MitAdsService();
        checkVersionCode();
        this.privacyText = (UnderlineTextView) findViewById(R.id.privacy);
        this.privacyText.setOnClickListener(new PrivacyClickListener(this));
    }

    /**
     * Callback from AdsLoader once ads are fetched. The home grid is shown and filled only when
     * adsPlace1 is non-null.
     */
    public void onAdsReady() {
        if (this.adsManager.adsPlace1 != null) {
            this.adsGrid.setVisibility(View.VISIBLE);
            this.adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter gridAdapter = new AdsGridAdapter(this.activity, R.layout.ads_griditem, this.adsManager.adsPlace1);
            this.adsGrid.setAdapter(gridAdapter);
            this.adsGrid.setOnItemClickListener(new AdsGridItemClickListener(this));
        }
    }

    /**
     * Static, so any activity can show it. The dialog is kept in a static field, and back or an
     * outside touch dismisses it, since it is cancelable.
     */
    public static void showUpdateDialog(final Activity activity) {
        updateDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle("New update available!").setMessage("New Update Availble to download. \nPlease Update This app to enjoy latest features.We have removed some minor bugs for you. \nThanks you.").setPositiveButton("Update", new UpdateButtonListener(activity)).setNegativeButton("Remind Me Later", new LaterButtonListener()).create();
        updateDialog.setCancelable(true);
        updateDialog.show();
    }

}
