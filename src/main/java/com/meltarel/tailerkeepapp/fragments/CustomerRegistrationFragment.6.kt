package com.meltarel.tailerkeepapp.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.SmsSlip
import com.meltarel.tailerkeepapp.util.Utility

// Part 4 of 17 of the class CustomerRegistrationFragment. This part
// sets up the click listeners for the views of the screen.
//
// Members declared in other parts and used here:
//   constructor CustomerRegistrationFragment()
//   fun setEditMode(editMode: Boolean)
//   val measurementFieldsOrdersObj: MeasurementFieldsOrder
//   fun onGenderRadioButtonClicked(view: View)
//   fun performUpdateCustomerInLocalDb()
//   fun dialPhoneNumber(phoneNumber: String)
//   fun unLockGeneralInputFields()
//   fun unlockInputFields()
//   fun showUpdateButton()
//   fun hideNextButton()
class CustomerRegistrationFragment : Fragment() {
    private val TAG = CustomerRegistrationFragment::class.java.getSimpleName()
    private var baseActivity: BaseActivity? = null
    var mCustomerEntity: CustomerEntity? = null
    private var mStubGentsDetailContainerInflatedView: View? = null
    var mainActivity: MainActivity? = null
    var newOrderActivity: NewOrderActivity? = null
    private var stubGentsLahoreInflatedView: View? = null
    private var stubLaidesInflatedView: View? = null
    var operationMode: Int = 0

    lateinit var measurementBlock1LinearLayout: DragLinearLayout
    lateinit var measurementBlock2LinearLayout: DragLinearLayout
    lateinit var measurementBlock3LinearLayout: DragLinearLayout

