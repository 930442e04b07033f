// Stand-in for the ad service's request (the ad service is not served here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code for a request that was answered with no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
