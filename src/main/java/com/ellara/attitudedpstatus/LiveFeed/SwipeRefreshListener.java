/*
 * Restarts the feed on pull-to-refresh: empties the item list shared with the adapter, resets
 * paging to page 1 and loads from id 0.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final LiveFeedFragment fragment;

    SwipeRefreshListener(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.items.clear();
        // Notified right after clearing, so the list shows empty before new items arrive.
        fragment.adapter.notifyDataSetChanged();
        fragment.page = 1;
        fragment.loadFeed(0);
    }
}
