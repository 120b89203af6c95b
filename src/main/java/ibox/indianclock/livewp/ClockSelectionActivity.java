/*
 * Full-screen activity for picking a clock dial. It shows the saved dial as a large image and all
 * dials in a horizontal Gallery, positioned on the saved index. Selection changes go to
 * ClockItemSelectedListener. Banner and interstitial ads are set up in onCreate. Leaving, by the
 * back key or the back button, shows a loaded interstitial if there is one and otherwise finishes
 * at once.
 */
package ibox.indianclock.livewp;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

public class ClockSelectionActivity extends Activity implements View.OnClickListener {
    AdView adView;
    ImageView backButton;
    ImageView clockImage;
    Context context;
    private InterstitialAd interstitialAd;
    /**
     * Asset names of the dials. The gallery position and the stored selected-clock index both
     * index this array, so a stored value must stay within 0..7.
     */
    String[] dialNames = new String[]{"dial_1.png", "dial_2.png", "dial_3.png", "dial_4.png", "dial_5.png", "dial_6.png", "dial_7.png", "dial_8.png"};

    /**
     * Gallery adapter with one 200x200 image per entry of dialNames. The position is both the item
     * and its id.
     */
    public class DialAdapter extends BaseAdapter {
        private Context context;
        private int backgroundResId;

        public long getItemId(int position) {
            return position;
        }

        public DialAdapter(Context context) {
            this.context = context;
            // Reads the theme's gallery item background once, so every cell shares it. The
            // TypedArray must be recycled after the read. The fallback is 0 when the theme does
            // not define the attribute.
            TypedArray typedArray = ClockSelectionActivity.this.obtainStyledAttributes(R.styleable.MyGallery);
            this.backgroundResId = typedArray.getResourceId(R.styleable.MyGallery_android_galleryItemBackground, 0);
            typedArray.recycle();
        }

        public int getCount() {
            return ClockSelectionActivity.this.dialNames.length;
        }

        public Object getItem(int index) {
            return index;
        }

        /**
         * Builds a fresh ImageView on every call instead of reusing convertView. If the bitmap
         * fails to load, the stack trace is printed and the cell still returns with its background
         * but no image.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(this.context);
            try {
                imageView.setImageBitmap(BitmapLoader.loadBitmap(ClockSelectionActivity.this.dialNames[position]));
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView.setLayoutParams(new Gallery.LayoutParams(200, 200));
            imageView.setBackgroundResource(this.backgroundResId);
            return imageView;
        }
    }

    /**
     * Needs context to be set first, because the typeface and the saved clock index are both read
     * through it. onCreate assigns context just before calling this.
     */
    private void initViews() {
        this.adView = (AdView) findViewById(R.id.adView);
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(this);
        Typeface typeface = FontUtils.getTypeface(this.context);
        ((TextView) findViewById(R.id.txtActionBarTitle)).setTypeface(typeface);
        this.clockImage = (ImageView) findViewById(R.id.imgClock);
        try {
            // The saved clock index picks the preview image. For example, a stored 2 shows
            // dial_3.png. If loading fails, the preview stays empty.
            this.clockImage.setImageBitmap(BitmapLoader.loadBitmap(this.dialNames[PreferenceUtils.getSelectedClock(this.context)]));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gallery gallery = (Gallery) findViewById(R.id.galleryClock);
        gallery.setAdapter(new DialAdapter(this));
        // Scrolls the gallery to the same saved index as the preview, so both show the same dial
        // on entry.
        gallery.setSelection(PreferenceUtils.getSelectedClock(this.context));
        gallery.setOnItemSelectedListener(new ClockItemSelectedListener(this));
    }

    /**
     * interstitialAd is created in onCreate whatever the ad setting is. When ads are off it has no
     * ad unit and is never loaded, so back simply finishes.
     */
    public void onBackPressed() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            finish();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    return;
                } else {
                    finish();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * requestWindowFeature must come before setContentView, or Android rejects it. context is set
     * before initViews because initViews reads it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.clockselectionactivity);
        this.context = this;
        initViews();
        // The banner only requests an ad when a network is active or connecting. Its listener is
        // attached either way.
        if (isNetworkAvailable()) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new ClockAdListener(this));
        this.interstitialAd = new InterstitialAd(this);
        // The interstitial is configured and loaded only when the isAdVisible resource is true.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            this.interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
            this.interstitialAd.setAdListener(new ClockAdCloseListener(this));
            loadInterstitialAd();
        }
    }

    /**
     * Builds a request that also registers a test device. It is used for the first load here and
     * for later reloads.
     */
    final void loadInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so this returns false in that
     * case and also when the network is neither connected nor connecting.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
