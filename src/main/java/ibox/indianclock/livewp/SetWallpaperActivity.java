/*
 * Trampoline activity that opens the system live-wallpaper screen and finishes when that screen
 * returns. On API 16 and above it asks for a preview of MyWallpaperService directly, and on older
 * versions it opens the general live-wallpaper chooser, where the user picks it by hand.
 */
package ibox.indianclock.livewp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class SetWallpaperActivity extends Activity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes whatever the result code is, including a cancel, so this screen never stays
		// visible after the picker closes.
		finish();
	}

	@SuppressLint("InlinedApi")
	@TargetApi(16)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The component is built from this service class's package and canonical name, which
            // the system uses to choose the wallpaper to preview.
            String packageName = MyWallpaperService.class.getPackage().getName();
            String className = MyWallpaperService.class.getCanonicalName();
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, className));
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }
		startActivityForResult(intent, 0);
	}

}
