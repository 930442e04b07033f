/*
 * Posted to a text row's title view, this runs after layout and shows the row's divider only when
 * the title wraps to more than ten lines.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.view.View;

class LineCountRunnable implements Runnable {
    private final LiveFeedAdapter adapter;
    private final LiveFeedAdapter.TextMessageViewHolder holder;

    LineCountRunnable(LiveFeedAdapter adapter, LiveFeedAdapter.TextMessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // For example, 11 lines shows the divider and 10 hides it. The else branch also hides a
        // divider a recycled row had left visible.
        if (holder.title.getLineCount() > 10) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }
}
