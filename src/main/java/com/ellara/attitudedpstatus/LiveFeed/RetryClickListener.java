/*
 * Retries the feed load: shows a loading status, then asks the fragment to load again from its
 * lastId.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    private final LiveFeedFragment fragment;

    RetryClickListener(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.statusText.setText("Loading...");
        // Passes the fragment's lastId, whereas a pull-to-refresh passes 0.
        fragment.loadFeed(fragment.lastId);
    }
}