    /**
     * Needs the fragment's view to exist, because requireView() throws otherwise. The
     * gents-or-ladies branch below is chosen once, from the radio state at the time of this call.
     * Switching gender afterwards does not rewire these listeners.
     */
    fun setClickListeners() {
        requireView().findViewById<RadioButton>(R.id.rb_gents)
            .setOnClickListener { view -> onGenderRadioButtonClicked(view) }

        requireView().findViewById<RadioButton>(R.id.rb_ladies)
            .setOnClickListener { view -> onGenderRadioButtonClicked(view) }

        //Call TO Customer
        requireView().findViewById<ImageView>(R.id.img_call).setOnClickListener {
            Utility.d(this.TAG, ">>>>>>> Place a Call")
            dialPhoneNumber(
                requireView().findViewById<TextInputEditText>(R.id.et_phone_no).text.toString()
                    .trim())

        }

        //SMS
        requireView().findViewById<ImageView>(R.id.img_sms).setOnClickListener(SmsClickListener())

        //Generate Customer Slip
        requireView().findViewById<Button>(R.id.btn_customer_measurement_pdf_slip)
            .setOnClickListener {
                //Generate PDF
                Utility.d(TAG, ">>>>> btn_customer_measurement_pdf_slip")
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // mCustomerEntity!! throws when no customer is loaded. The catch below
                        // logs that and shows the user nothing.
                        val smsSlip: String = SmsSlip.customerMeasurementSlip(
                            requireContext(), mCustomerEntity!!
                        )
                        // The !! also throws when baseActivity is null, because the safe call then
                        // yields null. That case ends in the same catch.
                        val file = baseActivity?.createCustomerMeasurementPdfSlip(
                            mCustomerEntity!!, TAG
                        )!!
                        val bundle = Bundle()
                        bundle.putSerializable(Constants.Companion.KEY_PDF_FILE, file)
                        bundle.putString(Constants.Companion.KEY_SMS_SLIP, smsSlip)
                        // The PDF screen has a different destination id in each host's navigation
                        // graph. The host activity picks the id.
                        if (lifecycleActivity is NewOrderActivity) {
                            baseActivity?.mNavController?.navigate(
                                R.id.pdfRendererFragmentInNewOrderActivity, bundle
                            )
                        } else {
                            baseActivity?.mNavController?.navigate(R.id.pdfRendererFragment, bundle)
                        }
                    } else {
                        // On older devices no slip is built and a toast explains why.
                        Utility.d(TAG, "VERSION.SDK_INT < KITKAT")
                        Utility.showToastLong(
                            requireContext(),
                            getString(R.string.msg_you_need_android_kitkat_for_pdf_slip)
                        )
                    }
                } catch (exception: Exception) {
                    Utility.d(TAG, exception)
                    exception.printStackTrace()
                }
            }

        //Generate SMS Slip
        val btnCustomerMeasurementSmsSlip =
            requireView().findViewById<Button>(R.id.btn_customer_measurement_sms_slip)
        btnCustomerMeasurementSmsSlip?.setOnClickListener {
            //Generate SMS
            Utility.d(TAG, ">>>>> btn_customer_measurement_sms_slip")
            try {
                // When baseActivity is null the safe call skips the whole call, so
                // mCustomerEntity!! is not evaluated. Other failures are sent to Crashlytics
                // instead of crashing.
                baseActivity?.createAndShowCustomerMeasurementSmsSlip(mCustomerEntity!!)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }


        val rbGents = requireView().findViewById<RadioButton>(R.id.rb_gents)
        // Only the stub that matches the gender checked at this moment gets its listeners. The
        // other stub's views keep no handlers from this method.
        if (rbGents.isChecked) {
            stubGentsLahoreInflatedView?.findViewById<ImageView>(R.id.img_edit_customer_detail)
                ?.setOnClickListener {
                    Utility.d(TAG, "Edit Customer Detail")
                    Utility.showToastLong(
                        lifecycleActivity!!.baseContext,
                        getString(R.string.msg_now_you_can_make_changes_customer_detail)
                    )
                }
            stubGentsLahoreInflatedView?.findViewById<TextView>(R.id.tv_show_optional_fields)
                ?.setOnClickListener {
                    // Anything other than VISIBLE, including INVISIBLE, counts as hidden here, so
                    // the next tap shows the container.
                    if (requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container).visibility != View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container).visibility =
                            View.GONE
                    }
                }
            // The gents detail edit icon hands its click to GentsDetailClickListener.
            mStubGentsDetailContainerInflatedView?.findViewById<ImageView>(R.id.img_edit_customer_detail)
                ?.setOnClickListener(GentsDetailClickListener())
            //tv_share_customer_measurement
            mStubGentsDetailContainerInflatedView?.findViewById<Button>(R.id.btn_share_customer_measurement)
                ?.setOnClickListener {
                    Utility.d(TAG, ">>>>> btn_share_customer_measurement")
                }
        } else {
            stubLaidesInflatedView?.findViewById<ImageView>(R.id.img_edit_customer_detail)
                ?.setOnClickListener {
                    Utility.d(TAG, "Edit Customer Detail")
                    // Edit mode is turned on before the fields are unlocked. In place-order mode
                    // Next is hidden so that only Update is offered while editing.
                    setEditMode(true)
                    unLockGeneralInputFields()
                    unlockInputFields()

                    if (operationMode == Constants.OPERATION_MODE_PLACE_ORDER) {
                        hideNextButton()
                    }
                    showUpdateButton()
                    Utility.showToastLong(
                        requireActivity().baseContext,
                        getString(R.string.msg_now_you_can_make_changes_customer_detail)
                    )
                }

            stubLaidesInflatedView?.findViewById<TextView>(R.id.tv_show_optional_fields)
                ?.setOnClickListener {
                    if (stubLaidesInflatedView!!.findViewById<LinearLayout>(R.id.ll_optional_values_container).visibility == View.VISIBLE) {
                        stubLaidesInflatedView!!.findViewById<LinearLayout>(R.id.ll_optional_values_container).visibility =
                            View.GONE
                    } else {
                        stubLaidesInflatedView!!.findViewById<LinearLayout>(R.id.ll_optional_values_container).visibility =
                            View.VISIBLE
                    }
                }
        }

        //Customer Registration Process Completed
        requireView().findViewById<Button>(R.id.btn_customer_registration)
            .setOnClickListener(RegistrationClickListener())

        //When Customer detail update pressed in Edit Mode mode (onClick)
        requireView().findViewById<Button>(R.id.btn_update).setOnClickListener {
            Utility.d(TAG, ">>>>>> update customer detail")
            // Edit mode is switched off before the update is saved.
            setEditMode(false)
            performUpdateCustomerInLocalDb()
        }

        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            Utility.d(this.TAG, "Proceed Next")
            val b = Bundle()
            // This throws when there is no customer or no localId yet, before either navigation
            // happens.
            b.putInt(Constants.Companion.KEY_CUSTOMER_ID, mCustomerEntity?.localId!!)
            b.putParcelable(Constants.Companion.KEY_CUSTOMER, mCustomerEntity)
            // Only the host whose reference is non-null navigates. Each activity uses its own
            // destination id.
            mainActivity?.mNavController?.navigate(R.id.nav_newOrderFragment, b)
            newOrderActivity?.mNavController?.navigate(
                R.id.action_customerRegistrationFragment_to_newOrderFragment, b
            )
            // Step 2 is marked complete only after navigation is requested.
            newOrderActivity?.step2Completed()
        }


        //MeasurementFieldsOrders Setting
        if (operationMode == Constants.OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING) {
            // The three lateinit blocks are assigned only in this mode with the gents stub
            // inflated. Reading them in any other state throws
            // UninitializedPropertyAccessException.
            if (stubGentsLahoreInflatedView != null) {
                measurementBlock1LinearLayout =
                    requireView().findViewById(R.id.ll_gents_measurements_1)
                measurementBlock2LinearLayout =
                    requireView().findViewById(R.id.ll_gents_measurements_2)
                measurementBlock3LinearLayout =
                    requireView().findViewById(R.id.ll_gents_measurements_3)


                //Drag Linear Layout Block 1
                var v: android.view.View

                var i = 0
                // The child count is read once. Each child becomes draggable and acts as its own
                // drag handle, so the whole row can be grabbed.
                val childCount = measurementBlock1LinearLayout.childCount
                while (i < childCount) {
                    v = measurementBlock1LinearLayout.getChildAt(i)
                    measurementBlock1LinearLayout.setViewDraggable(v, v)
                    i++
                }
                //Drag Linear Layout Block 2
                var z = 0
                val childCount1 = measurementBlock2LinearLayout.childCount
                while (z < childCount1) {
                    v = measurementBlock2LinearLayout.getChildAt(z)
                    measurementBlock2LinearLayout.setViewDraggable(v, v)
                    z++
                }
                //Drag Linear Layout Block 3
                var j = 0
                val childCount2 = measurementBlock3LinearLayout.childCount
                while (j < childCount2) {
                    v = measurementBlock3LinearLayout.getChildAt(j)
                    measurementBlock3LinearLayout.setViewDraggable(v, v)
                    j++
                }
            }
        }


        // This listener is attached in every mode, not just the arrangement setting. The toast is
        // shown only if the save returns without throwing.
        requireView().findViewById<Button>(R.id.btn_update_measurement_fields_order_setting)
            .setOnClickListener {
                // This throws when the Utility instance is null.
                Utility.Companion.instance!!.saveMeasurementFieldsOrderSetting(
                    measurementFieldsOrdersObj
                )
                Utility.d(TAG, ">>>>>> checking")
                Utility.showToastLong(
                    requireContext(), getString(R.string.msg_successfully_updated)
                )
            }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): CustomerRegistrationFragment {
            val fragment = CustomerRegistrationFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
