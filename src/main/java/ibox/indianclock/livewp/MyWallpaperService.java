/*
 * Live wallpaper that draws an analog clock, made of a dial, hour and minute hands and an optional
 * second hand, centered over a full-screen background image. onCreateEngine loads every bitmap
 * from asset names picked by the saved preference indices. The engine's drawFrame then repaints in
 * a Handler loop and reloads bitmaps only when the preferred background, dial or size differs from
 * the static last* fields. Visibility and surface callbacks start and stop that loop, and static
 * surface-size fields feed both the background scaling and the centering of the hands.
 */
package ibox.indianclock.livewp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.NoSuchPaddingException;

import ibox.indianclock.livewp.util.PreferenceUtils;
import assetloader.BitmapLoader;

public class MyWallpaperService extends WallpaperService {
	/**
	 * Shared by the service and its engine: onCreateEngine fills these bitmaps and drawFrame
	 * replaces them when preferences change.
	 */
	Bitmap background;
	Bitmap dial;
	Bitmap hourHand;
	Bitmap minuteHand;
	Bitmap secondHand;
	WallpaperEngine engine;
	/**
	 * Set by onSurfaceChanged. Both are 0 until the first surface change, and drawFrame centers
	 * the clock on half of each value.
	 */
	static int surfaceWidth;
	static int surfaceHeight;

	
	
	
	/**
	 * Runs on the looper of the thread that built it, because its Handler is created with no
	 * arguments, and the draw task is posted, cancelled and reposted on that Handler.
	 */
	class WallpaperEngine extends WallpaperService.Engine {

		private final Handler handler = new Handler();
		private final Runnable drawRunnable = new EngineRefreshTask(this);

		/**
		 * Preference values read at the start of each frame and compared with the static last*
		 * fields to decide whether bitmaps must be reloaded.
		 */
		int dialIndex = 0;
		int backgroundIndex = 0;
		int size = 0;
		//---paint to draw the bitmap---
		private Paint paint = new Paint();
		//---flag to indicate whether or not the surface is visible---
		private boolean visible = true;

		/**
		 * Indexed by the saved background index.
		 */
		String[] backgroundNames = new String[] { "bg1.jpg", "bg2.jpg", "bg3.jpg", "bg4.jpg", "bg5.jpg", "bg6.jpg", "bg7.jpg", "bg8.jpg", "bg9.jpg", "bg10.jpg", "bg11.jpg", "bg12.jpg", "bg13.jpg", "bg14.jpg", "bg15.jpg" };
		/**
		 * The dial and hand arrays are all indexed by the same dial index, so they must keep the
		 * same length and order for each dial to get its matching hands.
		 */
		String[] dialNames = new String[] { "dial_1.png", "dial_2.png", "dial_3.png", "dial_4.png", "dial_5.png", "dial_6.png", "dial_7.png", "dial_8.png" };
		String[] hourHandNames = new String[] { "hhand_1.png", "hhand_2.png", "hhand_3.png", "hhand_4.png", "hhand_5.png", "hhand_6.png", "hhand_7.png", "hhand_8.png" };
		String[] minuteHandNames = new String[] { "mhand_1.png", "mhand_2.png", "mhand_3.png", "mhand_4.png", "mhand_5.png", "mhand_6.png", "mhand_7.png", "mhand_8.png" };
		String[] secondHandNames = new String[] { "shand_1.png", "shand_2.png", "shand_3.png", "shand_4.png", "shand_5.png", "shand_6.png", "shand_7.png", "shand_8.png" };

		/**
		 * The post in this constructor only queues the first frame, so it runs after the current
		 * message finishes, such as the onCreateEngine call that loads the bitmaps.
		 */
		public WallpaperEngine() {
			super();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setDither(true);
			//---start drawing the clock---
			handler.post(drawRunnable);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

			surfaceWidth = width;
			surfaceHeight = height;
			// Depends on background having already been loaded by onCreateEngine. Rescaling here
			// keeps the image matched to the surface after rotations or resizes.
			background = Bitmap.createScaledBitmap(background, width, height, true);

			Log.i("OnsurfaceChange", "called");
			super.onSurfaceChanged(holder, format, width, height);
		}

		//---called when the surface is destroyed---
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing visible stops a running drawFrame from rescheduling itself, and
			// removeCallbacks drops the frame that is already queued.
			visible = false;
			handler.removeCallbacks(drawRunnable);
		}

