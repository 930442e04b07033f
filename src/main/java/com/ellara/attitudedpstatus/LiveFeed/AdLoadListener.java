/*
 * Handles ad lifecycle callbacks from the Google Mobile Ads AdListener for the live-feed fragment.
 * Every event goes to a logging helper that does nothing. Only a successful load has a visible
 * effect: it shows the fragment's adView if that view was hidden.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    /**
     * The fragment's adView is read on each load callback, so it must already be set before an ad
     * finishes loading.
     */
    private final LiveFeedFragment fragment;

    AdLoadListener(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    // Ad events are not logged
    private void logAdEvent(String message) {
    }

    @Override
    public void onAdClosed() {
        logAdEvent("Ad closed.");
    }

    @Override
    public void onAdFailedToLoad(int error) {
        logAdEvent(String.format("Ad failed to load with error code %d.", error));
    }

    @Override
    public void onAdLeftApplication() {
        logAdEvent("Ad left application.");
    }

    @Override
    public void onAdLoaded() {
        logAdEvent("Ad loaded.");
        // Only a GONE view is revealed. An INVISIBLE view is left as it is, and a later load on an
        // already visible view changes nothing.
        if (fragment.adView.getVisibility() == View.GONE) {
            fragment.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        logAdEvent("Ad opened.");
    }
}
