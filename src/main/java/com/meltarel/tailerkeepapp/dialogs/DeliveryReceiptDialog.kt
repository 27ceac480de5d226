/*
 * Shows one order's delivery receipt in a dialog and reports the user's choice to a listener.
 * onCreateDialog inflates the receipt layout into mView and switches it to right-to-left for Urdu
 * or Arabic. It then fills the order fields and loads a banner ad before wiring the buttons. OK,
 * cancel and thank-you each dismiss the dialog and then call responseListener. The share icon asks
 * the host BaseActivity to screenshot and share the receipt section.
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

import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.fragments.BaseDialogFragment
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.AdsUtil
import com.meltarel.tailerkeepapp.util.Utility

class DeliveryReceiptDialog() : BaseDialogFragment() {

    val TAG: String = DeliveryReceiptDialog::class.java.simpleName

    var mCustomerPhoneNo: String = ""
    lateinit var mView: View
    var mOrder: OrderEntity? = null
    var mCustomerEntity: CustomerEntity? = null
    var responseListener: ResponseListener<String>? = null
    lateinit var mFbAdView: AdView
    lateinit var mFbAdListener: AdListener

    /**
     * Keeps both arguments only in fields. When the fragment is built through the no-arg
     * constructor, both stay null and initViews leaves the order fields blank.
     */
    constructor(mOrder: OrderEntity?, customerEntity: CustomerEntity?) : this() {
        this.mOrder = mOrder
        mCustomerEntity = customerEntity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the fragment has no attached activity, this throws IllegalStateException instead of
        // returning a dialog.
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = LayoutInflater.from(context)
            mView = inflater.inflate(R.layout.delivery_receipt_dialog, null)
            val language = App.localeManager.language
            if (language.equals("ur") || language.equals("ar")) {
                mView.layoutDirection = View.LAYOUT_DIRECTION_RTL //Change Layout Direction
            }
            // These calls must run after mView is inflated, because they read the lateinit mView
            // and would throw if it were unset.
            initDataMembers()
            initViews()
            setClickListener()

            builder.setView(mView)

            return builder.create()
        } ?: run {
            throw IllegalStateException("Activity cannot be null")
        }
    }


    fun setClickListener() {

        mView.findViewById<ImageView>(R.id.img_share_receipt).setOnClickListener {
            // Casts the host to BaseActivity and captures only ll_receipt_segment, so the buttons
            // stay out of the shared image.
            val baseAct = activity as BaseActivity
            baseAct.takeScreenshotAndShare(mView.findViewById<LinearLayout>(R.id.ll_receipt_segment))
        }

        mView.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            dialog!!.dismiss()
            // The caller tells OK and thank-you apart only by the string: "Good" for OK,
            // "btn_thank_you_message" for thank-you.
            responseListener?.onSuccess("Good")
        }

        mView.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dialog!!.dismiss()
            // Cancel reports a default ErrorInfo, so onError here carries no error details.
            responseListener?.onError(ErrorInfo())
        }

        mView.findViewById<Button>(R.id.btn_thank_you_message).setOnClickListener {
            Utility.d(TAG, ">>>>>>>>> mView.btn_thank_you_message")
            dialog!!.dismiss()
            responseListener?.onSuccess("btn_thank_you_message")
        }
    }

    fun initViews() {

        // With no order, every field keeps its layout default. The customer name is set to null
        // when mCustomerEntity is absent.
        mOrder?.let {

            mView.findViewById<TextView>(R.id.tv_order_number).text = mOrder!!.id.toString()
            mView.findViewById<TextView>(R.id.tv_customer).text = mCustomerEntity?.name
            mView.findViewById<TextView>(R.id.tv_total_piece).text =
                mOrder!!.total_pieces.toString()
            mView.findViewById<TextView>(R.id.tv_total_bill).text = mOrder!!.total_bill.toString()
            mView.findViewById<TextView>(R.id.tv_advance).text = mOrder!!.advance_payment.toString()
            mView.findViewById<TextView>(R.id.tv_remaining_payment).text =
                mOrder!!.remaining_payment.toString()
            mView.findViewById<TextView>(R.id.tv_delivery_date).text =
                Utility.convertDateToUserViewStr(mOrder!!.delivery_date)
        }

        // Runs whether or not an order exists. If baseActivity is null, null ad objects are passed
        // to AdsUtil.
        AdsUtil.loadBannerAd(
            baseActivity?.admobAds,
            baseActivity?.fbAds,
            requireContext(),
            mView.findViewById<LinearLayout>(R.id.banner_container_deliveryReceipt_dialog)
        )
    }

    fun initDataMembers() {
    }


}
