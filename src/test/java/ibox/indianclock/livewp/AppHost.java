package ibox.indianclock.livewp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import adsservice.AdsService;
import ibox.indianclock.livewp.MitUtils.LoadMakSekure;

/** What the tests and the start share: the network, the ads service stand-in, Volley's answers, a wallpaper surface. */
public class AppHost {

    /**
     * A null active network reads as offline both to ConnectivityReceiver and to the activities'
     * isNetworkAvailable.
     */
    public static void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The ads service stand-in for one test: started on demand where LoadMakSekure points the app, stopped after the test. */
    public static class AdsServiceRule extends ExternalResource {
        private AdsService service;

        /** Connects the device and starts the stand-in. */
        public AdsService start() throws Exception {
            setConnected(true);
            // Listens at the URL the app builds itself, so no address needs setting.
            service = new AdsService(new LoadMakSekure(RuntimeEnvironment.getApplication()).MitAdsService());
            return service;
        }

        @Override
        protected void after() {
            // start may never have run, as in tests that stay offline.
            if (service != null) {
                service.stop();
            }
        }
    }

    /** Runs the main looper, through which Volley delivers its answers, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, before the assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Volley posts its answers to the main looper, which runs only when idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A surface as the compositor hands one to a wallpaper: each lock gives the canvas back with a fresh matrix. */
    public static SurfaceHolder surface(Canvas canvas) {
        return (SurfaceHolder) Proxy.newProxyInstance(AppHost.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
            // Every other holder call, including posting the canvas, does nothing.
            if (!method.getName().equals("lockCanvas")) {
                return null;
            }
            // Clearing the matrix gives each frame a fresh canvas, so transforms from one frame
            // never carry into the next.
            canvas.setMatrix(null);
            return canvas;
        });
    }

    /** The system's side of a wallpaper engine: the holder given in onSurfaceChanged is the engine's surface holder. */
    @Implements(WallpaperService.Engine.class)
    public static class ShadowEngine {
        private SurfaceHolder holder;

        @Implementation
        protected void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Keeping the holder makes the engine draw onto the proxy surface.
            this.holder = holder;
        }

        @Implementation
        protected SurfaceHolder getSurfaceHolder() {
            return holder;
        }
    }
}
