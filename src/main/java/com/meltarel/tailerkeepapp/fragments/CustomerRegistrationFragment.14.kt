package com.meltarel.tailerkeepapp.fragments

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.util.Utility

/**
 * Fragment that shows a customer's details and one of two inflated stub layouts of measurement
 * inputs, chosen by the customer's gender. The measurement widgets are not kept in fields; each
 * call looks them up again under the inflated stub view.
 */
class CustomerRegistrationFragment : Fragment() {
    /**
     * Customer whose gender decides which stub lockInputFields reads. While it is null the ladies
     * stub is used, because null never equals GENDER_MALE.
     */
    private var mCustomerEntity: CustomerEntity? = null
    /**
     * Root of the inflated ladies stub, or null until it is inflated. lockInputFields casts every
     * lookup under it to a non-null widget, so it must be set before a customer who is not male is
     * locked.
     */
    private var stubLaidesInflatedView: View? = null
    /**
     * Root of the inflated gents stub. It must be set before a male customer is locked, for the
     * same reason as the ladies stub.
     */
    private var stubGentsLahoreInflatedView: View? = null
     val TAG: String=""
     /**
      * When set, locking also shows the next button. When null, that button keeps its visibility.
      */
     var newOrderActivity: NewOrderActivity? = null


    // Disable all the inputs
    fun lockInputFields() {
        // Every access goes through view!!, so calling this before the fragment's view exists, or
        // after it is destroyed, throws NullPointerException. Disabling a widget leaves its text
        // or selection on screen and only stops editing.
        Utility.d(TAG, ">>>>>>> lockInputFields")
        // The gender buttons are locked as well, so the gender cannot be switched while the
        // measurement inputs are locked.
        view!!.findViewById<RadioButton>(R.id.rb_gents).isEnabled = false
        view!!.findViewById<RadioButton>(R.id.rb_ladies).isEnabled = false
        // This method only ever makes the edit icon visible and never hides it.
        view!!.findViewById<ImageView>(R.id.img_edit).visibility = View.VISIBLE
        // Without a NewOrderActivity, btn_next keeps whatever visibility it already had.
        if (newOrderActivity != null)
            view!!.findViewById<Button>(R.id.btn_next).visibility = View.VISIBLE
        // GONE rather than INVISIBLE, so the update button takes no space in the layout while
        // locked.
        view!!.findViewById<Button>(R.id.btn_update).visibility = View.GONE
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).isEnabled = false

