package com.meltarel.tailerkeepapp.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.util.Constants

/**
 * Registration form that reads either a gents or a ladies measurement layout, each inflated into
 * its own stub view, and turns the input into a CustomerEntity.
 */
class CustomerRegistrationFragment:  Fragment(){

    /**
     * Root of the inflated gents layout. getCustomerEntityObj reads all gents measurements through
     * it and throws if it is still null when rb_gents is checked and the Lahore arrangement is
     * selected.
     */
    private var stubGentsLahoreInflatedView:View? =null
    /**
     * Root of the inflated ladies layout. It must be non-null whenever rb_gents is unchecked at
     * the time the entity is built.
     */
    private var stubLaidesInflatedView:View? =null
    /**
     * Chooses which gents measurement layout is read. It is compared case-insensitively against
     * Constants.CITY_LAHORE and Constants.CITY_ISLAMABAD.
     */
    private var mCustomerMeasurementArrangementSetting: String? = null

    // Builds a CustomerEntity from the values typed into the form, for both gents and ladies.
     private fun getCustomerEntityObj(localId: Int, customerId: Int, userDefinedCustomerNo: Int): CustomerEntity{
         // A new entity is built on each call, so any field not written below keeps the default
         // declared in CustomerEntity.
         val customerEntity =  CustomerEntity()

         // Zero means no id was supplied, so the entity keeps its default localId and customer_id
         // instead of being set to 0 explicitly.
         if(localId != 0){
             customerEntity.localId  = localId
         }
         if(customerId != 0){
             customerEntity.customer_id  = customerId
         }
         // A nonzero userDefinedCustomerNo from the caller takes precedence over the
         // et_customer_no field. Otherwise the field is parsed with toInt, which throws
         // NumberFormatException for text like "12a" or a number beyond the Int range. An empty
         // field stores 0.
         if(userDefinedCustomerNo  != 0) {
             customerEntity.user_defined_customer_no = userDefinedCustomerNo
         }else{
             if(requireView().findViewById<TextInputEditText>(R.id.et_customer_no).text?.isNotEmpty()!!){
                 customerEntity.user_defined_customer_no = requireView().findViewById<TextInputEditText>(R.id.et_customer_no).text.toString().toInt()
             }else{
                 customerEntity.user_defined_customer_no =0
             }
         }

         // Name, phone and city are copied only when non-empty, so a blank field leaves the entity
         // default rather than an empty string.
         if(requireView().findViewById<TextInputEditText>(R.id.et_customer_name).text!!.isNotEmpty()){
             customerEntity.name = requireView().findViewById<TextInputEditText>(R.id.et_customer_name).text.toString()
         }
         if(requireView().findViewById<TextInputEditText>(R.id.et_phone_no).text!!.isNotEmpty()){
             customerEntity.phone_no = requireView().findViewById<TextInputEditText>(R.id.et_phone_no).text.toString()
         }
         if(requireView().findViewById<TextInputEditText>(R.id.et_city_or_village).text!!.isNotEmpty()){
             customerEntity.city_or_village = requireView().findViewById<TextInputEditText>(R.id.et_city_or_village).text.toString()
         }

         // Only a checked rb_gents selects the gents layout. If it is unchecked, including when no
         // gender is selected at all, the entity is built as female and the ladies stub is read.
         if(requireView().findViewById<RadioButton>(R.id.rb_gents).isChecked){
             customerEntity.gender = CustomerEntity.GENDER_MALE

             // The setting is compared case-insensitively, so "lahore" and "LAHORE" both select
             // this layout. A null setting does not throw here.
             if (mCustomerMeasurementArrangementSetting.equals(Constants.CITY_LAHORE, ignoreCase = true)){

                 // These lookups search the inflated gents stub rather than the fragment root
                 // because the ladies layout reuses the same IDs, such as et_kamez_length and
                 // et_chest. Searching the root could return the other layout's field. If
                 // stubGentsLahoreInflatedView is still null, the safe call yields null and the
                 // cast to EditText throws. The gents stub must therefore be inflated before this
                 // method runs with rb_gents checked.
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


                 // Each measurement is entered as a number plus a fractional-inch spinner, and the
                 // stored value is their sum. If getLessThanInchValueFromSpinner gives 0.25 for
                 // the selected item, typing 38 stores 38.25.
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


                 // Measurement text is parsed with toFloat, which accepts "38" or "38.5" but
                 // throws NumberFormatException on text such as "38 1/2". An empty field is
                 // skipped and leaves the entity default.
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
                     customerEntity.m5_waist = LAHORE_et_waist.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_waist)
                 }

                 if(LAHORE_et_ghera.text!!.isNotEmpty()){
                     customerEntity.m6_ghera = LAHORE_et_ghera.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAHORE_sp_ghera)
                 }

                 if(requireView().findViewById<RadioButton>(R.id.rb_gehraa_gool).isChecked){
                     customerEntity.m7_ghera_type = Customer.GHERA_TYPE_GOOL
                 }else{
                     customerEntity.m7_ghera_type = Customer.GHERA_TYPE_CHORAS
                 }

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

