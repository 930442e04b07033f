// Stand-in for the ad service's unified native ad under its shrunk name (the ad service is not
// served here), with the shrunk name of its load listener.
package com.google.android.gms.ads.formats;

public abstract class j extends UnifiedNativeAd {
    public interface a_2 {
        void a(j nativeAd);
    }
}
