/*
 * Shows one stored order with its customer, lets the user change its status, and offers slip, call
 * and message actions. onCreate reads the order and the update-mode flag. onViewCreated loads a
 * banner ad, hides the update button outside update mode, wires the buttons and fills the fields.
 * The customer is fetched asynchronously by local or server id into mCustomerEntity, which the
 * action buttons read later. Saving a status writes it locally and then sends it to the server
 * through NetworkUtil. Choosing delivered first shows a delivery receipt and zeroes the remaining
 * payment.
 */
package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.fragment.app.Fragment

import com.facebook.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.dialogs.DeliveryReceiptDialog
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Order
import com.meltarel.tailerkeepapp.util.AdsUtil
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.NetworkUtil
import com.meltarel.tailerkeepapp.util.Utility

class OrderDetailFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Assigned in initViews by casting the host, so the fragment requires MainActivity.
     */
    internal lateinit var mainActivity: MainActivity
    internal var mOrderEntity: OrderEntity? = null
    /**
     * Null until the customer lookup in presentValues succeeds. Buttons that use it with !! throw
     * if pressed earlier, or if no customer was found.
     */
    internal var mCustomerEntity: CustomerEntity? = null
    /**
     * Taken from KEY_UPDATE_MODE, false when absent; it decides whether the update button is
     * shown.
     */
    private var mUpdateMode: Boolean = false
    internal val TAG: String = OrderDetailFragment::class.java.simpleName

    private var baseActivity: BaseActivity? = null

    lateinit var mAdView: AdView
    lateinit var mFbAdView: com.facebook.ads.AdView
    lateinit var mFbAdListener: AdListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            // KEY_ORDER must hold an OrderEntity; without it presentValues fills nothing.
            mOrderEntity = it.getParcelable(Constants.KEY_ORDER)
            mUpdateMode = it.getBoolean(Constants.KEY_UPDATE_MODE, false)
        }
        // Kept so that initViews can pass the host's ad objects to AdsUtil.
        baseActivity = activity as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first because setClickListeners and presentValues use mainActivity.
        // presentValues also starts the customer lookup the buttons depend on.
        initViews()
        initDataMembers()
        setClickListeners()
        presentValues()
        testOperations()
    }

    fun initDataMembers() {

    }

    fun initViews() {
        mainActivity = activity as MainActivity
        // Passes the host's admob and fb ad objects and the banner container to AdsUtil.
        AdsUtil.loadBannerAd(
            baseActivity?.admobAds,
            baseActivity?.fbAds,
            requireContext(),
            requireView().findViewById<LinearLayout>(R.id.banner_container_orderDetail_fragment)
        )

        // Outside update mode the button is GONE, so its listener cannot be triggered.
        if (!mUpdateMode)
            requireView().findViewById<Button>(R.id.btn_update).visibility = View.GONE
    }

    fun loadBannerAd() {
        Utility.d(TAG, ">>>>>>> loadBannerAd()")
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest)
    }

    fun testOperations() {

    }

    fun setClickListeners() {
        // Each slip button passes the current order and customer to the matching BaseActivity
        // builder.
        requireView().findViewById<Button>(R.id.btn_order_slip).setOnClickListener {
            Utility.d(TAG, ">>>>>> btn_order_slip")
            val baseActivity: BaseActivity? = activity as BaseActivity

            if (baseActivity != null) {
                baseActivity.createAndShowOrderPdfSlip(mOrderEntity!!, mCustomerEntity!!)
            }
        }

        requireView().findViewById<Button>(R.id.btn_order_pdf_slip_with_customer_measurement)
            .setOnClickListener {
                Utility.d(TAG, ">>>>>> btn_order_pdf_slip_with_customer_measurement")
                val baseActivity: BaseActivity? = activity as BaseActivity

                if (baseActivity != null) {
                    baseActivity.createAndShowOrderPdfSlipWithCustomerMeasurement(
                        mOrderEntity!!,
                        mCustomerEntity!!
                    )
                }
            }

        requireView().findViewById<Button>(R.id.btn_order_sms_slip).setOnClickListener {
            Utility.d(TAG, ">>>>>> btn_order_sms_slip")
            val baseActivity: BaseActivity? = activity as BaseActivity

            if (baseActivity != null) {
                baseActivity.createAndShowOrderSmsSlip(mOrderEntity!!, mCustomerEntity!!)
            }
        }

        requireView().findViewById<Button>(R.id.btn_order_sms_slip_with_customer_measurement)
            .setOnClickListener {
                Utility.d(TAG, ">>>>>> btn_order_sms_slip_with_customer_measurement")
                val baseActivity: BaseActivity? = activity as BaseActivity

                if (baseActivity != null) {
                    baseActivity.createAndShowOrderSmsSlipWithCustomerMeasurement(
                        mOrderEntity!!,
                        mCustomerEntity!!
                    )
                }
            }

        // Opens registration in order-management mode with the customer and the order's design.
        // The design is looked up in Order.orderDesignsHashMap by the order's id; a missing entry
        // puts null into the bundle.
        requireView().findViewById<Button>(R.id.btn_customer_detail).setOnClickListener {
            Utility.d(TAG, ">>>>> Customer Detail")
            val b = Bundle()
            b.putParcelable(Constants.KEY_CUSTOMER, mCustomerEntity)
            b.putInt(
                Constants.KEY_OPERATION_MODE,
                Constants.OPERATION_MODE_ORDER_MANAGEMENT
            )
            b.putParcelable(
                Constants.KEY_ORDER_DESIGN,
                Order.orderDesignsHashMap[mOrderEntity?.id]
            )
            navigateToCustomerRegistrations(b)
        }

        // Copies the spinner position into the order as its new status, then either runs the
        // delivery flow or saves at once.
        requireView().findViewById<Button>(R.id.btn_update).setOnClickListener {
            Utility.d(TAG, ">>>>> update order detail")

            if (mOrderEntity != null) {
                mOrderEntity!!.status = requireView().findViewById<Spinner>(R.id.sp_order_status).selectedItemPosition
            }

            // Delivered orders first go through the receipt dialog. Any button reported by it
            // zeroes the remaining payment and saves.
            if (requireView().findViewById<Spinner>(R.id.sp_order_status).selectedItemPosition == Constants.ORDER_STATUS_DELIVERED) {
                showDeliveryReceiptDialog(mOrderEntity!!, mCustomerEntity!!, object : ResponseListener<String>{
                    override fun onSuccess(t: String) {
                        // Zeroing before the save stores a delivered order as fully paid.
                        mOrderEntity?.remaining_payment = 0
                        performUpdateOrderStatusLocalDb(mOrderEntity!!)

                        // The thank-you button builds a message for the customer's phone. Any
                        // other button shows a success snackbar and navigates up.
                        if (t.equals("btn_thank_you_message")) {
                            val baseActivity: BaseActivity? = activity as BaseActivity

                            if (baseActivity != null) {
                                baseActivity.createAndShowThankYouMessageSlip(mCustomerEntity!!.phone_no!!)
                            }
                        }
                        else {
                            mainActivity.showShortSnackBar(getString(R.string.msg_successfully_updated))
                            mainActivity.mNavController.navigateUp()
                        }
                    }

                    override fun onError(e: ErrorInfo) {

                    }

                })
            }
            else {
                // Starts the save without waiting for it, so the toast appears before the database
                // callback runs.
                performUpdateOrderStatusLocalDb(mOrderEntity!!)
                Utility.showToastLong(requireActivity().baseContext, getString(R.string.msg_successfully_updated))
            }
        }

        requireView().findViewById<ImageView>(R.id.img_call).setOnClickListener {
            Utility.d(TAG, ">>>>>>> Place a Call")

            // Failures such as a missing phone number are caught, printed and recorded in
            // Crashlytics instead of crashing.
            try {
                val phone_no = mCustomerEntity!!.phone_no
                mainActivity.doNotShowInterstitialAd()
                dialPhoneNumber(phone_no!!)
            }
            catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        requireView().findViewById<ImageView>(R.id.img_sms).setOnClickListener {
            Utility.d(TAG, ">>>>>>> Send a Message")
            (activity as BaseActivity).showMessageLanguageSelectionDialog(object: ResponseListener<String> {
                override fun onSuccess(t: String) {
                    // A case-insensitive match on the English key picks the English message; any
                    // other answer picks the local-language one.
                    val messageId: Int = if (t.equals(Constants.KEY_LANGUAGE_ENGLISH, true)) {
                        R.string.msg_order_completed_message_for_customer_english
                    } else {
                        R.string.msg_order_completed_message_for_customer_in_local_language
                    }

                    (activity as BaseActivity).composeAndSendMessage(messageId, mCustomerEntity)
                }

                override fun onError(e: ErrorInfo) {

                }
            })
        }
    }

    fun navigateToCustomerRegistrations(b: Bundle) {
        // mainActivity is lateinit with a non-null type, so this check always passes once
        // initViews has run.
        if (mainActivity != null && mainActivity?.mNavController != null) {
            mainActivity?.mNavController?.navigate(
                R.id.action_nav_orderDetailFragment_to_nav_customerRegistrationFragment,
                b
            )
        }
    }

    fun presentValues() {
        // With no order in the arguments, every field stays empty.
        if (mOrderEntity != null) {
            // A nonzero customer_local_id selects the lookup by local id. With 0, the server
            // customer_id is used, and its !! throws if that is null too.
            if (mOrderEntity!!.customer_local_id != 0) {
                DbUtil.instance(context).getCustomerByLocalId(mOrderEntity!!.customer_local_id, object : ResponseListener<CustomerEntity> {
                    override fun onSuccess(t: CustomerEntity?) {
                        mCustomerEntity = t

                        // The lookup calls back asynchronously, so the fields are set on the UI
                        // thread. The customer is stored even when the activity is gone and the
                        // view is not updated.
                        activity?.runOnUiThread {
                            if (t != null) {
                                requireView().findViewById<TextInputEditText>(R.id.et_customer_no).setText("${mCustomerEntity?.user_defined_customer_no}")
                                requireView().findViewById<TextInputEditText>(R.id.et_customer_name).setText(mCustomerEntity?.name)
                                requireView().findViewById<TextInputEditText>(R.id.et_phone_no).setText(mCustomerEntity?.phone_no)
                                requireView().findViewById<TextInputEditText>(R.id.et_city_or_village).setText(mCustomerEntity?.city_or_village)
                            }
                        }
                    }

                    override fun onError(e: ErrorInfo) {

                    }
                })
            }
            else {
                DbUtil.instance(context).getCustomerByCustomerId(mOrderEntity!!.customer_id!!, object : ResponseListener<CustomerEntity> {
                    override fun onSuccess(t: CustomerEntity?) {
                        mCustomerEntity = t

                        activity?.runOnUiThread {
                            if (t != null) {
                                requireView().findViewById<TextInputEditText>(R.id.et_customer_no).setText("${mCustomerEntity?.user_defined_customer_no}")
                                requireView().findViewById<TextInputEditText>(R.id.et_customer_name).setText(mCustomerEntity?.name)
                                requireView().findViewById<TextInputEditText>(R.id.et_phone_no).setText(mCustomerEntity?.phone_no)
                                requireView().findViewById<TextInputEditText>(R.id.et_city_or_village).setText(mCustomerEntity?.city_or_village)
                            }
                        }
                    }

                    override fun onError(e: ErrorInfo) {

                    }

                })
            }

            // Order fields are filled immediately, while the customer fields arrive later from the
            // lookup.
            requireView().findViewById<TextInputEditText>(R.id.et_order_id).setText("${mOrderEntity?.id}")
            requireView().findViewById<TextInputEditText>(R.id.et_order_date).setText(Utility.convertDateToUserViewStr(mOrderEntity?.current_date))
            requireView().findViewById<TextInputEditText>(R.id.et_total_pieces).setText("${mOrderEntity?.total_pieces}")
            requireView().findViewById<TextInputEditText>(R.id.et_delivery_date).setText(Utility.convertDateToUserViewStr(mOrderEntity?.delivery_date))
            requireView().findViewById<TextInputEditText>(R.id.et_total_bill).setText("${mOrderEntity?.total_bill}")
            requireView().findViewById<TextInputEditText>(R.id.et_advance_payment).setText("${mOrderEntity?.advance_payment}")
            requireView().findViewById<TextInputEditText>(R.id.et_remaining_payment).setText("${mOrderEntity?.remaining_payment}")

            // The stored status is used as the spinner position, so status values must index the
            // spinner entries; !! throws on a null status.
            requireView().findViewById<Spinner>(R.id.sp_order_status).setSelection(mOrderEntity?.status!!)
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     * resolveActivity skips the start when no app can handle it.
     */
    fun dialPhoneNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        if (intent.resolveActivity(activity?.packageManager!!) != null) {
            startActivity(intent)
        }
    }

    /**
     * Opens a messaging app addressed to the number, with msg prefilled through the sms_body
     * extra.
     */
    fun sendSms(phoneNumber: String, msg: String = "") {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:$phoneNumber")
            putExtra("sms_body", msg)
        }
        if (intent.resolveActivity(activity?.packageManager!!) != null) {
            startActivity(intent)
        }
    }

    /**
     * The server update starts only after the local status save succeeds; a local failure ends the
     * flow silently.
     */
    fun performUpdateOrderStatusLocalDb(orderEntity: OrderEntity) {
        Utility.d(TAG, ">>>>> performUpdateOrderStatusLocalDb")
        DbUtil.instance(context).updateOrderStatus(orderEntity, object : ResponseListener<Int> {
            override fun onSuccess(t: Int) {
                Utility.d(TAG, ">>>>>>>>> performUpdateOrderToServer")
                NetworkUtil.performUpdateOrderToServer(orderEntity, object : ResponseListener<String> {
                    override fun onSuccess(t: String) {
                        Utility.d(TAG, ">>>>>>>>> performUpdateOrderToServer -> success")
                    }

                    override fun onError(e: ErrorInfo) {
                        Utility.d(TAG, ">>>>>>>>> performUpdateOrderToServer -> error")
                        // An invalid token logs the user out and returns to the sign-in screen.
                        if (e.errorCode == ErrorInfo.ERROR_TYPE_INVALID_TOKEN) {
                            Utility.getInstance()?.logOut()
                            mainActivity.navigateToSignInFragment()
                        }
                    }
                })
            }

            override fun onError(e: ErrorInfo) {

            }
        })
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }


    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrderDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Shows the delivery receipt for the order, with tap-outside dismissal disabled, and routes
     * the pressed button's result to listener.
     */
    fun showDeliveryReceiptDialog(order: OrderEntity, customerEntity: CustomerEntity, listener: ResponseListener<String>) {

        val dialog: DeliveryReceiptDialog = DeliveryReceiptDialog(order, customerEntity)
        dialog.responseListener = listener
        dialog.dialog?.setCanceledOnTouchOutside(false)
        dialog.show(requireActivity().supportFragmentManager, "Delivery Receipt")
    }
}
