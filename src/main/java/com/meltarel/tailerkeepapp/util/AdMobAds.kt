package com.meltarel.tailerkeepapp.util

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * AdMob side of the activity's ads: builds banner views for that activity.
 */
class AdMobAds(val activity: Activity) {

    fun createBannerAdView(): AdView {
        val adView = AdView(activity)
        adView.loadAd(AdRequest.Builder().build())
        return adView
    }
}