                 // Kalar type is binary, so anything other than a checked rb_kalar is stored as
                 // KALAR_TYPE_BAEN. Both m16_kalar and m17_baen are still read whichever type is
                 // chosen.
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

                 // Pocket fields are counts: they are parsed with toInt and have no fractional
                 // spinner, so "1.5" throws NumberFormatException.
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


                 // If no salaai button is checked, m27_salaai keeps the entity default.
                 if(LAHORE_rb_salaai_single.isChecked){
                     customerEntity.m27_salaai = Customer.SALAAI_SINGLE
                 }else if(LAHORE_rb_salaai_double.isChecked){
                     customerEntity.m27_salaai = Customer.SALAAI_DOUBLE
                 }else if(LAHORE_rb_salaai_triple.isChecked){
                     customerEntity.m27_salaai = Customer.SALAAI_SINGLE
                 }

                 // Text fields are stored exactly as typed with no trimming, so a field holding
                 // only spaces counts as non-empty and is stored.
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


                 // The optional container is found on the fragment root, not on the stub, and its
                 // visibility alone decides whether the two optional label/value pairs are read.
                 // When it is hidden, any text left in those fields is ignored and the entity
                 // keeps its defaults.
                 var LAHORE_rl_optional_1 = requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container)

                 if(LAHORE_rl_optional_1.visibility == View.VISIBLE){

                     if(LAHORE_ET_optional_cat_1.text!!.isNotEmpty()){
                         customerEntity.m31_optional1_label = LAHORE_ET_optional_cat_1.text.toString()
                     }

                     if(LAHORE_ET_optional_value_1.text!!.isNotEmpty()){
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
             // Unlike the gents branch, almost every ladies field below gets a value even when its
             // input is empty: 0f, 0.0, 0 or an empty string. A blank ladies field is therefore
             // stored as a known zero or empty string rather than whatever default CustomerEntity
             // declares.
             customerEntity.gender = CustomerEntity.GENDER_FEMALE


             // As in the gents branch, lookups go through the ladies stub because both layouts
             // share IDs. The stub must already be inflated whenever rb_gents is unchecked, since
             // casting the null result to EditText throws. The view ID, not the variable name,
             // decides which field is read. For example, LAIDES_et_arm reads et_arm_full,
             // LAIDES_et_kaf reads et_arm_three_quarter and LAIDES_et_shalwar_simple_length reads
             // et_pent_length.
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



             // Below, each spinner is paired with the EditText whose ID has the same suffix,
             // whatever the variable is called. For example, sp_arm_full goes with et_arm_full and
             // sp_kalaai goes with et_kalaai.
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


             // An empty ladies measurement is written as 0f rather than skipped. A typed 40 with a
             // spinner part of 0.5 becomes 40.5f.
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

             // Checkbox options are stored as 1 for checked and 0 for unchecked, so they never
             // stay at the default.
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

             // et_arm_full with sp_arm_full fills m8_arm. The next three pairs fill arm_half,
             // arm_three_quarter and m9_modaa from et_arm_half, et_arm_three_quarter and et_modaa.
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

             // et_kalaai with sp_kalaai is stored in m36_wrist.
             if(LAIDES_et_moori.text!!.isNotEmpty()){
                 customerEntity.m36_wrist = LAIDES_et_moori.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_moori)
             }else{
                 customerEntity.m36_wrist = 0f
             }

             if(LAIDES_chk_zip.isChecked){
                 customerEntity.zip = 1
             }else{
                 customerEntity.zip = 0
             }

             // LAIDES_rb_baen is an EditText bound to et_baen, and its value goes to m17_baen.
             if(LAIDES_rb_baen.text!!.isNotEmpty()){
                 customerEntity.m17_baen = LAIDES_rb_baen.text.toString().toFloat() + getLessThanInchValueFromSpinner(LAIDES_sp_baen)
             }else{
                 customerEntity.m17_baen = 0f
             }

             // Along with m27_salaai, this is a ladies value that is not always written. With
             // neither rb_shalwaar nor rb_trowzar checked, shalwar_or_trowzer keeps its default.
             if(LAIDES_rb_kalar_shalwar.isChecked){
                 customerEntity.shalwar_or_trowzer = CustomerEntity.PENT_TYPE_SHALWAAR
             }else if(LAIDES_trowzer.isChecked){
                 customerEntity.shalwar_or_trowzer = CustomerEntity.PENT_TYPE_TROWZAR
             }


             // The ladies pent_length, pent_waist and pent_hip inputs fill m23, m24 and m25, the
             // same entity fields the gents branch uses.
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
                 customerEntity.m27_salaai = Customer.SALAAI_SINGLE
             }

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

             var LAIDES_rl_optional_1 = requireView().findViewById<LinearLayout>(R.id.ll_optional_values_container)

             // Same rule for ladies: a hidden container skips the optional pairs entirely. They
             // then keep CustomerEntity's defaults instead of the explicit empty values written
             // when the container is visible and a field is blank.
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

         // The entity is only built here; nothing in this method writes it to storage.
         return customerEntity
     }

    
}
