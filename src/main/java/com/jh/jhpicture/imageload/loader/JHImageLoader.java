/*
 * Builds a one-shot image request fluently and runs it through into(). The view is registered as
 * this request's target and the place holder is set. The picture is decoded on a shared two-thread
 * pool and applied on the main thread, but only if no newer request has claimed the view. Any
 * failure leaves what the view already shows.
 */
package com.jh.jhpicture.imageload.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture (drawable resource id, local file path or http(s) URL) on a background thread
 * and sets it on the ImageView on the main thread; the place holder is shown meanwhile.
 */
public class JHImageLoader {

    /**
     * Shared by all loaders, so at most two pictures decode or download at once while the rest
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** the latest request of each view, so a recycled row keeps only its newest picture */
    private static final Map<ImageView, JHImageLoader> PENDING = new WeakHashMap<>();

    private final Context context;
    private String url;
    private int resId;
    private int placeHolder;
    private int corner;
    private int scale = 1;

    private JHImageLoader(Context context) {
        // Using the application context, when there is one, keeps a queued loader from holding an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static JHImageLoader with(Context context) {
        return new JHImageLoader(context);
    }

    public JHImageLoader url(String url) {
        this.url = url;
        // Setting a URL clears the resource id, and the int overload clears the URL, so the last
        // source set wins.
        this.resId = 0;
        return this;
    }

    public JHImageLoader url(int drawableRes) {
        this.resId = drawableRes;
        this.url = null;
        return this;
    }

    public JHImageLoader placeHolder(int drawableRes) {
        this.placeHolder = drawableRes;
        return this;
    }

    /** corner radius in dp */
    public JHImageLoader rectRoundCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** the picture is decoded at 1/scale of its size */
    public JHImageLoader scale(int scale) {
        // Values below 1 become 1; for example, scale 4 reads a 400×300 picture as 100×75.
        this.scale = Math.max(1, scale);
        return this;
    }

    public void into(final ImageView view) {
        if (view == null) {
            return;
        }
        // Registered before the place-holder and empty-source checks, so even a request that loads
        // nothing supersedes an older pending one for this view.
        PENDING.put(view, this);
        if (placeHolder != 0) {
            view.setImageResource(placeHolder);
        }
        // With no source, only the place holder (if any) is shown, and the entry stays in PENDING
        // until the view is reused or collected.
        if (resId == 0 && (url == null || url.trim().isEmpty())) {
            return;
        }
        EXECUTOR.execute(() -> {
            Drawable drawable = load();
            MAIN.post(() -> {
                // Identity check against the view's latest request: a row rebound to another
                // picture ignores this older result, and a null drawable changes nothing.
                if (PENDING.get(view) == this) {
                    PENDING.remove(view);
                    if (drawable != null) {
                        view.setImageDrawable(drawable);
                    }
                }
            });
        });
    }

    private Drawable load() {
        try {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The same options serve all three sources, so downsampling applies to resources,
            // downloads and files alike.
            options.inSampleSize = scale;
            if (resId != 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
                if (bitmap == null) {
                    // not a bitmap (e.g. a shape): use it as it is
                    return context.getResources().getDrawable(resId, null);
                }
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // The stream is closed and the connection disconnected even when decoding fails;
                // an HTTP error status makes getInputStream throw, which ends in null.
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    connection.disconnect();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url, options);
            }
            if (bitmap == null) {
                return null;
            }
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            // corner is in dp and scaled by density: 8 dp at density 3.0 gives 24 px, and 0 gives
            // square corners.
            drawable.setCornerRadius(corner * context.getResources().getDisplayMetrics().density);
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }
}
