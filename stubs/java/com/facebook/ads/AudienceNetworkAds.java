// Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network SDK), not the
// library: initialization only marks the SDK as initialized; no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
