package com.meltarel.tailerkeepapp.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.meltarel.tailerkeepapp.models.Customer
import kotlinx.android.synthetic.main.fragment_customer_registration.*

class CustomerRegistrationFragment : Fragment() {

    // Measurements are the whole inches typed in plus the fraction picked in the matching spinner.
    private fun getCustomerObj(customer_id: Int): Customer {
        // Every field whose box is empty keeps the value this constructor gives it, so a blank
        // form still yields a Customer carrying only the id and the radio-derived types.
        val customer = Customer(customer_id)

        // A null text fails at !! here just as in the other fields. toInt throws on non-digits or
        // values beyond the Int range, and the exception leaves this method without returning a
        // Customer.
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

        // The stored value is the typed inches plus the spinner fraction, so 12 typed with a
        // fraction of 0.5 gives 12.5. Text that is not a plain number, such as "12 1/2", throws
        // NumberFormatException.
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

        // Anything other than rb_gehraa_gool being checked, including nothing checked, stores
        // GHERA_TYPE_CHORAS; the kaf and kalar pairs below follow the same rule.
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

        // Pocket counts are parsed as whole numbers, so text like "2.5" throws
        // NumberFormatException.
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

        // If no salaai button is checked, m27_salaai keeps the value Customer gives it, unlike the
        // two-way radio pairs, which always write one of their types.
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

        // Optional labels and values are read only while their container is visible; when it is
        // hidden, m31 to m34 keep what Customer(customer_id) set, even if the boxes still hold
        // text.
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

}
