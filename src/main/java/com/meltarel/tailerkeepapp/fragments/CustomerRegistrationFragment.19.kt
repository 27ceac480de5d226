package com.meltarel.tailerkeepapp.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.dialogs.MessageLanguageSelectionDialog
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.util.Utility

class CustomerRegistrationFragment : Fragment() {
    private val TAG: String = CustomerRegistrationFragment::class.java.simpleName

    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null

    private var stubGentsLahoreInflatedView: View? = null
    private var stubGentsIslamabadInflatedView: View? = null
    private var stubLaidesInflatedView: View? = null
    private var mStubGentsDetailContainerInflatedView: View? = null
    private var mStubGentsIslamabadDetailContainerInflatedView: View? = null

    /**
     * Inflates the Islamabad gents detail stub on the first call. Later calls make the stored view
     * visible again and present the details again.
     */
    fun showGentsIslamabadMeasurementsDetailContainer() {
        Utility.d(TAG, ">>>>>>>> stubView Gents Detail Container Inflating")
        // the stub is gone from the hierarchy once it has been inflated
        val stubView: ViewStub? = view!!.findViewById(R.id.stub_gents_islamabad_measurements_detail)

        if (stubView != null) {
            // The listener is set before inflate() because inflate() calls it synchronously.
            // Attaching it afterwards would leave the stored view unset.
            stubView.setOnInflateListener { stub, inflated ->
                Utility.d(TAG, ">>>>>>> stubView Gents Detail Container Inflated")
                mStubGentsIslamabadDetailContainerInflatedView = inflated
                if(mStubGentsIslamabadDetailContainerInflatedView!=null) {
                    presentGentsMeasurementsDetailInDetailContainer()
                }
            }

            stubView.inflate()
        } else {
            // Relies on an earlier call having inflated the stub and stored its view. If the stub
            // is absent and nothing was stored, this throws.
            mStubGentsIslamabadDetailContainerInflatedView!!.visibility = View.VISIBLE
            presentGentsMeasurementsDetailInDetailContainer()
        }

    }

    /**
     * Follows the same pattern as the Islamabad detail container: the first call inflates the
     * stub, and later calls only make the stored view visible.
     */
    fun showLadiesMeasurementsContainer() {
        Utility.d(TAG, ">>>>>>>> stubView Ladies Container Inflating")
        val stubView: ViewStub? = view!!.findViewById(R.id.stub_ladies_measurements)

        if (stubView != null) {
            stubView.setOnInflateListener { stub, inflated ->
                Utility.d(TAG, ">>>>>>> stubView Ladies Container Inflated")
                stubLaidesInflatedView = inflated
                // This runs only on first inflation. The visible-again branch does not call
                // setClickListeners() a second time.
                setClickListeners()
            }

            stubView.inflate()
        } else {
            stubLaidesInflatedView!!.visibility = View.VISIBLE
        }


    }

    fun showMessageLanguageSelectionDialog(listener: ResponseListener<String>) {
        val messageLanguageSelectionDialog = MessageLanguageSelectionDialog()
        messageLanguageSelectionDialog.setResponseListener(listener)
        messageLanguageSelectionDialog.dialog?.setCanceledOnTouchOutside(false)
        messageLanguageSelectionDialog.show(requireActivity().supportFragmentManager, "Message Language");
    }

    //region menu options
    fun showUpdateMeasurementFieldsOrderSettingButton() {
        val btnUpdateMeasurementFieldsOrderSetting: Button =
            view!!.findViewById(R.id.btn_update_measurement_fields_order_setting)
        btnUpdateMeasurementFieldsOrderSetting.visibility = View.VISIBLE
    }
    //endregion

    fun showDividers() {
        // view!! throws if this is called before the fragment's view is created or after it is
        // destroyed. Every view lookup in this class shares that precondition.
        val ll_divider_1: LinearLayout = view!!.findViewById(R.id.ll_divider_1)
        ll_divider_1.visibility = View.VISIBLE

        val ll_divider_2: LinearLayout = view!!.findViewById(R.id.ll_divider_2)
        ll_divider_2.visibility = View.VISIBLE

        val ll_divider_3: LinearLayout = view!!.findViewById(R.id.ll_divider_3)
        ll_divider_3.visibility = View.VISIBLE
    }

