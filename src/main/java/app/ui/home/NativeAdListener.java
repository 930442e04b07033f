/*
 * Places each loaded native ad into the feed at index adCount times nine and then increments
 * adCount. With adCount 2 and 25 items, the ad goes to index 18. An ad whose slot is not below the
 * list size is dropped, and adCount stays the same.
 */
package app.ui.home;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final FeedFragment feedFragment;

    NativeAdListener(FeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // each loaded ad goes after the next block of nine feed items
        int slot = this.feedFragment.adCount * 9;
        if (slot < this.feedFragment.items.size()) {
            this.feedFragment.adapter.addItem(slot, nativeAd);
            this.feedFragment.adapter.notifyDataSetChanged();
            this.feedFragment.adCount++;
        }
    }
}
