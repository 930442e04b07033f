/*
 * Handles swipe-to-refresh: it sets the refreshing flag so onItemsLoaded starts a new list, then
 * fetches from maxId 0.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FeedFragment feedFragment;

    RefreshListener(FeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public void onRefresh() {
        this.feedFragment.refreshing = true;
        this.feedFragment.fetchFeed(0);
    }
}