		//---called when the visibility of the surface changes---
		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Becoming visible restarts the loop at once. Becoming hidden cancels the queued
			// frame, and the stored flag stops any later reschedule.
			if (visible) {
				handler.post(drawRunnable);
			} else {
				handler.removeCallbacks(drawRunnable);
			}
		}

		//---draws the clock onto the canvas---
		final void drawFrame() {

			// Preferences are read on every frame, so a change made in the settings screen shows
			// up without restarting the wallpaper.
			dialIndex = PreferenceUtils.getDialIndex(appContext);
			backgroundIndex = PreferenceUtils.getBackgroundIndex(appContext);
			size = PreferenceUtils.getClockSize(appContext);

			// lastBackgroundIndex changes only after a load succeeds, so a failed load is tried
			// again on the next frame.
			if (lastBackgroundIndex != backgroundIndex) {
				try {
					background = Bitmap.createScaledBitmap(BitmapLoader.loadBitmap(engine.backgroundNames[PreferenceUtils.getBackgroundIndex(appContext)]), surfaceWidth, surfaceHeight, true);
					lastBackgroundIndex = backgroundIndex;
				} catch (InvalidKeyException e) {
					e.printStackTrace();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (NoSuchPaddingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			final SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;

			try {
				// lockCanvas can return null, for example while the surface is unavailable;
				// drawing is then skipped, but the loop still reschedules further down.
				canvas = holder.lockCanvas();

				if (canvas != null) {
					
					Calendar calendar = Calendar.getInstance();
					// HOUR runs from 0 to 11, so both noon and midnight give an hour angle of 0.
					int hours = calendar.get(Calendar.HOUR);
					int minutes = calendar.get(Calendar.MINUTE);
					int seconds = calendar.get(Calendar.SECOND);
					int milis = calendar.get(Calendar.MILLISECOND);

					canvas.drawBitmap(background, 0, 0, paint);

					// The four images get one square size so that, once centered, they share a
					// pivot at the surface center.
					if (lastDialIndex != dialIndex || lastSize != size) {
						try {
							dial = BitmapLoader.loadBitmap(engine.dialNames[PreferenceUtils.getDialIndex(appContext)]);
							hourHand = BitmapLoader.loadBitmap(engine.hourHandNames[PreferenceUtils.getDialIndex(appContext)]);
							minuteHand = BitmapLoader.loadBitmap(engine.minuteHandNames[PreferenceUtils.getDialIndex(appContext)]);
							secondHand = BitmapLoader.loadBitmap(engine.secondHandNames[PreferenceUtils.getDialIndex(appContext)]);
							// Each size step adds 3 dp: setting 0 gives 160 dp, and the seek bar
							// maximum of 60 gives 340 dp before conversion to pixels.
							int clockSize = dpToPx(160 + 3 * PreferenceUtils.getClockSize(appContext));
							dial = scaleBitmap(dial, clockSize, clockSize);
							hourHand = scaleBitmap(hourHand, clockSize, clockSize);
							minuteHand = scaleBitmap(minuteHand, clockSize, clockSize);
							secondHand = scaleBitmap(secondHand, clockSize, clockSize);
							lastDialIndex = dialIndex;
							lastSize = size;
						} catch (InvalidKeyException e) {
							e.printStackTrace();
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (NoSuchPaddingException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					//Draw Clock Dial
					int x = MyWallpaperService.surfaceWidth / 2 - dial.getWidth() / 2;
					// This top-left corner puts the dial's center on the surface center.
					int y = MyWallpaperService.surfaceHeight / 2 - dial.getHeight() / 2;
					canvas.drawBitmap(dial, x, y, paint);

					//Draw Clock Hour Hand
					int hourAngle = hours * 30 + minutes / 2;
					// 30 degrees per hour plus half a degree per minute, using integer division.
					// For example, 3:40 gives 90 + 20 = 110 degrees, applied about the surface
					// center.
					canvas.rotate(hourAngle, MyWallpaperService.surfaceWidth / 2, MyWallpaperService.surfaceHeight / 2);
					x = MyWallpaperService.surfaceWidth / 2 - hourHand.getWidth() / 2;
					y = MyWallpaperService.surfaceHeight / 2 - hourHand.getHeight() / 2;
					canvas.drawBitmap(hourHand, x, y, paint);

					//Draw Clock Minute Hand
					int minuteAngle = minutes * 6 + seconds / 10;
					// The canvas is still turned by hourAngle, so only the difference is added to
					// reach minuteAngle. For example, 40 min 30 s gives 240 + 3 = 243, and the
					// canvas rotates by 243 - 110 = 133.
					int angle = minuteAngle - hourAngle;
					canvas.rotate(angle, MyWallpaperService.surfaceWidth / 2, MyWallpaperService.surfaceHeight / 2);
					x = MyWallpaperService.surfaceWidth / 2 - minuteHand.getWidth() / 2;
					y = MyWallpaperService.surfaceHeight / 2 - minuteHand.getHeight() / 2;
					canvas.drawBitmap(minuteHand, x, y, paint);

					if (PreferenceUtils.isShowSecondEnabled(appContext)) {
						if (PreferenceUtils.isSecondAnimationEnabled(appContext)) {
							//Smooth sweep of the second hand, including milliseconds.
							float secondAngle = seconds * 6 + milis * 6.0f / 1000.0f;
							// The canvas now sits at minuteAngle, so rotating by the difference
							// lands on secondAngle. For example, 30 s 500 ms gives 180 + 3 = 183
							// degrees.
							canvas.rotate(secondAngle - minuteAngle, MyWallpaperService.surfaceWidth / 2, MyWallpaperService.surfaceHeight / 2);
							x = MyWallpaperService.surfaceWidth / 2 - secondHand.getWidth() / 2;
							y = MyWallpaperService.surfaceHeight / 2 - secondHand.getHeight() / 2;
							canvas.drawBitmap(secondHand, x, y, paint);
						} else {
							// Ticking mode counts only whole seconds, at 6 degrees each.
							int secondAngle = seconds * 6;
							canvas.rotate(secondAngle - minuteAngle, MyWallpaperService.surfaceWidth / 2, MyWallpaperService.surfaceHeight / 2);
							x = MyWallpaperService.surfaceWidth / 2 - secondHand.getWidth() / 2;
							y = MyWallpaperService.surfaceHeight / 2 - secondHand.getHeight() / 2;
							canvas.drawBitmap(secondHand, x, y, paint);
						}
					}

				}
			} finally {
				if (canvas != null) {
					try {
						// An IllegalArgumentException from posting to a surface that is no longer
						// valid is ignored, so the scheduling below still runs.
						holder.unlockCanvasAndPost(canvas);
					} catch (IllegalArgumentException e) {
					}
				}
			}
			// Clears any frame already queued, for example one posted by onVisibilityChanged, so
			// the loop never has two frames queued at once.
			handler.removeCallbacks(drawRunnable);

			if (visible) {
				// Sweep mode redraws after 1 ms to keep the motion smooth. Ticking mode redraws
				// every 200 ms, which is often enough to catch each change of second.
				if (PreferenceUtils.isSecondAnimationEnabled(appContext)) {
					handler.postDelayed(drawRunnable, 1L);
				} else {
					handler.postDelayed(drawRunnable, 200L);
				}
			}
		}
	}

	/**
	 * The size parameters come in height, width order, but every caller passes the same square
	 * size. The matrix scales without filtering because the last argument is false.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth) {
		Matrix m = new Matrix();
		m.postScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
	}

	private int dpToPx(float dp) {
		// Adding 0.5 before truncation rounds to the nearest pixel: for example, 3 dp at density
		// 1.5 gives 4.5 + 0.5, which becomes 5.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	//---called when the wallpaper engine is created---
	@Override
	public Engine onCreateEngine() {
		// Stored statically so the engine's preference reads can reach the service context.
		appContext = MyWallpaperService.this;
		engine = new WallpaperEngine();
		try {
			// Loaded unscaled here, and onSurfaceChanged scales it later. The last* fields are
			// still 0 at this point, so the first drawFrame reloads any saved index or size that
			// is not 0.
			background = BitmapLoader.loadBitmap(engine.backgroundNames[PreferenceUtils.getBackgroundIndex(appContext)]);

			dial = BitmapLoader.loadBitmap(engine.dialNames[PreferenceUtils.getDialIndex(appContext)]);
			hourHand = BitmapLoader.loadBitmap(engine.hourHandNames[PreferenceUtils.getDialIndex(appContext)]);
			minuteHand = BitmapLoader.loadBitmap(engine.minuteHandNames[PreferenceUtils.getDialIndex(appContext)]);
			secondHand = BitmapLoader.loadBitmap(engine.secondHandNames[PreferenceUtils.getDialIndex(appContext)]);

			int size = dpToPx(160 + 3 * PreferenceUtils.getClockSize(appContext));
			
			dial = scaleBitmap(dial, size, size);
			hourHand = scaleBitmap(hourHand, size, size);
			minuteHand = scaleBitmap(minuteHand, size, size);
			secondHand = scaleBitmap(secondHand, size, size);

		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return engine;
	}
	/**
	 * Static, so these values outlive a single engine; the int fields start at 0.
	 */
	static Context appContext;
	static int lastDialIndex;
	static int lastBackgroundIndex;
	static int lastSize;
}
