// Stand-in for the image loader library's image view (the library is not served here): fetches and
// decodes the picture off the main thread, and shows the placeholder until then and on failure.
package com.theartofdev.fastimageloader.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class TargetImageView extends ImageView {
    private Drawable placeholder;
    private String url;

    public TargetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public String getUrl() {
        return url;
    }

    /** Loads the picture at url; spec names the size and format the caller wants, unused here. */
    public void loadImage(final String url, String spec) {
        this.url = url;
        setImageDrawable(placeholder);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = bitmap;
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A view rebound to another url meanwhile keeps what it shows.
                        if (loaded != null && url.equals(TargetImageView.this.url)) {
                            setImageBitmap(loaded);
                        }
                    }
                });
            }
        }).start();
    }
}
