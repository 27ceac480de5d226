package com.meltarel.tailerkeepapp.util

import android.content.Context
import android.widget.LinearLayout
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.meltarel.tailerkeepapp.R

/**
 * Puts a banner or rectangle ad into a container: the AdMob one when the activity has AdMobAds,
 * otherwise an Audience Network one.
 */
object AdsUtil {
    private val TAG = AdsUtil::class.java.simpleName

    @JvmStatic
    fun loadBannerAd(admobAds: AdMobAds?, fbAds: FbAds?, context: Context, container: LinearLayout) {
        Utility.d(TAG, ">>>>> loadBannerAd")
        container.removeAllViews()
        if (admobAds != null) {
            container.addView(admobAds.createBannerAdView())
        } else {
            val adView = AdView(context, context.getString(R.string.fb_banner_ad), AdSize.BANNER_HEIGHT_50)
            container.addView(adView)
            adView.loadAd()
        }
    }

    @JvmStatic
    fun loadRectangularAd(admobAds: AdMobAds?, fbAds: FbAds?, context: Context, container: LinearLayout) {
        Utility.d(TAG, ">>>>> loadRectangularAd")
        loadBannerAd(admobAds, fbAds, context, container)
    }
}
