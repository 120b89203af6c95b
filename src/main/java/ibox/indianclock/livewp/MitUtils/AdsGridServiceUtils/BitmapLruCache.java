/*
 * In-memory LRU cache of decoded bitmaps keyed by URL, used by Volley's ImageLoader. Both its
 * capacity and the entry sizes are counted in kilobytes.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public static int defaultCacheSize() {
        // For example, a 256 MB heap limit is 262,144 KB, so the cache gets 32,768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // use 1/8 of the available memory for this memory cache
        return (maxMemory / 8);
    }

    public BitmapLruCache() {
        this(defaultCacheSize());
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Uses the same KB unit as the capacity. For example, a 100×100 ARGB_8888 bitmap is 400
        // bytes × 100 rows / 1024 = 39 KB, and bitmaps under 1 KB count as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }


}
