/*
 * Receives native ad load failures for the feed; the failure callback does nothing, so no ad slot
 * is filled.
 */
package app.ui.home;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {
    final FeedFragment feedFragment;

    AdFailureListener(FeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
