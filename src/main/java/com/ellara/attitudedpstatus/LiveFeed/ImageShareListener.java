/*
 * When a feed row's share button is clicked, passes the image shown in that row to the adapter's
 * shareBitmap.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class ImageShareListener implements View.OnClickListener {

    private final LiveFeedAdapter adapter;
    private final LiveFeedAdapter.ImageMessageViewHolder holder;

    ImageShareListener(LiveFeedAdapter adapter, LiveFeedAdapter.ImageMessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The holder's drawable is read at click time, so a recycled holder shares what it shows
        // now. A non-bitmap drawable fails the cast.
        Bitmap b = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
        adapter.shareBitmap(b);

    }
}
