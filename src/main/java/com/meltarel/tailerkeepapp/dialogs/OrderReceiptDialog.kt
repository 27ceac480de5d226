/*
 * Shows a receipt for one order in an AlertDialog, fills its text fields from the order and
 * customer, loads banner ads and wires its buttons. onCreateDialog inflates the layout into mView
 * and applies right-to-left direction for "ur" or "ar". It then calls initDataMembers, initViews
 * and setClickListener in that order, because the last two read views from mView. Each action
 * button closes the dialog and passes its own fixed string to responseListener, so the caller
 * decides what follows. The share icon instead asks the hosting BaseActivity to screenshot the
 * receipt section.
 */
package com.meltarel.tailerkeepapp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.fragments.BaseDialogFragment
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.util.AdsUtil
import com.meltarel.tailerkeepapp.util.Utility

class OrderReceiptDialog() : BaseDialogFragment() {

    val TAG: String = OrderReceiptDialog::class.java.simpleName
    var responseListener : ResponseListener<String>? = null

    lateinit var mView: View
    /**
     * Stays null when the no-argument constructor is used; initViews then leaves every receipt
     * text field unfilled but still sets up the ads.
     */
    var mOrder:OrderEntity? = null
    var mCustomer:CustomerEntity? = null

    lateinit var mFbAdView: AdView
    lateinit var mFbAdListener: AdListener

    /**
     * Secondary constructor that stores the order and customer shown by initViews; either may be
     * null.
     */
    constructor(order: OrderEntity?, customer: CustomerEntity?) : this() {
        mOrder = order
        mCustomer = customer
    }

    fun initDataMembers(){
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog can only be built with an attached activity; without one, the elvis branch
        // throws IllegalStateException instead of returning.
        activity?.let {
            val alertDialogBuilder = AlertDialog.Builder(it)

            // The layout is inflated with no parent because the builder's setView supplies the
            // container, and mView must be assigned here before initViews and setClickListener
            // touch it.
            mView = LayoutInflater.from(context).inflate(R.layout.order_receipt_dialog, null)

            val languageToLoad:String = App.localeManager.language
            // Set the layout direction on the root view for right-to-left languages
            if ( languageToLoad == "ur" || languageToLoad == "ar") {
                mView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            initDataMembers()
            initViews()
            setClickListener()
            alertDialogBuilder.setView(mView)

           return alertDialogBuilder.create();
        }?: throw  IllegalStateException("Activity cannot be null")

    }

    fun initViews(){
        if(mOrder != null) {
            // Numeric fields are shown through string templates, so each appears as its plain
            // toString form with no currency or grouping.
            mView.findViewById<TextView>(R.id.tv_order_number).text = "${mOrder!!.id}"
            mView.findViewById<TextView>(R.id.tv_customer_no).text = "${mCustomer!!.user_defined_customer_no}"
            mView.findViewById<TextView>(R.id.tv_total_piece).text = "${mOrder!!.total_pieces}"
            mView.findViewById<TextView>(R.id.tv_total_bill).text = "${mOrder!!.total_bill}"
            mView.findViewById<TextView>(R.id.tv_advance).text = "${mOrder!!.advance_payment}"
            mView.findViewById<TextView>(R.id.tv_remaining_payment).text ="${mOrder!!.remaining_payment}"
            // Both dates pass through Utility.convertDateToUserViewStr rather than being shown as
            // stored.
            mView.findViewById<TextView>(R.id.tv_order_date).text = Utility.convertDateToUserViewStr(mOrder!!.current_date)
            mView.findViewById<TextView>(R.id.tv_delivery_date).text = Utility.convertDateToUserViewStr(mOrder!!.delivery_date)
        }

       // Load banner Ads
        val admobAds = baseActivity?.admobAds
        // baseActivity is null-safe here, so both ad handles become null when no host activity is
        // present, and AdsUtil receives them as they are.
        val fbAds  = baseActivity?.fbAds

        // AdsUtil gets the banner container first; the Facebook AdView created below is then added
        // to that same container.
        AdsUtil.loadBannerAd(admobAds, fbAds, requireContext(), mView.findViewById(R.id.banner_container_orderReceipt_dialog))

        // Instantiate an AdView object.
        mFbAdView = AdView(
            requireContext(),
            this.getString(R.string.fb_banner_ad),
            AdSize.BANNER_HEIGHT_50
        )

        // The ad view is placed in the container before loadAd is called, so any loaded ad shows
        // up inside the dialog.
        mView.findViewById<LinearLayout>(R.id.banner_container_orderReceipt_dialog).addView(mFbAdView)

        // Listener for ad callbacks
        mFbAdListener = object : AdListener {
            override fun onError(ad: Ad?, adError: AdError?) {
                // Ad error callback
                Utility.d(TAG, ">>>>>> onError : (errorCode, message) = ( " + adError!!.errorCode + ", " + adError.errorMessage + " )")
            }

            override fun onAdLoaded(ad: Ad?) {
                // Ad loaded callback
                Utility.d(TAG, ">>>>>> onAdLoaded")
            }

            override fun onAdClicked(ad: Ad?) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad?) {
                // Ad impression logged callback
            }
        }
        // Request an ad
        mFbAdView.loadAd()
    }

    fun setClickListener(){
        // Every button here dismisses first and then notifies; with a null responseListener a
        // click only closes the dialog.
        mView.findViewById<Button>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog!!.dismiss()
                responseListener?.onSuccess("btn_ok")
            }
        })


        mView.findViewById<Button>(R.id.btn_order_pdf_slip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Utility.d(TAG, ">>>>>> btn_order_pdf_slip")
                dialog!!.dismiss()
                responseListener?.onSuccess("btn_order_pdf_slip")
            }
        })

        mView.findViewById<Button>(R.id.btn_welcome_message).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Utility.d(TAG, ">>>>>> btn_welcome_message")
                dialog!!.dismiss()
                responseListener?.onSuccess("btn_welcome_message")
            }
        })


        // Logs the same text as the plain PDF button but reports its own string, so the caller can
        // tell the two slips apart.
        mView.findViewById<Button>(R.id.btn_order_pdf_slip_with_customer_measurement).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Utility.d(TAG, ">>>>>> btn_order_pdf_slip")
                dialog!!.dismiss()
                responseListener?.onSuccess("btn_order_pdf_slip_with_customer_measurement")
            }
        })


        // Sharing keeps the dialog open and hands only ll_receipt_segment to
        // takeScreenshotAndShare, so the buttons and ad banner are left out of the image.
        mView.findViewById<ImageView>(R.id.img_share_receipt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (activity as BaseActivity).takeScreenshotAndShare(mView.findViewById<LinearLayout>(R.id.ll_receipt_segment))
            }
        })

    }







}
