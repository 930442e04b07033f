/*
 * Keeps the adapter's interstitial ad ready: when a shown ad is closed, it asks the adapter for
 * the next one. Load success and failure are ignored.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import com.google.android.gms.ads.AdListener;

class FullPageAdListener extends AdListener {
    private final LiveFeedAdapter adapter;

    FullPageAdListener(LiveFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        // loadAd skips the request if an ad is already loading or loaded.
        adapter.loadAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {

    }
}
