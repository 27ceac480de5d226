// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads), not the library: the ad
// callbacks, all empty; the AdView stand-in never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
