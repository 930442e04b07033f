// Stand-in for the ad service's native ad loader (the ad service is not served here): every load is
// answered "no fill", so no native ad ever reaches the listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.c_2;
import com.google.android.gms.ads.formats.j;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /** forUnifiedNativeAd. */
        public Builder a(j.a_2 listener) {
            return this;
        }

        /** withNativeAdOptions. */
        public Builder a(c_2 options) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
