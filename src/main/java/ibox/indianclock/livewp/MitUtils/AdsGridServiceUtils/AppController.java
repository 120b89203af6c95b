package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import c.a.a.s;

import com.android.volley.toolbox.B;
import com.android.volley.toolbox.q;

import ibox.indianclock.livewp.util.PrefsHelper2;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    private s requestQueue;
    private q imageLoader;

    private static AppController instance;
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public q getImageLoader() {
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new q(requestQueue, new BitmapLruCache());
        }

        return imageLoader;
    }

    public s getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = B.a(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        PrefsHelper2.getInstance().init(instance);
    }

    public <T> void addToRequestQueue(c.a.a.q<T> req, String tag) {
        // set the default tag if tag is empty
        req.b(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().a(req);
    }

    public <T> void addToRequestQueue(c.a.a.q<T> req) {
        req.b(TAG);
        getRequestQueue().a(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.a(tag);
        }
    }
}
