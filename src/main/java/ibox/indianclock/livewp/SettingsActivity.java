/*
 * Settings screen for the clock wallpaper: it shows the stored preference values, flips the
 * show-second and second-animation flags in place, opens the clock-style and background pickers,
 * and hosts a banner ad plus an optional interstitial. The wallpaper engine reads these
 * preferences on every frame, so changes take effect immediately. onCreate has to set the content
 * view and context before initViews runs. The back button and the back key both show a loaded
 * interstitial first and otherwise finish at once.
 */
package ibox.indianclock.livewp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import ibox.indianclock.livewp.util.CheckableRelativeLayout;
import ibox.indianclock.livewp.util.FontUtils;
import ibox.indianclock.livewp.util.PreferenceUtils;

public class SettingsActivity extends Activity implements  OnClickListener {
	ImageView btnBack;
	CheckableRelativeLayout layoutClockStyle;
	CheckableRelativeLayout layoutBackground;
	CheckableRelativeLayout layoutSize;
	CheckableRelativeLayout layoutShowSecond;
	CheckableRelativeLayout layoutSecondAnimation;
	SeekBar sizeSeekBar;
	ImageView imgShowSecond;
	ImageView imgSecondAnimation;
	Context context;
	private InterstitialAd interstitialAd;
	AdView adView;
	/**
	 * Requires context to be set, because the font and preference reads go through it. Each
	 * preference is read once here to set up the controls.
	 */
	private void initViews(){
		btnBack = (ImageView) findViewById(R.id.btnBack);
		adView = (AdView)findViewById(R.id.adView);
		layoutClockStyle = (CheckableRelativeLayout) findViewById(R.id.layoutClockStyle);
		layoutBackground = (CheckableRelativeLayout) findViewById(R.id.layoutBackground);
		layoutSize = (CheckableRelativeLayout) findViewById(R.id.layoutSize);
		layoutShowSecond = (CheckableRelativeLayout) findViewById(R.id.layoutShowSecond);
		layoutSecondAnimation = (CheckableRelativeLayout) findViewById(R.id.layoutSecondAnimation);
		
		btnBack.setOnClickListener(this);
		layoutClockStyle.setOnClickListener(this);
		layoutBackground.setOnClickListener(this);
		layoutSize.setOnClickListener(this);
		layoutShowSecond.setOnClickListener(this);
		layoutSecondAnimation.setOnClickListener(this);
		Typeface typeface = FontUtils.getTypeface(context);

		TextView txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
		txtActionBarTitle.setTypeface(typeface);
		((TextView) findViewById(R.id.txtClockStyle)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtClockStyle1)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtBackground)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtBackground1)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtSize)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtSize1)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtSmall)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtLarge)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtShowSecond)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtShowSecond1)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtSecondAnimation)).setTypeface(typeface);
		((TextView) findViewById(R.id.txtSecondAnimation1)).setTypeface(typeface);
		
		sizeSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		// The seek bar's progress is the clock size step that the wallpaper turns into 160 + 3 *
		// progress dp, so the maximum of 60 caps the clock at 340 dp.
		sizeSeekBar.setProgress(PreferenceUtils.getClockSize(context));
		sizeSeekBar.setMax(60);
		sizeSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this));
		
		imgShowSecond = (ImageView) findViewById(R.id.imgShowSecond);
		imgSecondAnimation = (ImageView) findViewById(R.id.imgSecondAnimation);
		
		// The icons mirror the stored flags, and onClick keeps them in step whenever a flag is
		// toggled.
		if (PreferenceUtils.isShowSecondEnabled(context)) {
			imgShowSecond.setImageResource(R.drawable.toggleon);
		} else {
			imgShowSecond.setImageResource(R.drawable.toggleoff);
		}
		
		if (PreferenceUtils.isSecondAnimationEnabled(context)) {
			imgSecondAnimation.setImageResource(R.drawable.toggleon);
		} else {
			imgSecondAnimation.setImageResource(R.drawable.toggleoff);
		}
	}
	
	@Override
	public void onBackPressed() {
		// No loaded ad means finishing right away; this also covers the case where ads are
		// disabled and loadAd was never called.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}else{
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view, and any id without a case is ignored.
		switch (v.getId()) {
		case R.id.btnBack:
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}else{
				finish();
			}
			break;
		case R.id.layoutClockStyle:
			startActivity(new Intent(context, ClockSelectionActivity.class));
			break;
		case R.id.layoutBackground:
			startActivity(new Intent(context, BackgroundSelectionActivity.class));
			break;
		case R.id.layoutShowSecond:
			// Writes the opposite value and swaps the icon to match; the wallpaper reads the new
			// value on its next frame.
			if (PreferenceUtils.isShowSecondEnabled(context)) {
				PreferenceUtils.setShowSecondEnabled(context, false);
				imgShowSecond.setImageResource(R.drawable.toggleoff);
			} else {
				PreferenceUtils.setShowSecondEnabled(context, true);
				imgShowSecond.setImageResource(R.drawable.toggleon);
			}
			break;
		case R.id.layoutSecondAnimation:
			// Besides smoothing the second hand, this flag switches the wallpaper's redraw delay
			// between 1 ms and 200 ms.
			if (PreferenceUtils.isSecondAnimationEnabled(context)) {
				PreferenceUtils.setSecondAnimationEnabled(context, false);
				imgSecondAnimation.setImageResource(R.drawable.toggleoff);
			} else {
				PreferenceUtils.setSecondAnimationEnabled(context, true);
				imgSecondAnimation.setImageResource(R.drawable.toggleon);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settingsactivity);
		// Must be assigned before initViews, which passes it to FontUtils and PreferenceUtils.
		context = this;
		initViews();
		// The banner is requested only while a network is connected or connecting, but its
		// listener is attached either way.
		if (isNetworkAvailable()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		adView.setAdListener(new LoggingAdListener(this));
		// Always created, so the isLoaded checks in onBackPressed and onClick never hit null; it
		// gets an ad unit and a load request only when the isAdVisible resource is true.
		interstitialAd = new InterstitialAd(this);
		if (getResources().getBoolean(R.bool.isAdVisible)) {
			interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
			interstitialAd.setAdListener(new SettingsAdCloseListener(this));
			loadInterstitialAd();
		}
	}

	/**
	 * Package-private so listeners in the same package can ask for the next interstitial after one
	 * closes.
	 */
	final void loadInterstitialAd(){
		interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
	}
	
	public boolean isNetworkAvailable(){
		// When there is no active network, for example in airplane mode, getActiveNetworkInfo
		// returns null and the method returns false.
		ConnectivityManager connectivityManager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();
		if(activeNetworkInfo!=null && activeNetworkInfo.isConnectedOrConnecting())
			return true;
		else
			return false;
	}
}