    fun showSlipButtonsContainer() {
        val llBtnContainer: LinearLayout =
            view!!.findViewById(R.id.ll_slip_button_container)
        llBtnContainer.visibility = View.VISIBLE
    }

    @SuppressLint("RestrictedApi")
    fun hideEditModeElements() {
        // Leaving edit mode also hides btn_next, the same button that hideNextButton() hides.
        val imgEdit: ImageView = view!!.findViewById(R.id.img_edit)
        imgEdit.visibility = View.GONE
        val btnNext: Button = view!!.findViewById(R.id.btn_next)
        btnNext.visibility = View.GONE
    }

    //region hide/show
    @SuppressLint("RestrictedApi")
    fun hideRegisterButton() {
        val btnCustomerRegistration: Button =
            view!!.findViewById(R.id.btn_customer_registration)
        btnCustomerRegistration.visibility = View.GONE
    }

    fun hideUpdateMeasurementFieldsOrderSettingButton() {
        val btnUpdateMeasurementFieldsOrderSetting: Button =
            view!!.findViewById(R.id.btn_update_measurement_fields_order_setting)
        btnUpdateMeasurementFieldsOrderSetting.visibility = View.GONE
    }

    @SuppressLint("RestrictedApi")
    fun hideUpdateButton() {
        val btnUpdate: Button = view!!.findViewById(R.id.btn_update)
        btnUpdate.visibility = View.GONE
    }

    @SuppressLint("RestrictedApi")
    fun hideNextButton() {
        val btnNext: Button = view!!.findViewById(R.id.btn_next)
        btnNext.visibility = View.GONE
    }

    fun hideSmsAndCallContainer() {
        val llSMSAndCallContainer: LinearLayout =
            view!!.findViewById(R.id.ll_call_and_sms_container)
        llSMSAndCallContainer.visibility = View.GONE
    }

    fun hideGentsMeasurementsContainer() {
        // The ?. makes the stub-backed hide methods do nothing while the matching stub has not
        // been inflated yet.
        stubGentsLahoreInflatedView?.visibility = View.GONE
    }

    fun hideGentsIslamabadMeasurementsContainer() {
        stubGentsIslamabadInflatedView?.visibility = View.GONE
    }

    fun hideGentsMeasurementsDetailContainer() {
        mStubGentsDetailContainerInflatedView?.visibility = View.GONE
    }

    fun hideGentsIslamabadMeasurementsDetailContainer() {
        mStubGentsIslamabadDetailContainerInflatedView?.visibility = View.GONE
    }

    fun hideLadiesMeasurementsContainer() {
        stubLaidesInflatedView?.visibility = View.GONE
    }

    fun hideDividers() {
        val ll_divider_1: LinearLayout = view!!.findViewById(R.id.ll_divider_1)
        ll_divider_1.visibility = View.GONE

        val ll_divider_2: LinearLayout = view!!.findViewById(R.id.ll_divider_2)
        ll_divider_2.visibility = View.GONE

        val ll_divider_3: LinearLayout = view!!.findViewById(R.id.ll_divider_3)
        ll_divider_3.visibility = View.GONE
    }

    fun hideSlipButtonsContainer() {
        val llBtnContainer: LinearLayout = view!!.findViewById(R.id.ll_slip_button_container)
        llBtnContainer.visibility = View.GONE
    }
    //endregion hide/show

    fun defaultValues() {}

    fun initDataMembers() {}

    fun preTestOperations() {}

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    companion object {
        // TODO: Rename parameter arguments, choose names that match
        // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String
        ): CustomerRegistrationFragment {
            // Arguments go in a Bundle rather than constructor parameters because the framework
            // recreates fragments through the no-arg constructor and restores their arguments.
            val fragment = CustomerRegistrationFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }

}
