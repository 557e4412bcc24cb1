// Stand-in for Glide: with(activity).load(resId).apply(options).into(imageView) shows the
// options' placeholder at once, then, on the main looper, the bitmap decoded from the resource.
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class Glide {
    private final Activity activity;
    private Integer resId;
    private RequestOptions options;

    private Glide(Activity activity) {
        this.activity = activity;
    }

    public static Glide with(Activity activity) {
        return new Glide(activity);
    }

    public Glide load(Integer resId) {
        this.resId = resId;
        return this;
    }

    public Glide apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageView view) {
        if (options != null && options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        if (resId == null) {
            return;
        }
        final int id = resId;
        // Glide decodes off the main thread and keeps a cache, but this stub decodes the resource
        // on the main looper each time and ignores the activity's lifecycle.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), id);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }
}
