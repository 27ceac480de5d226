// Stand-in for com.facebook.ads.AdListener (Facebook Audience Network SDK), not the library. Plain
// Java without nullability annotations, so the app's overrides, which differ in nullability, all
// compile.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
