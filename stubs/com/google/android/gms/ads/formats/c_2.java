// Stand-in for the ad service's native ad options under their shrunk names (the ad service is not
// served here).
package com.google.android.gms.ads.formats;

public class c_2 {
    public static class a_2 {
        /** build. */
        public c_2 a() {
            return new c_2();
        }
    }
}
