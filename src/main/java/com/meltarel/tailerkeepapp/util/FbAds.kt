/*
 * Keeps one Facebook interstitial ad in companion-object state, so the whole process shares it.
 * init must run before loadInterstitialAd or showInterstitialAd, because it sets the lateinit ad
 * and listener that both of them read. The listener starts a new load whenever an ad is dismissed,
 * so a later show usually finds one ready. Load errors are only logged and do not trigger a retry.
 */
package com.meltarel.tailerkeepapp.util

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.meltarel.tailerkeepapp.R

class FbAds {
    companion object{
        private var mContext: Context? = null
        private val TAG = FbAds::class.simpleName!!

        lateinit var mFbInterstitialAd: InterstitialAd
        lateinit var mFbInterstitialAdListener: InterstitialAdListener

        fun init(context: Context){
            // Only the first call does any work; later calls with any other context are ignored.
            if (mContext == null) {
                mContext = context

                mFbInterstitialAd = InterstitialAd(context, context.getString(R.string.fb_interstitial_ad))
                mFbInterstitialAdListener = object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(ad: Ad) {}

                    override fun onAdClicked(ad: Ad) {}

                    override fun onLoggingImpression(ad: Ad) {}

                    override fun onInterstitialDismissed(ad: Ad) {
                        Utility.d(TAG, ">>>>>> interstitialAd -> onInterstitialDismissed")
                        // Reloading here replaces the ad that was just used up, ready for the next
                        // show.
                        loadInterstitialAd()
                    }

                    override fun onError(ad: Ad?, adError: AdError) {
                        Utility.d(TAG, ">>>>>> interstitialAd -> onError : (code, message) = ( " +  adError.errorCode +" , " + adError.errorMessage + " ) ")
                    }

                    override fun onAdLoaded(ad: Ad) {
                        Utility.d(TAG, ">>>>>> interstitialAd -> onAdLoaded")
                    }
                }

                loadInterstitialAd()
            }
        }

        fun loadInterstitialAd(){
            Utility.d(TAG, ">>>>> loadInterstitialAd")
            // Skips a second load request while an unshown ad is still held.
            if(mFbInterstitialAd.isAdLoaded) {
                Utility.d(TAG, ">>>>> loadInterstitialAd -> already loaded")
                return
            }
            mFbInterstitialAd.loadAd(
                    mFbInterstitialAd.buildLoadAdConfig().withAdListener(mFbInterstitialAdListener).build()
            )
        }

        fun showInterstitialAd(){
            Utility.d(TAG, ">>>>>>>>> showInterstitialAd")
            // Nothing is loaded when no ad is ready, so the caller's show request is simply
            // dropped.
            if (mFbInterstitialAd.isAdLoaded)
                mFbInterstitialAd.show()
            else
                Utility.d(TAG, ">>>>>>>>> showInterstitialAd : not loaded yet")
        }
    }
}
