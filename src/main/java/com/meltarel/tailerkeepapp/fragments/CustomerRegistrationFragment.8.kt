package com.meltarel.tailerkeepapp.fragments

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.util.Constants

class CustomerRegistrationFragment : Fragment()
{

    /**
     * Stays null until the Islamabad stub is inflated. The Islamabad branch requires it to be
     * non-null.
     */
    private var mStubGentsIslamabadDetailContainerInflatedView: View? = null

    lateinit var mGentsDetailTvLambaai: TextView

    lateinit var mGentsDetailTvTeera: TextView

    lateinit var mGentsDetailTvNeck: TextView

    lateinit var mGentsDetailTvChest: TextView

    lateinit var mGentsDetailTvWaist: TextView

    lateinit var mGentsDetailTvHip: TextView

    lateinit var mGentsDetailTvGheera: TextView

    lateinit var mGentsDetailRbGheeraChoras: RadioButton

    lateinit var mGentsDetailRbGheeraGool: RadioButton

    lateinit var mGentsDetailTvArm: TextView

    lateinit var mGentsDetailTvModaa: TextView

    lateinit var mGentsDetailTvKaaf: TextView

    lateinit var mGentsDetailTvKaafWidth: TextView

    lateinit var mGentsDetailRbArmKaaf: RadioButton

    lateinit var mGentsDetailRbArmGool: RadioButton

    lateinit var mGentsDetailTvArmGool: TextView

    lateinit var mGentsDetailTvArmMoori: TextView

    lateinit var mGentsDetailTvKalar: TextView

    lateinit var mGentsDetailRbKalar: RadioButton

    lateinit var mGentsDetailRbBaen: RadioButton

    lateinit var mGentsDetailTvBaen: TextView

    lateinit var mGentsDetailTvSimpleShalwarLambaai: TextView

    lateinit var mGentsDetailTvSimpleShalwarGheera: TextView

    lateinit var mGentsDetailTvSimpleShalwarPaincha: TextView

    lateinit var mGentsDetailTvPocketFront: TextView

    lateinit var mGentsDetailTvPocketSide: TextView

    lateinit var mGentsDetailTvPocketShalwar: TextView

    lateinit var mGentsDetailTvPentLambaai: TextView

    lateinit var mGentsDetailTvPentWaist: TextView

    lateinit var mGentsDetailTvPentHip: TextView

    lateinit var mGentsDetailTvPentPaincha: TextView

    lateinit var mGentsDetailTvSalaai: TextView

    lateinit var mGentsDetailTvDesignNumber: TextView

    lateinit var mGentsDetailTvBookNumber: TextView

    lateinit var mGentsDetailTvDesign: TextView

    lateinit var mGentsDetailTvOptional1Label: TextView

    lateinit var mGentsDetailTvOptional1Value: TextView

    lateinit var mGentsDetailTvOptional2Label: TextView

    lateinit var mGentsDetailTvOptional2Value: TextView

    lateinit var mGentsDetailTvNote: TextView

    private var mCustomerEntity: CustomerEntity? = null

    /**
     * Compared case-insensitively against Constants.CITY_LAHORE and Constants.CITY_ISLAMABAD to
     * choose which detail layout to fill.
     */
    private var mCustomerMeasurementArrangementSetting: String? = null

    // Fills the gents measurement detail views from the loaded customer (Lahore arrangement only).
    fun presentGentsMeasurementsDetailInDetailContainer()
    {
       // Returns without touching any view when no customer is loaded. All lateinit views must be
       // bound before this runs, or the first assignment throws
       // UninitializedPropertyAccessException.
       if(mCustomerEntity!=null) {
           // General info is filled for every arrangement, before the city check, so it shows even
           // when no measurement branch matches.
           presentGeneralInfoOfCustomer()
           // The match ignores case. A null setting makes equals return false, so only the general
           // info gets filled.
           if (mCustomerMeasurementArrangementSetting.equals(Constants.CITY_LAHORE, true)) {
                   mGentsDetailTvLambaai.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m1_kamez_ki_lambai)
                   mGentsDetailTvTeera.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m2_teera)
                   mGentsDetailTvNeck.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m3_galaa)
                   mGentsDetailTvChest.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m4_chest)
                   mGentsDetailTvWaist.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m5_waist)
                   // The safe call keeps a missing hip as null rather than converting it.
                   mGentsDetailTvHip.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.hip?.toFloat())
                   mGentsDetailTvGheera.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m6_ghera)
                   // Any ghera type other than GOOL, including null or an unknown code, checks
                   // Choras. One of the pair is always checked.
                   if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_GOOL) mGentsDetailRbGheeraGool.isChecked = true
                   else mGentsDetailRbGheeraChoras.isChecked = true
                   mGentsDetailTvArm.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m8_arm)
                   mGentsDetailTvModaa.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m9_modaa)
                   mGentsDetailTvKaaf.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m10_kaf)
                   mGentsDetailTvKaafWidth.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m11_kaf_width)
                   mGentsDetailTvArmGool.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m13_arm_gool)
                   mGentsDetailTvArmMoori.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m14_arm_moori)
                   // Same fallback: anything but KAF_TYPE_KAF checks Gool.
                   if (mCustomerEntity!!.m12_kaf_type == Customer.KAF_TYPE_KAF) mGentsDetailRbArmKaaf.isChecked = true
                   else mGentsDetailRbArmGool.isChecked = true
                   mGentsDetailTvKalar.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m16_kalar)
                   mGentsDetailTvBaen.text = getMeasurementValueLabelForTextView(mCustomerEntity!!.m17_baen)
                   // Anything but KALAR_TYPE_KALAR checks Baen.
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
                   // Salaai codes 1, 2 and 3 map to single, double and triple. Any other value,
                   // such as 0 or 4, also shows single.
                   if (mCustomerEntity!!.m27_salaai == 1) mGentsDetailTvSalaai.text = getString(R.string.label_single)
                   else if (mCustomerEntity!!.m27_salaai == 2) mGentsDetailTvSalaai.text = getString(R.string.label_double)
                   else if (mCustomerEntity!!.m27_salaai == 3) mGentsDetailTvSalaai.text = getString(R.string.label_triple)
                   else mGentsDetailTvSalaai.text = getString(R.string.label_single)
                   mGentsDetailTvDesign.text = mCustomerEntity!!.m28_design
                   mGentsDetailTvBookNumber.text = mCustomerEntity!!.m29_book_number
                   mGentsDetailTvDesignNumber.text = mCustomerEntity!!.m30_design_number
                   mGentsDetailTvNote.text =mCustomerEntity!!.note
                   // Labels are only overwritten when present. A null label leaves whatever text
                   // the view already had.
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
                   // 0f counts as "not entered", so the value view keeps its previous text instead
                   // of showing a zero.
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
    /**
     * Copies the loaded customer's general fields into the registration form. view!! throws if
     * this is called while the fragment has no view.
     */
    fun presentGeneralCustomerValues(){
        if (mCustomerEntity != null) {
            // The customer number is only written when set, so the field keeps its existing text
            // for a customer without one. It is shown as its toString form.
            if(mCustomerEntity?.user_defined_customer_no!=null) view!!.findViewById<TextInputEditText>(R.id.et_customer_no).setText(mCustomerEntity?.user_defined_customer_no.toString())
            view!!.findViewById<TextInputEditText>(R.id.et_customer_name).setText(mCustomerEntity?.name)
            view!!.findViewById<TextInputEditText>(R.id.et_phone_no).setText(mCustomerEntity?.phone_no)
            view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).setText(mCustomerEntity?.city_or_village)
        }
    }
}
