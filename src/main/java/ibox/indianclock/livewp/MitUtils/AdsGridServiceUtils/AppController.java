/*
 * Application subclass that holds a lazily created Volley RequestQueue and ImageLoader for the
 * whole process. onCreate stores the instance and application context in statics and initializes
 * PrefsHelper with it. getInstance and getAppContext return null until onCreate has run, which
 * happens before any activity when the manifest names this class.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.ImageLoader;

import ibox.indianclock.livewp.util.PrefsHelper;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private static AppController instance;
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Calling getRequestQueue first ensures requestQueue is non-null before the ImageLoader is
     * built on it. Both are created once, reused, and backed by a BitmapLruCache.
     */
    public ImageLoader getImageLoader() {
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
        }

        return imageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Building the queue on the application context keeps it from holding on to an
            // activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        PrefsHelper.getInstance().init(instance);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request added this way shares TAG, so cancelPendingRequests(TAG) cancels all of
        // them together.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Skips cancelling when no queue exists, instead of creating one just to cancel on it.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
