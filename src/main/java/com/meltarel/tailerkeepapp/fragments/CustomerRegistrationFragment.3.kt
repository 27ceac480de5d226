package com.meltarel.tailerkeepapp.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.ads.AdListener
import com.google.android.gms.ads.AdView
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.MeasurementFieldsOrder
import com.meltarel.tailerkeepapp.models.OrderDesign
import com.meltarel.tailerkeepapp.util.Constants

class CustomerRegistrationFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Null until set, so calls on it must be null-safe.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * These lateinit views throw UninitializedPropertyAccessException if read before they are
     * assigned.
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
    lateinit var measurementBlock1LinearLayout: DragLinearLayout
    lateinit var measurementBlock2LinearLayout: DragLinearLayout
    lateinit var measurementBlock3LinearLayout: DragLinearLayout
    lateinit var mMeasurementFieldsOrder: MeasurementFieldsOrder

    /**
     * Computed per instance from the class's simple name, for use as a log tag.
     */
    val TAG: String = CustomerRegistrationFragment::class.java.simpleName
    /**
     * These activity references are nullable and start null; callers must check them before use.
     */
    private var mainActivity: MainActivity? = null
    private var newOrderActivity: NewOrderActivity? = null
    private var baseActivity: BaseActivity? = null
    var mOrderDesign: OrderDesign? = null
    lateinit var mAdView: AdView
    /**
     * Fully qualified because the imported AdView is the Google one; this field holds the Facebook
     * banner, and its listener below is Facebook's AdListener.
     */
    lateinit var mFbAdView: com.facebook.ads.AdView
    lateinit var mFbAdListener: AdListener
    var mCustomerEntity: CustomerEntity? = null

    lateinit var mGentsDetailRbKalar : RadioButton
    lateinit var mGentsDetailRbBaen: RadioButton
    lateinit var mGentsDetailRbArmKaaf: RadioButton
    lateinit var mGentsDetailRbArmGool: RadioButton
    lateinit var mGentsDetailRbGheeraChoras: RadioButton
    lateinit var mGentsDetailRbGheeraGool: RadioButton

    /**
     * The inflated stub views start null, so every access must handle null.
     */
    private var stubGentsLahoreInflatedView: View? = null
    private var stubGentsIslamabadInflatedView: View? = null
    private var stubLaidesInflatedView: View? = null

    lateinit var mGentsDetailTvDesign: TextView
    lateinit var mGentsDetailTvNote: TextView
    lateinit var mGentsDetailTvKalar: TextView

    lateinit var mGentsDetailTvBaen: TextView

    private var mStubGentsDetailContainerInflatedView: View? = null
    private var mStubGentsIslamabadDetailContainerInflatedView: View? = null

    /**
     * Defaults to the Lahore arrangement until another setting is assigned.
     */
    var mCustomerMeasurementArrangementSetting: String = Constants.CITY_LAHORE

    /**
     * Defaults to placing an order when no other mode is set.
     */
    var operationMode = Constants.OPERATION_MODE_PLACE_ORDER

    // holds whether user is Editing the Customer detail or not
    var editMode: Boolean = false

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


    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CustomerRegistrationFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                CustomerRegistrationFragment().apply {
                    // Arguments go into the fragment's Bundle, which Android keeps across
                    // recreation, so values set here outlive the instance.
                    arguments = Bundle().apply {
                        // These keys must match the ones used to read the arguments back; a
                        // mismatch gives null rather than an error.
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }

}
