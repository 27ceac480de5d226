package com.meltarel.tailerkeepapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.OrderDesign
import com.meltarel.tailerkeepapp.util.AdsUtil
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Constants.Companion.CITY_ISLAMABAD
import com.meltarel.tailerkeepapp.util.Constants.Companion.CITY_LAHORE
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_CUSTOMER_LIST
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_CUSTOMER_REGISTRATION
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_ORDER_MANAGEMENT
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_PLACE_ORDER
import com.meltarel.tailerkeepapp.util.Utility.Companion.d

class CustomerRegistrationFragment : Fragment() {

    internal var operationMode = OPERATION_MODE_CUSTOMER_REGISTRATION
    private var editMode: Boolean = false
    private var baseActivity: BaseActivity? = null
    private var mainActivity: MainActivity? = null
    private var newOrderActivity: NewOrderActivity? = null
    lateinit var mAdView: AdView
    internal val TAG = "CustomerRegistrationFragment_"
    private var mOrderDesign: OrderDesign? = null
    private var mCustomerEntity: CustomerEntity? = null
    lateinit var mFbAdView: com.facebook.ads.AdView
    lateinit var mFbAdListener: AdListener
    lateinit var mGentsDetailTvOptional2Value: TextView
    private var mCustomerMeasurementArrangementSetting: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The cast runs before the arguments are read, so a host that is not a BaseActivity
            // throws here and every field below keeps its default, with the exception only logged
            // and reported.
            mCustomerMeasurementArrangementSetting = (lifecycleActivity as BaseActivity).customerMeasurementArrangementSetting
            arguments?.let {
                editMode = it.getBoolean(Constants.KEY_EDIT_MODE, false)
                mCustomerEntity = it.getParcelable(Constants.KEY_CUSTOMER)
                // With an arguments bundle that lacks this key the mode falls back to order
                // management, but with no bundle at all it stays at the registration default set
                // on the field.
                operationMode = it.getInt(Constants.KEY_OPERATION_MODE, OPERATION_MODE_ORDER_MANAGEMENT)
                if (operationMode == OPERATION_MODE_ORDER_MANAGEMENT)
                    // The order design is only read in order management mode; in every other mode
                    // it stays null.
                    mOrderDesign = it.getParcelable(Constants.KEY_ORDER_DESIGN)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        d(TAG, ">>>> onViewCreated")

        // initViews must run before presentGeneralInfoOfCustomer, because it sets the host
        // activity references and picks which containers are shown.
        preTestOperations()
        initViews()
        initDataMembers()
        setClickListeners()
        if (operationMode != OPERATION_MODE_CUSTOMER_REGISTRATION) {
            presentGeneralInfoOfCustomer()
        }
        // Defaults are applied last, once the views exist, and only when the fragment is not
        // editing an existing customer.
        testOperations()

    }

    /**
     * Repeats the view setup without preTestOperations and testOperations, so defaults are not
     * written again over what is on screen.
     */
    fun repeatOnViewCreatedInnerLogic() {
        initViews()
        initDataMembers()
        setClickListeners()
        if (operationMode != OPERATION_MODE_CUSTOMER_REGISTRATION) {
            presentGeneralInfoOfCustomer()
        }
    }

    override fun onResume() {
        super.onResume()
        d(TAG, ">>>> onResume")
        // newOrderActivity is set in initViews, which runs from onViewCreated before onResume; it
        // stays null unless the host is a NewOrderActivity.
        newOrderActivity?.step2Back()
    }

    override fun onPause() {
        super.onPause()
        d(TAG, ">>>>>>> onPause()")
    }

    override fun onStop() {
        super.onStop()
        d(TAG, ">>>>>>> onStop()")
    }

    override fun onDestroy() {
        super.onDestroy()
        d(TAG, ">>>>>>> onDestroy()")
        // The interstitial is shown only after registration, and only when the host is a
        // MainActivity.
        if (operationMode == OPERATION_MODE_CUSTOMER_REGISTRATION) {
            mainActivity?.showInterstitialAd()
        }
    }

    fun testOperations() {

        if (editMode == false) {
            defaultValues()
        }


    }

