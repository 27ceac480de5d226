/*
 * One fragment runs a customer screen in several operation modes taken from its arguments:
 * registering a new customer, showing or editing a saved one from a list or an order, feeding the
 * new-order flow, and rearranging the order of measurement rows. onViewCreated builds the screen
 * in a fixed order: initViews inflates ViewStubs chosen by mode, gender and the arrangement
 * setting read from the host BaseActivity, and setClickListeners then wires whichever stubs
 * already exist. mCustomerEntity is the shared state: presentCustomerValues copies it into the
 * widgets, getCustomerEntityObj rebuilds an entity from them, and the nested listener classes save
 * it to the local database first and then to the server. Most measurements are a whole-number text
 * field plus a quarter-step fraction spinner, and a group of helpers splits stored values into
 * those two parts and joins them back.
 */
package com.meltarel.tailerkeepapp.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.dialogs.MessageLanguageSelectionDialog
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.models.DbResponse
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.MeasurementFieldsOrder
import com.meltarel.tailerkeepapp.models.OrderDesign
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.util.AdsUtil
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Constants.Companion.CITY_ISLAMABAD
import com.meltarel.tailerkeepapp.util.Constants.Companion.CITY_LAHORE
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_CUSTOMER_LIST
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_CUSTOMER_REGISTRATION
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_ORDER_MANAGEMENT
import com.meltarel.tailerkeepapp.util.Constants.Companion.OPERATION_MODE_PLACE_ORDER
import com.meltarel.tailerkeepapp.util.SmsSlip
import com.meltarel.tailerkeepapp.util.Utility
import com.meltarel.tailerkeepapp.util.Utility.Companion.d
import kotlinx.android.synthetic.main.fragment_customer_registration.*

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * All state lives in plain fields. When the view hierarchy is rebuilt while the fragment instance
 * survives, values such as mCustomerEntity and operationMode carry over. The stub root fields keep
 * pointing at the old views until each stub is inflated again in the new hierarchy.
 */
class CustomerRegistrationFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Target for onButtonPressed; the safe call there drops the event while this is null.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * The mGentsDetail text views and radio buttons below are assigned only inside the inflate
     * listener of showGentsMeasurementsDetailContainer.
     * presentGentsMeasurementsDetailInDetailContainer writes to them, so calling it before that
     * stub has inflated throws UninitializedPropertyAccessException, because they are lateinit.
     */
    lateinit var mGentsDetailTvBookNumber: TextView
    lateinit var mGentsDetailTvDesignNumber: TextView
    lateinit var mGentsDetailTvSalaai: TextView
    lateinit var mGentsDetailTvModaa: TextView
    lateinit var mGentsDetailTvNeck: TextView
    lateinit var mGentsDetailTvLambaai: TextView
    lateinit var mGentsDetailTvChest: TextView
    lateinit var mGentsDetailTvArm: TextView
    lateinit var mGentsDetailTvArmMoori: TextView
    lateinit var mGentsDetailTvWaist: TextView
    lateinit var mGentsDetailTvHip: TextView
    lateinit var mGentsDetailTvKaaf: TextView
    lateinit var mGentsDetailTvKaafWidth: TextView
    lateinit var mGentsDetailTvTeera: TextView
    lateinit var mGentsDetailTvArmGool: TextView
    lateinit var mGentsDetailTvGheera: TextView
    /**
     * The three draggable blocks hold the measurement rows whose order is saved and restored.
     * setClickListeners assigns them in arrangement mode and arrangeMeasurementFieldsOrder assigns
     * them in other modes. The measurementFieldsOrdersObj getter reads them, so one of those must
     * have run first.
     */
    lateinit var measurementBlock1LinearLayout: DragLinearLayout
    lateinit var measurementBlock2LinearLayout: DragLinearLayout
    lateinit var measurementBlock3LinearLayout: DragLinearLayout
    /**
     * Saved row order, loaded from Utility in arrangeMeasurementFieldsOrder; each of its three
     * lists holds child tag strings in display order.
     */
    lateinit var mMeasurementFieldsOrder: MeasurementFieldsOrder

    /**
     * Class simple name, passed as the first argument of the Utility.d calls here and to
     * createCustomerMeasurementPdfSlip.
     */
    val TAG: String = CustomerRegistrationFragment::class.java.simpleName
    /**
     * Host references set in initViews. mainActivity and newOrderActivity are non-null only when
     * the host has that type, so each use through ?. acts only for the matching host. baseActivity
     * is set for any host, and its cast throws if the host is not a BaseActivity.
     */
    private var mainActivity: MainActivity? = null
    private var newOrderActivity: NewOrderActivity? = null
    private var baseActivity: BaseActivity? = null
    /**
     * Design data of an order. onCreate reads it only in order-management mode.
     * presentCustomerValues then shows its book and design numbers in place of the customer
     * record's.
     */
    var mOrderDesign: OrderDesign? = null
    /**
     * Banner view used by loadBannerAd. Because it is lateinit, it must be assigned before that
     * call.
     */
    lateinit var mAdView: AdView
    lateinit var mFbAdView: com.facebook.ads.AdView
    lateinit var mFbAdListener: AdListener
    /**
     * The customer being shown or edited. onCreate loads it from the arguments. It is replaced
     * after a successful local insert or local update, and by the server copy when registration
     * returns a different customer_no. In plain registration it stays null until the first save
     * succeeds.
     */
    var mCustomerEntity: CustomerEntity? = null

    /**
     * Detail-container radio buttons. They are bound together with the detail text views when that
     * stub inflates, and set in presentGentsMeasurementsDetailInDetailContainer to mirror the
     * saved type values.
     */
    lateinit var mGentsDetailRbKalar : RadioButton
    lateinit var mGentsDetailRbBaen: RadioButton
    lateinit var mGentsDetailRbArmKaaf: RadioButton
    lateinit var mGentsDetailRbArmGool: RadioButton
    lateinit var mGentsDetailRbGheeraChoras: RadioButton
    lateinit var mGentsDetailRbGheeraGool: RadioButton

    /**
     * Roots of the editable stubs, saved by their inflate listeners. An inflated ViewStub leaves
     * the hierarchy, so after the first inflation these fields are the only handle to those
     * layouts. The show methods rely on them being non-null when the stub is gone.
     */
    private var stubGentsLahoreInflatedView: View? = null
    private var stubGentsIslamabadInflatedView: View? = null
    private var stubLaidesInflatedView: View? = null

    lateinit var mGentsDetailTvDesign: TextView
    lateinit var mGentsDetailTvNote: TextView
    lateinit var mGentsDetailTvKalar: TextView

    lateinit var mGentsDetailTvBaen: TextView

    /**
     * Roots of the read-only detail stubs, saved on inflation. arrangeMeasurementFieldsOrder also
     * treats a non-null gents detail root as a reason to reorder rows.
     */
    private var mStubGentsDetailContainerInflatedView: View? = null
    private var mStubGentsIslamabadDetailContainerInflatedView: View? = null

    lateinit var mGentsDetailTvPocketSide: TextView
    lateinit var mGentsDetailTvPocketFront: TextView
    lateinit var mGentsDetailTvPocketShalwar: TextView

    lateinit var mGentsDetailTvPentPaincha: TextView
    lateinit var mGentsDetailTvPentLambaai: TextView
    lateinit var mGentsDetailTvPentWaist: TextView
    lateinit var mGentsDetailTvPentHip: TextView

    lateinit var mGentsDetailTvSimpleShalwarLambaai: TextView
    lateinit var mGentsDetailTvSimpleShalwarGheera: TextView
    lateinit var mGentsDetailTvSimpleShalwarPaincha: TextView

    lateinit var mGentsDetailTvOptional1Label: TextView
    lateinit var mGentsDetailTvOptional1Value: TextView
    lateinit var mGentsDetailTvOptional2Label: TextView
    lateinit var mGentsDetailTvOptional2Value: TextView
    /**
     * Selects the screen variant. It starts as registration, and onCreate overwrites it from the
     * arguments. LocalDbRegisterCustomerListener switches it to place-order after a first save
     * inside NewOrderActivity, and repeatOnViewCreatedInnerLogic then rebuilds the screen for the
     * new value.
     */
    internal var operationMode = OPERATION_MODE_CUSTOMER_REGISTRATION
    // holds whether user is Editing the Customer detail or not
    private var editMode: Boolean = false

    //region Private Variables

    private var mCustomerMeasurementArrangementSetting: String? = null

    //endregion

    val measurementFieldsOrdersObj: MeasurementFieldsOrder
        get() {
            // Each read builds a fresh snapshot: the tag string of each tagged child of the three
            // blocks, in current on-screen order, so reading it right after a drag captures the
            // new arrangement. Example: block 1 children tagged A, untagged, B give
            // block1ItemsOrder [A, B]. Untagged children, such as spacers, are skipped.
            val measurementFieldsOrder = MeasurementFieldsOrder()
            for (i in 0 until measurementBlock1LinearLayout.childCount) {
                // Block 1 children are cast to LinearLayout, so a child of another type throws
                // here. Blocks 2 and 3 read children as plain Views.
                val contentView = measurementBlock1LinearLayout.getChildAt(i) as LinearLayout
                if (contentView.tag != null) measurementFieldsOrder.block1ItemsOrder.add(contentView.tag.toString())
            }

            // Any view type with a tag counts in block 2, because the child is not cast.
            for (i in 0 until measurementBlock2LinearLayout.childCount) {
                val contentView = measurementBlock2LinearLayout.getChildAt(i)
                if (contentView.tag != null) measurementFieldsOrder.block2ItemsOrder.add(contentView.tag.toString())
            }

            for (i in 0 until measurementBlock3LinearLayout.childCount) {
                try {
                    val contentView = measurementBlock3LinearLayout.getChildAt(i)
                    if (contentView.tag != null) measurementFieldsOrder.block3ItemsOrder.add(contentView.tag.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utility.d(TAG, ">>>>>> casting error")
                }

            }
            return measurementFieldsOrder
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host cast and the argument reads share one try. A host that is not a BaseActivity
        // therefore also skips the argument reads, leaving editMode false, mCustomerEntity null
        // and operationMode at registration. The exception goes to Crashlytics and does not crash
        // the fragment.
        try {
            // Read once here. Later branches compare it case-insensitively with CITY_LAHORE and
            // CITY_ISLAMABAD, and a value matching neither shows no gents measurement layout.
            mCustomerMeasurementArrangementSetting = (activity as BaseActivity).getCustomerMeasurementArrangementSetting()
            arguments?.let {
                editMode = it.getBoolean(Constants.KEY_EDIT_MODE, false)
                mCustomerEntity = it.getParcelable(Constants.KEY_CUSTOMER)
                // A missing key gives order management, not the field's registration default. The
                // mode stays at registration only when there is no arguments bundle at all.
                operationMode = it.getInt(Constants.KEY_OPERATION_MODE, OPERATION_MODE_ORDER_MANAGEMENT)
                // The order design is read only in this mode, so mOrderDesign stays null in the
                // others.
                if (operationMode == OPERATION_MODE_ORDER_MANAGEMENT)
                    mOrderDesign = it.getParcelable(Constants.KEY_ORDER_DESIGN)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }


    }

    /**
     * Inflates without attaching to the container; the fragment manager attaches the returned
     * view, and onViewCreated fills it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_registration, container, false)
    }

    /**
     * The steps run in this order because initViews sets the host references and inflates the
     * stubs that setClickListeners looks up. With the order reversed, the stub listeners would
     * find no views and stay unwired. testOperations runs last, so its defaults see the finished
     * form.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        d(TAG, ">>>> onViewCreated")

        preTestOperations()
        initViews()
        initDataMembers()
        setClickListeners()
        // Registration starts with empty general fields. The other modes copy the loaded
        // customer's number, name, phone and city into them.
        if (operationMode != OPERATION_MODE_CUSTOMER_REGISTRATION) {
            presentGeneralInfoOfCustomer()
        }
        testOperations()

    }

    /**
     * Replays the core of onViewCreated on the existing view. LocalDbRegisterCustomerListener
     * calls it on the UI thread after changing operationMode, so initViews rebuilds the layout,
     * buttons and locks for the new mode. Stubs inflated earlier are reused through their saved
     * roots.
     */
    fun repeatOnViewCreatedInnerLogic() {
        initViews()
        initDataMembers()
        setClickListeners()
        if (operationMode != OPERATION_MODE_CUSTOMER_REGISTRATION) {
            presentGeneralInfoOfCustomer()
        }
    }

    /**
     * Runs on every return to this screen, including the first display. NewOrderActivity gets
     * step2Back each time; other hosts are unaffected because newOrderActivity is null for them.
     */
    override fun onResume() {
        super.onResume()
        d(TAG, ">>>> onResume")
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

    /**
     * The interstitial is requested only when a registration-mode fragment is destroyed, and only
     * through mainActivity, so nothing is shown for other modes or other hosts.
     */
    override fun onDestroy() {
        super.onDestroy()
        d(TAG, ">>>>>>> onDestroy()")
        if (operationMode == OPERATION_MODE_CUSTOMER_REGISTRATION) {
            mainActivity?.showInterstitialAd()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Defaults are applied only to a fresh form; an editing session keeps what
     * presentCustomerValues wrote.
     */
    fun testOperations() {

        if (editMode == false) {
            defaultValues()
        }


    }

    fun defaultValues() {}

    fun initDataMembers() {}

    fun preTestOperations() {}

    /**
     * Lays out the screen for operationMode. Registration and field arrangement inflate an
     * editable container only under CITY_LAHORE. List, place-order and order-management lock the
     * general fields and show a read-only gents detail layout or the locked ladies layout, then
     * differ in which buttons appear. A second call reuses inflated stubs, because the show
     * methods fall back to the saved roots.
     */
    fun initViews() {

        // The host comes from the Fragment's activity getter, which cannot be smart cast, so each
        // field is checked and cast separately.
        if (activity is MainActivity)
            mainActivity = activity as MainActivity

        if (activity is NewOrderActivity)
            newOrderActivity = activity as NewOrderActivity

        // Unchecked cast: a host that is not a BaseActivity throws here.
        baseActivity = activity as BaseActivity

        // The banner goes into the fragment's own banner container, with the ad settings taken
        // from the host. requireView is valid here because initViews runs from onViewCreated or
        // later.
        AdsUtil.loadBannerAd(baseActivity?.admobAds, baseActivity?.fbAds, requireContext(),
                requireView().findViewById<LinearLayout>(R.id.banner_container_customerRegistration_fragment))

        // The PDF and SMS slip buttons use mCustomerEntity!! in their handlers, and they appear in
        // every mode except registration.
        if (operationMode != OPERATION_MODE_CUSTOMER_REGISTRATION) {
            showSlipButtonsContainer()
        }

        // Registration and field arrangement show editable measurement forms; the other modes show a customer's saved values
        if (operationMode == OPERATION_MODE_CUSTOMER_REGISTRATION || operationMode == OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING) {

            // Only CITY_LAHORE has an editable gents layout here. Under any other setting, these
            // two modes inflate nothing and only the general fields are shown.
            if (mCustomerMeasurementArrangementSetting.equals(CITY_LAHORE, true)) {

                // The checked state of rb_gents in the layout decides which container a new form
                // starts with.
                val rb = requireView().findViewById<RadioButton>(R.id.rb_gents)
                if (rb.isChecked) {
                    showGentsMeasurementsContainer()
                } else {
                    showLadiesMeasurementsContainer()
                }

                // Arrangement mode reuses the registration form as a drag surface. The register
                // button is replaced by the save-order button, the scroll bar is widened to 40
                // pixels, and the dividers between the blocks are shown.
                if (operationMode == OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING) {
                    hideRegisterButton()
                    showUpdateMeasurementFieldsOrderSettingButton()
                    requireView().findViewById<ScrollView>(R.id.scroll_view_customer_registration).scrollBarSize = 40
                    showDividers()



                }
            }
        } else if (operationMode == OPERATION_MODE_CUSTOMER_LIST) {
            // A saved customer is shown read-only: general fields disabled, then the layout for
            // the customer's gender.
            lockGeneralInputFields()

            // The gender is compared with GENDER_MALE directly, so a null customer or a null
            // gender falls to the ladies branch.
            if (mCustomerEntity?.gender == CustomerEntity.GENDER_MALE) {
                // For gents, only CITY_LAHORE or CITY_ISLAMABAD shows a detail layout; another
                // setting shows no gents measurements.
                if (mCustomerMeasurementArrangementSetting.equals(CITY_LAHORE, true))
                    showGentsMeasurementsDetailContainer()
                else if (mCustomerMeasurementArrangementSetting.equals(CITY_ISLAMABAD, true)) {
                    showGentsIslamabadMeasurementsDetailContainer()
                }

            } else {
                showLadiesMeasurementsContainer()
                // The ladies layout also serves as the read-only view: it is the editable stub,
                // disabled by lockInputFields, which also reveals the edit icon.
                lockInputFields()
            }
            // Writes the general fields, plus the measurement widgets for ladies or for an
            // editable gents stub inflated earlier. The gents detail layout fills itself during
            // its first inflation.
            presentCustomerValues()
            // The list view offers neither Register nor Next; editing starts from the edit icons.
            hideRegisterButton();hideNextButton()
        } else if (operationMode == OPERATION_MODE_PLACE_ORDER) {
            // Same read-only display as the list mode, but Next stays visible so this customer can
            // be carried into the new order.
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
            // Next is shown here; lockInputFields also shows it for ladies whenever the host is
            // NewOrderActivity.
            hideRegisterButton();showNextButton()
        } else if (operationMode == OPERATION_MODE_ORDER_MANAGEMENT) {
            // For gents, the detail layout's inflate listener fills the values, so no separate
            // call is made. For ladies, presentCustomerValues runs inside the branch.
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
                // Only the ladies path calls the editable-form filler in this mode.
                presentCustomerValues()
            }
            hideRegisterButton();hideNextButton()
            // The call and SMS row is shown only in order-management mode.
            showSmsAndCallContainer()
        }


    }

    /**
     * Sends a default ad request with no extra options to mAdView.
     */
    fun loadBannerAd() {
        d(TAG, ">>>>>>> loadBannerAd()")
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    /**
     * Safe to call repeatedly, because each view holds a single click listener and a second call
     * replaces it instead of adding another. It is re-run after gender switches and after the
     * ladies stub inflates. The gents or ladies branch is chosen by rb_gents at call time, and it
     * can only wire views whose stub already exists.
     */
    fun setClickListeners() {
        requireView().findViewById<RadioButton>(R.id.rb_gents)
            .setOnClickListener { view -> onGenderRadioButtonClicked(view) }

        requireView().findViewById<RadioButton>(R.id.rb_ladies)
            .setOnClickListener { view -> onGenderRadioButtonClicked(view) }

        //Call TO Customer
        requireView().findViewById<ImageView>(R.id.img_call).setOnClickListener {
            Utility.d(TAG, ">>>>>>> Place a Call")
            // Opens the dialer through dialPhoneNumber with the phone field's text trimmed, so
            // stray spaces do not reach the tel: URI.
            dialPhoneNumber(
                requireView().findViewById<TextInputEditText>(R.id.et_phone_no).text.toString()
                    .trim())

        }

        //SMS
        requireView().findViewById<ImageView>(R.id.img_sms).setOnClickListener(LanguageSelectionClickListener(this))

        //Generate Customer Slip
        requireView().findViewById<Button>(R.id.btn_customer_measurement_pdf_slip)
            .setOnClickListener {
                //Generate PDF
                Utility.d(TAG, ">>>>> btn_customer_measurement_pdf_slip")
                // Failures in slip generation are caught here, including a null mCustomerEntity
                // hitting !!, so a tap without a customer does not crash the screen.
                try {
                    // The PDF path is gated to API level 19 and up; older devices get a toast
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The SMS text and the PDF file are built from the same customer and go
                        // into one bundle, so the renderer destination receives both.
                        val smsSlip: String = SmsSlip.customerMeasurementSlip(
                            requireContext(), mCustomerEntity!!
                        )
                        val file = baseActivity?.createCustomerMeasurementPdfSlip(
                            mCustomerEntity!!, TAG
                        )!!
                        val bundle = Bundle()
                        // putSerializable means the returned file object must be Serializable, and
                        // the slip text goes in next to it as a plain string.
                        bundle.putSerializable(Constants.KEY_PDF_FILE, file)
                        bundle.putString(Constants.KEY_SMS_SLIP, smsSlip)
                        // Each host has its own renderer destination in its navigation graph,
                        // chosen by host type.
                        if (activity is NewOrderActivity) {
                            baseActivity?.mNavController?.navigate(
                                R.id.pdfRendererFragmentInNewOrderActivity, bundle
                            )
                        } else {
                            baseActivity?.mNavController?.navigate(R.id.pdfRendererFragment, bundle)
                        }
                    } else {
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
        // findViewById returns a platform type here, so the safe call lets a layout without this
        // button go without a listener instead of throwing.
        btnCustomerMeasurementSmsSlip?.setOnClickListener {
            //Generate SMS
            Utility.d(TAG, ">>>>> btn_customer_measurement_sms_slip")
            try {
                // Failures, including a null customer, are recorded to Crashlytics and the click
                // is otherwise ignored.
                baseActivity?.createAndShowCustomerMeasurementSmsSlip(mCustomerEntity!!)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }


        // The listeners below depend on the gender checked now. Views in a stub that is not
        // inflated yet are skipped by the ?. chains and get wired on a later call.
        val rbGents = requireView().findViewById<RadioButton>(R.id.rb_gents)
        if (rbGents.isChecked) {
            stubGentsLahoreInflatedView?.findViewById<ImageView>(R.id.img_edit_customer_detail)
                ?.setOnClickListener {
                    Utility.d(TAG, "Edit Customer Detail")
                    Utility.showToastLong(
                        activity!!.baseContext,
                        getString(R.string.msg_now_you_can_make_changes_customer_detail)
                    )
                }
            // The optional-fields toggle of the gents stub shows or hides the optional container.
            stubGentsLahoreInflatedView?.findViewById<TextView>(R.id.tv_show_optional_fields)
                ?.setOnClickListener {
                    // The container is looked up from the fragment root, which returns the first
                    // view with that id in the hierarchy. The ladies branch below looks it up
                    // inside its own stub.
                    if (requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container).visibility != View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container).visibility =
                            View.GONE
                    }
                }
            // The gents detail edit icon hands its click to EditCustomerClickListener.
            mStubGentsDetailContainerInflatedView?.findViewById<ImageView>(R.id.img_edit_customer_detail)
                ?.setOnClickListener(EditCustomerClickListener(this))
            //tv_share_customer_measurement
            mStubGentsDetailContainerInflatedView?.findViewById<Button>(R.id.btn_share_customer_measurement)
                ?.setOnClickListener {
                    Utility.d(TAG, ">>>>> btn_share_customer_measurement")
                }
        } else {
            // Starts editing a ladies customer: the mode flag is set, general and measurement
            // fields are unlocked, and the update button appears. That button saves and relocks
            // through performUpdateCustomerInLocalDb.
            stubLaidesInflatedView?.findViewById<ImageView>(R.id.img_edit_customer_detail)
                ?.setOnClickListener {
                    Utility.d(TAG, "Edit Customer Detail")
                    // onGenderRadioButtonClicked rewrites mCustomerEntity's gender only while this
                    // flag is true.
                    setEditMode(true)
                    unLockGeneralInputFields()
                    unlockInputFields()

                    if (operationMode == Constants.OPERATION_MODE_PLACE_ORDER) {
                        hideNextButton()
                    }
                    // In place-order mode Next stays hidden until UpdateCustomerInLocalDbListener
                    // shows it again after a successful update.
                    showUpdateButton()
                    Utility.showToastLong(
                        requireActivity().baseContext,
                        getString(R.string.msg_now_you_can_make_changes_customer_detail)
                    )
                }

            stubLaidesInflatedView?.findViewById<TextView>(R.id.tv_show_optional_fields)
                ?.setOnClickListener {
                    // Toggles between VISIBLE and GONE. getCustomerEntityObj reads optional values
                    // only while the first container with this id in the fragment view is visible.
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
            .setOnClickListener(RegisterClickListener())

        //When Customer detail update pressed in Edit Mode mode (onClick)
        requireView().findViewById<Button>(R.id.btn_update).setOnClickListener {
            // editMode is cleared before the save runs, so it is already false even when
            // validation inside performUpdateCustomerInLocalDb fails and nothing is saved.
            Utility.d(TAG, ">>>>>> update customer detail")
            setEditMode(false)
            performUpdateCustomerInLocalDb()
        }

        // Moves on to the new-order step with this customer's local id and the entity itself in
        // the bundle.
        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            Utility.d(TAG, "Proceed Next")
            val b = Bundle()
            // localId!! throws when there is no customer or it has no local id, so Next needs a
            // saved or loaded customer.
            b.putInt(Constants.KEY_CUSTOMER_ID, mCustomerEntity?.localId!!)
            b.putParcelable(Constants.KEY_CUSTOMER, mCustomerEntity)
            mainActivity?.mNavController?.navigate(R.id.nav_newOrderFragment, b)
            newOrderActivity?.mNavController?.navigate(
                R.id.action_customerRegistrationFragment_to_newOrderFragment, b
            )
            // Both navigation calls are null-safe, so the host set in initViews performs the move;
            // NewOrderActivity is also told that step 2 is complete.
            newOrderActivity?.step2Completed()
        }


        //MeasurementFieldsOrders Setting
        if (operationMode == Constants.OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING) {
            if (stubGentsLahoreInflatedView != null) {
                // The blocks are looked up from the fragment root by the editable block ids, the
                // same ids arrangeMeasurementFieldsOrder uses in this mode.
                measurementBlock1LinearLayout =
                    requireView().findViewById(R.id.ll_gents_measurements_1)
                measurementBlock2LinearLayout =
                    requireView().findViewById(R.id.ll_gents_measurements_2)
                measurementBlock3LinearLayout =
                    requireView().findViewById(R.id.ll_gents_measurements_3)


                //Drag Linear Layout Block 1
                var v: View

                var i = 0
                val childCount = measurementBlock1LinearLayout.childCount
                while (i < childCount) {
                    v = measurementBlock1LinearLayout.getChildAt(i)
                    // The second argument is the drag handle, and passing the row itself makes the
                    // whole row the handle.
                    measurementBlock1LinearLayout.setViewDraggable(v, v)
                    i++
                }
                //Drag Linear Layout Block 2
                var k = 0
                val childCount1 = measurementBlock2LinearLayout.childCount
                while (k < childCount1) {
                    v = measurementBlock2LinearLayout.getChildAt(k)
                    measurementBlock2LinearLayout.setViewDraggable(v, v)
                    k++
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


        // Saves a snapshot of the current row order through measurementFieldsOrdersObj. initViews
        // shows this button only in arrangement mode, where the blocks have just been assigned.
        requireView().findViewById<Button>(R.id.btn_update_measurement_fields_order_setting)
            .setOnClickListener {
                // Utility.getInstance()!! requires the shared instance to exist.
                Utility.getInstance()!!.saveMeasurementFieldsOrderSetting(
                    measurementFieldsOrdersObj
                )
                Utility.d(TAG, ">>>>>> checking")
                Utility.showToastLong(
                    requireContext(), getString(R.string.msg_successfully_updated)
                )
            }
    }

    /**
     * Used by the edit and update handlers so that gender switches know whether to rewrite the
     * entity.
     */
    fun setEditMode(editMode: Boolean) { this.editMode = editMode }

    /**
     * Callback for the local insert in performLocalDbRegisterCustomer. UI changes are wrapped in
     * runOnUiThread while the database and server calls are not. On success it adopts the entity,
     * may advance the order flow, flags the table and starts the server upload.
     */
    private inner class LocalDbRegisterCustomerListener() :
        ResponseListener<CustomerEntity> {
        override fun onSuccess(customer: CustomerEntity) {
            // The inserted entity becomes the current customer before anything else reads it.
            mCustomerEntity = customer
            // Only a first save from the registration form inside NewOrderActivity advances the
            // order flow. In MainActivity the click handler resets the form instead.
            if (operationMode == Constants.OPERATION_MODE_CUSTOMER_REGISTRATION && activity is NewOrderActivity) {
                Utility.d(
                    TAG,
                    ">>>>>>>> operationMode, activity = $operationMode, NewOrderActivity"
                )
                // The mode changes before the runnable is posted, so repeatOnViewCreatedInnerLogic
                // sees place-order. initViews then rebuilds the screen as a locked display with
                // Next.
                operationMode = Constants.OPERATION_MODE_PLACE_ORDER
                activity?.runOnUiThread({
                    newOrderActivity?.step1Completed()
                    repeatOnViewCreatedInnerLogic()
                })
            }
            // The customers table is flagged as locally modified before the upload is attempted.
            // If performRegisterCustomerToServer skips the call for lack of a connection, the
            // table stays flagged.
            DbUtil.instance(context).updateLocalDbStatusInfo(
                Constants.TABLE_NO_OF_CUSTOMERS_TABLE,
                Constants.DATA_STATUS_LOCAL_MODIFIED
            )
            // The upload sends the entity returned by the insert rather than a fresh copy of the
            // form.
            performRegisterCustomerToServer(customer)
        }

        override fun onError(error: ErrorInfo) {}
    }

    /**
     * Keeps the entity that was sent, so onError can change its number and send the same object
     * again.
     */
    private inner class RegisterCustomerToServerListener
        (private val customer: CustomerEntity?) :
        ResponseListener<CustomerEntity> {
        override fun onSuccess(onlineCustomer: CustomerEntity) {
            Utility.d(TAG, ">>>>>>>>> performUserRegistration -> onSuccess")
            // The server copy is stored locally as synced; updateCustomer is called here without a
            // listener, so no UI step follows it.
            onlineCustomer.serverUploadStatus = Constants.DATA_STATUS_SYNCED
            DbUtil.instance(context).updateCustomer(onlineCustomer)
            // mCustomerEntity!! throws if the customer is gone. When the server returned a
            // different customer_no, the fragment adopts the server copy and the number field
            // shows the server's value; for example sending 15 and getting back 16 puts 16 in the
            // field.
            if (mCustomerEntity!!.customer_no != onlineCustomer.customer_no) {
                activity?.runOnUiThread(Runnable {
                    mCustomerEntity = onlineCustomer
                    (view!!.findViewById<View>(R.id.et_customer_no) as TextInputEditText).setText(onlineCustomer.customer_no.toString())
                })
            }
        }

        override fun onError(error: ErrorInfo) {
            Utility.d(TAG, ">>>>>>>>> performUserRegistration -> onError")
            // Each "number already exists" reply starts another attempt, so the loop ends only on
            // success or on a different error. Example: 15 taken, server offers 16, the same
            // entity is sent again with 16.
            if (error.errorCode == ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST) {
                // Retry with the customer number the server reports as available
                customer?.customer_no = error.availableNo
                performRegisterCustomerToServer(customer!!)
            } else if (error.errorCode == ErrorInfo.ERROR_TYPE_INVALID_TOKEN) {
                Utility.getInstance()?.logOut()
                mainActivity?.navigateToSignInFragment()
            }
        }
    }

    /**
     * Registration path: validate, build the entity from the form, check a user-defined number for
     * duplicates when one is given, then insert locally. On success the insert's listener
     * continues with the server upload.
     */
    private inner class RegisterClickListener() : View.OnClickListener {
        override fun onClick(v: View?) {
            Utility.d(TAG, ">>>>>> register customer")
            // validateInputs already flags the first empty required field, so nothing else is done
            // on failure.
            if (validateInputs()) {
                // The entity is built before the duplicate check and captured by the callback, so
                // edits made to the form while the check runs do not change what is inserted.
                val customerEntity: CustomerEntity = getCustomerEntityObj()
                // A user-defined number of 0, or none, skips the duplicate lookup and goes straight
                // to the else branch.
                if (customerEntity.user_defined_customer_no != null && customerEntity.user_defined_customer_no != 0) {
                    // The duplicate check answers through a listener, and its result is applied
                    // inside runOnUiThread.
                    DbUtil.instance(context).isUserDefinedCustomerNoAlreadyExist(
                        customerEntity.user_defined_customer_no!!,
                        object : ResponseListener<DbResponse> {
                            override fun onSuccess(dbResponse: DbResponse) {
                                activity?.runOnUiThread(Runnable {
                                    // A duplicate blocks the save. The number field shows the
                                    // suggestion text as its error and takes focus, a toast is
                                    // shown, and nothing is inserted.
                                    if (dbResponse.isRecordExist) {
                                        (view!!.findViewById<View>(R.id.et_customer_no) as TextInputEditText).error =
                                            dbResponse.suggestionMessage
                                        (view!!.findViewById<View>(R.id.et_customer_no) as TextInputEditText).requestFocus()
                                        Utility.showToastLong(
                                            activity!!.baseContext,
                                            getString(R.string.msg_customer_no_already_exist)
                                        )
                                    } else {
                                        // The success toast below follows the insert request
                                        // directly, not the insert's callback.
                                        performLocalDbRegisterCustomer(
                                            customerEntity
                                        )
                                        // Only a MainActivity registration clears the form for the
                                        // next customer. Inside NewOrderActivity the form stays
                                        // filled, because LocalDbRegisterCustomerListener turns it
                                        // into the place-order display.
                                        if (operationMode == Constants.OPERATION_MODE_CUSTOMER_REGISTRATION && activity is MainActivity) {
                                            Utility.d(
                                                TAG,
                                                ">>>>>>>> operationMode, activity = " + operationMode + ", MainActivity"
                                            )
                                            // Clearing and scrolling to the top prepare the form
                                            // for another entry.
                                            resetAllInputFields()
                                            (view!!.findViewById<View>(R.id.scroll_view_customer_registration) as ScrollView).fullScroll(
                                                View.FOCUS_UP
                                            )
                                        }
                                        Utility.showToastLong(
                                            activity?.baseContext!!,
                                            getString(R.string.msg_customer_successfully_registered)
                                        )
                                    }
                                })
                            }

                            override fun onError(error: ErrorInfo) {}
                        })
                } else {
                    // With no user-defined number, or with 0, the insert runs at once and the form
                    // is reset and scrolled up for either host.
                    performLocalDbRegisterCustomer(customerEntity)
                    resetAllInputFields()
                    (view!!.findViewById<View>(R.id.scroll_view_customer_registration) as ScrollView).fullScroll(
                        View.FOCUS_UP
                    )
                    Utility.showToastLong(
                        activity?.baseContext!!,
                        getString(R.string.msg_customer_successfully_registered)
                    )
                }
            }
        }
    }

    /**
     * After a local update: adopt the saved entity, flag the table, return the screen to read-only
     * on the UI thread, then push the change to the server.
     */
    private inner class UpdateCustomerInLocalDbListener() :
        ResponseListener<CustomerEntity> {
        override fun onSuccess(customer: CustomerEntity) {
            // The updated entity replaces the current customer before the UI block and the server
            // call use it.
            mCustomerEntity = customer
            DbUtil.instance(context).updateLocalDbStatusInfo(
                Constants.TABLE_NO_OF_CUSTOMERS_TABLE,
                Constants.DATA_STATUS_LOCAL_MODIFIED
            )
            // The screen changes are posted to the UI thread; the server call after this block
            // runs on the callback's own thread.
            activity?.runOnUiThread {
                Utility.showToastLong(
                    activity!!.baseContext,
                    getString(R.string.msg_successfully_updated)
                )
                lockGeneralInputFields()
                // The gender radio decides how to relock. Gents swap the editable layout for the
                // read-only detail layout and refill it; ladies keep their layout and only lock
                // it.
                if ((view!!.findViewById<View>(R.id.rb_gents) as RadioButton).isChecked) {
                    if (mCustomerMeasurementArrangementSetting.equals(
                            Constants.CITY_LAHORE,
                            ignoreCase = true
                        )
                    ) {
                        hideGentsMeasurementsContainer()
                        showGentsMeasurementsDetailContainer()
                        // Called again because, on later visits,
                        // showGentsMeasurementsDetailContainer only makes the container visible
                        // without refilling it.
                        presentGentsMeasurementsDetailInDetailContainer()
                    } else if (mCustomerMeasurementArrangementSetting.equals(
                            Constants.CITY_ISLAMABAD,
                            ignoreCase = true
                        )
                    ) {
                        // Under CITY_ISLAMABAD the refill copies only the general fields, since
                        // the detail filling checks for CITY_LAHORE.
                        hideGentsIslamabadMeasurementsContainer()
                        showGentsIslamabadMeasurementsDetailContainer()
                        presentGentsMeasurementsDetailInDetailContainer()
                    }
                } else if ((view!!.findViewById<View>(R.id.rb_ladies) as RadioButton).isChecked) {
                    // Ladies fields are disabled in place; their values stay as edited.
                    lockInputFields()
                }
                // Hides Update once the change is saved.
                hideUpdateButton()
                if (operationMode == Constants.OPERATION_MODE_PLACE_ORDER) {
                    showNextButton()
                }
            }
            // A customer id of 0 means the customer has not been registered on the server yet
            if (customer.customer_id == null || customer.customer_id != 0) {
                // A null id also takes the update path; only an id of exactly 0 is registered
                // instead. For example, 57 or null updates and 0 registers.
                performUpdateCustomerToServer(customer)
            } else {
                performRegisterCustomerToServer(customer)
            }
        }

        override fun onError(error: ErrorInfo) {}
    }

    /**
     * Gets the language picked in the message dialog and sends the order-completed message through
     * the host's composeAndSendMessage. A value equal to the English key, ignoring case, picks the
     * English text, and any other value picks the local-language text.
     */
    inner class ComposeMessageListener() :
        ResponseListener<String> {
        override fun onSuccess(messageType: String) {
            (activity as BaseActivity).composeAndSendMessage(
                if (messageType.equals(
                        Constants.KEY_LANGUAGE_ENGLISH,
                        ignoreCase = true
                    )
                ) R.string.msg_order_completed_message_for_customer_english else R.string.msg_order_completed_message_for_customer_in_local_language,
                mCustomerEntity
            )
        }

        override fun onError(error: ErrorInfo) {}
    }

    /**
     * Fills a message template and opens the SMS app with it. With no tailor profile from Utility
     * the template goes out unchanged. The recipient is read from the phone field, so an edited
     * but unsaved number is used.
     */
    fun composeAndSendMessage(msgId: Int) {
        var msgStr = getString(msgId)
        val tailor = Utility.getInstance()?.tailor
        if (tailor != null) {
            // replaceFirst with ignoreCase true replaces only the first occurrence of each
            // placeholder, matched literally and in any case, so a template repeating a
            // placeholder keeps its later copies.
            msgStr = msgStr.replaceFirst("**shop_name**", tailor.shop_name, true)
            msgStr = msgStr.replaceFirst("customer_no", mCustomerEntity?.user_defined_customer_no.toString(), true)
            // mCustomerEntity?.name!! throws when there is no customer or no name.
            msgStr = msgStr.replaceFirst("customer_name", mCustomerEntity?.name!!, true)
        }
        // view!! requires the fragment's view to exist when this runs.
        val etPhoneNo = view!!.findViewById<TextInputEditText>(R.id.et_phone_no)
        sendSms(etPhoneNo.text.toString(), msgStr)
    }

    /**
     * Runs on clicks of either gender radio. The branch for the button now checked hides the other
     * container, shows its own, and re-runs setClickListeners so the shown stub gets its handlers.
     * In edit mode the entity's gender is updated and presentCustomerValues refills the form for
     * that gender.
     */
    fun onGenderRadioButtonClicked(view: View) {
        if (view is RadioButton) {
            // Is the button now checked?
            val checked = view.isChecked

            // Check which radio button was clicked
            when (view.id) {
                R.id.rb_gents -> if (checked) {
                    Utility.d(TAG, ">>>>> Gents Measurements section")
                    hideLadiesMeasurementsContainer()
                    // The editable gents container is shown whatever the arrangement setting is,
                    // because showGentsMeasurementsContainer inflates the same stub in every case.
                    showGentsMeasurementsContainer()
                    setClickListeners()
                    if (editMode) {
                        // The gender is written into mCustomerEntity only while editing, so
                        // browsing a saved customer does not change it.
                        mCustomerEntity?.gender = CustomerEntity.GENDER_MALE
                        presentCustomerValues()
                    }
                }
                R.id.rb_ladies -> if (checked) {
                    Utility.d(TAG, ">>>>> Ladies Measurements Section")
                    hideGentsMeasurementsContainer()
                    showLadiesMeasurementsContainer()
                    setClickListeners()
                    if (editMode) {
                        mCustomerEntity?.gender = CustomerEntity.GENDER_FEMALE
                        presentCustomerValues()
                    }
                }
            }
        }
    }

    /**
     * Copies number, name, phone and city into the general fields; with no customer it leaves them
     * unchanged.
     */
    fun presentGeneralInfoOfCustomer() {
        if (mCustomerEntity != null) {
            val etCustomerNo = view!!.findViewById<TextInputEditText>(R.id.et_customer_no)
            etCustomerNo.setText(mCustomerEntity!!.user_defined_customer_no.toString())

            val etCustomerName = view!!.findViewById<TextInputEditText>(R.id.et_customer_name)
            etCustomerName.setText(mCustomerEntity!!.name)

            val etPhoneNo = view!!.findViewById<TextInputEditText>(R.id.et_phone_no)
            etPhoneNo.setText(mCustomerEntity!!.phone_no)

            val etCityOrVillage = view!!.findViewById<TextInputEditText>(R.id.et_city_or_village)
            etCityOrVillage.setText(mCustomerEntity!!.city_or_village)
        }
    }

    // Fills the gents measurement detail views from the loaded customer (Lahore arrangement only).
    fun presentGentsMeasurementsDetailInDetailContainer()
    {
       // Refreshes the general fields, then copies each gents value into the detail text views and
       // radios. Under CITY_ISLAMABAD only the general fields change.
       if(mCustomerEntity!=null) {
           presentGeneralInfoOfCustomer()
           if (mCustomerMeasurementArrangementSetting.equals(Constants.CITY_LAHORE, true)) {
                   // Texts come from getMeasurementValueLabelForTextView, so 38.5 shows 38
                   // followed by the fraction label whose constant matches the after-dot digits,
                   // if any.
                   mGentsDetailTvLambaai.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m1_kamez_ki_lambai)
                   mGentsDetailTvTeera.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m2_teera)
                   mGentsDetailTvNeck.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m3_galaa)
                   mGentsDetailTvChest.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m4_chest)
                   mGentsDetailTvWaist.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m5_waist)
                   // Double and Int fields are converted to Float because the label helper takes
                   // Float?, and a null value shows a 0 whole part.
                   mGentsDetailTvHip.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.hip?.toFloat())
                   mGentsDetailTvGheera.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m6_ghera)
                   // These type radios are two-way: any ghera type other than GOOL, null included,
                   // checks the choras button; the kaf and kalar pairs below work the same way.
                   if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_GOOL) mGentsDetailRbGheeraGool.isChecked = true
                   else mGentsDetailRbGheeraChoras.isChecked = true
                   mGentsDetailTvArm.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m8_arm)
                   mGentsDetailTvModaa.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m9_modaa)
                   mGentsDetailTvKaaf.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m10_kaf)
                   mGentsDetailTvKaafWidth.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m11_kaf_width)
                   mGentsDetailTvArmGool.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m13_arm_gool)
                   mGentsDetailTvArmMoori.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m14_arm_moori)
                   if (mCustomerEntity!!.m12_kaf_type == Customer.KAF_TYPE_KAF) mGentsDetailRbArmKaaf.isChecked = true
                   else mGentsDetailRbArmGool.isChecked = true
                   mGentsDetailTvKalar.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m16_kalar)
                   mGentsDetailTvBaen.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m17_baen)
                   if (mCustomerEntity!!.m15_kalar_type == Customer.KALAR_TYPE_KALAR) mGentsDetailRbKalar.isChecked = true
                   else mGentsDetailRbBaen.isChecked = true
                   mGentsDetailTvSimpleShalwarLambaai.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.simple_shalwar_length?.toFloat())
                   mGentsDetailTvSimpleShalwarGheera.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.simple_shalwar_ghera?.toFloat())
                   mGentsDetailTvSimpleShalwarPaincha.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.simple_shalwar_paincha)
                   mGentsDetailTvPocketFront.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m20_front_pocket?.toFloat())
                   mGentsDetailTvPocketSide.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m21_side_pocket?.toFloat())
                   mGentsDetailTvPocketShalwar.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m22_shalwar_pocket?.toFloat())
                   mGentsDetailTvPentLambaai.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m23_pent_length)
                   mGentsDetailTvPentWaist.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m24_pent_waist)
                   mGentsDetailTvPentHip.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m25_pent_hip)
                   mGentsDetailTvPentPaincha.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m26_pent_paincha)
                   // Salaai 1, 2 and 3 show the single, double and triple labels; any other value,
                   // null included, shows single.
                   if (mCustomerEntity!!.m27_salaai == 1) mGentsDetailTvSalaai.text = getString(R.string.label_single)
                   else if (mCustomerEntity!!.m27_salaai == 2) mGentsDetailTvSalaai.text = getString(R.string.label_double)
                   else if (mCustomerEntity!!.m27_salaai == 3) mGentsDetailTvSalaai.text = getString(R.string.label_triple)
                   else mGentsDetailTvSalaai.text = getString(R.string.label_single)
                   // Design, book number, design number and note are shown as stored.
                   mGentsDetailTvDesign.text = mCustomerEntity!!.m28_design
                   mGentsDetailTvBookNumber.text = mCustomerEntity!!.m29_book_number
                   mGentsDetailTvDesignNumber.text = mCustomerEntity!!.m30_design_number
                   mGentsDetailTvNote.text =mCustomerEntity!!.note
                   // Labels are written only when present, so an absent label leaves the layout's
                   // text in place.
                   if (mCustomerEntity!!.m31_optional1_label != null) {
                       mGentsDetailTvOptional1Label.setText(
                           mCustomerEntity!!.m31_optional1_label
                       )
                   }
                   if (mCustomerEntity!!.m33_optional2_label != null) {
                       mGentsDetailTvOptional2Label.setText(
                           mCustomerEntity!!.m33_optional2_label
                       )
                   }
                   // A value of exactly 0 counts as not entered and leaves the text view
                   // unchanged.
                   if (mCustomerEntity!!.m32_optional1_value != 0f) {
                       mGentsDetailTvOptional1Value.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m32_optional1_value)
                   }
                   if (mCustomerEntity!!.m34_optional2_value != 0f) {
                       mGentsDetailTvOptional2Value.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m34_optional2_value)
                   }
           }
           else if(mCustomerMeasurementArrangementSetting.equals(Constants.CITY_ISLAMABAD,true) && mStubGentsIslamabadDetailContainerInflatedView!=null){
           }
       }
    }
    fun presentGeneralCustomerValues(){
        if (mCustomerEntity != null) {
            if(mCustomerEntity?.user_defined_customer_no!=null) view!!.findViewById<TextInputEditText>(R.id.et_customer_no).setText(mCustomerEntity?.user_defined_customer_no.toString())
            view!!.findViewById<TextInputEditText>(R.id.et_customer_name).setText(mCustomerEntity?.name)
            view!!.findViewById<TextInputEditText>(R.id.et_phone_no).setText(mCustomerEntity?.phone_no)
            view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).setText(mCustomerEntity?.city_or_village)
        }
    }

    /**
     * Loads mCustomerEntity into the editable form. A male customer gets rb_gents, the general
     * fields and, under CITY_LAHORE with the gents stub inflated, every measurement. Any other
     * customer gets rb_ladies, the general fields and the ladies stub values. Each stored number
     * is split: the whole part goes to a text field and the after-dot digits pick the fraction
     * spinner's position.
     */
    fun presentCustomerValues() {
        val customerEntity = mCustomerEntity
        if (customerEntity == null) {
            return
        }
        if (customerEntity.gender == CustomerEntity.GENDER_MALE) {
            val rbGents = requireView()
                .findViewById<RadioButton>(R.id.rb_gents)
            // Checking the radio in code does not call onGenderRadioButtonClicked, which is a
            // click listener, so the containers are not switched here.
            rbGents.isChecked = true

            // The number field is written only when a user-defined number exists, so a null number
            // leaves the field as it was.
            if (mCustomerEntity?.user_defined_customer_no != null) {
                val etCustomerNo = requireView()
                    .findViewById<TextInputEditText>(R.id.et_customer_no)
                etCustomerNo.setText(mCustomerEntity?.user_defined_customer_no.toString())
            }

            val etCustomerName = requireView()
                .findViewById<TextInputEditText>(R.id.et_customer_name)
            etCustomerName.setText(mCustomerEntity?.name)

            val etPhoneNumber = requireView()
                .findViewById<TextInputEditText>(R.id.et_phone_no)
            etPhoneNumber.setText(mCustomerEntity?.phone_no)

            val etCityOrVillage = requireView()
                .findViewById<TextInputEditText>(R.id.et_city_or_village)
            etCityOrVillage.setText(mCustomerEntity?.city_or_village)

            if (mCustomerMeasurementArrangementSetting.equals(
                    Constants.CITY_LAHORE,
                    true
                )
            ) {
                // Without the inflated gents stub nothing below runs, and only the radio and
                // general fields change.
                if (stubGentsLahoreInflatedView != null) {
                    // Lookups run inside the inflated stub, not the whole fragment view. The
                    // ladies stub uses the same ids (for example et_kamez_length), so a search from
                    // the fragment root could return the view from the other layout.
                    stubGentsLahoreInflatedView?.apply {
                        val etKamezKiLambai = findViewById<EditText>(R.id.et_kamez_length)
                        val etTeera = findViewById<EditText>(R.id.et_teera)
                        val etGalaWidth = findViewById<EditText>(R.id.et_galaa)
                        val etChest = findViewById<EditText>(R.id.et_chest)
                        val etWaist = findViewById<EditText>(R.id.et_waist)
                        val etHip = findViewById<EditText>(R.id.et_hip)
                        val etGheraTeera = findViewById<EditText>(R.id.et_ghera)

                        val rbGeheraGool = findViewById<RadioButton>(R.id.rb_gehraa_gool)
                        val rbGeheraChoras = findViewById<RadioButton>(R.id.rb_gehraa_choras)

                        val etModa = findViewById<EditText>(R.id.et_modaa)

                        // rbArmBaen holds rb_kaf_gool, and it is the button checked for
                        // KAF_TYPE_KAF below, matching how getCustomerEntityObj reads that button.
                        val rbArmBaen = findViewById<RadioButton>(R.id.rb_kaf_gool)
                        val rbArmGool = findViewById<RadioButton>(R.id.rb_arm_gool)

                        val etArmGool = findViewById<EditText>(R.id.et_arm)
                        val etKaf = findViewById<EditText>(R.id.et_kaf)
                        val etKafWidth = findViewById<EditText>(R.id.et_kaf_width)
                        val etArmGoolSize = findViewById<EditText>(R.id.et_arm_gool)
                        val etArmMoori = findViewById<EditText>(R.id.et_moori)
                        val etArmBaen = findViewById<EditText>(R.id.et_baen)
                        val etColar = findViewById<EditText>(R.id.et_kalar)

                        val rbKalar = findViewById<RadioButton>(R.id.rb_kalar)
                        val rbBaen = findViewById<RadioButton>(R.id.rb_baen)

                        val etSimpleShalwarLength =
                            findViewById<EditText>(R.id.et_simple_shalwar_length)
                        val etSimpleShalwarGheera =
                            findViewById<EditText>(R.id.et_simple_shalwar_gheera)
                        val etSimpleShalwarPaincha =
                            findViewById<EditText>(R.id.et_simple_shalwar_paincha)

                        val etFrontPocket = findViewById<EditText>(R.id.et_front_pocket)
                        val etSidePocket = findViewById<EditText>(R.id.et_side_pocket)
                        val etVerticalPocket = findViewById<EditText>(R.id.et_shalwar_pocket)

                        val etPentLength = findViewById<EditText>(R.id.et_pent_length)
                        val etPentWaist = findViewById<EditText>(R.id.et_pent_waist)
                        val etPentHip = findViewById<EditText>(R.id.et_pent_hip)
                        val etPentPaincha = findViewById<EditText>(R.id.et_pent_paincha)

                        val rbSalaaiSingle = findViewById<RadioButton>(R.id.rb_salaai_single)
                        val rbSalaaiDouble = findViewById<RadioButton>(R.id.rb_salaai_double)
                        val rbSalaaiTriple = findViewById<RadioButton>(R.id.rb_salaai_triple)

                        val etCustomDesign = findViewById<EditText>(R.id.et_design)
                        val etBookNumber = findViewById<EditText>(R.id.et_book_number)
                        val etDesignNumber = findViewById<EditText>(R.id.et_design_number)
                        val etNotes = findViewById<EditText>(R.id.et_note)

                        val llOptionalMeasurements =
                            findViewById<LinearLayout>(R.id.ll_optional_values_container)

                        val etOptionalMeasurement1Label =
                            findViewById<EditText>(R.id.et_optional_label_1)
                        val etOptionalMeasurement1Value =
                            findViewById<EditText>(R.id.et_optional_value_1)
                        val etOptionalMeasurement2Label =
                            findViewById<EditText>(R.id.et_optional_label_2)
                        val etOptionalMeasurement2Value =
                            findViewById<EditText>(R.id.et_optional_value_2)

                        // Each measurement's fraction spinner is looked up next to its text field;
                        // both halves must be set for a stored value to come back the same on the
                        // next save.
                        val spKamezKiLambai = findViewById<Spinner>(R.id.sp_kamez_length)
                        val spTeera = findViewById<Spinner>(R.id.sp_teera)
                        val spGala = findViewById<Spinner>(R.id.sp_galaa)
                        val spChest = findViewById<Spinner>(R.id.sp_chest)
                        val spHip = findViewById<Spinner>(R.id.sp_hip)
                        val spWaist = findViewById<Spinner>(R.id.sp_waist)
                        val spGherah = findViewById<Spinner>(R.id.sp_ghera)
                        val spArm = findViewById<Spinner>(R.id.sp_arms)
                        val spModa = findViewById<Spinner>(R.id.sp_modaa)
                        val spKaf = findViewById<Spinner>(R.id.sp_kaf)
                        val spKafWidth = findViewById<Spinner>(R.id.sp_kaf_width)
                        val spArmGool = findViewById<Spinner>(R.id.sp_arm_gool)
                        val spArmMoori = findViewById<Spinner>(R.id.sp_moori)
                        val spColar = findViewById<Spinner>(R.id.sp_kalar)
                        val spBody = findViewById<Spinner>(R.id.sp_baen)

                        val spSimpleShalwarLength = findViewById<Spinner>(R.id.sp_simple_shalwar_length)
                        val spSimpleShalwarGheera = findViewById<Spinner>(R.id.sp_simple_shalwar_gheera)
                        val spSimpleShalwarPaincha = findViewById<Spinner>(R.id.sp_simple_shalwar_paincha)

                        val spPentLength = findViewById<Spinner>(R.id.sp_pent_length)
                        val spPentWaist = findViewById<Spinner>(R.id.sp_pent_waist)
                        val spPentHip = findViewById<Spinner>(R.id.sp_pent_hip)
                        val spPentPaincha = findViewById<Spinner>(R.id.sp_pent_paincha)

                        val spCustomMeasurement1 =
                            findViewById<Spinner>(R.id.sp_optional_value_1)
                        val spCustomMeasurement2 =
                            findViewById<Spinner>(R.id.sp_optional_value_2)

                        // Text fields get only the whole part, and the fraction goes to the
                        // spinners further down. Example: 38.75 writes 38 here.
                        etKamezKiLambai.setText(
                            getValueBeforeDot(mCustomerEntity?.m1_kamez_ki_lambai).toString()
                        )

                        etTeera.setText(getValueBeforeDot(mCustomerEntity?.m2_teera).toString())

                        etGalaWidth.setText(getValueBeforeDot(mCustomerEntity?.m3_galaa).toString())

                        etChest.setText(getValueBeforeDot(mCustomerEntity?.m4_chest).toString())

                        etHip.setText(getValueBeforeDot(mCustomerEntity?.hip).toString())

                        etWaist.setText(getValueBeforeDot(mCustomerEntity?.m5_waist).toString())

                        etGheraTeera.setText(getValueBeforeDot(mCustomerEntity?.m6_ghera).toString())

                        etArmGool.setText(getValueBeforeDot(mCustomerEntity?.m8_arm).toString())

                        etModa.setText(getValueBeforeDot(mCustomerEntity?.m9_modaa).toString())

                        etKaf.setText(getValueBeforeDot(mCustomerEntity?.m10_kaf).toString())
                        etKafWidth.setText(getValueBeforeDot(mCustomerEntity?.m11_kaf_width).toString())
                        etArmGoolSize.setText(getValueBeforeDot(mCustomerEntity?.m13_arm_gool).toString())
                        etArmMoori.setText(getValueBeforeDot(mCustomerEntity?.m14_arm_moori).toString())
                        etColar.setText(getValueBeforeDot(mCustomerEntity?.m16_kalar).toString())

                        etArmBaen.setText(getValueBeforeDot(mCustomerEntity?.m17_baen).toString())

                        etSimpleShalwarLength.setText(
                            getValueBeforeDot(mCustomerEntity?.simple_shalwar_length).toString()
                        )
                        etSimpleShalwarGheera.setText(
                            getValueBeforeDot(mCustomerEntity?.simple_shalwar_ghera).toString()
                        )
                        etSimpleShalwarPaincha.setText(
                            getValueBeforeDot(mCustomerEntity?.simple_shalwar_paincha).toString()
                        )

                        // Pocket values are whole numbers, saved with toInt, so they are written
                        // with toString and not split.
                        etFrontPocket.setText(mCustomerEntity?.m20_front_pocket.toString())
                        etSidePocket.setText(mCustomerEntity?.m21_side_pocket.toString())
                        etVerticalPocket.setText(mCustomerEntity?.m22_shalwar_pocket.toString())

                        etPentLength.setText(
                            getValueBeforeDot(mCustomerEntity?.m23_pent_length).toString()
                        )
                        etPentWaist.setText(
                            getValueBeforeDot(mCustomerEntity?.m24_pent_waist).toString()
                        )
                        etPentHip.setText(getValueBeforeDot(mCustomerEntity?.m25_pent_hip).toString())

                        etPentPaincha.setText(
                            getValueBeforeDot(mCustomerEntity?.m26_pent_paincha).toString()
                        )

                        // Design text containing "null" in any case is not copied into the field.
                        if (mCustomerEntity?.m28_design != null && !mCustomerEntity?.m28_design!!.contains(
                                "null",
                                true
                            )
                        ) {
                            etCustomDesign.setText(mCustomerEntity?.m28_design)
                        }

                        // In order management the book and design numbers come from the order
                        // (mOrderDesign), not from the customer record.
                        if (operationMode == Constants.OPERATION_MODE_ORDER_MANAGEMENT) {
                            etBookNumber.setText(mOrderDesign?.book_number)
                            etDesignNumber.setText(mOrderDesign?.design_number)
                        } else {
                            etBookNumber.setText(mCustomerEntity?.m29_book_number)
                            etDesignNumber.setText(mCustomerEntity?.m30_design_number)
                        }

                        // A null note leaves earlier text in the field.
                        if (mCustomerEntity?.note != null) {
                            etNotes.setText(mCustomerEntity?.note)
                        }

                        // The optional block opens when either label is set, and then both pairs
                        // are written. A missing label becomes empty text and a missing value
                        // becomes 0.
                        if ((mCustomerEntity?.m31_optional1_label != null) || (mCustomerEntity?.m33_optional2_label != null)) {
                            llOptionalMeasurements.visibility = View.VISIBLE
                            etOptionalMeasurement1Label.setText(mCustomerEntity?.m31_optional1_label)
                            etOptionalMeasurement1Value.setText(
                                getValueBeforeDot(mCustomerEntity?.m32_optional1_value).toString()
                            )
                            etOptionalMeasurement2Label.setText(mCustomerEntity?.m33_optional2_label)
                            etOptionalMeasurement2Value.setText(
                                getValueBeforeDot(mCustomerEntity?.m34_optional2_value).toString()
                            )
                        }

                        // A position comes from getIndexForLessThanOneInchValue; a null value or
                        // one with no matching fraction selects position 0, the zero-fraction
                        // choice.
                        spKamezKiLambai.setSelection(
                            getIndexForLessThanOneInchValue(
                                mCustomerEntity!!.m1_kamez_ki_lambai
                            )
                        )
                        spTeera.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m2_teera))
                        spGala.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m3_galaa))
                        spChest.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m4_chest))
                        spHip.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.hip))
                        spWaist.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m5_waist))
                        spGherah.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m6_ghera))
                        spArm.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m8_arm))
                        spModa.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m9_modaa))
                        spKaf.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m10_kaf))
                        spKafWidth.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m11_kaf_width))
                        spArmGool.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m13_arm_gool))
                        spArmMoori.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m14_arm_moori))
                        spColar.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m16_kalar))
                        spBody.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m17_baen))
                        spSimpleShalwarLength.setSelection(
                            getIndexForLessThanOneInchValue(
                                mCustomerEntity!!.simple_shalwar_length
                            )
                        )
                        spSimpleShalwarGheera.setSelection(
                            getIndexForLessThanOneInchValue(
                                mCustomerEntity!!.simple_shalwar_ghera
                            )
                        )
                        spSimpleShalwarPaincha.setSelection(
                            getIndexForLessThanOneInchValue(
                                mCustomerEntity!!.simple_shalwar_paincha
                            )
                        )
                        spPentLength.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m23_pent_length))
                        spPentWaist.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m24_pent_waist))
                        spPentHip.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m25_pent_hip))
                        spPentPaincha.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m26_pent_paincha))
                        spCustomMeasurement1.setSelection(
                            getIndexForLessThanOneInchValue(
                                mCustomerEntity!!.m32_optional1_value
                            )
                        )
                        spCustomMeasurement2.setSelection(
                            getIndexForLessThanOneInchValue(
                                mCustomerEntity!!.m34_optional2_value
                            )
                        )

                        // Unlike the detail container, these radios are set only for a recognised
                        // type; an unknown or null type leaves the group's current state.
                        if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_GOOL) {
                            rbGeheraGool.isChecked = true
                        } else {
                            if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_CHORAS) {
                                rbGeheraChoras.isChecked = true
                            }
                        }

                        if (mCustomerEntity!!.m12_kaf_type == Customer.KAF_TYPE_KAF) {
                            rbArmBaen.isChecked = true
                        } else {
                            if (mCustomerEntity!!.m12_kaf_type == Customer.KAF_TYPE_GOOL) {
                                rbArmGool.isChecked = true
                            }
                        }

                        if (mCustomerEntity!!.m15_kalar_type == Customer.KALAR_TYPE_KALAR) {
                            rbKalar.isChecked = true
                        } else {
                            if (mCustomerEntity!!.m15_kalar_type == Customer.KALAR_TYPE_BAEN) {
                                rbBaen.isChecked = true
                            }
                        }

                        // Salaai radios follow the same rule: only SINGLE, DOUBLE or TRIPLE check
                        // a button.
                        if (mCustomerEntity!!.m27_salaai == Customer.SALAAI_SINGLE) {
                            rbSalaaiSingle.isChecked = true
                        } else {
                            if (mCustomerEntity!!.m27_salaai == Customer.SALAAI_DOUBLE) {
                                rbSalaaiDouble.isChecked = true
                            } else {
                                if (mCustomerEntity!!.m27_salaai == Customer.SALAAI_TRIPLE) {
                                    rbSalaaiTriple.isChecked = true
                                }
                            }
                        }
                    }
                }
            } else {
                // nothing is filled for the Islamabad arrangement
                if (mCustomerMeasurementArrangementSetting.equals(
                        Constants.CITY_ISLAMABAD,
                        true
                    )
                ) {
                }
            }
        } else {
            // This branch covers every non-male customer, one with a null gender included.
            val rbLadies = requireView()
                .findViewById<RadioButton>(R.id.rb_ladies)

            rbLadies.isChecked = true

            if (mCustomerEntity?.user_defined_customer_no != null) {
                val etCustomerNo = requireView()
                    .findViewById<TextInputEditText>(R.id.et_customer_no)
                etCustomerNo.setText(mCustomerEntity?.user_defined_customer_no.toString())
            }

            val etCustomerName = requireView()
                .findViewById<TextInputEditText>(R.id.et_customer_name)
            etCustomerName.setText(mCustomerEntity?.name)

            val etPhoneNumber = requireView()
                .findViewById<TextInputEditText>(R.id.et_phone_no)
            etPhoneNumber.setText(mCustomerEntity?.phone_no)

            val etCityOrVillage = requireView()
                .findViewById<TextInputEditText>(R.id.et_city_or_village)
            etCityOrVillage.setText(mCustomerEntity?.city_or_village)

            // Ladies values are written only when the ladies stub is inflated; otherwise only the
            // radio and general fields change.
            if (stubLaidesInflatedView != null) {
                stubLaidesInflatedView?.apply {
                    //bannis
                    val etKamezKiLambai = findViewById<EditText>(R.id.et_kamez_length)
                    val etTeera = findViewById<EditText>(R.id.et_teera)
                    val etGalaWidth = findViewById<EditText>(R.id.et_galaa)
                    val etChest = findViewById<EditText>(R.id.et_chest)

                    val chkFrontDot = findViewById<CheckBox>(R.id.chk_front_dot)
                    val chkBackDot = findViewById<CheckBox>(R.id.chk_back_dot)

                    val etWaist = findViewById<EditText>(R.id.et_waist)
                    val etHip = findViewById<EditText>(R.id.et_hip)
                    val etGheraTeera = findViewById<EditText>(R.id.et_ghera)
                    val rbGehraGool = findViewById<RadioButton>(R.id.rb_gehraa_gool)
                    val rbGehraChoras = findViewById<RadioButton>(R.id.rb_gehraa_choras)
                    val etChaak = findViewById<EditText>(R.id.et_chaak)

                    // The ladies layout has full, half and three-quarter arm fields, filled below
                    // from m8_arm, arm_half and arm_three_quarter.
                    val etArmGool = findViewById<EditText>(R.id.et_arm_full)
                    val etArmHalf = findViewById<EditText>(R.id.et_arm_half)
                    val etArmThreeQuarter = findViewById<EditText>(R.id.et_arm_three_quarter)
                    val etModa = findViewById<EditText>(R.id.et_modaa)
                    val etCollar = findViewById<EditText>(R.id.et_kalaai)
                    val chkZip = findViewById<CheckBox>(R.id.chk_zip)
                    val etArmBaen = findViewById<EditText>(R.id.et_baen)

                    val rbShalwaar = findViewById<RadioButton>(R.id.rb_shalwaar)
                    val rbTrowzar = findViewById<RadioButton>(R.id.rb_trowzar)

                    //pent
                    val etPentLength = findViewById<EditText>(R.id.et_pent_length)
                    val etPentWaist = findViewById<EditText>(R.id.et_pent_waist)
                    val etPentHip = findViewById<EditText>(R.id.et_pent_hip)
                    val etPentThai = findViewById<EditText>(R.id.et_shalwar_thaai)
                    val etPentGooda = findViewById<EditText>(R.id.et_shalwar_godaa)
                    val etPentMori = findViewById<EditText>(R.id.et_shalwar_moori)
                    val etPentAsaan = findViewById<EditText>(R.id.et_shalwar_aasan)
                    val etPentGheera = findViewById<EditText>(R.id.et_shalwar_gheera)
                    val chkPentBeltSimple = findViewById<CheckBox>(R.id.chk_shalwar_belt_simple)
                    val etPentAsaanBack = findViewById<EditText>(R.id.et_shalwar_aasan_back)
                    val etPentFitBelt = findViewById<EditText>(R.id.et_shalwar_fit_belt)
                    val etPentLining = findViewById<EditText>(R.id.et_shalwar_lining)

                    val etPentSalaai = findViewById<EditText>(R.id.et_shalwar_laces)
                    val etPentPaincha = findViewById<EditText>(R.id.et_pent_paincha)
                    val rbSalaaiSingle = findViewById<RadioButton>(R.id.rb_salaai_single)
                    val rbSalaaiDouble = findViewById<RadioButton>(R.id.rb_salaai_double)
                    val rbSalaaiTriple = findViewById<RadioButton>(R.id.rb_salaai_triple)


                    val etCustomDesign = findViewById<EditText>(R.id.et_design)
                    val etBookNumber = findViewById<EditText>(R.id.et_book_number)
                    val etDesignNumber = findViewById<EditText>(R.id.et_design_number)
                    val llOptionalMeasurements =
                        findViewById<LinearLayout>(R.id.ll_optional_values_container)

                    val etOptionalMeasurement1Label =
                        findViewById<EditText>(R.id.et_optional_label_1)
                    val etOptionalMeasurement1Value =
                        findViewById<EditText>(R.id.et_optional_value_1)
                    val etOptionalMeasurement2Label =
                        findViewById<EditText>(R.id.et_optional_label_2)
                    val etOptionalMeasurement2Value =
                        findViewById<EditText>(R.id.et_optional_value_2)


                    //spinners
                    val spKamezKiLambai = findViewById<Spinner>(R.id.sp_kamez_length)
                    val spTeera = findViewById<Spinner>(R.id.sp_teera)
                    val spGala = findViewById<Spinner>(R.id.sp_galaa)
                    val spChest = findViewById<Spinner>(R.id.sp_chest)
                    val spHip = findViewById<Spinner>(R.id.sp_hip)
                    val spWaist = findViewById<Spinner>(R.id.sp_waist)
                    val spGherah = findViewById<Spinner>(R.id.sp_ghera)
                    val spChaak = findViewById<Spinner>(R.id.sp_chaak)
                    val spArm = findViewById<Spinner>(R.id.sp_arm_full)
                    val spArmHalf = findViewById<Spinner>(R.id.sp_arm_half)
                    val spArmThreeQuarter =
                        findViewById<Spinner>(R.id.sp_arm_three_quarter)
                    val spModa = findViewById<Spinner>(R.id.sp_modaa)
                    val spCollar = findViewById<Spinner>(R.id.sp_kalaai)
                    val spBody = findViewById<Spinner>(R.id.sp_baen)

                    val spPentLength = findViewById<Spinner>(R.id.sp_pent_length)
                    val spPentWaist = findViewById<Spinner>(R.id.sp_pent_waist)
                    val spPentHip = findViewById<Spinner>(R.id.sp_pent_hip)
                    val spPentThai = findViewById<Spinner>(R.id.sp_shalwar_thaai)
                    val spPentGooda = findViewById<Spinner>(R.id.sp_shalwar_godaa)
                    val spPentMoori = findViewById<Spinner>(R.id.sp_shalwar_moori)
                    val spPentGheera = findViewById<Spinner>(R.id.sp_shalwar_gheera)
                    val spPentAsaan = findViewById<Spinner>(R.id.sp_shalwar_aasan)
                    val spPentAsaanBack = findViewById<Spinner>(R.id.sp_shalwar_aasan_back)
                    val spPentFitBelt = findViewById<Spinner>(R.id.sp_shalwar_fit_belt)
                    val spPentLining = findViewById<Spinner>(R.id.sp_shalwar_lining)
                    val spPentPaincha = findViewById<Spinner>(R.id.sp_pent_paincha)

                    val spOptional1 = findViewById<Spinner>(R.id.sp_optional_value_1)
                    val spOptional2 =
                        findViewById<Spinner>(R.id.sp_optional_value_2)

                    etKamezKiLambai.setText(
                        getValueBeforeDot(mCustomerEntity?.m1_kamez_ki_lambai).toString()
                    )

                    etTeera.setText(getValueBeforeDot(mCustomerEntity?.m2_teera).toString())

                    etGalaWidth.setText(getValueBeforeDot(mCustomerEntity?.m3_galaa).toString())
                    etChest.setText(getValueBeforeDot(mCustomerEntity?.m4_chest).toString())

                    // This method ticks checkboxes for 1 but does not clear them, so a 0 or null
                    // leaves their current state.
                    if ((mCustomerEntity?.front_dot != null) && (mCustomerEntity?.front_dot == 1)) {
                        chkFrontDot.isChecked = true
                    }

                    if ((mCustomerEntity?.back_dot != null) && (mCustomerEntity?.back_dot == 1)) {
                        chkBackDot.isChecked = true
                    }

                    etWaist.setText(getValueBeforeDot(mCustomerEntity?.m5_waist).toString())
                    etHip.setText(getValueBeforeDot(mCustomerEntity?.hip).toString())

                    etGheraTeera.setText(getValueBeforeDot(mCustomerEntity?.m6_ghera).toString())

                    // chaak, arm_half and arm_three_quarter are Double fields, so the Double
                    // overload of getValueBeforeDot splits them.
                    etChaak.setText(getValueBeforeDot(mCustomerEntity?.chaak).toString())

                    etArmGool.setText(getValueBeforeDot(mCustomerEntity?.m8_arm).toString())
                    etArmHalf.setText(getValueBeforeDot(mCustomerEntity?.arm_half).toString())
                    etArmThreeQuarter.setText(getValueBeforeDot(mCustomerEntity?.arm_three_quarter).toString())
                    etModa.setText(getValueBeforeDot(mCustomerEntity?.m9_modaa).toString())
                    // The et_kalaai field shows m36_wrist.
                    etCollar.setText(getValueBeforeDot(mCustomerEntity?.m36_wrist).toString())

                    etArmBaen.setText(
                        getValueBeforeDot(mCustomerEntity?.m17_baen).toString()
                    )

                    etPentLength.setText(
                        getValueBeforeDot(mCustomerEntity?.m23_pent_length).toString()
                    )
                    etPentWaist.setText(
                        getValueBeforeDot(mCustomerEntity?.m24_pent_waist).toString()
                    )
                    etPentHip.setText(getValueBeforeDot(mCustomerEntity?.m25_pent_hip).toString())

                    // The pent_ fields are Double and go through the Double overload.
                    etPentThai.setText(
                        getValueBeforeDot(mCustomerEntity?.pent_thaai).toString()
                    )
                    etPentGooda.setText(
                        getValueBeforeDot(mCustomerEntity?.pent_gooda).toString()
                    )
                    etPentMori.setText(
                        getValueBeforeDot(mCustomerEntity?.pent_moori).toString()
                    )
                    etPentAsaan.setText(
                        getValueBeforeDot(mCustomerEntity?.pent_asaan).toString()
                    )
                    // The ladies shalwar gheera field shows m19_1_shalwar_gheera.
                    etPentGheera.setText(
                        getValueBeforeDot(mCustomerEntity?.m19_1_shalwar_gheera).toString()
                    )
                    etPentAsaanBack.setText(
                        getValueBeforeDot(mCustomerEntity?.pent_asaan_back).toString()
                    )
                    etPentFitBelt.setText(
                        getValueBeforeDot(mCustomerEntity?.pent_fit_belt).toString()
                    )
                    etPentLining.setText(
                        getValueBeforeDot(mCustomerEntity?.pent_lining).toString()
                    )
                    etPentPaincha.setText(getValueBeforeDot(mCustomerEntity?.m26_pent_paincha).toString())

                    //handling design ordering system

                    if (mCustomerEntity!!.m28_design != null) {
                        // The same rule as for gents applies: design text containing "null" in any
                        // case is skipped.
                        if (!mCustomerEntity!!.m28_design!!.contains("null", true)) {
                            etCustomDesign.setText(mCustomerEntity?.m28_design)
                        }
                    }

                    // As for gents, order management takes the book and design numbers from
                    // mOrderDesign.
                    if (operationMode == Constants.OPERATION_MODE_ORDER_MANAGEMENT) {
                        etBookNumber.setText(mOrderDesign?.book_number)
                        etDesignNumber.setText(mOrderDesign?.design_number)
                    } else {
                        etBookNumber.setText(mCustomerEntity?.m29_book_number)
                        etDesignNumber.setText(mCustomerEntity?.m30_design_number)
                    }


                    // The optional block opens when either label exists, and both pairs are
                    // written.
                    if ((mCustomerEntity?.m31_optional1_label != null) || (mCustomerEntity?.m33_optional2_label != null)) {
                        llOptionalMeasurements.visibility = View.VISIBLE
                        etOptionalMeasurement1Label.setText(mCustomerEntity?.m31_optional1_label)
                        etOptionalMeasurement1Value.setText(
                            getValueBeforeDot(mCustomerEntity?.m32_optional1_value).toString()
                        )
                        etOptionalMeasurement2Label.setText(mCustomerEntity?.m33_optional2_label)
                        etOptionalMeasurement2Value.setText(
                            getValueBeforeDot(mCustomerEntity?.m34_optional2_value).toString()
                        )
                    }

                    //handling selection of spinner values
                    spKamezKiLambai.setSelection(
                        getIndexForLessThanOneInchValue(
                            mCustomerEntity!!.m1_kamez_ki_lambai
                        )
                    )
                    // Spinner positions follow the after-dot rule; no match or null selects
                    // position 0.
                    spTeera.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m2_teera))
                    spGala.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m3_galaa))
                    spChest.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m4_chest))
                    spWaist.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m5_waist))
                    spHip.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.hip))
                    spGherah.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m6_ghera))
                    spChaak.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.chaak))
                    spArm.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m8_arm))
                    spArmHalf.setSelection(
                        getIndexForLessThanOneInchValue(
                            mCustomerEntity!!.arm_half
                        )
                    )
                    spArmThreeQuarter.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.arm_three_quarter))
                    spModa.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m9_modaa))
                    spCollar.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m36_wrist))
                    spBody.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m17_baen))
                    spPentLength.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m23_pent_length))
                    spPentWaist.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m24_pent_waist))
                    spPentHip.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m25_pent_hip))
                    spPentThai.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.pent_thaai))
                    spPentGooda.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.pent_gooda))
                    spPentMoori.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.pent_moori))
                    spPentGheera.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m19_1_shalwar_gheera))
                    spPentAsaan.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.pent_asaan))
                    spPentAsaanBack.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.pent_asaan_back))
                    spPentFitBelt.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.pent_fit_belt))
                    spPentLining.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.pent_lining))
                    spPentPaincha.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m26_pent_paincha))
                    spOptional1.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m32_optional1_value))
                    spOptional2.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m34_optional2_value))

                    // Only a recognised ghera type checks a radio here.
                    if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_GOOL) {
                        rbGehraGool.isChecked = true
                    } else {
                        if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_CHORAS) {
                            rbGehraChoras.isChecked = true
                        }
                    }

                    // Anything other than PENT_TYPE_SHALWAAR, null included, checks trowzar, so
                    // this group ends with one button checked.
                    if (mCustomerEntity!!.shalwar_or_trowzer == CustomerEntity.PENT_TYPE_SHALWAAR) {
                        rbShalwaar.isChecked = true
                    } else {
                        rbTrowzar.isChecked = true
                    }

                    // Only a recognised salaai constant checks a button; another value leaves the
                    // group as it was.
                    if (mCustomerEntity!!.m27_salaai == Customer.SALAAI_SINGLE) {
                        rbSalaaiSingle.isChecked = true
                    } else {
                        if (mCustomerEntity!!.m27_salaai == Customer.SALAAI_DOUBLE) {
                            rbSalaaiDouble.isChecked = true
                        } else {
                            if (mCustomerEntity!!.m27_salaai == Customer.SALAAI_TRIPLE) {
                                rbSalaaiTriple.isChecked = true
                            }
                        }
                    }

                    if (mCustomerEntity?.front_dot != null && mCustomerEntity?.front_dot == 1) {
                        chkFrontDot.isChecked = true
                    }

                    if (mCustomerEntity?.back_dot != null && mCustomerEntity?.back_dot == 1) {
                        chkBackDot.isChecked = true
                    }

                    // getCustomerEntityObj stores zip and pent_belt_simple as 1 or 0, and only 1
                    // ticks the box here.
                    if (mCustomerEntity?.zip != null && mCustomerEntity?.zip == 1) {
                        chkZip.isChecked = true
                    }

                    if (mCustomerEntity?.pent_belt_simple != null && mCustomerEntity?.pent_belt_simple == 1) {
                        chkPentBeltSimple.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Starts the local insert. Everything after it, including the server upload and the switch to
     * place-order mode, happens in LocalDbRegisterCustomerListener.
     */
    fun performLocalDbRegisterCustomer(customerEntity: CustomerEntity) {
        Utility.d(TAG, ">>>>>>>>> performLocalDbRegisterCustomer")
        val dbUtil = DbUtil.instance(context)
        dbUtil.insertCustomer(customerEntity, LocalDbRegisterCustomerListener())
    }

    /**
     * Saves edits made to a loaded customer. The entity is rebuilt from the form while keeping the
     * loaded customer's local id and server id. mCustomerEntity and its customer_id must be
     * non-null, or the !! throws.
     */
    fun performUpdateCustomerInLocalDb() {
        if (!validateInputs()) {
            return
        }
        val et_customer_no: TextInputEditText = view!!.findViewById(R.id.et_customer_no)
        var customerNo = 0
        // The number field must be empty or hold text that parses as an Int. Empty passes 0, and
        // getCustomerEntityObj then reads the field again and stores 0.
        if (et_customer_no.text != null && et_customer_no.text?.length!! > 0) {
            customerNo = et_customer_no.text.toString().toInt()
        }

        // A customer_id of 0 passed here is dropped by getCustomerEntityObj's zero check and
        // leaves the new entity's default.
        val updatedCustomer = getCustomerEntityObj(
            mCustomerEntity!!.localId,
            mCustomerEntity!!.customer_id!!,
            customerNo
        )
        val dbUtil = DbUtil.instance(context)
        dbUtil.updateCustomer(updatedCustomer, UpdateCustomerInLocalDbListener())
    }

    /**
     * Uploads a new customer only when Utility reports a connection; offline the call is skipped
     * and the table flag set by the caller stays. Utility.getInstance() and checkInternet() must
     * not return null, because of !!.
     */
    fun performRegisterCustomerToServer(customer: CustomerEntity) {
        Utility.d(TAG, ">>>>>>>>> performUserRegistration")
        val utility = Utility.getInstance()
        // The !! makes a missing Utility instance throw.
        if (utility?.checkInternet()!!) {
            Api.instance.registerCustomer(
                customer,
                RegisterCustomerToServerListener(customer)
            )
        } else {
            Utility.d(TAG, ">>>>>>> no internet")
        }
    }

    /**
     * Pushes an edited customer when a connection exists and does nothing offline. On success the
     * entity that was sent, not the server reply, is marked synced and stored. A taken number is
     * retried with availableNo set on mCustomerEntity, which is then sent. An invalid token logs
     * out as in registration.
     */
    fun performUpdateCustomerToServer(customer: CustomerEntity) {
        Utility.d(TAG, ">>>>>>>>> performUpdateCustomerToServer")
        val utility = Utility.getInstance()
        if (utility?.checkInternet()!!) {
            Api.instance.updateCustomer(customer, object : ResponseListener<CustomerEntity> {
                override fun onSuccess(cust: CustomerEntity) {
                    Utility.d(TAG, ">>>>>>>>> performUpdateCustomerToServer -> onSuccess")
                    customer.serverUploadStatus = Constants.DATA_STATUS_SYNCED
                    val dbUtil = DbUtil.instance(context)
                    // Stored without a listener, so a successful sync changes nothing on screen.
                    dbUtil.updateCustomer(customer)

                }

                override fun onError(e: ErrorInfo) {
                    Utility.d(TAG, ">>>>>>>>> performUpdateCustomerToServer -> onError")
                    // Each "already exists" reply triggers another attempt, until success or a
                    // different error.
                    if (e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST) {
                        // retry with the customer number suggested by the server
                        mCustomerEntity?.customer_no = e.availableNo
                        performUpdateCustomerToServer(mCustomerEntity!!)
                    } else if (e.errorCode == ErrorInfo.ERROR_TYPE_INVALID_TOKEN) {
                        Utility.getInstance()?.logOut()
                        mainActivity?.navigateToSignInFragment()
                    }
                }
            })
        }
    }

    // Builds a CustomerEntity from the values typed into the form, for both gents and ladies.
     private fun getCustomerEntityObj(localId: Int = 0, customerId: Int = 0, userDefinedCustomerNo: Int = 0): CustomerEntity{
         // A value of 0 means "leave unset": a zero localId or customerId keeps the new entity's
         // defaults. A zero number makes the method parse the number field, and an empty field
         // gives 0. Registration passes no arguments; performUpdateCustomerInLocalDb passes the
         // loaded ids.
         val customerEntity =  CustomerEntity()

         if(localId != 0){
             customerEntity.localId  = localId
         }
         if(customerId != 0){
             customerEntity.customer_id  = customerId
         }
         if(userDefinedCustomerNo  != 0) {
             customerEntity.user_defined_customer_no = userDefinedCustomerNo
         }else{
             // When the field has text, it must parse as an Int; for example "42" stores 42.
             if(requireView().findViewById<TextInputEditText>(R.id.et_customer_no).text?.isNotEmpty()!!){
                 customerEntity.user_defined_customer_no = requireView().findViewById<TextInputEditText>(R.id.et_customer_no).text.toString().toInt()
             }else{
                 customerEntity.user_defined_customer_no =0
             }
         }

         // Empty general fields stay unset instead of becoming empty strings. Both callers run
         // validateInputs first, so name, phone and city are present.
         if(requireView().findViewById<TextInputEditText>(R.id.et_customer_name).text!!.isNotEmpty()){
             customerEntity.name = requireView().findViewById<TextInputEditText>(R.id.et_customer_name).text.toString()
         }
         if(requireView().findViewById<TextInputEditText>(R.id.et_phone_no).text!!.isNotEmpty()){
             customerEntity.phone_no = requireView().findViewById<TextInputEditText>(R.id.et_phone_no).text.toString()
         }
         if(requireView().findViewById<TextInputEditText>(R.id.et_city_or_village).text!!.isNotEmpty()){
             customerEntity.city_or_village = requireView().findViewById<TextInputEditText>(R.id.et_city_or_village).text.toString()
         }

         // The gents radio on screen, not the stored gender, decides which layout is read, so
         // switching gender while editing saves from the newly shown layout.
         if(requireView().findViewById<RadioButton>(R.id.rb_gents).isChecked){
             customerEntity.gender = CustomerEntity.GENDER_MALE

             // Under CITY_LAHORE each gents widget is read from the gents stub, which must be
             // inflated, since each lookup is cast with as and a null result throws. Any other
             // setting stores only the gender and general fields.
             if (mCustomerMeasurementArrangementSetting.equals(Constants.CITY_LAHORE, ignoreCase = true)){

                 val LAHORE_et_kamez_length = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_kamez_length) as EditText
                 val LAHORE_et_teera = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_teera) as EditText
                 val LAHORE_et_galaa = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_galaa) as EditText
                 val LAHORE_et_chest = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_chest) as EditText
                 val LAHORE_et_hip = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_hip) as EditText
                 val LAHORE_et_waist = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_waist) as EditText
                 val LAHORE_et_ghera = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_ghera) as EditText
                 val LAHORE_rb_gehraa_gool = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_gehraa_gool) as RadioButton
                 val LAHORE_rb_gehraa_choras = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_gehraa_choras) as RadioButton
                 val LAHORE_et_arm = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_arm) as EditText
                 val LAHORE_et_modaa = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_modaa) as EditText
                 val LAHORE_rb_kaf_gool = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_kaf_gool) as RadioButton
                 val LAHORE_rb_arm_gool = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_arm_gool) as RadioButton
                 val LAHORE_et_kaf = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_kaf) as EditText
                 val LAHORE_et_kaf_width = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_kaf_width) as EditText
                 val LAHORE_et_arm_gool = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_arm_gool) as EditText
                 val LAHORE_et_moori = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_moori) as EditText
                 val LAHORE_et_kalar = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_kalar) as EditText
                 val LAHORE_et_baen = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_baen) as EditText
                 val LAHORE_rb_kalar = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_kalar) as RadioButton
                 val LAHORE_et_shalwar_simple_length = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_simple_shalwar_length) as EditText
                 val LAHORE_et_shalwar_simple_gheera = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_simple_shalwar_gheera) as EditText
                 val LAHORE_et_shalwar_simple_paincha = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_simple_shalwar_paincha) as EditText
                 val LAHORE_et_front_pocket = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_front_pocket) as EditText
                 val LAHORE_et_side_pocket = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_side_pocket) as EditText
                 val LAHORE_et_shalwar_pocket = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_shalwar_pocket) as EditText
                 val LAHORE_et_pent_length = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_pent_length) as EditText
                 val LAHORE_et_pent_waist = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_pent_waist) as EditText
                 val LAHORE_et_pent_hip = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_pent_hip) as EditText
                 val LAHORE_et_pent_paincha = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_pent_paincha) as EditText
                 val LAHORE_rb_salaai_single = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_single) as RadioButton
                 val LAHORE_rb_salaai_double = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_double) as RadioButton
                 val LAHORE_rb_salaai_triple = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_triple) as RadioButton
                 val LAHORE_et_design = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_design) as EditText
                 val LAHORE_et_book_number = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_book_number) as EditText
                 val LAHORE_et_design_number = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_design_number) as EditText
                 val LAHORE_et_note = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_note) as EditText
                 val LAHORE_ET_optional_cat_1 = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_optional_label_1) as EditText
                 val LAHORE_ET_optional_value_1 = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_optional_value_1) as EditText
                 val LAHORE_ET_optional_cat_2 = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_optional_label_2) as EditText
                 val LAHORE_ET_optional_value_2 = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_optional_value_2) as EditText


                 // The spinners come from the same stub as the text fields, so each value is
                 // paired with its own fraction.
                 val LAHORE_sp_kamez_length = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_kamez_length) as Spinner
                 val LAHORE_sp_teera = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_teera) as Spinner
                 val LAHORE_sp_galaa = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_galaa) as Spinner
                 val LAHORE_sp_chest = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_chest) as Spinner
                 val LAHORE_sp_hip = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_hip) as Spinner
                 val LAHORE_sp_waist = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_waist) as Spinner
                 val LAHORE_sp_ghera = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_ghera) as Spinner
                 val LAHORE_sp_arms = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_arms) as Spinner
                 val LAHORE_sp_modaa = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_modaa) as Spinner
                 val LAHORE_sp_kaf = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_kaf) as Spinner
                 val LAHORE_sp_kaf_width = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_kaf_width) as Spinner
                 val LAHORE_sp_arm_gool = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_arm_gool) as Spinner
                 val LAHORE_sp_moori = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_moori) as Spinner
                 val LAHORE_sp_kalar = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_kalar) as Spinner
                 val LAHORE_sp_baen = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_baen) as Spinner
                 val LAHORE_sp_shalwar_simple_length = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_simple_shalwar_length) as Spinner
                 val LAHORE_sp_shalwar_simple_gheera = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_simple_shalwar_gheera) as Spinner
                 val LAHORE_sp_shalwar_simple_paincha = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_simple_shalwar_paincha) as Spinner
                 val LAHORE_sp_pent_length = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_pent_length) as Spinner
                 val LAHORE_sp_pent_waist = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_pent_waist) as Spinner
                 val LAHORE_sp_pent_hip = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_pent_hip) as Spinner
                 val LAHORE_sp_pent_paincha = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_pent_paincha) as Spinner
                 val LAHORE_rb_salaai_single_2 = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_single) as RadioButton
                 val LAHORE_rb_salaai_double_2 = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_double) as RadioButton
                 val LAHORE_rb_salaai_triple_2 = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_triple) as RadioButton
                 val LAHORE_sp_optional_value_1 = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_optional_value_1) as Spinner
                 val LAHORE_sp_optional_value_2 = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_optional_value_2) as Spinner


                 // A measurement is the whole number typed plus the spinner fraction, written only
                 // when text is present; an empty field keeps the entity's default. Example: "38"
                 // with spinner position 2 stores 38.5f.
                 if(LAHORE_et_kamez_length.text!!.isNotEmpty()){
                     customerEntity.m1_kamez_ki_lambai = LAHORE_et_kamez_length.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_kamez_length)
                 }

                 if(LAHORE_et_teera.text!!.isNotEmpty()){
                     customerEntity.m2_teera = LAHORE_et_teera.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_teera)
                 }

                 if(LAHORE_et_galaa.text!!.isNotEmpty()){
                     customerEntity.m3_galaa = LAHORE_et_galaa.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_galaa)
                 }

                 if(LAHORE_et_chest.text!!.isNotEmpty()){
                     customerEntity.m4_chest = LAHORE_et_chest.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_chest)
                 }

                 if(LAHORE_et_hip.text!!.isNotEmpty()){
                     customerEntity.hip = LAHORE_et_hip.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAHORE_sp_hip)
                 }

                 if(LAHORE_et_waist.text!!.isNotEmpty()){
                     // Same rule; "32" with position 1 stores 32.25f.
                     customerEntity.m5_waist = LAHORE_et_waist.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_waist)
                 }

                 if(LAHORE_et_ghera.text!!.isNotEmpty()){
                     customerEntity.m6_ghera = LAHORE_et_ghera.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_ghera)
                 }

                 // The ghera type radio is looked up from the fragment root, which returns the
                 // first view with that id, while the other radios here come from the gents stub.
                 if(requireView().findViewById<RadioButton>(R.id.rb_gehraa_gool).isChecked){
                     customerEntity.m7_ghera_type = Customer.GHERA_TYPE_GOOL
                 }else{
                     customerEntity.m7_ghera_type = Customer.GHERA_TYPE_CHORAS
                 }

                 // The gents arm value pairs et_arm with the sp_arms spinner.
                 if(LAHORE_et_arm.text!!.isNotEmpty()){
                     customerEntity.m8_arm = LAHORE_et_arm.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_arms)
                 }

                 if(LAHORE_et_modaa.text!!.isNotEmpty()){
                     customerEntity.m9_modaa = LAHORE_et_modaa.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_modaa)
                 }

                 if(LAHORE_et_kaf.text!!.isNotEmpty()){
                     customerEntity.m10_kaf = LAHORE_et_kaf.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_kaf)
                 }

                 if(LAHORE_et_kaf_width.text!!.isNotEmpty()){
                     customerEntity.m11_kaf_width = LAHORE_et_kaf_width.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_kaf_width)
                 }

                 // A checked rb_kaf_gool stores KAF_TYPE_KAF, which matches presentCustomerValues
                 // checking that button for KAF_TYPE_KAF, so the choice comes back the same on
                 // reload.
                 if(LAHORE_rb_kaf_gool.isChecked){
                     customerEntity.m12_kaf_type = Customer.KAF_TYPE_KAF
                 }else{
                     customerEntity.m12_kaf_type = Customer.KAF_TYPE_GOOL
                 }

                 if(LAHORE_et_arm_gool.text!!.isNotEmpty()){
                     customerEntity.m13_arm_gool = LAHORE_et_arm_gool.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_arm_gool)
                 }

                 if(LAHORE_et_moori.text!!.isNotEmpty()){
                     customerEntity.m14_arm_moori = LAHORE_et_moori.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_moori)
                 }

                 // Either kalar or baen is stored, so the pair is never left empty.
                 if(LAHORE_rb_kalar.isChecked){
                     customerEntity.m15_kalar_type = Customer.KALAR_TYPE_KALAR
                 }else{
                     customerEntity.m15_kalar_type = Customer.KALAR_TYPE_BAEN
                 }

                 if(LAHORE_et_kalar.text!!.isNotEmpty()){
                     customerEntity.m16_kalar = LAHORE_et_kalar.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_kalar)
                 }

                 if(LAHORE_et_baen.text!!.isNotEmpty()){
                     customerEntity.m17_baen = LAHORE_et_baen.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_baen)
                 }

                 if(LAHORE_et_shalwar_simple_length.text!!.isNotEmpty()){
                     customerEntity.simple_shalwar_length = LAHORE_et_shalwar_simple_length.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAHORE_sp_shalwar_simple_length)
                 }

                 if(LAHORE_et_shalwar_simple_gheera.text!!.isNotEmpty()){
                     customerEntity.simple_shalwar_ghera = LAHORE_et_shalwar_simple_gheera.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAHORE_sp_shalwar_simple_gheera)
                 }

                 if(LAHORE_et_shalwar_simple_paincha.text!!.isNotEmpty()){
                     customerEntity.simple_shalwar_paincha = LAHORE_et_shalwar_simple_paincha.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_shalwar_simple_paincha)
                 }

                 // Pocket fields have no fraction spinner and are parsed with toInt, so they must
                 // hold a whole number such as "2".
                 if(LAHORE_et_front_pocket.text!!.isNotEmpty()){
                     customerEntity.m20_front_pocket = LAHORE_et_front_pocket.text.toString().toInt()
                 }

                 if(LAHORE_et_side_pocket.text!!.isNotEmpty()){
                     customerEntity.m21_side_pocket = LAHORE_et_side_pocket.text.toString().toInt()
                 }

                 if(LAHORE_et_shalwar_pocket.text!!.isNotEmpty()){
                     customerEntity.m22_shalwar_pocket = LAHORE_et_shalwar_pocket.text.toString().toInt()
                 }


                 if(LAHORE_et_pent_length.text!!.isNotEmpty()){
                     // Pent fields use the same whole-plus-fraction rule and are stored as Float.
                     customerEntity.m23_pent_length = LAHORE_et_pent_length.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_pent_length)
                 }
                 if(LAHORE_et_pent_waist.text!!.isNotEmpty()){
                     customerEntity.m24_pent_waist = LAHORE_et_pent_waist.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_pent_waist)
                 }
                 if(LAHORE_et_pent_hip.text!!.isNotEmpty()){
                     customerEntity.m25_pent_hip = LAHORE_et_pent_hip.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_pent_hip)
                 }
                 if(LAHORE_et_pent_paincha.text!!.isNotEmpty()){
                     customerEntity.m26_pent_paincha = LAHORE_et_pent_paincha.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_pent_paincha)
                 }


                 // With no salaai radio checked, m27_salaai keeps the entity's default.
                 if(LAHORE_rb_salaai_single.isChecked){
                     customerEntity.m27_salaai = Customer.SALAAI_SINGLE
                 }else if(LAHORE_rb_salaai_double.isChecked){
                     customerEntity.m27_salaai = Customer.SALAAI_DOUBLE
                 }else if(LAHORE_rb_salaai_triple.isChecked){
                     customerEntity.m27_salaai = Customer.SALAAI_TRIPLE
                 }

                 // Design, book number, design number and note are stored only when typed; empty
                 // text leaves them unset.
                 if(LAHORE_et_design.text!!.isNotEmpty()){
                     customerEntity.m28_design = LAHORE_et_design.text.toString()
                 }

                 if(LAHORE_et_book_number.text!!.isNotEmpty()){
                     customerEntity.m29_book_number = LAHORE_et_book_number.text.toString()
                 }

                 if(LAHORE_et_design_number.text!!.isNotEmpty()){
                     customerEntity.m30_design_number = LAHORE_et_design_number.text.toString()
                 }

                 if(LAHORE_et_note.text!!.isNotEmpty()){
                     customerEntity.note = LAHORE_et_note.text.toString()
                 }


                 // Optional values are saved only while the first ll_optional_values_container in
                 // the fragment view is visible, so collapsing it leaves them unset.
                 var LAHORE_rl_optional_1 = requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container)

                 if(LAHORE_rl_optional_1.visibility == View.VISIBLE){

                     if(LAHORE_ET_optional_cat_1.text!!.isNotEmpty()){
                         customerEntity.m31_optional1_label = LAHORE_ET_optional_cat_1.text.toString()
                     }

                     if(LAHORE_ET_optional_value_1.text!!.isNotEmpty()){
                         // Optional values take a fraction from their own spinner: "5" with
                         // position 2 gives 5.5f.
                         customerEntity.m32_optional1_value = LAHORE_ET_optional_value_1.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_optional_value_1)
                     }

                     if(LAHORE_ET_optional_cat_2.text!!.isNotEmpty()){
                         customerEntity.m33_optional2_label = LAHORE_ET_optional_cat_2.text.toString()
                     }

                     if(LAHORE_ET_optional_value_2.text!!.isNotEmpty()){
                         customerEntity.m34_optional2_value = LAHORE_ET_optional_value_2.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_optional_value_2)
                     }

                 }

             }else if(mCustomerMeasurementArrangementSetting.equals(Constants.CITY_ISLAMABAD,ignoreCase = true)){

             }
         }else{
             // Every non-gents save reads the ladies stub, which must be inflated. Unlike the
             // gents path, empty measurement fields are stored as 0 and empty design texts as
             // empty strings, so an update writes zeros over older values.
             customerEntity.gender = CustomerEntity.GENDER_FEMALE


             // Each lookup is cast with as, so a view missing from the ladies stub throws before
             // anything is read.
             val LAIDES_et_kamez_length = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_kamez_length) as EditText
             val LAIDES_et_teera = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_teera) as EditText
             val LAIDES_et_galaa = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_galaa) as EditText
             val LAIDES_et_chest = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_chest) as EditText
             val LAIDES_chk_front_dot = stubLaidesInflatedView?.findViewById<CheckBox>(R.id.chk_front_dot) as CheckBox
             val LAIDES_chk_back_dot = stubLaidesInflatedView?.findViewById<CheckBox>(R.id.chk_back_dot) as CheckBox
             val LAIDES_et_waist = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_waist) as EditText
             val LAIDES_et_hip = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_hip) as EditText
             val LAIDES_et_ghera = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_ghera) as EditText
             val LAIDES_rb_gehraa_gool = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_gehraa_gool) as RadioButton
             val LAIDES_rb_gehraa_choras = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_gehraa_choras) as RadioButton
             val LAIDES_et_chaak = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_chaak) as EditText
             val LAIDES_et_arm = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_arm_full) as EditText
             val LAIDES_et_modaa = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_arm_half) as EditText
             val LAIDES_et_kaf = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_arm_three_quarter) as EditText
             val LAIDES_et_kaf_width = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_modaa) as EditText
             val LAIDES_et_moori = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_kalaai) as EditText
             val LAIDES_chk_zip = stubLaidesInflatedView?.findViewById<CheckBox>(R.id.chk_zip) as CheckBox
             val LAIDES_rb_baen = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_baen) as EditText
             val LAIDES_rb_kalar_shalwar = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_shalwaar) as RadioButton
             val LAIDES_trowzer = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_trowzar) as RadioButton
             val LAIDES_et_shalwar_simple_length = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_pent_length) as EditText
             val LAIDES_et_shalwar_simple_gheera = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_pent_waist) as EditText
             val LAIDES_et_shalwar_simple_paincha = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_pent_hip) as EditText
             val LAIDES_et_shalwar_thaai = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_thaai) as EditText
             val LAIDES_et_shalwar_godaa = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_godaa) as EditText
             val LAIDES_et_shalwar_moori = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_moori) as EditText
             val LAIDES_et_shalwar_aasan = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_aasan) as EditText
             val LAIDES_et_shalwar_gheera = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_gheera) as EditText
             val LAIDES_chk_shalwar_belt_simple = stubLaidesInflatedView?.findViewById<CheckBox>(R.id.chk_shalwar_belt_simple) as CheckBox
             val LAIDES_et_shalwar_aasan_back = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_aasan_back) as EditText
             val LAIDES_et_shalwar_fit_belt = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_fit_belt) as EditText
             val LAIDES_et_shalwar_lining = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_lining) as EditText
             val LAIDES_et_pent_paincha = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_pent_paincha) as EditText
             val LAIDES_rb_salaai_single = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_single) as RadioButton
             val LAIDES_rb_salaai_double = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_double) as RadioButton
             val LAIDES_rb_salaai_triple = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_triple) as RadioButton
             val LAIDES_et_design = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_design) as EditText
             val LAIDES_et_book_number = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_book_number) as EditText
             val LAIDES_et_design_number = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_design_number) as EditText
             val LAIDES_et_optional_label_1 = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_optional_label_1) as EditText
             val LAIDES_et_optional_value_1 = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_optional_value_1) as EditText
             val LAIDES_et_optional_label_2 = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_optional_label_2) as EditText
             val LAIDES_et_optional_value_2 = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_optional_value_2) as EditText



             val LAIDES_sp_kamez_length = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_kamez_length) as Spinner
             val LAIDES_sp_teera = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_teera) as Spinner
             val LAIDES_sp_galaa = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_galaa) as Spinner
             val LAIDES_sp_chest = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_chest) as Spinner
             val LAIDES_sp_waist = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_waist) as Spinner
             val LAIDES_sp_hip = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_hip) as Spinner
             val LAIDES_sp_ghera = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_ghera) as Spinner
             val LAIDES_sp_chaak = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_chaak) as Spinner
             val LAIDES_sp_kaf_width = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_arm_full) as Spinner
             val LAIDES_sp_modaa = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_arm_half) as Spinner
             val LAIDES_sp_kaf = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_arm_three_quarter) as Spinner
             val LAIDES_sp_arm_gool = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_modaa) as Spinner
             val LAIDES_sp_moori = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_kalaai) as Spinner
             val LAIDES_sp_baen = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_baen) as Spinner
             val LAIDES_sp_shalwar_simple_length = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_pent_length) as Spinner
             val LAIDES_sp_shalwar_simple_gheera = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_pent_waist) as Spinner
             val LAIDES_sp_shalwar_simple_paincha = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_pent_hip) as Spinner
             val LAIDES_sp_shalwar_thaai = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_thaai) as Spinner
             val LAIDES_sp_shalwar_godaa = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_godaa) as Spinner
             val LAIDES_sp_shalwar_moori = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_moori) as Spinner
             val LAIDES_sp_shalwar_aasan = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_aasan) as Spinner
             val LAIDES_sp_shalwar_gheera = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_gheera) as Spinner
             val LAIDES_sp_shalwar_aasan_back = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_aasan_back) as Spinner
             val LAIDES_sp_shalwar_fit_belt = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_fit_belt) as Spinner
             val LAIDES_sp_shalwar_lining = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_lining) as Spinner
             val LAIDES_sp_pent_paincha = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_pent_paincha) as Spinner
             val LAIDES_sp_optional_value_1 = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_optional_value_1) as Spinner
             val LAIDES_sp_optional_value_2 = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_optional_value_2) as Spinner


             // Text present gives whole plus fraction; empty text writes 0f explicitly.
             if(LAIDES_et_kamez_length.text!!.isNotEmpty()){
                 customerEntity.m1_kamez_ki_lambai = LAIDES_et_kamez_length.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_kamez_length)
             }else{
                 customerEntity.m1_kamez_ki_lambai = 0f
             }

             if(LAIDES_et_teera.text!!.isNotEmpty()){
                 customerEntity.m2_teera = LAIDES_et_teera.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_teera)
             }else{
                 customerEntity.m2_teera = 0f
             }

             if(LAIDES_et_galaa.text!!.isNotEmpty()){
                 customerEntity.m3_galaa = LAIDES_et_galaa.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_galaa)
             }else{
                 customerEntity.m3_galaa = 0f
             }

             if(LAIDES_et_chest.text!!.isNotEmpty()){
                 customerEntity.m4_chest = LAIDES_et_chest.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_chest)
             }else{
                 customerEntity.m4_chest = 0f
             }

             // Checkboxes become 1 when checked and 0 otherwise.
             if(LAIDES_chk_front_dot.isChecked){
                 customerEntity.front_dot = 1
             }else{
                 customerEntity.front_dot = 0
             }

             if(LAIDES_chk_back_dot.isChecked){
                 customerEntity.back_dot = 1
             }else{
                 customerEntity.back_dot = 0
             }


             if(LAIDES_et_waist.text!!.isNotEmpty()){
                 customerEntity.m5_waist = LAIDES_et_waist.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_waist)
             }else{
                 customerEntity.m5_waist = 0f
             }

             if(LAIDES_et_hip.text!!.isNotEmpty()){
                 // hip is a Double, and an empty field writes 0.0.
                 customerEntity.hip = LAIDES_et_hip.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_hip)
             }else{
                 customerEntity.hip = 0.0
             }


             if(LAIDES_et_ghera.text!!.isNotEmpty()){
                 customerEntity.m6_ghera = LAIDES_et_ghera.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_ghera)
             }else{
                 customerEntity.m6_ghera = 0f
             }

             if(LAIDES_rb_gehraa_gool.isChecked){
                 customerEntity.m7_ghera_type = Customer.GHERA_TYPE_GOOL
             }else{
                 customerEntity.m7_ghera_type = Customer.GHERA_TYPE_CHORAS
             }

             if(LAIDES_et_chaak.text!!.isNotEmpty()){
                 customerEntity.chaak = LAIDES_et_chaak.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_chaak)
             }else{
                 customerEntity.chaak = 0.0
             }

             if(LAIDES_et_arm.text!!.isNotEmpty()){
                 customerEntity.m8_arm = LAIDES_et_arm.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_kaf_width)
             }else{
                 customerEntity.m8_arm = 0f
             }

             if(LAIDES_et_modaa.text!!.isNotEmpty()){
                 customerEntity.arm_half = LAIDES_et_modaa.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_modaa)
             }else{
                 customerEntity.arm_half = 0.0
             }

             if(LAIDES_et_kaf.text!!.isNotEmpty()){
                 customerEntity.arm_three_quarter = LAIDES_et_kaf.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_kaf)
             }else{
                 customerEntity.arm_three_quarter = 0.0
             }

             if(LAIDES_et_kaf_width.text!!.isNotEmpty()){
                 customerEntity.m9_modaa = LAIDES_et_kaf_width.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_arm_gool)
             }else{
                 customerEntity.m9_modaa = 0f
             }

             if(LAIDES_et_moori.text!!.isNotEmpty()){
                 customerEntity.m36_wrist = LAIDES_et_moori.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_moori)
             }else{
                 customerEntity.m36_wrist = 0f
             }

             // The zip flag follows the checkbox as 1 or 0.
             if(LAIDES_chk_zip.isChecked){
                 customerEntity.zip = 1
             }else{
                 customerEntity.zip = 0
             }

             if(LAIDES_rb_baen.text!!.isNotEmpty()){
                 customerEntity.m17_baen = LAIDES_rb_baen.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_baen)
             }else{
                 customerEntity.m17_baen = 0f
             }

             // If neither pant radio is checked, shalwar_or_trowzer keeps its default, and
             // presentCustomerValues would then check trowzar.
             if(LAIDES_rb_kalar_shalwar.isChecked){
                 customerEntity.shalwar_or_trowzer = CustomerEntity.PENT_TYPE_SHALWAAR
             }else if(LAIDES_trowzer.isChecked){
                 customerEntity.shalwar_or_trowzer = CustomerEntity.PENT_TYPE_TROWZAR
             }


             if(LAIDES_et_shalwar_simple_length.text!!.isNotEmpty()){
                 customerEntity.m23_pent_length = LAIDES_et_shalwar_simple_length.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_simple_length)
             }else{
                 customerEntity.m23_pent_length = 0f
             }

             if(LAIDES_et_shalwar_simple_gheera.text!!.isNotEmpty()){
                 customerEntity.m24_pent_waist = LAIDES_et_shalwar_simple_gheera.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_simple_gheera)
             }else{
                 customerEntity.m24_pent_waist = 0f
             }

             if(LAIDES_et_shalwar_simple_paincha.text!!.isNotEmpty()){
                 customerEntity.m25_pent_hip = LAIDES_et_shalwar_simple_paincha.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_simple_paincha)
             }else{
                 customerEntity.m25_pent_hip = 0f
             }


             if(LAIDES_et_shalwar_thaai.text!!.isNotEmpty()){
                 customerEntity.pent_thaai = LAIDES_et_shalwar_thaai.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_thaai)
             }else{
                 customerEntity.pent_thaai = 0.0
             }


             if(LAIDES_et_shalwar_godaa.text!!.isNotEmpty()){
                 customerEntity.pent_gooda = LAIDES_et_shalwar_godaa.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_godaa)
             }else{
                 customerEntity.pent_gooda = 0.0
             }

             if(LAIDES_et_shalwar_moori.text!!.isNotEmpty()){
                 customerEntity.pent_moori = LAIDES_et_shalwar_moori.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_moori)
             }else{
                 customerEntity.pent_moori = 0.0
             }

             if(LAIDES_et_shalwar_aasan.text!!.isNotEmpty()){
                 customerEntity.pent_asaan = LAIDES_et_shalwar_aasan.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_aasan)
             }else{
                 customerEntity.pent_asaan = 0.0
             }

             if(LAIDES_et_shalwar_gheera.text!!.isNotEmpty()){
                 // The ladies shalwar gheera is stored in m19_1_shalwar_gheera as a Float.
                 customerEntity.m19_1_shalwar_gheera = LAIDES_et_shalwar_gheera.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_gheera)
             }else{
                 customerEntity.m19_1_shalwar_gheera = 0f
             }

             if(LAIDES_chk_shalwar_belt_simple.isChecked){
                 customerEntity.pent_belt_simple = 1
             }else{
                 customerEntity.pent_belt_simple = 0
             }

             if(LAIDES_et_shalwar_aasan_back.text!!.isNotEmpty()){
                 customerEntity.pent_asaan_back = LAIDES_et_shalwar_aasan_back.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_aasan_back)
             }else{
                 customerEntity.pent_asaan_back = 0.0
             }

             if(LAIDES_et_shalwar_fit_belt.text!!.isNotEmpty()){
                 customerEntity.pent_fit_belt = LAIDES_et_shalwar_fit_belt.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_fit_belt)
             }else{
                 customerEntity.pent_fit_belt = 0.0
             }

             if(LAIDES_et_shalwar_lining.text!!.isNotEmpty()){
                 customerEntity.pent_lining = LAIDES_et_shalwar_lining.text.toString().toDouble() + getLessThanInchValueFromSpinner(LAIDES_sp_shalwar_lining)
             }else{
                 customerEntity.pent_lining = 0.0
             }

             if(LAIDES_et_pent_paincha.text!!.isNotEmpty()){
                 customerEntity.m26_pent_paincha = LAIDES_et_pent_paincha.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_pent_paincha)
             }else{
                 customerEntity.m26_pent_paincha = 0f
             }


             if(LAIDES_rb_salaai_single.isChecked){
                 customerEntity.m27_salaai = Customer.SALAAI_SINGLE
             }else if(LAIDES_rb_salaai_double.isChecked){
                 customerEntity.m27_salaai = Customer.SALAAI_DOUBLE
             }else if(LAIDES_rb_salaai_triple.isChecked){
                 customerEntity.m27_salaai = Customer.SALAAI_TRIPLE
             }

             // Empty design, book number and design number become empty strings, which
             // presentCustomerValues writes back as empty text.
             if(LAIDES_et_design.text!!.isNotEmpty()){
                 customerEntity.m28_design = LAIDES_et_design.text.toString()
             }else{
                 customerEntity.m28_design = ""
             }

             if(LAIDES_et_book_number.text!!.isNotEmpty()){
                 customerEntity.m29_book_number = LAIDES_et_book_number.text.toString()
             }else{
                 customerEntity.m29_book_number = ""
             }

             if(LAIDES_et_design_number.text!!.isNotEmpty()){
                 customerEntity.m30_design_number = LAIDES_et_design_number.text.toString()
             }else{
                 customerEntity.m30_design_number = ""
             }

             // The same visibility gate as the gents path applies, but empty labels are stored as
             // empty strings and empty values as 0.
             var LAIDES_rl_optional_1 = requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container)

             if(LAIDES_rl_optional_1.visibility == View.VISIBLE){

                 if(LAIDES_et_optional_label_1.text!!.isNotEmpty()){
                     customerEntity.m31_optional1_label = LAIDES_et_optional_label_1.text.toString()
                 }else{
                     customerEntity.m31_optional1_label = ""
                 }

                 if(LAIDES_et_optional_value_1.text!!.isNotEmpty()){
                     customerEntity.m32_optional1_value = LAIDES_et_optional_value_1.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_optional_value_1)
                 }else{
                     customerEntity.m32_optional1_value = 0f
                 }

                 if(LAIDES_et_optional_label_2.text!!.isNotEmpty()){
                     customerEntity.m33_optional2_label = LAIDES_et_optional_label_2.text.toString()
                 }else{
                     customerEntity.m33_optional2_label = ""
                 }

                 if(LAIDES_et_optional_value_2.text!!.isNotEmpty()){
                     customerEntity.m34_optional2_value = LAIDES_et_optional_value_2.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_optional_value_2)
                 }else{
                     customerEntity.m34_optional2_value = 0f
                 }

             }


         }

         // The entity is returned unsaved; callers pass it to the DbUtil insert or update.
         return customerEntity
     }

    // Measurements are the whole inches typed in plus the fraction picked in the matching spinner.
    private fun getCustomerObj(customer_id: Int): Customer {
        // Builds a Customer from the layout's synthetic view properties, which
        // kotlinx.android.synthetic resolves against the fragment's view by id. The server id is
        // its only argument.
        val customer = Customer(customer_id)

        // The number field, when filled, must parse as an Int.
        if (et_customer_no.text?.isNotEmpty()!!) {
            customer.customer_no = et_customer_no.text.toString().toInt()
        }

        if (et_customer_name.text!!.isNotEmpty()) {
            customer.name = et_customer_name.text.toString()
        }

        if (et_phone_no.text!!.isNotEmpty()) {
            customer.phone_no = et_phone_no.text.toString()
        }

        if (et_city_or_village.text!!.isNotEmpty()) {
            customer.city_or_village = et_city_or_village.text.toString()
        }

        if (et_lambaai.text!!.isNotEmpty()) {
            customer.m1_kamez_ki_lambai = et_lambaai.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_lambaai)
        }

        if (et_teera.text!!.isNotEmpty()) {
            customer.m2_teera = et_teera.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_teera)
        }

        if (et_neck.text!!.isNotEmpty()) {
            customer.m3_galaa = et_neck.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_neck)
        }

        if (et_chest.text!!.isNotEmpty()) {
            customer.m4_chest = et_chest.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_chest)
        }

        if (et_waist.text!!.isNotEmpty()) {
            customer.m5_waist = et_waist.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_waist)
        }

        if (et_gheraa.text!!.isNotEmpty()) {
            customer.m6_ghera = et_gheraa.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_gheraa)
        }

        if (rb_gehraa_gool.isChecked) {
            customer.m7_ghera_type = Customer.GHERA_TYPE_GOOL
        } else {
            customer.m7_ghera_type = Customer.GHERA_TYPE_CHORAS
        }

        if (et_arm.text!!.isNotEmpty()) {
            customer.m8_arm = et_arm.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_arm)
        }

        if (et_modaa.text!!.isNotEmpty()) {
            customer.m9_modaa = et_modaa.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_modaa)
        }

        if (et_arm_kaaf.text!!.isNotEmpty()) {
            customer.m10_kaf = et_arm_kaaf.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_arm_kaaf)
        }

        if (et_kaaf_width.text!!.isNotEmpty()) {
            customer.m11_kaf_width = et_kaaf_width.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_kaaf_width)
        }

        if (rb_arm_kaaf.isChecked) {
            customer.m12_kaf_type = Customer.KAF_TYPE_KAF
        } else {
            customer.m12_kaf_type = Customer.KAF_TYPE_GOOL
        }

        if (et_arm_gool.text!!.isNotEmpty()) {
            customer.m13_arm_gool = et_arm_gool.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_arm_gool)
        }

        if (et_arm_moori.text!!.isNotEmpty()) {
            customer.m14_arm_moori = et_arm_moori.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_arm_moori)
        }

        if (rb_kalar.isChecked) {
            customer.m15_kalar_type = Customer.KALAR_TYPE_KALAR
        } else {
            customer.m15_kalar_type = Customer.KALAR_TYPE_BAEN
        }

        if (et_kalar.text!!.isNotEmpty()) {
            customer.m16_kalar = et_kalar.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_kalar)
        }

        if (et_baen.text!!.isNotEmpty()) {
            customer.m17_baen = et_baen.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_baen)
        }

        if (et_shalwar_paincha.text!!.isNotEmpty()) {
            customer.m26_pent_paincha = et_shalwar_paincha.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_shalwar_paincha)
        }

        if (et_shalwar_length.text!!.isNotEmpty()) {
            customer.m23_pent_length = et_shalwar_length.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_shalwar_length)
        }

        if (et_pocket_front.text!!.isNotEmpty()) {
            customer.m20_front_pocket = et_pocket_front.text.toString().toInt()
        }

        if (et_pocket_side.text!!.isNotEmpty()) {
            customer.m21_side_pocket = et_pocket_side.text.toString().toInt()
        }

        if (et_pocket_shalwaar.text!!.isNotEmpty()) {
            customer.m22_shalwar_pocket = et_pocket_shalwaar.text.toString().toInt()
        }

        if (et_shalwar_length.text!!.isNotEmpty()) {
            customer.m23_pent_length = et_shalwar_length.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_shalwar_length)
        }

        if (et_shalwar_waist.text!!.isNotEmpty()) {
            customer.m24_pent_waist = et_shalwar_waist.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_shalwar_waist)
        }

        if (et_shalwar_hip.text!!.isNotEmpty()) {
            customer.m25_pent_hip = et_shalwar_hip.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_shalwar_hip)
        }

        if (et_shalwar_paincha.text!!.isNotEmpty()) {
            customer.m26_pent_paincha = et_shalwar_paincha.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_shalwar_paincha)
        }

        if (rb_salaai_single.isChecked) {
            customer.m27_salaai = Customer.SALAAI_SINGLE
        } else if (rb_salaai_double.isChecked) {
            customer.m27_salaai = Customer.SALAAI_DOUBLE
        } else if (rb_salaai_single.isChecked) {
            customer.m27_salaai = Customer.SALAAI_SINGLE
        }

        if (et_design.text!!.isNotEmpty()) {
            customer.m28_design = et_design.text.toString()
        }
        if (et_book_number.text!!.isNotEmpty()) {
            customer.m29_book_number = et_book_number.text.toString()
        }
        if (et_design_number.text!!.isNotEmpty()) {
            customer.m30_design_number = et_design_number.text.toString()
        }

        // Optional values are read only while the optional container is visible.
        if (ll_optional_values_container.visibility == View.VISIBLE) {
            if (et_optional1_label.text!!.isNotEmpty()) {
                customer.m31_optional1_label = et_optional1_label.text.toString()
            }

            if (et_optional1_value.text!!.isNotEmpty()) {
                customer.m32_optional1_value = et_optional1_value.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_optional1_value)
            }

            if (et_optional2_label.text!!.isNotEmpty()) {
                customer.m33_optional2_label = et_optional2_label.text.toString()
            }

            if (et_optional2_value.text!!.isNotEmpty()) {
                customer.m34_optional2_value = et_optional2_value.text.toString().toFloat() + getLessThanInchValueFromSpinner(sp_optional2_value)
            }
        }

        return customer
    }


    /**
     * Maps the fraction spinner's position to a quarter step: 0 gives 0, 1 gives 0.25, 2 gives
     * 0.5, 3 gives 0.75, and any other position also gives 0. Example: text "40" with position 3
     * is saved as 40.75.
     */
    fun getLessThanInchValueFromSpinner(sp: Spinner): Float {
        var inch = 0.0f
        if (sp.selectedItemPosition != 0) {
            if (sp.selectedItemPosition == 1) {
                inch = 0.25f
            } else if (sp.selectedItemPosition == 2) {
                inch = 0.5f
            } else if (sp.selectedItemPosition == 3) {
                inch = 0.75f
            }
        }
        return inch
    }

    /**
     * Gets the whole part from the value's string form: 38.75f prints as "38.75", and the text
     * before the dot, "38", becomes 38. Null gives 0. A parse failure is printed and sent to
     * Crashlytics, and also gives 0.
     */
    fun getValueBeforeDot(value: Float?): Int {
        var intVal = 0
        try {
            if (value != null) {
                val before = value.toString().split(".")
                intVal = before[0].toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return intVal
    }

    /**
     * Same split for Double fields such as hip and chaak; -0.5 prints as "-0.5" and yields 0.
     */
    fun getValueBeforeDot(value: Double?): Int {
        var intVal = 0
        try {
            if (value != null) {
                val before = value.toString().split(".")
                intVal = before[0].toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return intVal
    }

    // digits after the decimal point of the value's string form, e.g. 3.25 -> 25
    fun getValueAfterDot(value: Float?): Int {
        // A whole value such as 38.0f gives 0 from its "0" digit, and null gives 0. "NaN" has no
        // dot, so index 1 throws; that is caught, sent to Crashlytics, and also yields 0.
        var intVal = 0
        try {
            if (value != null) {
                val after = value.toString().split(".")
                intVal = after[1].toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return intVal
    }

    /**
     * Turns a stored number back into a fraction spinner position by comparing its after-dot
     * digits with the Customer fraction constants. A match gives 1, 2 or 3; no match, or null,
     * gives 0.
     */
    fun getIndexForLessThanOneInchValue(value: Float?): Int {
        var index = 0
        if (value != null) {
            val valueAfterDot = getValueAfterDot(value)
            if (valueAfterDot == Customer.INCH_SAWA) {
                index = 1
            } else if (valueAfterDot == Customer.INCH_HALF) {
                index = 2
            } else if (valueAfterDot == Customer.INCH_PONA) {
                index = 3
            }
        }
        return index
    }

    /**
     * Builds the suffix shown after the whole part in the detail views: "  --  " plus the Customer
     * label whose constant matches the after-dot digits, or an empty string when none matches.
     * Null is read as 0 digits by getValueAfterDot.
     */
    fun getLabelForLessThanOnInchValue(value: Float?): String {
        var label = ""
        val valueAfterDot = getValueAfterDot(value)
        if (valueAfterDot == Customer.INCH_SAWA) {
            label = "  --  " + Customer.INCH_SAWA_LABEL
        } else if (valueAfterDot == Customer.INCH_HALF) {
            label = "  --  " + Customer.INCH_HALF_LABEL
        } else if (valueAfterDot == Customer.INCH_PONA) {
            label = "  --  " + Customer.INCH_PONA_LABEL
        }
        return label
    }

    /**
     * Joins the whole part and the fraction label; the empty string in the middle adds nothing.
     */
    fun getMeasurementValueLabelForTextView(value: Float?): String {
        return getValueBeforeDot(value).toString() + "" + getLabelForLessThanOnInchValue(value)
    }


    /**
     * Converts to Float before reading the digits, so a Double is checked by the digits its Float
     * form prints, such as 36.5 for 36.5.
     */
    fun getIndexForLessThanOneInchValue(value: Double?): Int {
        var index = 0
        if (value != null) {
            val valueAfterDot = getValueAfterDot(value.toFloat())
            if (valueAfterDot == Customer.INCH_SAWA) {
                index = 1
            } else if (valueAfterDot == Customer.INCH_HALF) {
                index = 2
            } else if (valueAfterDot == Customer.INCH_PONA) {
                index = 3
            }
        }
        return index
    }

    // Marks the first empty required field and returns whether all of them are filled in.
    fun validateInputs(): Boolean {
        // Checks name, phone and city in that order; the customer number is not required. Example:
        // with phone and city both empty, only the phone field gets the error, the focus and its
        // text selected.
        val requiredTxt = getString(R.string.msg_required)
        var requiredField: EditText? = null
        var isValid = false
        when {
            // The when stops at its first true branch, so only one field is flagged per call.
            view!!.findViewById<TextInputEditText>(R.id.et_customer_name).text!!.isEmpty() -> {
                requiredField = view!!.findViewById<TextInputEditText>(R.id.et_customer_name)
            }
            view!!.findViewById<TextInputEditText>(R.id.et_phone_no).text!!.isEmpty() -> {
                requiredField = view!!.findViewById<TextInputEditText>(R.id.et_phone_no)
            }
            view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).text!!.isEmpty() -> {
                requiredField = view!!.findViewById<TextInputEditText>(R.id.et_city_or_village)
            }
            else -> {
                isValid = true
            }
        }
        // With all three filled, requiredField stays null and no field is touched.
        requiredField?.let {
            it.error = requiredTxt
            it.requestFocus()
            it.selectAll()
        }
        return isValid
    }
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call until the user
     * confirms, so no call permission is needed.
     */
    fun dialPhoneNumber(phoneNumber: String) {
        Intent(Intent.ACTION_DIAL).also {
            it.data = Uri.parse("tel:$phoneNumber")
        }.run {
            // Without this check, startActivity throws ActivityNotFoundException when no app
            // handles the intent. The !! throws if activity is null.
            val isSafe = resolveActivity(activity?.packageManager!!) != null
            if (isSafe) {
                startActivity(this)
            }
        }
    }

    /**
     * ACTION_SENDTO with an smsto: URI goes to messaging apps, and the sms_body extra fills in the
     * text, which the user still sends. The same resolveActivity guard as in dialPhoneNumber skips
     * the start when no app handles it.
     */
    fun sendSms(phoneNumber: String, msg: String = "") {
        Intent(Intent.ACTION_SENDTO).also {
            it.data = Uri.parse("smsto:$phoneNumber")
            it.putExtra("sms_body", msg)
        }.run {
            val isSafe = resolveActivity(activity?.packageManager!!) != null
            if (isSafe) {
                startActivity(this)
            }
        }
    }

    /**
     * Disables only the gender radios and the four general fields; measurement widgets keep their
     * state, and unLockGeneralInputFields reverses exactly these six.
     */
    fun lockGeneralInputFields() {
        view!!.findViewById<RadioButton>(R.id.rb_gents).isEnabled = false
        view!!.findViewById<RadioButton>(R.id.rb_ladies).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).isEnabled = false
    }

    /**
     * Re-enables the same six views; used when editing starts.
     */
    fun unLockGeneralInputFields() {
        view!!.findViewById<RadioButton>(R.id.rb_gents).isEnabled = true
        view!!.findViewById<RadioButton>(R.id.rb_ladies).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).isEnabled = true
    }


    // Disable all the inputs
    fun lockInputFields() {
        // Besides disabling fields, it shows the edit icon, shows Next only inside
        // NewOrderActivity and hides Update. The male branch reads the gents stub and the other
        // branch the ladies stub. Each id must exist in that stub, because each lookup is cast
        // with as and a missing view throws.
        Utility.d(TAG, ">>>>>>> lockInputFields")
        view!!.findViewById<RadioButton>(R.id.rb_gents).isEnabled = false
        view!!.findViewById<RadioButton>(R.id.rb_ladies).isEnabled = false
        // The edit icon becomes visible here; unlockInputFields hides it again.
        view!!.findViewById<ImageView>(R.id.img_edit).visibility = View.VISIBLE
        if (newOrderActivity != null)
            view!!.findViewById<Button>(R.id.btn_next).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.btn_update).visibility = View.GONE
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).isEnabled = false

        // Gender picks the stub to lock; a null gender takes the ladies branch.
        if (mCustomerEntity?.gender == CustomerEntity.GENDER_MALE) {

            /* Gents Lahore Stub widgets.... */
            val et_full_length: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_full_length) as EditText
            val et_belt_mori: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_belt_mori) as EditText
            val et_belt_gheera: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_belt_gheera) as EditText
            val et_calf_gheera: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_calf_gheera) as EditText
            val et_hip: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_hip) as EditText
            val et_gherai: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_gherai) as EditText
            val et_sawari: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_sawari) as EditText
            val rb_normal_choras: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_normal_choras) as RadioButton
            val rb_gehraa_choras: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_gehraa_choras) as RadioButton
            val et_chaak: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_chaak) as EditText
            val et_under_arm_chaak: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_under_arm_chaak) as EditText
            val rb_arm_straight: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_arm_straight) as RadioButton
            val rb_arm_gool: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_arm_gool) as RadioButton
            val et_arm_full: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_kaf) as EditText
            val et_arm_1_4: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_kaf_width) as EditText
            val et_arm_half: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_arm_gool) as EditText
            val et_arm_1_3: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_moori) as EditText
            val et_arm_1_2: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_arm_1_2) as EditText
            val et_bazoo: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_bazoo) as EditText
            val rb_full_hand: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_kalar) as RadioButton
            val rb_baen: RadioButton = stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_baen) as RadioButton
            val et_simple_shalwar_length: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_length) as EditText
            val et_simple_shalwar_gheera: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_gheera) as EditText
            val et_simple_shalwar_paincha: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_paincha) as EditText
            val et_simple_shalwar_gathna: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_gathna) as EditText
            val et_simple_shalwar_kamar: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_kamar) as EditText
            val et_simple_shalwar_godaa: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_godaa) as EditText
            val et_simple_shalwar_gool_paincha: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_gool_paincha) as EditText
            val et_simple_shalwar_lining: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_lining) as EditText
            val et_simple_shalwar_funda: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_funda) as EditText
            val et_shalwar_funda: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_shalwar_funda) as EditText
            val rb_salAi_single: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_salaai_single) as RadioButton
            val rb_salaai_double: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_salaai_double) as RadioButton
            val rb_salaai_triple: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_salaai_triple) as RadioButton
            val et_khaitti_length: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_khaitti_length) as EditText
            val et_khaitti_daamini: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_khaitti_daamini) as EditText
            val et_khaitti_kaff: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_khaitti_kaff) as EditText
            val et_salaai_depth: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_salaai_depth) as EditText
            val et_salaai_bota_width: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_salaai_bota_width) as EditText
            val et_salaai_bota_height: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_salaai_bota_height) as EditText
            val et_salaai_punna: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_salaai_punna) as EditText
            val sp_full_length: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_full_length) as Spinner
            val sp_belt_mori: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_belt_mori) as Spinner
            val sp_belt_gheera: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_belt_gheera) as Spinner
            val sp_calf_gheera: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_calf_gheera) as Spinner
            val sp_hip: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_hip) as Spinner
            val sp_gherai: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_gherai) as Spinner
            val sp_sawari: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_sawari) as Spinner
            val sp_chaak: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_arms) as Spinner
            val sp_under_arm_chaak: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_under_arm_chaak) as Spinner
            val sp_arm_full: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_kaf) as Spinner
            val sp_arm_1_4: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_kaf_width) as Spinner
            val sp_arm_half: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_arm_gool) as Spinner
            val sp_arm_1_3: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_moori) as Spinner
            val sp_arm_1_2: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_kalar) as Spinner
            val sp_bazoo: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_bazoo) as Spinner
            val sp_simple_shalwar_length: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_length) as Spinner
            val sp_simple_shalwar_gheera: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_gheera) as Spinner
            val sp_simple_shalwar_paincha: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_paincha) as Spinner
            val sp_simple_shalwar_gool_paincha: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_gool_paincha) as Spinner
            val sp_simple_shalwar_lining: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_lining) as Spinner
            val sp_simple_shalwar_funda: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_funda) as Spinner
            val sp_shalwar_funda: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_shalwar_funda) as Spinner
            stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_salaai_single) as RadioButton
            stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_salaai_double) as RadioButton
            stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_salaai_triple) as RadioButton
            val sp_salaai_depth: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_salaai_depth) as Spinner
            val sp_saalaai_length: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_saalaai_length) as Spinner

            //Disable all input fields...
            et_full_length.isEnabled = false
            // Disabling keeps each field's text, so saved values stay readable while they cannot
            // be changed.
            et_belt_mori.isEnabled = false
            et_belt_gheera.isEnabled = false
            et_chaak.isEnabled = false
            et_under_arm_chaak.isEnabled = false
            et_arm_full.isEnabled = false
            et_arm_1_4.isEnabled = false
            et_arm_half.isEnabled = false
            et_arm_1_3.isEnabled = false
            et_calf_gheera.isEnabled = false
            et_hip.isEnabled = false
            et_sawari.isEnabled = false
            et_arm_1_2.isEnabled = false
            et_bazoo.isEnabled = false
            et_gherai.isEnabled = false
            et_simple_shalwar_length.isEnabled = false
            et_simple_shalwar_gheera.isEnabled = false
            et_simple_shalwar_paincha.isEnabled = false
            et_simple_shalwar_gathna.isEnabled = false
            et_simple_shalwar_kamar.isEnabled = false
            et_simple_shalwar_godaa.isEnabled = false
            et_simple_shalwar_gool_paincha.isEnabled = false
            et_simple_shalwar_lining.isEnabled = false
            et_simple_shalwar_funda.isEnabled = false
            et_shalwar_funda.isEnabled = false
            et_khaitti_length.isEnabled = false
            et_khaitti_daamini.isEnabled = false
            et_khaitti_kaff.isEnabled = false
            et_salaai_depth.isEnabled = false
            et_salaai_bota_height.isEnabled = false
            et_salaai_bota_width.isEnabled = false
            et_salaai_punna.isEnabled = false
            sp_full_length.isEnabled = false
            sp_belt_mori.isEnabled = false
            sp_belt_gheera.isEnabled = false
            sp_chaak.isEnabled = false
            sp_under_arm_chaak.isEnabled = false
            sp_arm_full.isEnabled = false
            sp_arm_1_4.isEnabled = false
            sp_arm_half.isEnabled = false
            sp_arm_1_3.isEnabled = false
            sp_calf_gheera.isEnabled = false
            sp_hip.isEnabled = false
            sp_sawari.isEnabled = false
            sp_arm_1_2.isEnabled = false
            sp_bazoo.isEnabled = false
            sp_gherai.isEnabled = false
            sp_simple_shalwar_length.isEnabled = false
            sp_simple_shalwar_gheera.isEnabled = false
            sp_simple_shalwar_paincha.isEnabled = false
            sp_simple_shalwar_gool_paincha.isEnabled = false
            sp_simple_shalwar_lining.isEnabled = false
            sp_simple_shalwar_funda.isEnabled = false
            sp_shalwar_funda.isEnabled = false
            sp_salaai_depth.isEnabled = false
            sp_saalaai_length.isEnabled = false
            rb_normal_choras.isEnabled = false
            rb_gehraa_choras.isEnabled = false
            rb_arm_straight.isEnabled = false
            rb_arm_gool.isEnabled = false
            rb_full_hand.isEnabled = false
            rb_baen.isEnabled = false
            rb_salAi_single.isEnabled = false
            rb_salaai_double.isEnabled = false
            rb_salaai_triple.isEnabled = false
        } else {
            // The ladies branch casts each lookup from the ladies stub the same way, so that stub
            // must be inflated.
            val et_full_length: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_full_length) as EditText
            val et_belt_mori: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_belt_mori) as EditText
            val et_belt_gheera: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_belt_gheera) as EditText
            val et_calf_gheera: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_calf_gheera) as EditText
            val chk_front_dot: CheckBox = stubLaidesInflatedView?.findViewById<View>(R.id.chk_front_dot) as CheckBox
            val chk_back_dot: CheckBox = stubLaidesInflatedView?.findViewById<View>(R.id.chk_back_dot) as CheckBox
            val et_gherai: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_gherai) as EditText
            val et_hip: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_hip) as EditText
            val et_sawari: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_sawari) as EditText
            val rb_normal_choras: RadioButton = stubLaidesInflatedView?.findViewById<View>(R.id.rb_normal_choras) as RadioButton
            val rb_gehraa_choras: RadioButton =
                stubLaidesInflatedView?.findViewById<View>(R.id.rb_gehraa_choras) as RadioButton
            val et_chaak: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_chaak) as EditText
            val et_arm_full: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_arm_full) as EditText
            val et_arm_half: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_arm_half) as EditText
            val et_arm_three_quarter: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_arm_three_quarter) as EditText
            val et_under_arm_chaak: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_under_arm_chaak) as EditText
            val et_kalaai: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_kalaai) as EditText
            val chk_zip: CheckBox = stubLaidesInflatedView?.findViewById<View>(R.id.chk_zip) as CheckBox
            val et_bazoo: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_bazoo) as EditText
            val rb_shalwaar: RadioButton = stubLaidesInflatedView?.findViewById<View>(R.id.rb_shalwaar) as RadioButton
            val rb_trowzar: RadioButton = stubLaidesInflatedView?.findViewById<View>(R.id.rb_trowzar) as RadioButton
            val et_simple_shalwar_gool_paincha: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_simple_shalwar_gool_paincha) as EditText
            val et_simple_shalwar_lining: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_simple_shalwar_lining) as EditText
            val et_simple_shalwar_funda: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_simple_shalwar_funda) as EditText
            val et_shalwar_thaai: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_shalwar_thaai) as EditText
            val et_shalwar_godaa: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_shalwar_godaa) as EditText
            val et_shalwar_moori: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_shalwar_moori) as EditText
            val et_shalwar_aasan: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_shalwar_aasan) as EditText
            val et_shalwar_gheera: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_shalwar_gheera) as EditText
            val chk_shalwar_belt_simple: CheckBox =
                stubLaidesInflatedView?.findViewById<View>(R.id.chk_shalwar_belt_simple) as CheckBox
            val et_shalwar_aasan_back: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_shalwar_aasan_back) as EditText
            val et_shalwar_fit_belt: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_shalwar_fit_belt) as EditText
            val et_shalwar_lining: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_shalwar_lining) as EditText
            val et_shalwar_funda: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_shalwar_funda) as EditText
            val rb_salAi_single: RadioButton = stubLaidesInflatedView?.findViewById<View>(R.id.rb_salaai_single) as RadioButton
            val rb_salaai_double: RadioButton = stubLaidesInflatedView?.findViewById<View>(R.id.rb_salaai_double) as RadioButton
            val rb_salaai_triple: RadioButton =
                stubLaidesInflatedView?.findViewById<View>(R.id.rb_salaai_triple) as RadioButton
            val et_khaitti_length: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_khaitti_length) as EditText
            val et_khaitti_daamini: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_khaitti_daamini) as EditText
            val et_khaitti_kaff: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_khaitti_kaff) as EditText
            val et_salaai_depth: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_salaai_depth) as EditText
            val et_salaai_bota_width: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_salaai_bota_width) as EditText
            val et_salaai_bota_height: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_salaai_bota_height) as EditText
            val et_salaai_punna: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_salaai_punna) as EditText
            val sp_full_length: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_full_length) as Spinner
            val sp_belt_mori: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_belt_mori) as Spinner
            val sp_belt_gheera: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_belt_gheera) as Spinner
            val sp_calf_gheera: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_calf_gheera) as Spinner
            val sp_gherai: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_gherai) as Spinner
            val sp_hip: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_hip) as Spinner
            val sp_sawari: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_sawari) as Spinner
            val sp_chaak: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_chaak) as Spinner
            val sp_arm_full: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_arm_full) as Spinner
            val sp_arm_half: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_arm_half) as Spinner
            val sp_arm_three_quarter: Spinner =
                stubLaidesInflatedView?.findViewById<View>(R.id.sp_arm_three_quarter) as Spinner
            val sp_under_arm_chaak: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_under_arm_chaak) as Spinner
            val sp_kalaai: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_kalaai) as Spinner
            val sp_bazoo: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_bazoo) as Spinner
            val sp_simple_shalwar_gool_paincha: Spinner =
                stubLaidesInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_gool_paincha) as Spinner
            val sp_simple_shalwar_lining: Spinner =
                stubLaidesInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_lining) as Spinner
            val sp_simple_shalwar_funda: Spinner =
                stubLaidesInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_funda) as Spinner
            val sp_shalwar_thaai: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_shalwar_thaai) as Spinner
            val sp_shalwar_godaa: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_shalwar_godaa) as Spinner
            val sp_shalwar_moori: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_shalwar_moori) as Spinner
            val sp_shalwar_aasan: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_shalwar_aasan) as Spinner
            val sp_shalwar_gheera: Spinner =
                stubLaidesInflatedView?.findViewById<View>(R.id.sp_shalwar_gheera) as Spinner
            val sp_shalwar_aasan_back: Spinner =
                stubLaidesInflatedView?.findViewById<View>(R.id.sp_shalwar_aasan_back) as Spinner
            val sp_shalwar_fit_belt: Spinner =
                stubLaidesInflatedView?.findViewById<View>(R.id.sp_shalwar_fit_belt) as Spinner
            val sp_shalwar_lining: Spinner =
                stubLaidesInflatedView?.findViewById<View>(R.id.sp_shalwar_lining) as Spinner
            val sp_shalwar_funda: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_shalwar_funda) as Spinner
            val sp_salaai_depth: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_salaai_depth) as Spinner
            val sp_saalaai_length: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_saalaai_length) as Spinner

            // Disable the inputs of  all the fields...
            et_full_length.isEnabled = false
            // As in the gents branch, only isEnabled changes and the values stay visible.
            et_belt_mori.isEnabled = false
            et_belt_gheera.isEnabled = false
            et_calf_gheera.isEnabled = false
            et_gherai.isEnabled = false
            et_hip.isEnabled = false
            et_sawari.isEnabled = false
            et_arm_full.isEnabled = false
            et_arm_half.isEnabled = false
            et_arm_three_quarter.isEnabled = false
            et_under_arm_chaak.isEnabled = false
            et_kalaai.isEnabled = false
            et_bazoo.isEnabled = false
            et_chaak.isEnabled = false
            et_kalaai.isEnabled = false
            et_shalwar_fit_belt.isEnabled = false
            et_simple_shalwar_gool_paincha.isEnabled = false
            et_simple_shalwar_lining.isEnabled = false
            et_simple_shalwar_funda.isEnabled = false
            et_shalwar_thaai.isEnabled = false
            et_shalwar_godaa.isEnabled = false
            et_shalwar_moori.isEnabled = false
            et_shalwar_aasan.isEnabled = false
            et_shalwar_gheera.isEnabled = false
            et_shalwar_aasan_back.isEnabled = false
            et_shalwar_lining.isEnabled = false
            et_shalwar_funda.isEnabled = false
            et_khaitti_length.isEnabled = false
            et_khaitti_daamini.isEnabled = false
            et_khaitti_kaff.isEnabled = false
            et_salaai_depth.isEnabled = false
            et_salaai_bota_height.isEnabled = false
            et_salaai_bota_width.isEnabled = false
            et_salaai_punna.isEnabled = false
            sp_full_length.isEnabled = false
            sp_belt_mori.isEnabled = false
            sp_belt_gheera.isEnabled = false
            sp_calf_gheera.isEnabled = false
            sp_gherai.isEnabled = false
            sp_hip.isEnabled = false
            sp_sawari.isEnabled = false
            sp_arm_full.isEnabled = false
            sp_arm_half.isEnabled = false
            sp_arm_three_quarter.isEnabled = false
            sp_under_arm_chaak.isEnabled = false
            sp_kalaai.isEnabled = false
            sp_bazoo.isEnabled = false
            sp_chaak.isEnabled = false
            sp_kalaai.isEnabled = false
            sp_simple_shalwar_funda.isEnabled = false
            sp_shalwar_fit_belt.isEnabled = false
            sp_simple_shalwar_gool_paincha.isEnabled = false
            sp_simple_shalwar_lining.isEnabled = false
            sp_simple_shalwar_lining.isEnabled = false
            sp_shalwar_thaai.isEnabled = false
            sp_shalwar_godaa.isEnabled = false
            sp_shalwar_moori.isEnabled = false
            sp_shalwar_aasan.isEnabled = false
            sp_shalwar_gheera.isEnabled = false
            sp_shalwar_aasan_back.isEnabled = false
            sp_shalwar_lining.isEnabled = false
            sp_shalwar_funda.isEnabled = false
            sp_salaai_depth.isEnabled = false
            sp_saalaai_length.isEnabled = false
            chk_front_dot.isEnabled = false
            chk_back_dot.isEnabled = false
            chk_zip.isEnabled = false
            chk_shalwar_belt_simple.isEnabled = false
            rb_gehraa_choras.isEnabled = false
            rb_normal_choras.isEnabled = false
            rb_gehraa_choras.isEnabled = false
            rb_salAi_single.isEnabled = false
            rb_salaai_double.isEnabled = false
            rb_salaai_triple.isEnabled = false
        }
    }

    // Unlocks the customer input fields and enables the measurement controls of the
    // inflated layout that matches the customer's gender.
    fun unlockInputFields() {
        // For the general part this reverses lockInputFields: the edit icon hides and Update
        // shows. A null or non-male gender unlocks the ladies stub, and a male one the gents stub.
        // As in the lock method, each looked-up id must exist there or the cast throws.
        view!!.findViewById<ImageView>(R.id.img_edit).visibility = View.GONE
        view!!.findViewById<Button>(R.id.btn_update).visibility = View.VISIBLE
        view!!.findViewById<RadioButton>(R.id.rb_gents).isEnabled = true
        view!!.findViewById<RadioButton>(R.id.rb_ladies).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).isEnabled = true
        // The gender test here sends null and any non-male value to the ladies stub.
        if (mCustomerEntity?.gender == null || mCustomerEntity?.gender != CustomerEntity.GENDER_MALE) {
            val etFrontLength = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_front_length) as EditText
            val etBackLength = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_back_length) as EditText
            val etSeena = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_seena) as EditText
            val etWaist = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_waist) as EditText
            val chkFrontDot = stubLaidesInflatedView?.findViewById<CheckBox>(R.id.chk_front_dot) as CheckBox
            val chkBackDot = stubLaidesInflatedView?.findViewById<CheckBox>(R.id.chk_back_dot) as CheckBox
            val etTireNo = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_tire_no) as EditText
            val etHip = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_hip) as EditText
            val etShalwarLength = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_length) as EditText
            val rbChoras = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_choras) as RadioButton
            val rbGehraaChorus = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_gehraa_choras) as RadioButton
            val etChaak = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_chaak) as EditText
            val etArmFull = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_arm_full) as EditText
            val etArmHalf = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_arm_half) as EditText
            val etArmThreeQuarter = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_arm_three_quarter) as EditText
            val etKohny = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_kohny) as EditText
            val etKalaai = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_kalaai) as EditText
            val chkZip = stubLaidesInflatedView?.findViewById<CheckBox>(R.id.chk_zip) as CheckBox
            val etNecheKoUnchaaikar = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_neche_ko_unchaai_kar) as EditText
            // Looked up only to check that they are present; they are not enabled here
            stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_shalwaar) as RadioButton
            stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_trowzar) as RadioButton
            val etShalwarHip = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_hip) as EditText
            val etAasan = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_aasan) as EditText
            val etShalwarGhera = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_ghera) as EditText
            val etShalwarThaai = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_thaai) as EditText
            val etShalwarGodaa = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_godaa) as EditText
            val etShalwarMoori = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_moori) as EditText
            val etShalwarAasan = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_aasan) as EditText
            val etShalwarGheera = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_gheera) as EditText
            val chkShalwarBeltSimple = stubLaidesInflatedView?.findViewById<CheckBox>(R.id.chk_shalwar_belt_simple) as CheckBox
            val etShalwarAasanBack = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_aasan_back) as EditText
            val etShalwarFitBelt = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_fit_belt) as EditText
            val etShalwarLining = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_lining) as EditText
            val etShalwarSaaiz = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_shalwar_saaiz) as EditText
            val rbSalaaiDouble = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_double) as RadioButton
            val rbSalaaiSingle = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_single) as RadioButton
            val rbSalaaiTriple = stubLaidesInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_triple) as RadioButton
            val etFrontNeck = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_front_neck) as EditText
            val etFrontNeckLength = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_front_neck_length) as EditText
            val etArmHole = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_arm_hole) as EditText
            val etBackNeck = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_back_neck) as EditText
            val etBackNeckLength = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_back_neck_length) as EditText
            val etArmHole2 = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_arm_hole_2) as EditText
            val etFrontArmHole = stubLaidesInflatedView?.findViewById<EditText>(R.id.et_front_arm_hole) as EditText
            val spFrontLength = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_front_length) as Spinner
            val spBackLength = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_back_length) as Spinner
            val spSeena = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_seena) as Spinner
            val spWaist = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_waist) as Spinner
            val spTireNo = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_tire_no) as Spinner
            val spHip = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_hip) as Spinner
            val spShalwarLength = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_length) as Spinner
            val spChaak = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_chaak) as Spinner
            val spArmFull = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_arm_full) as Spinner
            val spArmHalf = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_arm_half) as Spinner
            val spArmThreeQuarter = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_arm_three_quarter) as Spinner
            val spKohny = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_kohny) as Spinner
            val spKalaai = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_kalaai) as Spinner
            val spNecheKoUnchaaikar = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_neche_ko_unchaai_kar) as Spinner
            val spShalwarHip = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_hip) as Spinner
            val spAasan = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_aasan) as Spinner
            val spShalwarGhera = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_ghera) as Spinner
            val spShalwarThaai = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_thaai) as Spinner
            val spShalwarGodaa = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_godaa) as Spinner
            val spShalwarMoori = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_moori) as Spinner
            val spShalwarAasan = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_aasan) as Spinner
            val spShalwarGheera = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_gheera) as Spinner
            val spShalwarAasanBack = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_aasan_back) as Spinner
            val spShalwarFitBelt = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_fit_belt) as Spinner
            val spShalwarLining = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_lining) as Spinner
            val spShalwarSaiz = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_saiz) as Spinner
            val spFrontNeck = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_front_neck) as Spinner
            val spFrontNeckLength = stubLaidesInflatedView?.findViewById<Spinner>(R.id.sp_front_neck_length) as Spinner
            // Setting isEnabled to true restores editing for these views.
            etFrontLength.isEnabled = true
            etBackLength.isEnabled = true
            etSeena.isEnabled = true
            etWaist.isEnabled = true
            etTireNo.isEnabled = true
            etHip.isEnabled = true
            etShalwarLength.isEnabled = true
            etArmFull.isEnabled = true
            etArmHalf.isEnabled = true
            etArmThreeQuarter.isEnabled = true
            etKohny.isEnabled = true
            etKalaai.isEnabled = true
            etNecheKoUnchaaikar.isEnabled = true
            etChaak.isEnabled = true
            etKalaai.isEnabled = true
            etShalwarFitBelt.isEnabled = true
            etShalwarHip.isEnabled = true
            etAasan.isEnabled = true
            etShalwarGhera.isEnabled = true
            etShalwarThaai.isEnabled = true
            etShalwarGodaa.isEnabled = true
            etShalwarMoori.isEnabled = true
            etShalwarAasan.isEnabled = true
            etShalwarGheera.isEnabled = true
            etShalwarAasanBack.isEnabled = true
            etShalwarLining.isEnabled = true
            etShalwarSaaiz.isEnabled = true
            etFrontNeck.isEnabled = true
            etFrontNeckLength.isEnabled = true
            etArmHole.isEnabled = true
            etBackNeck.isEnabled = true
            etArmHole2.isEnabled = true
            etBackNeckLength.isEnabled = true
            etFrontArmHole.isEnabled = true
            spFrontLength.isEnabled = true
            spBackLength.isEnabled = true
            spSeena.isEnabled = true
            spWaist.isEnabled = true
            spTireNo.isEnabled = true
            spHip.isEnabled = true
            spShalwarLength.isEnabled = true
            spArmFull.isEnabled = true
            spArmHalf.isEnabled = true
            spArmThreeQuarter.isEnabled = true
            spKohny.isEnabled = true
            spKalaai.isEnabled = true
            spNecheKoUnchaaikar.isEnabled = true
            spChaak.isEnabled = true
            spKalaai.isEnabled = true
            spShalwarGhera.isEnabled = true
            spShalwarFitBelt.isEnabled = true
            spShalwarHip.isEnabled = true
            spAasan.isEnabled = true
            spAasan.isEnabled = true
            spShalwarThaai.isEnabled = true
            spShalwarGodaa.isEnabled = true
            spShalwarMoori.isEnabled = true
            spShalwarAasan.isEnabled = true
            spShalwarGheera.isEnabled = true
            spShalwarAasanBack.isEnabled = true
            spShalwarLining.isEnabled = true
            spShalwarSaiz.isEnabled = true
            spFrontNeck.isEnabled = true
            spFrontNeckLength.isEnabled = true
            chkFrontDot.isEnabled = true
            chkBackDot.isEnabled = true
            chkZip.isEnabled = true
            chkShalwarBeltSimple.isEnabled = true
            rbGehraaChorus.isEnabled = true
            rbChoras.isEnabled = true
            rbGehraaChorus.isEnabled = true
            rbSalaaiDouble.isEnabled = true
            rbSalaaiSingle.isEnabled = true
            rbSalaaiTriple.isEnabled = true
        } else {
            // Male customers unlock views in the gents stub, which must be inflated for the casts
            // to succeed.
            val etFrontLength = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_front_length) as EditText
            val etBackLength = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_back_length) as EditText
            val etSeena = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_seena) as EditText
            val etWaist = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_waist) as EditText
            val etHip = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_hip) as EditText
            val etTireNo = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_tire_no) as EditText
            val etShalwarLength = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_shalwar_length) as EditText
            val rbChoras = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_choras) as RadioButton
            val rbGehraaChorus = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_gehraa_choras) as RadioButton
            val etArmLength = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_arm_length) as EditText
            val etKohny = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_kohny) as EditText
            val rbArmSeedha = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_arm_seedha) as RadioButton
            val rbArmGool = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_arm_gool) as RadioButton
            val etArmGool = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_arm_gool) as EditText
            val etCuff = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_cuff) as EditText
            val etArmChorai = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_arm_chorai) as EditText
            val etBazoo = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_bazoo) as EditText
            val etCollar = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_collar) as EditText
            val etNecheKoUnchaaikar = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_neche_ko_unchaai_kar) as EditText
            val rbDaen = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_daen) as RadioButton
            val rbBaen = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_baen) as RadioButton
            val etSimpleShalwarLength = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_simple_shalwar_length) as EditText
            val etSimpleShalwarGheera = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_simple_shalwar_gheera) as EditText
            val etSimpleShalwarPaincha = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_simple_shalwar_paincha) as EditText
            val etLahoreShalwarLength = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_lahore_shalwar_length) as EditText
            val etLahoreShalwarPaincha = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_lahore_shalwar_paincha) as EditText
            val etLahoreShalwarGheera = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_lahore_shalwar_gheera) as EditText
            val etShalwarHip = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_shalwar_hip) as EditText
            val etAasan = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_aasan) as EditText
            val etShalwarGhera = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_shalwar_ghera) as EditText
            val etShalwarSaaiz = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_shalwar_saaiz) as EditText
            val rbSalaaiDouble = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_double) as RadioButton
            val rbSalaaiSingle = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_single) as RadioButton
            val rbSalaaiTriple = stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_triple) as RadioButton
            val etFrontNeck = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_front_neck) as EditText
            val etFrontNeckLength = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_front_neck_length) as EditText
            val etArmHole = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_arm_hole) as EditText
            val etBackNeck = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_back_neck) as EditText
            val etBackNeckLength = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_back_neck_length) as EditText
            val etArmHole2 = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_arm_hole_2) as EditText
            val etFrontArmHole = stubGentsLahoreInflatedView?.findViewById<EditText>(R.id.et_front_arm_hole) as EditText
            val spFrontLength = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_front_length) as Spinner
            val spBackLength = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_back_length) as Spinner
            val spSeena = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_seena) as Spinner
            val spWaist = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_waist) as Spinner
            val spHip = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_hip) as Spinner
            val spTireNo = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_tire_no) as Spinner
            val spShalwarLength = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_length) as Spinner
            val spArmLength = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_arm_length) as Spinner
            val spKohny = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_kohny) as Spinner
            val spArmGool = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_arm_gool) as Spinner
            val spCuff = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_cuff) as Spinner
            val spArmChorai = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_arm_chorai) as Spinner
            val spBazoo = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_bazoo) as Spinner
            val spCollar = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_collar) as Spinner
            val spNecheKoUnchaaikar = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_neche_ko_unchaai_kar) as Spinner
            val spSimpleShalwarLength = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_simple_shalwar_length) as Spinner
            val spSimpleShalwarGheera = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_simple_shalwar_gheera) as Spinner
            val spSimpleShalwarPaincha = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_simple_shalwar_paincha) as Spinner
            val spShalwarHip = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_hip) as Spinner
            val spAasan = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_aasan) as Spinner
            val spShalwarGhera = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_ghera) as Spinner
            val spShalwarSaiz = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_shalwar_saiz) as Spinner
            // Looked up again only to check that they are present
            stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_double) as RadioButton
            stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_single) as RadioButton
            stubGentsLahoreInflatedView?.findViewById<RadioButton>(R.id.rb_salaai_triple) as RadioButton
            val spFrontNeck = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_front_neck) as Spinner
            val spFrontNeckLength = stubGentsLahoreInflatedView?.findViewById<Spinner>(R.id.sp_front_neck_length) as Spinner
            // Each looked-up view is re-enabled, text fields and spinners alike.
            etFrontLength.isEnabled = true
            etBackLength.isEnabled = true
            etSeena.isEnabled = true
            etArmLength.isEnabled = true
            etKohny.isEnabled = true
            etArmGool.isEnabled = true
            etCuff.isEnabled = true
            etArmChorai.isEnabled = true
            etBazoo.isEnabled = true
            etWaist.isEnabled = true
            etHip.isEnabled = true
            etShalwarLength.isEnabled = true
            etCollar.isEnabled = true
            etNecheKoUnchaaikar.isEnabled = true
            etTireNo.isEnabled = true
            etSimpleShalwarLength.isEnabled = true
            etSimpleShalwarGheera.isEnabled = true
            etSimpleShalwarPaincha.isEnabled = true
            etLahoreShalwarLength.isEnabled = true
            etLahoreShalwarPaincha.isEnabled = true
            etLahoreShalwarGheera.isEnabled = true
            etShalwarHip.isEnabled = true
            etAasan.isEnabled = true
            etShalwarGhera.isEnabled = true
            etShalwarSaaiz.isEnabled = true
            etFrontNeck.isEnabled = true
            etFrontNeckLength.isEnabled = true
            etArmHole.isEnabled = true
            etBackNeck.isEnabled = true
            etArmHole2.isEnabled = true
            etBackNeckLength.isEnabled = true
            etFrontArmHole.isEnabled = true
            spFrontLength.isEnabled = true
            spBackLength.isEnabled = true
            spSeena.isEnabled = true
            spArmLength.isEnabled = true
            spKohny.isEnabled = true
            spArmGool.isEnabled = true
            spCuff.isEnabled = true
            spArmChorai.isEnabled = true
            spBazoo.isEnabled = true
            spWaist.isEnabled = true
            spHip.isEnabled = true
            spShalwarLength.isEnabled = true
            spCollar.isEnabled = true
            spNecheKoUnchaaikar.isEnabled = true
            spTireNo.isEnabled = true
            spSimpleShalwarLength.isEnabled = true
            spSimpleShalwarGheera.isEnabled = true
            spSimpleShalwarPaincha.isEnabled = true
            spShalwarHip.isEnabled = true
            spAasan.isEnabled = true
            spShalwarGhera.isEnabled = true
            spShalwarSaiz.isEnabled = true
            spFrontNeck.isEnabled = true
            spFrontNeckLength.isEnabled = true
            rbChoras.isEnabled = true
            rbGehraaChorus.isEnabled = true
            rbArmSeedha.isEnabled = true
            rbArmGool.isEnabled = true
            rbDaen.isEnabled = true
            rbBaen.isEnabled = true
            rbSalaaiDouble.isEnabled = true
            rbSalaaiSingle.isEnabled = true
            rbSalaaiTriple.isEnabled = true
        }
    }

    //region Public Methods

    // Clears the customer form and puts the measurement fields of the shown layout back to their defaults.
    fun resetAllInputFields() {
        // Numeric fields go back to "0" (the three chuni fields to "1"), free-text fields to
        // empty, and spinners to position 0. The coat, full-sleeve, patiala and single radios are
        // checked, and the side-design block is hidden. Under CITY_ISLAMABAD only the general
        // fields are cleared.
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).setText("")
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).setText("")
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).setText("")
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).setText("")

        // The reset follows the gender checked now; the ladies branch also checks rb_ladies
        // explicitly.
        if (view!!.findViewById<RadioButton>(R.id.rb_gents).isChecked) {
            if (mCustomerMeasurementArrangementSetting.equals(Constants.CITY_LAHORE, ignoreCase = true)) {
                val mEtDot: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_dot) as EditText
                val mEtFront: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_front) as EditText
                val mEtChaakPhola: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_chaak_phola) as EditText
                val mEtElbow: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_elbow) as EditText
                val mEtBarhaona: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_barhaona) as EditText
                val mEtHip: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_hip) as EditText
                val mEtDaaman: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_daaman) as EditText
                val mRbCoat: RadioButton = stubGentsLahoreInflatedView?.findViewById(R.id.rb_coat) as RadioButton
                val mRbGehraaChaak: RadioButton = stubGentsLahoreInflatedView?.findViewById(R.id.rb_gehraa_choras) as RadioButton
                val mEtFullHand: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_full_hand) as EditText
                val mEtKulaHand: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_kula_hand) as EditText
                val mRbFullSleeves: RadioButton = stubGentsLahoreInflatedView?.findViewById(R.id.rb_full_sleeves) as RadioButton
                val mRbArmGool: RadioButton = stubGentsLahoreInflatedView?.findViewById(R.id.rb_arm_gool) as RadioButton
                val mEtBackNeck: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_back_neck) as EditText
                val mEtFrontNeck: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_front_neck) as EditText
                val mEtFrontGala: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_front_gala) as EditText
                val mEtBack: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_back) as EditText
                val mEtGala: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_gala) as EditText
                val mEtLambai: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_lambai) as EditText
                val mRbPatielaQameez: RadioButton = stubGentsLahoreInflatedView?.findViewById(R.id.rb_patiala) as RadioButton
                val mRbBaenQameez: RadioButton = stubGentsLahoreInflatedView?.findViewById(R.id.rb_baen) as RadioButton
                val mEtSimpleShalwarLength: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_simple_shalwar_length) as EditText
                val mEtSimpleShalwarGheera: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_simple_shalwar_gheera) as EditText
                val mEtMiddleChuni: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_middle_chuni) as EditText
                val mEtChuniColaa: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_chuni_colaa) as EditText
                val mEtChuniPalla: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_chuni_palla) as EditText
                val mEtDeep: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_deep) as EditText
                val mEtExterior: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_exterior) as EditText
                val mEtFullCuna: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_full_cuna) as EditText
                val mEtCunaChora: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_cuna_chora) as EditText
                val mRbSingle: RadioButton = stubGentsLahoreInflatedView?.findViewById(R.id.rb_single) as RadioButton
                val mRbDouble: RadioButton = stubGentsLahoreInflatedView?.findViewById(R.id.rb_double) as RadioButton
                val mRbTriple: RadioButton = stubGentsLahoreInflatedView?.findViewById(R.id.rb_salaai_triple) as RadioButton
                val mEtDotT: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_dot_t) as EditText
                val mEtKasooriT: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_kasoori_t) as EditText
                val mEtBorderT: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_border_t) as EditText
                val mLlSideDesign: LinearLayout = stubGentsLahoreInflatedView?.findViewById(R.id.ll_side_design) as LinearLayout
                val mEtNecklaceT: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_necklace_t) as EditText
                val mEtNecklaceTT: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_necklace_tt) as EditText
                val mEtKoluT: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_kolu_t) as EditText
                val mEtBandiT: EditText = stubGentsLahoreInflatedView?.findViewById(R.id.et_bandi_t) as EditText
                val mSpDot: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_dot) as Spinner
                val mSpFront: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_front) as Spinner
                val mSpChaakPhola: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_chaak_phola) as Spinner
                val mSpElbow: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_elbow) as Spinner
                val mSpBarhaona: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_barhaona) as Spinner
                val mSpHip: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_hip) as Spinner
                val mSpDaaman: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_daaman) as Spinner
                val mSpFullHand: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_full_hand) as Spinner
                val mSpKulaHand: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_kula_hand) as Spinner
                val mSpBackNeck: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_back_neck) as Spinner
                val mSpFrontNeck: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_front_neck) as Spinner
                val mSpFrontGala: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_front_gala) as Spinner
                val mSpBack: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_back) as Spinner
                val mSpGala: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_gala) as Spinner
                val mSpLambai: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_lambai) as Spinner
                val mSpSimpleShalwarLength: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_simple_shalwar_length) as Spinner
                val mSpSimpleShalwarGheera: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_simple_shalwar_gheera) as Spinner
                val mSpDeep: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_deep) as Spinner
                val mSpExterior: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_exterior) as Spinner
                val mSpFullCuna: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_full_cuna) as Spinner
                val mSpCunaChora: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_cuna_chora) as Spinner
                val mSpNecklaceT: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_necklace_t) as Spinner
                val mSpNecklaceTT: Spinner = stubGentsLahoreInflatedView?.findViewById(R.id.sp_necklace_tt) as Spinner

                mEtDot.setText("0")
                mEtFront.setText("0")
                mEtChaakPhola.setText("0")
                mEtElbow.setText("0")
                mEtBarhaona.setText("0")
                mEtHip.setText("0")
                mEtDaaman.setText("0")
                mEtFullHand.setText("0")
                mEtKulaHand.setText("0")
                mEtBackNeck.setText("0")
                mEtFrontNeck.setText("0")
                mEtFrontGala.setText("0")
                mEtBack.setText("0")
                mEtGala.setText("0")
                mEtLambai.setText("0")
                mEtSimpleShalwarLength.setText("0")
                mEtSimpleShalwarGheera.setText("0")
                mEtMiddleChuni.setText("1")
                mEtChuniColaa.setText("1")
                mEtChuniPalla.setText("1")
                mEtDeep.setText("0")
                mEtExterior.setText("0")
                mEtFullCuna.setText("0")
                mEtCunaChora.setText("0")

                mEtDotT.setText("")
                mEtKasooriT.setText("")
                mEtBorderT.setText("")
                mEtNecklaceT.setText("")
                mEtNecklaceTT.setText("0")
                mEtKoluT.setText("")
                mEtBandiT.setText("0")

                // GONE removes the side-design block from the layout until something shows it
                // again.
                mLlSideDesign.visibility = View.GONE

                // Position 0 is the zero-fraction choice in getLessThanInchValueFromSpinner, so a
                // reset form saves whole numbers.
                mSpDot.setSelection(0)
                mSpFront.setSelection(0)
                mSpChaakPhola.setSelection(0)
                mSpElbow.setSelection(0)
                mSpBarhaona.setSelection(0)
                mSpDaaman.setSelection(0)
                mSpFullHand.setSelection(0)
                mSpKulaHand.setSelection(0)
                mSpBackNeck.setSelection(0)
                mSpFrontNeck.setSelection(0)
                mSpFrontGala.setSelection(0)
                mSpBack.setSelection(0)
                mSpGala.setSelection(0)
                mSpLambai.setSelection(0)
                mSpSimpleShalwarLength.setSelection(0)
                mSpSimpleShalwarGheera.setSelection(0)
                mSpDeep.setSelection(0)
                mSpExterior.setSelection(0)
                mSpFullCuna.setSelection(0)
                mSpCunaChora.setSelection(0)
                mSpNecklaceT.setSelection(0)
                mSpNecklaceTT.setSelection(0)

                // These checks give each radio group one selected button after a reset.
                mRbCoat.isChecked = true
                mRbFullSleeves.isChecked = true
                mRbPatielaQameez.isChecked = true
                mRbSingle.isChecked = true
            } else if (mCustomerMeasurementArrangementSetting.equals(Constants.CITY_ISLAMABAD, ignoreCase = true)) {
            }
        } else {
            // Checking rb_ladies in code does not run the click handler, so no container switch
            // happens here.
            view!!.findViewById<RadioButton>(R.id.rb_ladies).isChecked = true
            val mEtDot: EditText = stubLaidesInflatedView?.findViewById(R.id.et_dot) as EditText
            val mEtFront: EditText = stubLaidesInflatedView?.findViewById(R.id.et_front) as EditText
            val mEtChaakPhola: EditText = stubLaidesInflatedView?.findViewById(R.id.et_chaak_phola) as EditText
            val mEtElbow: EditText = stubLaidesInflatedView?.findViewById(R.id.et_elbow) as EditText
            val mChkFrontDot: CheckBox = stubLaidesInflatedView?.findViewById(R.id.chk_front_dot) as CheckBox
            val mChkBackDot: CheckBox = stubLaidesInflatedView?.findViewById(R.id.chk_back_dot) as CheckBox
            val mEtBarhaona: EditText = stubLaidesInflatedView?.findViewById(R.id.et_barhaona) as EditText
            val mEtHip: EditText = stubLaidesInflatedView?.findViewById(R.id.et_hip) as EditText
            val mEtDaaman: EditText = stubLaidesInflatedView?.findViewById(R.id.et_daaman) as EditText
            val mRbCoat: RadioButton = stubLaidesInflatedView?.findViewById(R.id.rb_coat) as RadioButton
            val mRbGehraaChaak: RadioButton = stubLaidesInflatedView?.findViewById(R.id.rb_gehraa_choras) as RadioButton
            val mEtChaak: EditText = stubLaidesInflatedView?.findViewById(R.id.et_chaak) as EditText
            val mEtArmFull: EditText = stubLaidesInflatedView?.findViewById(R.id.et_arm_full) as EditText
            val mEtArmHalf: EditText = stubLaidesInflatedView?.findViewById(R.id.et_arm_half) as EditText
            val mEtArmThreeQuarter: EditText = stubLaidesInflatedView?.findViewById(R.id.et_arm_three_quarter) as EditText
            val mEtKulaHand: EditText = stubLaidesInflatedView?.findViewById(R.id.et_kula_hand) as EditText
            val mEtKalaai: EditText = stubLaidesInflatedView?.findViewById(R.id.et_kalaai) as EditText
            val mChkZip: CheckBox = stubLaidesInflatedView?.findViewById(R.id.chk_zip) as CheckBox
            val mEtLambai: EditText = stubLaidesInflatedView?.findViewById(R.id.et_lambai) as EditText
            val mRbShalwaar: RadioButton = stubLaidesInflatedView?.findViewById(R.id.rb_shalwaar) as RadioButton
            val mRbTrowzar: RadioButton = stubLaidesInflatedView?.findViewById(R.id.rb_trowzar) as RadioButton
            val mEtDeep: EditText = stubLaidesInflatedView?.findViewById(R.id.et_deep) as EditText
            val mEtExterior: EditText = stubLaidesInflatedView?.findViewById(R.id.et_exterior) as EditText
            val mEtFullCuna: EditText = stubLaidesInflatedView?.findViewById(R.id.et_full_cuna) as EditText
            val mEtShalwarThaai: EditText = stubLaidesInflatedView?.findViewById(R.id.et_shalwar_thaai) as EditText
            val mEtShalwarGodaa: EditText = stubLaidesInflatedView?.findViewById(R.id.et_shalwar_godaa) as EditText
            val mEtShalwarMoori: EditText = stubLaidesInflatedView?.findViewById(R.id.et_shalwar_moori) as EditText
            val mEtShalwarAasan: EditText = stubLaidesInflatedView?.findViewById(R.id.et_shalwar_aasan) as EditText
            val mEtShalwarGheera: EditText = stubLaidesInflatedView?.findViewById(R.id.et_shalwar_gheera) as EditText
            val mChkShalwarBeltSimple: CheckBox = stubLaidesInflatedView?.findViewById(R.id.chk_shalwar_belt_simple) as CheckBox
            val mEtShalwarAasanBack: EditText = stubLaidesInflatedView?.findViewById(R.id.et_shalwar_aasan_back) as EditText
            val mEtShalwarFitBelt: EditText = stubLaidesInflatedView?.findViewById(R.id.et_shalwar_fit_belt) as EditText
            val mEtShalwarLining: EditText = stubLaidesInflatedView?.findViewById(R.id.et_shalwar_lining) as EditText
            val mEtCunaChora: EditText = stubLaidesInflatedView?.findViewById(R.id.et_cuna_chora) as EditText
            val mRbSingle: RadioButton = stubLaidesInflatedView?.findViewById(R.id.rb_single) as RadioButton
            val mRbDouble: RadioButton = stubLaidesInflatedView?.findViewById(R.id.rb_double) as RadioButton
            val mRbTriple: RadioButton = stubLaidesInflatedView?.findViewById(R.id.rb_salaai_triple) as RadioButton
            val mEtDotT: EditText = stubLaidesInflatedView?.findViewById(R.id.et_dot_t) as EditText
            val mEtKasooriT: EditText = stubLaidesInflatedView?.findViewById(R.id.et_kasoori_t) as EditText
            val mEtBorderT: EditText = stubLaidesInflatedView?.findViewById(R.id.et_border_t) as EditText
            val mLlSideDesign: LinearLayout = stubLaidesInflatedView?.findViewById(R.id.ll_side_design) as LinearLayout
            val mEtNecklaceT: EditText = stubLaidesInflatedView?.findViewById(R.id.et_necklace_t) as EditText
            val mEtNecklaceTT: EditText = stubLaidesInflatedView?.findViewById(R.id.et_necklace_tt) as EditText
            val mEtKoluT: EditText = stubLaidesInflatedView?.findViewById(R.id.et_kolu_t) as EditText
            val mEtBandiT: EditText = stubLaidesInflatedView?.findViewById(R.id.et_bandi_t) as EditText
            val mSpDot: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_dot) as Spinner
            val mSpFront: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_front) as Spinner
            val mSpChaakPhola: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_chaak_phola) as Spinner
            val mSpElbow: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_elbow) as Spinner
            val mSpBarhaona: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_barhaona) as Spinner
            val mSpHip: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_hip) as Spinner
            val mSpDaaman: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_daaman) as Spinner
            val mSpChaak: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_chaak) as Spinner
            val mSpArmFull: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_arm_full) as Spinner
            val mSpArmHalf: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_arm_half) as Spinner
            val mSpArmThreeQuarter: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_arm_three_quarter) as Spinner
            val mSpKulaHand: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_kula_hand) as Spinner
            val mSpKalaai: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_kalaai) as Spinner
            val mSpLambai: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_lambai) as Spinner
            val mSpDeep: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_deep) as Spinner
            val mSpExterior: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_exterior) as Spinner
            val mSpFullCuna: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_full_cuna) as Spinner
            val mSpShalwarThaai: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_shalwar_thaai) as Spinner
            val mSpShalwarGodaa: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_shalwar_godaa) as Spinner
            val mSpShalwarMoori: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_shalwar_moori) as Spinner
            val mSpShalwarAasan: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_shalwar_aasan) as Spinner
            val mSpShalwarGheera: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_shalwar_gheera) as Spinner
            val mSpShalwarAasanBack: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_shalwar_aasan_back) as Spinner
            val mSpShalwarFitBelt: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_shalwar_fit_belt) as Spinner
            val mSpShalwarLining: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_shalwar_lining) as Spinner
            val mSpCunaChora: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_cuna_chora) as Spinner
            val mSpNecklaceT: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_necklace_t) as Spinner
            val mSpNecklaceTT: Spinner = stubLaidesInflatedView?.findViewById(R.id.sp_necklace_tt) as Spinner


            // The ladies reset also clears the dot checkboxes, which presentCustomerValues only
            // ever ticks.
            mEtDot.setText("0")
            mEtFront.setText("0")
            mEtChaakPhola.setText("0")
            mEtElbow.setText("0")
            mChkFrontDot.isChecked = false
            mChkBackDot.isChecked = false
            mEtBarhaona.setText("0")
            mEtHip.setText("0")
            mEtDaaman.setText("0")
            mEtChaak.setText("0")
            mEtArmFull.setText("0")
            mEtArmHalf.setText("0")
            mEtArmThreeQuarter.setText("0")
            mEtKulaHand.setText("0")
            mEtKalaai.setText("0")
            mEtLambai.setText("0")
            mEtDeep.setText("0")
            mEtExterior.setText("0")
            mEtFullCuna.setText("0")
            mEtShalwarThaai.setText("0")
            mEtShalwarGodaa.setText("0")
            mEtShalwarMoori.setText("0")
            mEtShalwarAasan.setText("0")
            mEtShalwarGheera.setText("0")
            mEtShalwarAasanBack.setText("0")
            mEtShalwarFitBelt.setText("0")
            mEtShalwarLining.setText("0")
            mEtDotT.setText("")
            mEtKasooriT.setText("")
            mEtBorderT.setText("")
            mEtNecklaceT.setText("")
            mEtNecklaceTT.setText("0")
            mEtKoluT.setText("")
            mEtBandiT.setText("0")

            mSpDot.setSelection(0)
            mSpFront.setSelection(0)
            mSpChaakPhola.setSelection(0)
            mSpElbow.setSelection(0)
            mSpBarhaona.setSelection(0)
            mSpHip.setSelection(0)
            mSpDaaman.setSelection(0)
            mSpChaak.setSelection(0)
            mSpArmFull.setSelection(0)
            mSpArmHalf.setSelection(0)
            mSpArmThreeQuarter.setSelection(0)
            mSpKulaHand.setSelection(0)
            mSpKalaai.setSelection(0)
            mSpLambai.setSelection(0)
            mSpDeep.setSelection(0)
            mSpExterior.setSelection(0)
            mSpFullCuna.setSelection(0)
            mSpShalwarThaai.setSelection(0)
            mSpShalwarGodaa.setSelection(0)
            mSpShalwarMoori.setSelection(0)
            mSpShalwarGheera.setSelection(0)
            mSpShalwarAasan.setSelection(0)
            mSpShalwarFitBelt.setSelection(0)
            mSpShalwarLining.setSelection(0)
            mSpCunaChora.setSelection(0)
            mSpNecklaceT.setSelection(0)
            mSpNecklaceTT.setSelection(0)

            // Radios and checkboxes end in a fixed state: coat, shalwaar and single checked, the
            // four checkboxes cleared.
            mRbCoat.isChecked = true
            mRbShalwaar.isChecked = true
            mRbSingle.isChecked = true
            mChkFrontDot.isChecked = false
            mChkBackDot.isChecked = false
            mChkZip.isChecked = false
            mChkShalwarBeltSimple.isChecked = false
        }
    }

    //endregion


    fun showRegisterButton(){
        // These show and hide helpers each change one view's visibility and need the fragment's
        // view, because of view!!.
        view!!.findViewById<Button>(R.id.btn_customer_registration).visibility = View.VISIBLE
    }
    fun showUpdateButton(){
        view!!.findViewById<Button>(R.id.btn_update).visibility = View.VISIBLE
    }
    fun showNextButton(){
        view!!.findViewById<Button>(R.id.btn_next).visibility = View.VISIBLE
    }
    /**
     * Holds the call and SMS icons; initViews shows it only in order management.
     */
    fun showSmsAndCallContainer(){
        view!!.findViewById<LinearLayout>(R.id.ll_call_and_sms_container).visibility = View.VISIBLE
    }


    /**
     * Applies the saved row order to the three blocks, and runs only once a gents stub, editable
     * or detail, exists. It loads the order from Utility, picks the editable blocks in
     * registration, arrangement or any editing session and the detail blocks otherwise, then moves
     * each saved tag to its saved index. Example: children A, B, C with saved C, A become C, A, B.
     */
    fun arrangeMeasurementFieldsOrder() {
        // Ladies and Islamabad layouts have no saved order, so without a gents stub nothing
        // happens.
        val hasStub = stubGentsLahoreInflatedView != null || mStubGentsDetailContainerInflatedView != null

        if (hasStub) {
            val utility = Utility.getInstance()!!
            this.mMeasurementFieldsOrder = utility.measurementFieldsOrderSettingObj
            if (operationMode == Constants.OPERATION_MODE_CUSTOMER_REGISTRATION || operationMode == Constants.OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING) {
                measurementBlock1LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_1) as DragLinearLayout
                measurementBlock2LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_2) as DragLinearLayout
                measurementBlock3LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_3) as DragLinearLayout
            } else if ((operationMode == Constants.OPERATION_MODE_CUSTOMER_LIST) && editMode || (operationMode == Constants.OPERATION_MODE_ORDER_MANAGEMENT) && editMode || (operationMode == Constants.OPERATION_MODE_PLACE_ORDER) && editMode) {
                // Editing in list, order-management or place-order mode uses the editable block
                // ids.
                measurementBlock1LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_1) as DragLinearLayout
                measurementBlock2LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_2) as DragLinearLayout
                measurementBlock3LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_3) as DragLinearLayout
            } else if (operationMode == Constants.OPERATION_MODE_CUSTOMER_LIST || operationMode == Constants.OPERATION_MODE_ORDER_MANAGEMENT || operationMode == Constants.OPERATION_MODE_PLACE_ORDER) {
                // A read-only display uses the detail block ids, so the detail rows follow the
                // same saved order.
                measurementBlock1LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_detail_1) as DragLinearLayout
                measurementBlock2LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_detail_2) as DragLinearLayout
                measurementBlock3LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_detail_3) as DragLinearLayout
            }

            // Entries are processed by index, so each step fixes one position and leaves the
            // earlier positions alone.
            for (i in mMeasurementFieldsOrder.block1ItemsOrder.indices) {

                val currentChild = measurementBlock1LinearLayout.getChildAt(i)
                // A child already carrying the expected tag stays where it is, so a block that is
                // already in order is not changed.
                if (currentChild.tag != null && currentChild.tag.toString() == mMeasurementFieldsOrder.block1ItemsOrder[i]) {
                    Utility.d(TAG, ">>>>>>> testing")
                    continue
                } else {
                    // findViewWithTag returns null for a tag the layout no longer has, and that
                    // saved entry is skipped.
                    val findViewWithTag = measurementBlock1LinearLayout.findViewWithTag<View>(mMeasurementFieldsOrder.block1ItemsOrder[i])
                    if (findViewWithTag != null) {
                        try {
                            measurementBlock1LinearLayout.removeView(findViewWithTag)
                            measurementBlock1LinearLayout.addView(findViewWithTag, i)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.d(TAG, ">>>>>>> test")
                        }

                    }
                }
            }
            // Block 2 gets the same pass: match by index, otherwise move the tagged view into
            // place.
            for (i in mMeasurementFieldsOrder.block2ItemsOrder.indices) {

                val currentChild = measurementBlock2LinearLayout.getChildAt(i)
                if (currentChild.tag != null && currentChild.tag.toString() == mMeasurementFieldsOrder.block2ItemsOrder[i]) {
                    // already in place
                } else {
                    val findViewWithTag = measurementBlock2LinearLayout.findViewWithTag<View>(mMeasurementFieldsOrder.block2ItemsOrder[i])
                    if (findViewWithTag != null) {
                        measurementBlock2LinearLayout.removeView(findViewWithTag)
                        measurementBlock2LinearLayout.addView(findViewWithTag, i)
                    }
                }
            }
            try {

                // For block 3, a missing child at index i counts as a mismatch. An
                // IndexOutOfBoundsException from addView ends this block's pass without affecting
                // blocks 1 and 2.
                for (i in mMeasurementFieldsOrder.block3ItemsOrder.indices) {

                    val currentChild = measurementBlock3LinearLayout.getChildAt(i)
                    if (currentChild != null && currentChild.tag != null && currentChild.tag.toString() == mMeasurementFieldsOrder.block3ItemsOrder[i]) {
                        // already in place
                    } else {
                        val findViewWithTag = measurementBlock3LinearLayout.findViewWithTag<View>(mMeasurementFieldsOrder.block3ItemsOrder[i])
                        if (findViewWithTag != null) {
                            measurementBlock3LinearLayout.removeView(findViewWithTag)
                            measurementBlock3LinearLayout.addView(findViewWithTag, i)
                        }
                    }

                }

            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }

    }



    /**
     * First call: the stub is still in the hierarchy and is inflated. ViewStub calls the inflate
     * listener inside inflate(), which stores the root, applies the saved row order and reports
     * "success". Later calls find no stub, since an inflated ViewStub removes itself, and reveal
     * the saved root, reorder and report.
     */
    fun showGentsMeasurementsContainer(response: ResponseListener<String>? = null) {
        Utility.d(TAG, ">>>>>>>> stubView Gents Container Inflating")
        // The lookup returns null once the stub has been inflated, which selects the reveal path
        // below.
        val stub = view!!.findViewById(R.id.stub_gents_measurements) as ViewStub?
        if (stub != null) {
            stub.setOnInflateListener(object : ViewStub.OnInflateListener {
                override fun onInflate(stub: ViewStub, inflated: View) {
                    Utility.d(TAG, ">>>>>>> stubView Gents Container Inflated")
                    stubGentsLahoreInflatedView = inflated
                    arrangeMeasurementFieldsOrder()
                    response?.onSuccess("success")
                }
            })
            // The listener has run by the time inflate returns, so stubGentsLahoreInflatedView is
            // set right after this call.
            stub.inflate()
        } else {
            // This path needs an earlier inflation; the !! throws if the root was never saved.
            stubGentsLahoreInflatedView!!.visibility = View.VISIBLE
            arrangeMeasurementFieldsOrder()
            response?.onSuccess("success")
        }

    }

    /**
     * Same inflate-or-reveal pattern as the gents container, but without reordering rows.
     */
    fun showGentsIslamabadMeasurementsContainer(response: ResponseListener<String>? = null) {
        Utility.d(TAG, ">>>>>>>> stubView Gents Container Inflating")
        val stub = view!!.findViewById(R.id.stub_gents_islamabad_measurements) as ViewStub?
        if (stub != null) {
            stub.setOnInflateListener(object : ViewStub.OnInflateListener {
                override fun onInflate(stub: ViewStub, inflated: View) {
                    Utility.d(TAG, ">>>>>>> stubView Gents Container Inflated")
                    stubGentsIslamabadInflatedView = inflated
                    response?.onSuccess("success")
                }
            })
            stub.inflate()
        } else {
            stubGentsIslamabadInflatedView!!.visibility = View.VISIBLE
            response?.onSuccess("success")
        }

    }

    // Inflates the gents measurements stub on first use and binds its views;
    // once inflated the stub is gone, so later calls just show the container again.
    fun showGentsMeasurementsDetailContainer() {
        Utility.d(TAG, ">>>>>>>> stubView Gents Detail Container Inflating")
        val stubGentsMeasurementsDetail: ViewStub? =
            view!!.findViewById(R.id.stub_gents_measurements_detail) as ViewStub?
        if (stubGentsMeasurementsDetail != null) {
            stubGentsMeasurementsDetail.setOnInflateListener(object : ViewStub.OnInflateListener {
                override fun onInflate(stub: ViewStub, inflated: View) {
                    Utility.d(TAG, ">>>>>>> stubView Gents Detail Container Inflated")
                    mStubGentsDetailContainerInflatedView = inflated
                    mStubGentsDetailContainerInflatedView?.let {
                        mGentsDetailTvLambaai =
                            it.findViewById(R.id.tv_lambaai) as TextView
                        mGentsDetailTvTeera =
                            it.findViewById(R.id.tv_teera) as TextView
                        mGentsDetailTvNeck =
                            it.findViewById(R.id.tv_neck) as TextView
                        mGentsDetailTvChest =
                            it.findViewById(R.id.tv_chest) as TextView
                        mGentsDetailTvWaist =
                            it.findViewById(R.id.tv_waist) as TextView
                        mGentsDetailTvHip =
                            it.findViewById(R.id.tv_hip) as TextView
                        mGentsDetailTvGheera =
                            it.findViewById(R.id.tv_ghera) as TextView
                        mGentsDetailRbGheeraGool =
                            it.findViewById(R.id.rb_gehraa_gool) as RadioButton
                        mGentsDetailRbGheeraChoras =
                            it.findViewById(R.id.rb_gehraa_choras) as RadioButton
                        mGentsDetailTvArm =
                            it.findViewById(R.id.tv_arm) as TextView
                        mGentsDetailTvModaa =
                            it.findViewById(R.id.tv_modaa) as TextView
                        mGentsDetailTvKaaf =
                            it.findViewById(R.id.tv_kaaf) as TextView
                        mGentsDetailTvKaafWidth = it.findViewById(R.id.tv_kaaf_width) as TextView
                        mGentsDetailTvArmGool = it.findViewById(R.id.tv_arm_gool) as TextView
                        mGentsDetailTvArmMoori = it.findViewById(R.id.tv_arm_moori) as TextView
                        mGentsDetailRbArmKaaf =
                            it.findViewById(R.id.rb_arm_kaaf) as RadioButton
                        mGentsDetailRbArmGool =
                            it.findViewById(R.id.rb_arm_gool) as RadioButton
                        mGentsDetailTvKalar =
                            it.findViewById(R.id.tv_kalar) as TextView
                        mGentsDetailTvBaen =
                            it.findViewById(R.id.tv_baen) as TextView
                        mGentsDetailRbKalar =
                            it.findViewById(R.id.rb_kalar) as RadioButton
                        mGentsDetailRbBaen =
                            it.findViewById(R.id.rb_baen) as RadioButton
                        mGentsDetailTvSimpleShalwarLambaai =
                            it.findViewById(R.id.tv_shalwaar_lambaai) as TextView
                        mGentsDetailTvSimpleShalwarGheera =
                            it.findViewById(R.id.tv_shalwaar_gheera) as TextView
                        mGentsDetailTvSimpleShalwarPaincha =
                            it.findViewById(R.id.tv_shalwaar_paincha) as TextView
                        mGentsDetailTvPocketFront =
                            it.findViewById(R.id.tv_pocket_front) as TextView
                        mGentsDetailTvPocketSide =
                            it.findViewById(R.id.tv_pocket_side) as TextView
                        mGentsDetailTvPocketShalwar =
                            it.findViewById(R.id.tv_pocket_shalwaar) as TextView
                        mGentsDetailTvPentLambaai =
                            it.findViewById(R.id.tv_pent_length) as TextView
                        mGentsDetailTvPentWaist =
                            it.findViewById(R.id.tv_pent_waist) as TextView
                        mGentsDetailTvPentHip =
                            it.findViewById(R.id.tv_pent_hip) as TextView
                        mGentsDetailTvPentPaincha =
                            it.findViewById(R.id.tv_pent_paincha) as TextView
                        mGentsDetailTvSalaai =
                            it.findViewById(R.id.tv_salaai) as TextView
                        mGentsDetailTvDesign =
                            it.findViewById(R.id.tv_design) as TextView
                        mGentsDetailTvBookNumber =
                            it.findViewById(R.id.tv_book_number) as TextView
                        mGentsDetailTvDesignNumber =
                            it.findViewById(R.id.tv_design_number) as TextView
                        mGentsDetailTvNote =
                            it.findViewById(R.id.tv_note) as TextView
                        mGentsDetailTvOptional1Label =
                            it.findViewById(R.id.tv_optional_label1) as TextView
                        mGentsDetailTvOptional1Value =
                            it.findViewById(R.id.tv_optional_value1) as TextView
                        mGentsDetailTvOptional2Label =
                            it.findViewById(R.id.tv_optional_label2) as TextView
                        mGentsDetailTvOptional2Value =
                            it.findViewById(R.id.tv_optional_value2) as TextView
                        // Filling comes after the bindings above because it writes into those
                        // lateinit views, and the reordering runs last on the filled rows.
                        presentGentsMeasurementsDetailInDetailContainer()
                        arrangeMeasurementFieldsOrder()
                    }
                }
            })
            stubGentsMeasurementsDetail.inflate()
        } else {
            // On later calls the rows are shown and reordered, not refilled;
            // UpdateCustomerInLocalDbListener refills them separately after a save.
            mStubGentsDetailContainerInflatedView!!.visibility = View.VISIBLE
            arrangeMeasurementFieldsOrder()
        }
    }


    /**
     * Islamabad detail layout with the same pattern. Its fill step copies only the general fields,
     * because the detail filling checks for CITY_LAHORE.
     */
    fun showGentsIslamabadMeasurementsDetailContainer() {
        Utility.d(TAG, ">>>>>>>> stubView Gents Detail Container Inflating")
        // the stub is gone from the hierarchy once it has been inflated
        val stubView: ViewStub? = view!!.findViewById(R.id.stub_gents_islamabad_measurements_detail)

        if (stubView != null) {
            stubView.setOnInflateListener { stub, inflated ->
                Utility.d(TAG, ">>>>>>> stubView Gents Detail Container Inflated")
                mStubGentsIslamabadDetailContainerInflatedView = inflated
                if(mStubGentsIslamabadDetailContainerInflatedView!=null) {
                    presentGentsMeasurementsDetailInDetailContainer()
                }
            }

            stubView.inflate()
        } else {
            // Reveal path: requires an earlier inflation, or the !! throws.
            mStubGentsIslamabadDetailContainerInflatedView!!.visibility = View.VISIBLE
            presentGentsMeasurementsDetailInDetailContainer()
        }

    }

    /**
     * Inflates or reveals the ladies layout.
     */
    fun showLadiesMeasurementsContainer() {
        Utility.d(TAG, ">>>>>>>> stubView Ladies Container Inflating")
        val stubView: ViewStub? = view!!.findViewById(R.id.stub_ladies_measurements)

        if (stubView != null) {
            stubView.setOnInflateListener { stub, inflated ->
                Utility.d(TAG, ">>>>>>> stubView Ladies Container Inflated")
                stubLaidesInflatedView = inflated
                // Re-runs setClickListeners once the ladies root exists. While rb_gents is
                // unchecked, this wires the ladies edit icon and optional toggle that the earlier
                // call skipped.
                setClickListeners()
            }

            stubView.inflate()
        } else {
            // Reveal path; the root must have been saved by an earlier inflation.
            stubLaidesInflatedView!!.visibility = View.VISIBLE
        }


    }

    /**
     * Creates the language dialog, hands it the listener that receives the chosen language, and
     * shows it with the activity's fragment manager.
     */
    fun showMessageLanguageSelectionDialog(listener: ResponseListener<String>) {
        val messageLanguageSelectionDialog = MessageLanguageSelectionDialog()
        // The dialog reports the chosen language through this listener, for example
        // ComposeMessageListener.
        messageLanguageSelectionDialog.responseListener = listener
        messageLanguageSelectionDialog.dialog?.setCanceledOnTouchOutside(false)
        messageLanguageSelectionDialog.show(requireActivity().supportFragmentManager, "Message Language");
    }

    //region menu options
    fun showUpdateMeasurementFieldsOrderSettingButton() {
        // initViews shows this button only in arrangement mode; its click saves the current row
        // order.
        val btnUpdateMeasurementFieldsOrderSetting: Button =
            view!!.findViewById(R.id.btn_update_measurement_fields_order_setting)
        btnUpdateMeasurementFieldsOrderSetting.visibility = View.VISIBLE
    }
    //endregion

    fun showDividers() {
        // The three dividers between the draggable blocks are shown in arrangement mode;
        // hideDividers reverses this.
        val ll_divider_1: LinearLayout = view!!.findViewById(R.id.ll_divider_1)
        ll_divider_1.visibility = View.VISIBLE

        val ll_divider_2: LinearLayout = view!!.findViewById(R.id.ll_divider_2)
        ll_divider_2.visibility = View.VISIBLE

        val ll_divider_3: LinearLayout = view!!.findViewById(R.id.ll_divider_3)
        ll_divider_3.visibility = View.VISIBLE
    }

    /**
     * Holds the PDF and SMS slip buttons; initViews shows it in every mode except registration.
     */
    fun showSlipButtonsContainer() {
        val llBtnContainer: LinearLayout =
            view!!.findViewById(R.id.ll_slip_button_container)
        llBtnContainer.visibility = View.VISIBLE
    }

    /**
     * Hides the edit icon and Next together.
     */
    @SuppressLint("RestrictedApi")
    fun hideEditModeElements() {
        val imgEdit: ImageView = view!!.findViewById(R.id.img_edit)
        imgEdit.visibility = View.GONE
        val btnNext: Button = view!!.findViewById(R.id.btn_next)
        btnNext.visibility = View.GONE
    }

    //region hide/show
    @SuppressLint("RestrictedApi")
    fun hideRegisterButton() {
        // Uses GONE, not INVISIBLE, so the button gives up its layout space; the other hide
        // helpers do the same.
        val btnCustomerRegistration: Button =
            view!!.findViewById(R.id.btn_customer_registration)
        btnCustomerRegistration.visibility = View.GONE
    }

    /**
     * Reverses showUpdateMeasurementFieldsOrderSettingButton.
     */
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

    /**
     * Reverses showSmsAndCallContainer.
     */
    fun hideSmsAndCallContainer() {
        val llSMSAndCallContainer: LinearLayout =
            view!!.findViewById(R.id.ll_call_and_sms_container)
        llSMSAndCallContainer.visibility = View.GONE
    }

    /**
     * The stub hide helpers use ?. and do nothing when that stub was never inflated; unlike the
     * show methods they never inflate.
     */
    fun hideGentsMeasurementsContainer() {
        stubGentsLahoreInflatedView?.visibility = View.GONE
    }

    fun hideGentsIslamabadMeasurementsContainer() {
        stubGentsIslamabadInflatedView?.visibility = View.GONE
    }

    /**
     * Hides the gents detail layout if it has been inflated.
     */
    fun hideGentsMeasurementsDetailContainer() {
        mStubGentsDetailContainerInflatedView?.visibility = View.GONE
    }

    fun hideGentsIslamabadMeasurementsDetailContainer() {
        mStubGentsIslamabadDetailContainerInflatedView?.visibility = View.GONE
    }

    fun hideLadiesMeasurementsContainer() {
        stubLaidesInflatedView?.visibility = View.GONE
    }

    /**
     * Reverses showDividers.
     */
    fun hideDividers() {
        val ll_divider_1: LinearLayout = view!!.findViewById(R.id.ll_divider_1)
        ll_divider_1.visibility = View.GONE

        val ll_divider_2: LinearLayout = view!!.findViewById(R.id.ll_divider_2)
        ll_divider_2.visibility = View.GONE

        val ll_divider_3: LinearLayout = view!!.findViewById(R.id.ll_divider_3)
        ll_divider_3.visibility = View.GONE
    }

    /**
     * Reverses showSlipButtonsContainer.
     */
    fun hideSlipButtonsContainer() {
        val llBtnContainer: LinearLayout = view!!.findViewById(R.id.ll_slip_button_container)
        llBtnContainer.visibility = View.GONE
    }
    //endregion hide/show


    interface OnFragmentInteractionListener {
        /**
         * Implemented by a host that wants the URIs passed to onButtonPressed.
         */
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * Holds the factory and its argument keys.
     */
    companion object {
        // TODO: Rename parameter arguments, choose names that match
        // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        // TODO: Rename and change types and number of parameters
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CustomerRegistrationFragment.
         */
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String
        ): CustomerRegistrationFragment {
            // The two strings go into the arguments bundle under the companion's param1 and param2
            // keys.
            val fragment = CustomerRegistrationFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
