/*
 * Lets the user pick the wallpaper background from the fifteen asset images in backgroundNames. A
 * Gallery of thumbnails drives a large preview and saves each picked index through
 * PreferenceUtils, where the wallpaper reads it. onCreate sets up a full-screen window with no
 * title and stores this as context. initViews then shows the saved background and moves the
 * Gallery to the same position. A banner ad is requested only when a network is up, and the
 * interstitial gets an ad unit and a load only when the isAdVisible resource is true. Back, from
 * the hardware key or the on-screen button, shows a loaded interstitial and otherwise finishes.
 */
package ibox.indianclock.livewp;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import assetloader.BitmapLoader;
import ibox.indianclock.livewp.util.FontUtils;
import ibox.indianclock.livewp.util.PreferenceUtils;

public class BackgroundSelectionActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    AdView adView;
    ImageView backgroundImage;
    Context context;
    private InterstitialAd interstitialAd;
    /**
     * Gallery positions and the stored background index are both indexes into this array. Position
     * 0 is bg1.jpg and position 11 is bg12.jpg.
     */
    String[] backgroundNames = new String[]{"bg1.jpg", "bg2.jpg", "bg3.jpg", "bg4.jpg", "bg5.jpg", "bg6.jpg", "bg7.jpg", "bg8.jpg", "bg9.jpg", "bg10.jpg", "bg11.jpg", "bg12.jpg", "bg13.jpg", "bg14.jpg", "bg15.jpg"};

    /**
     * Supplies one thumbnail per name in backgroundNames. getItem and getItemId both return the
     * position itself, because the selection listener needs only the position.
     */
    public class BackgroundAdapter extends BaseAdapter {
        private int backgroundResId;

        public BackgroundAdapter() {
            // Reads the galleryItemBackground attribute from the MyGallery styleable once, so
            // every thumbnail gets the same frame drawable, or 0 when the theme sets none. The
            // TypedArray is recycled straight after reading, as the framework expects.
            TypedArray typedArray = obtainStyledAttributes(R.styleable.MyGallery);
            this.backgroundResId = typedArray.getResourceId(R.styleable.MyGallery_android_galleryItemBackground, 0);
            typedArray.recycle();
        }

        public int getCount() {
            return backgroundNames.length;
        }

        public Object getItem(int index) {
            return index;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh 200 by 200 view on each call and loads its bitmap through
            // showBackground.
            ImageView imageView = new ImageView(context);
            showBackground(imageView, position);
            imageView.setLayoutParams(new Gallery.LayoutParams(200, 200));
            imageView.setBackgroundResource(this.backgroundResId);
            return imageView;
        }
    }

    /**
     * Loads the named asset through BitmapLoader into the view. The loader can throw key,
     * algorithm, padding and I/O exceptions; on any of them the stack trace is printed and the
     * view keeps whatever it showed before. position must lie between 0 and 14, or the array
     * lookup throws.
     */
    void showBackground(ImageView imageView, int position) {
        try {
            imageView.setImageBitmap(BitmapLoader.loadBitmap(backgroundNames[position]));
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        this.adView = (AdView) findViewById(R.id.adView);
        findViewById(R.id.btnBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.txtActionBarTitle)).setTypeface(FontUtils.getTypeface(this.context));
        this.backgroundImage = (ImageView) findViewById(R.id.imgBackground);
        // The preview and the Gallery both start at the stored index, so reopening the screen
        // shows the last pick.
        showBackground(this.backgroundImage, PreferenceUtils.getBackgroundIndex(this.context));
        Gallery gallery = (Gallery) findViewById(R.id.galleryBackground);
        gallery.setAdapter(new BackgroundAdapter());
        gallery.setSelection(PreferenceUtils.getBackgroundIndex(this.context));
        // The listener is attached after setSelection. Later selection changes update the preview
        // and store the new index.
        gallery.setOnItemSelectedListener(this);
    }

    /**
     * Each new selection updates the preview and saves the index at once, with no confirm step.
     * Scrolling through the strip therefore changes the stored background as it goes.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showBackground(this.backgroundImage, position);
        PreferenceUtils.setBackgroundIndex(this.context, position);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Shared by the back key and the on-screen back button. When the interstitial is shown, the
     * activity is not finished here.
     */
    public void onBackPressed() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            finish();
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.backgroundselectionactivity);
        // Must be set before initViews, which hands context to FontUtils, PreferenceUtils and the
        // adapter's ImageViews.
        this.context = this;
        initViews();
        if (isNetworkAvailable()) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new BackgroundAdListener(this));
        // Created even when ads are turned off, so that onBackPressed always has an object to call
        // isLoaded on.
        this.interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            this.interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
            this.interstitialAd.setAdListener(new BackgroundAdCloseListener(this));
            loadInterstitialAd();
        }
    }

    /**
     * Builds a fresh request on every call, so it can be called again to load another ad.
     */
    final void loadInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. When
     * getActiveNetworkInfo returns null, as it does with no network, the result is false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
