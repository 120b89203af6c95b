/*
 * Runs the whole app once under Robolectric with native graphics on a 360 by 640 dp xhdpi screen.
 * It saves two PNG files under target: the home screen once its ads grid is filled, and one frame
 * drawn by the wallpaper engine. The rule's start connects the device and brings the ads service
 * up before the activity is built, so the home screen's ad requests get answers. The rule stops
 * the service after the test.
 */
package ibox.indianclock.livewp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The start: runs the app in its host as a phone would, and writes the home screen and a wallpaper frame as PNG files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppHost.ShadowEngine.class)
public class AppStart {
    @Rule
    public final AppHost.AdsServiceRule adsServiceRule = new AppHost.AdsServiceRule();

    @Test
    public void start() throws Exception {
        adsServiceRule.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until every place-1 ad has a grid cell and there is at least one cell, so the
        // picture is never taken of an empty grid.
        AppHost.waitFor(() -> home.adsGrid.getChildCount() == home.adsManager.adsPlace1.size() && home.adsGrid.getChildCount() > 0);
        View screen = home.getWindow().getDecorView();
        Bitmap homeShot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(homeShot));

        // The frame bitmap is 720 by 1280, which is 360 by 640 dp at xhdpi's factor of 2.
        // onSurfaceChanged gives the engine the recording surface, and idling the main looper lets
        // the engine's pending draw run into the bitmap.
        MyWallpaperService wallpaper = Robolectric.setupService(MyWallpaperService.class);
        Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        wallpaper.onCreateEngine().onSurfaceChanged(AppHost.surface(new Canvas(frame)), PixelFormat.RGBA_8888, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Home screen: " + write(homeShot, "home.png"));
        System.out.println("Wallpaper frame: " + write(frame, "wallpaper.png"));
    }

    private static String write(Bitmap bitmap, String name) throws IOException {
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
