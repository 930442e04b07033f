/*
 * Finds the UnifiedNativeAdView in an ad_unified row once, when the holder is created, and
 * registers every asset view with it. This tells the ads SDK which child view shows which asset.
 * Binders then fill the asset texts through getAdView before calling setNativeAd, so a recycled
 * row reuses views that are already registered.
 */
package common.core.app.ads;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.padmavati.attitudestatus.R;

/**
 * A row of layout ad_unified: the native ad view with its asset views registered.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private final UnifiedNativeAdView adView;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        adView = itemView.findViewById(R.id.ad_view);
        // The lookups start from adView rather than itemView, so each asset view must be a
        // descendant of the ad view.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
