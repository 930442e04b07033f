/*
 * Handles the load-more button: it requests the feed from the fragment's stored maxId through
 * fetchFeed and shows an in-progress label until onItemsLoaded resets it.
 */
package app.ui.home;

import android.view.View;

class LoadMoreListener implements View.OnClickListener {
    final FeedFragment feedFragment;

    LoadMoreListener(FeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public void onClick(View view) {
        this.feedFragment.fetchFeed(this.feedFragment.maxId);
        this.feedFragment.loadMoreButton.setText("लोड हो रहा है...");
    }
}
