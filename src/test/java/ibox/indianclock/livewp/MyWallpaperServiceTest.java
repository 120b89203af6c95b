/*
 * Checks what the wallpaper engine draws on each frame by giving it a recording canvas of 480 by
 * 800. Each frame draws the background, the dial, and the hour, minute and second hands, each
 * centred on the surface and turned to match the time. Before each test the clock size is set to
 * 10 and the engine is handed the surface. frame() runs one handler task and retries until that
 * task ran within a single wall-clock second, so expected angles can be worked out from the
 * returned time. Settings written through PreferenceUtils between frames show up on the next
 * frame.
 */
package ibox.indianclock.livewp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import assetloader.BitmapLoader;
import ibox.indianclock.livewp.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHost.ShadowEngine.class)
public class MyWallpaperServiceTest {
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;

    /** A surface's canvas that notes, for each bitmap drawn, the bitmap and where the canvas's matrix puts it. */
    static class RecordingCanvas extends Canvas {
        final List<Bitmap> bitmaps = new ArrayList<>();
        final List<float[]> placements = new ArrayList<>();

        RecordingCanvas() {
            super(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Takes the bitmap's centre in its own coordinates and maps it through the current
            // matrix to find where it lands on the surface. For example, a 190-pixel bitmap drawn
            // at -95,-95 after a translate to 240,400 has its centre at 0,0, which maps to
            // 240,400.
            float[] centre = {left + bitmap.getWidth() / 2f, top + bitmap.getHeight() / 2f};
            Matrix matrix = getMatrix();
            matrix.mapPoints(centre);
            float[] values = new float[9];
            matrix.getValues(values);
            // For a rotation by θ with a uniform positive scale, the skew-y and scale-x entries
            // are the scale times sin θ and cos θ, so atan2 recovers θ. Adding 360 and taking the
            // remainder puts the angle in the range 0 to 360, so -90 becomes 270.
            double degrees = Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
            bitmaps.add(bitmap);
            placements.add(new float[]{centre[0], centre[1], (float) ((degrees + 360) % 360)});
            // Still draws for real, so the canvas bitmap holds the actual frame.
            super.drawBitmap(bitmap, left, top, paint);
        }
    }

    private MyWallpaperService service;
    private MyWallpaperService.WallpaperEngine engine;
    private final RecordingCanvas canvas = new RecordingCanvas();

    @Before
    public void createEngine() {
        service = Robolectric.setupService(MyWallpaperService.class);
        // Size progress 10 makes the dial and hands 160 + 3 × 10 = 190 pixels wide, as the tests
        // expect.
        PreferenceUtils.saveSeekProgress(service, 10);
        engine = (MyWallpaperService.WallpaperEngine) service.onCreateEngine();
        engine.onSurfaceChanged(AppHost.surface(canvas), PixelFormat.RGBA_8888, WIDTH, HEIGHT);
    }

    /** Lets the engine's handler draw its next frame, within one second of the clock; returns that second. */
    private Calendar frame() {
        // Clears the records first so they hold only this frame. If the second rolled over while
        // the task ran, the hands could match neither time, so the frame is drawn again.
        Calendar time;
        do {
            canvas.bitmaps.clear();
            canvas.placements.clear();
            time = Calendar.getInstance();
            shadowOf(Looper.getMainLooper()).runOneTask();
        } while (Calendar.getInstance().get(Calendar.SECOND) != time.get(Calendar.SECOND));
        return time;
    }

    private void assertDrawn(int index, float degrees, int size) {
        float[] placement = canvas.placements.get(index);
        // Each centre must be within one pixel of 240,400.
        assertEquals(WIDTH / 2f, placement[0], 1);
        assertEquals(HEIGHT / 2f, placement[1], 1);
        // Reducing the expectation modulo 360 keeps it in the same 0 to 360 range that the canvas
        // records.
        assertEquals(degrees % 360, placement[2], 0.01);
        assertEquals(size, canvas.bitmaps.get(index).getWidth());
    }

    @Test
    public void drawsTheBackgroundDialAndHandsAtTheTime() {
        Calendar time = frame();
        int hours = time.get(Calendar.HOUR), minutes = time.get(Calendar.MINUTE), seconds = time.get(Calendar.SECOND);
        int size = 160 + 3 * 10;

        // Five draws, in order: background, dial, then the hour, minute and second hands.
        assertEquals(5, canvas.bitmaps.size());
        assertEquals(WIDTH, canvas.bitmaps.get(0).getWidth());
        assertEquals(HEIGHT, canvas.bitmaps.get(0).getHeight());
        assertDrawn(0, 0, WIDTH);
        assertDrawn(1, 0, size);
        // Uses integer division. At 3:25:47 the hour hand is 3*30 + 25/2 = 102 degrees, the minute
        // hand is 25*6 + 47/10 = 154, and the second hand is 47*6 = 282. HOUR runs from 0 to 11,
        // so 15:25 also gives 3.
        assertDrawn(2, hours * 30 + minutes / 2, size);
        assertDrawn(3, minutes * 6 + seconds / 10, size);
        assertDrawn(4, seconds * 6, size);
    }

    @Test
    public void secondHandFollowsItsSettings() {
        PreferenceUtils.setShowSecondEnabled(service, false);
        frame();
        assertEquals(4, canvas.bitmaps.size());

        PreferenceUtils.setShowSecondEnabled(service, true);
        PreferenceUtils.setSecondAnimationEnabled(service, true);
        int seconds = frame().get(Calendar.SECOND);
        assertEquals(5, canvas.bitmaps.size());
        // With animation on, the second hand can sit past its whole second, but by less than one
        // second's 6 degrees.
        float sweep = canvas.placements.get(4)[2] - seconds * 6;
        assertTrue("second hand sweeps within its second: " + sweep, sweep >= 0 && sweep < 6);
    }

    @Test
    public void changedDialBackgroundAndSizeShowOnTheNextFrame() throws Exception {
        frame();
        Bitmap oldDial = canvas.bitmaps.get(1);
        PreferenceUtils.setSelectedClock(service, 5);
        PreferenceUtils.setBackgroundIndex(service, 4);
        PreferenceUtils.saveSeekProgress(service, 20);
        frame();

        // Stored indexes start at 0 while asset names start at 1, so dial index 5 shows dial_6.png
        // and background index 4 shows bg5.jpg. Progress 20 gives a size of 160 + 60 = 220.
        assertNotSame(oldDial, canvas.bitmaps.get(1));
        assertEquals(BitmapLoader.loadBitmap("dial_6.png").getPixel(0, 0), canvas.bitmaps.get(1).getPixel(0, 0));
        assertEquals(BitmapLoader.loadBitmap("bg5.jpg").getPixel(0, 0), canvas.bitmaps.get(0).getPixel(0, 0));
        assertDrawn(1, 0, 160 + 3 * 20);
    }
}