        // Only an exact GENDER_MALE match takes the gents stub. Any other gender value, and a null
        // customer, fall through to the ladies stub.
        if (mCustomerEntity?.gender == CustomerEntity.GENDER_MALE) {

            /* Gents Lahore Stub widgets.... */
            val et_full_length: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362057) as EditText
            // Each lookup is a safe call followed by a cast to a non-null type. A missing stub
            // view, or an id not present in the stub, gives null and the cast throws. A widget of
            // another type throws ClassCastException. So the gents stub must be inflated and hold
            // every id below.
            val et_belt_mori: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362109) as EditText
            val et_belt_gheera: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362062) as EditText
            val et_calf_gheera: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362033) as EditText
            val et_hip: EditText = stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_hip) as EditText
            val et_gherai: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362114) as EditText
            val et_sawari: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362048) as EditText
            val rb_normal_choras: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362331) as RadioButton
            val rb_gehraa_choras: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_gehraa_choras) as RadioButton
            val et_chaak: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362017) as EditText
            val et_under_arm_chaak: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362060) as EditText
            val rb_arm_straight: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362324) as RadioButton
            val rb_arm_gool: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_arm_gool) as RadioButton
            val et_arm_full: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362021) as EditText
            val et_arm_1_4: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362053) as EditText
            val et_arm_half: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362019) as EditText
            val et_arm_1_3: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362023) as EditText
            val et_arm_1_2: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362055) as EditText
            val et_bazoo: EditText = stubGentsLahoreInflatedView?.findViewById<View>(2131362027) as EditText
            val rb_full_hand: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362336) as RadioButton
            val rb_baen: RadioButton = stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_baen) as RadioButton
            val et_simple_shalwar_length: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_length) as EditText
            val et_simple_shalwar_gheera: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_gheera) as EditText
            val et_simple_shalwar_paincha: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.et_simple_shalwar_paincha) as EditText
            val et_simple_shalwar_gathna: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362085) as EditText
            val et_simple_shalwar_kamar: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362087) as EditText
            val et_simple_shalwar_godaa: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362086) as EditText
            val et_simple_shalwar_gool_paincha: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362097) as EditText
            val et_simple_shalwar_lining: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362102) as EditText
            val et_simple_shalwar_funda: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362096) as EditText
            val et_shalwar_funda: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362100) as EditText
            val rb_salAi_single: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362343) as RadioButton
            val rb_salaai_double: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362342) as RadioButton
            val rb_salaai_triple: RadioButton =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_salaai_triple) as RadioButton
            val et_khaitti_length: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362039) as EditText
            val et_khaitti_daamini: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362031) as EditText
            val et_khaitti_kaff: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362040) as EditText
            val et_salaai_depth: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362066) as EditText
            val et_salaai_bota_width: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362067) as EditText
            val et_salaai_bota_height: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362068) as EditText
            val et_salaai_punna: EditText =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362069) as EditText
            val sp_full_length: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362425) as Spinner
            val sp_belt_mori: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362455) as Spinner
            val sp_belt_gheera: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362427) as Spinner
            val sp_calf_gheera: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362412) as Spinner
            val sp_hip: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_hip) as Spinner
            val sp_gherai: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362456) as Spinner
            val sp_sawari: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362416) as Spinner
            val sp_chaak: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362401) as Spinner
            val sp_under_arm_chaak: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362426) as Spinner
            val sp_arm_full: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362405) as Spinner
            val sp_arm_1_4: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362421) as Spinner
            val sp_arm_half: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362403) as Spinner
            val sp_arm_1_3: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362407) as Spinner
            val sp_arm_1_2: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362423) as Spinner
            val sp_bazoo: Spinner = stubGentsLahoreInflatedView?.findViewById<View>(2131362409) as Spinner
            val sp_simple_shalwar_length: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_length) as Spinner
            val sp_simple_shalwar_gheera: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_gheera) as Spinner
            val sp_simple_shalwar_paincha: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(R.id.sp_simple_shalwar_paincha) as Spinner
            val sp_simple_shalwar_gool_paincha: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362446) as Spinner
            val sp_simple_shalwar_lining: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362451) as Spinner
            val sp_simple_shalwar_funda: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362445) as Spinner
            val sp_shalwar_funda: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362449) as Spinner
            stubGentsLahoreInflatedView?.findViewById<View>(2131362343) as RadioButton
            stubGentsLahoreInflatedView?.findViewById<View>(2131362342) as RadioButton
            stubGentsLahoreInflatedView?.findViewById<View>(R.id.rb_salaai_triple) as RadioButton
            val sp_salaai_depth: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362428) as Spinner
            val sp_saalaai_length: Spinner =
                stubGentsLahoreInflatedView?.findViewById<View>(2131362429) as Spinner

            //Disable all input fields...
            et_full_length.isEnabled = false
            // Every widget found above is disabled, including spinners and radio buttons. No value
            // is cleared or changed.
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
            // Many of the ids here are the same ones used in the gents branch, so the stub root,
            // not the id, decides which widget is found. The same non-null casts apply: the ladies
            // stub must be inflated and hold every id below, or the lookup throws.
            val et_full_length: EditText = stubLaidesInflatedView?.findViewById<View>(2131362057) as EditText
            val et_belt_mori: EditText = stubLaidesInflatedView?.findViewById<View>(2131362109) as EditText
            val et_belt_gheera: EditText = stubLaidesInflatedView?.findViewById<View>(2131362062) as EditText
            val et_calf_gheera: EditText = stubLaidesInflatedView?.findViewById<View>(2131362033) as EditText
            // Check boxes exist only in this stub, so only this branch looks them up and disables
            // them.
            val chk_front_dot: CheckBox = stubLaidesInflatedView?.findViewById<View>(R.id.chk_front_dot) as CheckBox
            val chk_back_dot: CheckBox = stubLaidesInflatedView?.findViewById<View>(R.id.chk_back_dot) as CheckBox
            val et_gherai: EditText = stubLaidesInflatedView?.findViewById<View>(2131362114) as EditText
            val et_hip: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_hip) as EditText
            val et_sawari: EditText = stubLaidesInflatedView?.findViewById<View>(2131362048) as EditText
            val rb_normal_choras: RadioButton = stubLaidesInflatedView?.findViewById<View>(2131362331) as RadioButton
            val rb_gehraa_choras: RadioButton =
                stubLaidesInflatedView?.findViewById<View>(R.id.rb_gehraa_choras) as RadioButton
            val et_chaak: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_chaak) as EditText
            val et_arm_full: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_arm_full) as EditText
            val et_arm_half: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_arm_half) as EditText
            val et_arm_three_quarter: EditText =
                stubLaidesInflatedView?.findViewById<View>(R.id.et_arm_three_quarter) as EditText
            val et_under_arm_chaak: EditText = stubLaidesInflatedView?.findViewById<View>(2131362060) as EditText
            val et_kalaai: EditText = stubLaidesInflatedView?.findViewById<View>(R.id.et_kalaai) as EditText
            val chk_zip: CheckBox = stubLaidesInflatedView?.findViewById<View>(R.id.chk_zip) as CheckBox
            val et_bazoo: EditText = stubLaidesInflatedView?.findViewById<View>(2131362027) as EditText
            val rb_shalwaar: RadioButton = stubLaidesInflatedView?.findViewById<View>(R.id.rb_shalwaar) as RadioButton
            val rb_trowzar: RadioButton = stubLaidesInflatedView?.findViewById<View>(R.id.rb_trowzar) as RadioButton
            val et_simple_shalwar_gool_paincha: EditText =
                stubLaidesInflatedView?.findViewById<View>(2131362097) as EditText
            val et_simple_shalwar_lining: EditText =
                stubLaidesInflatedView?.findViewById<View>(2131362102) as EditText
            val et_simple_shalwar_funda: EditText =
                stubLaidesInflatedView?.findViewById<View>(2131362096) as EditText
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
            val et_shalwar_funda: EditText = stubLaidesInflatedView?.findViewById<View>(2131362100) as EditText
            val rb_salAi_single: RadioButton = stubLaidesInflatedView?.findViewById<View>(2131362343) as RadioButton
            val rb_salaai_double: RadioButton = stubLaidesInflatedView?.findViewById<View>(2131362342) as RadioButton
            val rb_salaai_triple: RadioButton =
                stubLaidesInflatedView?.findViewById<View>(R.id.rb_salaai_triple) as RadioButton
            val et_khaitti_length: EditText = stubLaidesInflatedView?.findViewById<View>(2131362039) as EditText
            val et_khaitti_daamini: EditText = stubLaidesInflatedView?.findViewById<View>(2131362031) as EditText
            val et_khaitti_kaff: EditText = stubLaidesInflatedView?.findViewById<View>(2131362040) as EditText
            val et_salaai_depth: EditText = stubLaidesInflatedView?.findViewById<View>(2131362066) as EditText
            val et_salaai_bota_width: EditText = stubLaidesInflatedView?.findViewById<View>(2131362067) as EditText
            val et_salaai_bota_height: EditText = stubLaidesInflatedView?.findViewById<View>(2131362068) as EditText
            val et_salaai_punna: EditText = stubLaidesInflatedView?.findViewById<View>(2131362069) as EditText
            val sp_full_length: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362425) as Spinner
            val sp_belt_mori: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362455) as Spinner
            val sp_belt_gheera: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362427) as Spinner
            val sp_calf_gheera: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362412) as Spinner
            val sp_gherai: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362456) as Spinner
            val sp_hip: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_hip) as Spinner
            val sp_sawari: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362416) as Spinner
            val sp_chaak: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_chaak) as Spinner
            val sp_arm_full: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_arm_full) as Spinner
            val sp_arm_half: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_arm_half) as Spinner
            val sp_arm_three_quarter: Spinner =
                stubLaidesInflatedView?.findViewById<View>(R.id.sp_arm_three_quarter) as Spinner
            val sp_under_arm_chaak: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362426) as Spinner
            val sp_kalaai: Spinner = stubLaidesInflatedView?.findViewById<View>(R.id.sp_kalaai) as Spinner
            val sp_bazoo: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362409) as Spinner
            val sp_simple_shalwar_gool_paincha: Spinner =
                stubLaidesInflatedView?.findViewById<View>(2131362446) as Spinner
            val sp_simple_shalwar_lining: Spinner =
                stubLaidesInflatedView?.findViewById<View>(2131362451) as Spinner
            val sp_simple_shalwar_funda: Spinner =
                stubLaidesInflatedView?.findViewById<View>(2131362445) as Spinner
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
            val sp_shalwar_funda: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362449) as Spinner
            val sp_salaai_depth: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362428) as Spinner
            val sp_saalaai_length: Spinner = stubLaidesInflatedView?.findViewById<View>(2131362429) as Spinner

            // Disable the inputs of  all the fields...
            et_full_length.isEnabled = false
            // As in the gents branch, only the enabled state changes and entered values stay
            // visible.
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
}