    fun initViews() {

        if (lifecycleActivity is MainActivity)
            mainActivity = lifecycleActivity as MainActivity

        if (lifecycleActivity is NewOrderActivity)
            newOrderActivity = lifecycleActivity as NewOrderActivity

        // Unlike the cast in onCreate, this one is not caught, so a host that is not a
        // BaseActivity ends view setup with a ClassCastException.
        baseActivity = lifecycleActivity as BaseActivity

        AdsUtil.loadBannerAd(baseActivity?.admobAds, baseActivity?.fbAds, requireContext(),
                requireView().findViewById<LinearLayout>(R.id.banner_container_customerRegistration_fragment))

        if (operationMode != OPERATION_MODE_CUSTOMER_REGISTRATION) {
            showSlipButtonsContainer()
        }

        // Registration and field arrangement show editable measurement forms; the other modes show a customer's saved values
        if (operationMode == OPERATION_MODE_CUSTOMER_REGISTRATION || operationMode == OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING) {

            // The comparison ignores case, and a null setting compares unequal, so in that case no
            // measurement container is chosen here.
            if (mCustomerMeasurementArrangementSetting.equals(CITY_LAHORE, true)) {

                val rb = requireView().findViewById<RadioButton>(R.id.rb_gents)
                if (rb.isChecked) {
                    showGentsMeasurementsContainer()
                } else {
                    showLadiesMeasurementsContainer()
                }

                if (operationMode == OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING) {
                    hideRegisterButton()
                    showUpdateMeasurementFieldsOrderSettingButton()
                    requireView().findViewById<ScrollView>(R.id.scroll_view_customer_registration).scrollBarSize = 40
                    showDividers()



                }
            }
        } else if (operationMode == OPERATION_MODE_CUSTOMER_LIST) {
            lockGeneralInputFields()

            // A null customer has a null gender and falls into the ladies branch.
            if (mCustomerEntity?.gender == CustomerEntity.GENDER_MALE) {
                if (mCustomerMeasurementArrangementSetting.equals(CITY_LAHORE, true))
                    showGentsMeasurementsDetailContainer()
                else if (mCustomerMeasurementArrangementSetting.equals(CITY_ISLAMABAD, true)) {
                    showGentsIslamabadMeasurementsDetailContainer()
                }

            } else {
                showLadiesMeasurementsContainer()
                lockInputFields()
            }
            presentCustomerValues()
            // Customer list mode is view only, so both the register and next buttons are hidden.
            hideRegisterButton();hideNextButton()
        } else if (operationMode == OPERATION_MODE_PLACE_ORDER) {
            lockGeneralInputFields()
            if (mCustomerEntity?.gender == CustomerEntity.GENDER_MALE) {
                if (mCustomerMeasurementArrangementSetting.equals(CITY_LAHORE, true))
                    showGentsMeasurementsDetailContainer()
                else if (mCustomerMeasurementArrangementSetting.equals(CITY_ISLAMABAD, true)) {
                    showGentsIslamabadMeasurementsDetailContainer()
                }

            } else {
                showLadiesMeasurementsContainer()
                lockInputFields()
            }
            presentCustomerValues()
            hideRegisterButton();showNextButton()
        } else if (operationMode == OPERATION_MODE_ORDER_MANAGEMENT) {
            lockGeneralInputFields()
            if (mCustomerEntity?.gender == CustomerEntity.GENDER_MALE) {

                if (mCustomerMeasurementArrangementSetting.equals(CITY_LAHORE, true))
                    showGentsMeasurementsDetailContainer()
                else if (mCustomerMeasurementArrangementSetting.equals(CITY_ISLAMABAD, true)) {
                    showGentsIslamabadMeasurementsDetailContainer()
                }

            } else {
                showLadiesMeasurementsContainer()
                lockInputFields()
                // In this mode saved values are presented only in the ladies branch; the gents
                // branch shows its detail container without calling presentCustomerValues.
                presentCustomerValues()
            }
            hideRegisterButton();hideNextButton()
            showSmsAndCallContainer()
        }


    }

    fun loadBannerAd() {
        d(TAG, ">>>>>>> loadBannerAd()")
        val adRequest = AdRequest.Builder().build()
        // mAdView is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException.
        mAdView.loadAd(adRequest)
    }
}
