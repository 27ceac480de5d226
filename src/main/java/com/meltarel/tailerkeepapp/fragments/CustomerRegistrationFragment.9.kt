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
import com.meltarel.tailerkeepapp.models.OrderDesign
import com.meltarel.tailerkeepapp.util.Constants

/**
 * Fills the customer registration form from a stored CustomerEntity. Men's measurements are shown
 * only through the Lahore-arrangement stub view, and women's through the ladies stub view. Each
 * path fills only the views found inside its own inflated stub.
 */
class CustomerRegistrationFragment : Fragment() {
    /**
     * While this is null, presentCustomerValues returns without touching the form.
     */
    private var mCustomerEntity: CustomerEntity? = null
    /**
     * Read only in order-management mode, as the source of the book and design numbers.
     */
    private var mOrderDesign: OrderDesign? = null

    /**
     * Compared, ignoring case, with Constants.CITY_LAHORE to decide whether men's measurements are
     * filled.
     */
    private var mCustomerMeasurementArrangementSetting: String? = null
    /**
     * While this is null, the ladies measurements are not filled.
     */
    private var stubLaidesInflatedView: View? = null
    /**
     * While this is null, the men's measurements are not filled, even under the Lahore
     * arrangement.
     */
    private var stubGentsLahoreInflatedView: View? = null

    /**
     * Compared with Constants.OPERATION_MODE_ORDER_MANAGEMENT to choose where the book and design
     * numbers come from. It starts at 0.
     */
    var operationMode: Int = 0

    /**
     * Copies mCustomerEntity into the form. It must run while the fragment has a view, because
     * requireView throws IllegalStateException when there is none. It returns at once when no
     * entity is held. It only sets text, selects or checks. It never unchecks a box or button and
     * never hides the optional-measurement layout, so anything left from an earlier call stays
     * unless a new value overwrites it.
     */
    fun presentCustomerValues() {
        // A local copy, so the null check can smart-cast. The rest of the method reads
        // mCustomerEntity again with ?. and !!, and those reads hold only while nothing clears the
        // field during this call.
        val customerEntity = mCustomerEntity
        if (customerEntity == null) {
            return
        }
        // Any gender other than GENDER_MALE, null included, takes the ladies branch.
        if (customerEntity.gender == CustomerEntity.GENDER_MALE) {
            val rbGents = requireView()
                .findViewById<RadioButton>(R.id.rb_gents)
            rbGents.isChecked = true

            // Checked first so that an absent number leaves the field as it is, instead of showing
            // the text "null" that toString gives for a null value.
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

            // The comparison ignores letter case. Only the Lahore arrangement fills men's
            // measurements. For any other setting the men's form gets only the number, name, phone
            // and city or village.
            if (mCustomerMeasurementArrangementSetting.equals(
                    Constants.CITY_LAHORE,
                    true
                )
            ) {
                // While the Lahore stub view is null, the measurements are skipped without error
                // and only the identity fields above are filled.
                if (stubGentsLahoreInflatedView != null) {
                    // Lookups run inside the inflated stub, not the whole fragment view. The
                    // ladies stub uses the same ids (for example et_kamez_lambi), so a search from
                    // the fragment root could return the view from the other layout.
                    stubGentsLahoreInflatedView?.apply {
                        val etKamezKiLambai = findViewById<EditText>(R.id.et_kamez_lambi)
                        val etTeera = findViewById<EditText>(R.id.et_teera)
                        val etGalaWidth = findViewById<EditText>(R.id.et_gala)
                        val etChest = findViewById<EditText>(R.id.et_chest)
                        val etWaist = findViewById<EditText>(R.id.et_waist)
                        val etHip = findViewById<EditText>(R.id.et_hip)
                        val etGheraTeera = findViewById<EditText>(R.id.et_ghera_teera)

                        val rbGeheraGool = findViewById<RadioButton>(R.id.rb_gehra_gool)
                        val rbGeheraChoras = findViewById<RadioButton>(R.id.rb_gehraa_choras)

                        val etModa = findViewById<EditText>(R.id.et_modaa)

                        val rbArmBaen = findViewById<RadioButton>(R.id.rb_arm_baen)
                        val rbArmGool = findViewById<RadioButton>(R.id.rb_arm_gool)

                        val etArmGool = findViewById<EditText>(R.id.et_arm_gool)
                        val etKaf = findViewById<EditText>(2131362021)
                        val etKafWidth = findViewById<EditText>(2131362053)
                        val etArmGoolSize = findViewById<EditText>(2131362019)
                        val etArmMoori = findViewById<EditText>(2131362023)
                        val etArmBaen = findViewById<EditText>(R.id.et_arm_baen)
                        val etColar = findViewById<EditText>(R.id.et_collar_calar)

                        val rbKalar = findViewById<RadioButton>(2131362336)
                        val rbBaen = findViewById<RadioButton>(R.id.rb_baen)

                        val etSimpleShalwarLength =
                            findViewById<EditText>(R.id.et_simple_shalwar_length)
                        val etSimpleShalwarGheera =
                            findViewById<EditText>(R.id.et_simple_shalwar_gheera)
                        val etSimpleShalwarPaincha =
                            findViewById<EditText>(R.id.et_simple_shalwar_paincha)

                        val etFrontPocket = findViewById<EditText>(R.id.et_front_pocket)
                        val etSidePocket = findViewById<EditText>(R.id.et_side_pocket)
                        val etVerticalPocket = findViewById<EditText>(R.id.et_vertical_pocket)

                        val etPentLength = findViewById<EditText>(R.id.et_pent_length)
                        val etPentWaist = findViewById<EditText>(R.id.et_pent_waist)
                        val etPentHip = findViewById<EditText>(R.id.et_pent_hip)
                        val etPentPaincha = findViewById<EditText>(R.id.et_shalwar_laces)

                        val rbSalaaiSingle = findViewById<RadioButton>(R.id.rb_salaai_single)
                        val rbSalaaiDouble = findViewById<RadioButton>(R.id.rb_salaai_double)
                        val rbSalaaiTriple = findViewById<RadioButton>(R.id.rb_salaai_triple)

                        val etCustomDesign = findViewById<EditText>(R.id.et_custom_design)
                        val etBookNumber = findViewById<EditText>(R.id.et_book_number)
                        val etDesignNumber = findViewById<EditText>(R.id.et_design_number)
                        val etNotes = findViewById<EditText>(R.id.et_notes)

                        val llOptionalMeasurements =
                            findViewById<LinearLayout>(R.id.ll_optional_measurements)

                        val etOptionalMeasurement1Label =
                            findViewById<EditText>(R.id.et_optional_measurement_lable)
                        val etOptionalMeasurement1Value =
                            findViewById<EditText>(R.id.et_optional_measurement_value)
                        val etOptionalMeasurement2Label =
                            findViewById<EditText>(R.id.et_optional2_measurement_lable)
                        val etOptionalMeasurement2Value =
                            findViewById<EditText>(R.id.et_optional2_measurement_value)

                        val spKamezKiLambai = findViewById<Spinner>(R.id.sp_kamez_lambi)
                        val spTeera = findViewById<Spinner>(R.id.sp_teera)
                        val spGala = findViewById<Spinner>(R.id.sp_gala)
                        val spChest = findViewById<Spinner>(R.id.sp_chest)
                        val spHip = findViewById<Spinner>(R.id.sp_hip)
                        val spWaist = findViewById<Spinner>(R.id.sp_waist)
                        val spGherah = findViewById<Spinner>(R.id.sp_gheera)
                        val spArm = findViewById<Spinner>(2131362401)
                        val spModa = findViewById<Spinner>(R.id.sp_modaa)
                        val spKaf = findViewById<Spinner>(2131362405)
                        val spKafWidth = findViewById<Spinner>(2131362421)
                        val spArmGool = findViewById<Spinner>(2131362403)
                        val spArmMoori = findViewById<Spinner>(2131362407)
                        val spColar = findViewById<Spinner>(2131362423)
                        val spBody = findViewById<Spinner>(R.id.sp_body)

                        val spSimpleShalwarLength = findViewById<Spinner>(R.id.sp_simple_shalwar_length)
                        val spSimpleShalwarGheera = findViewById<Spinner>(R.id.sp_simple_shalwar_gheera)
                        val spSimpleShalwarPaincha = findViewById<Spinner>(R.id.sp_simple_shalwar_paincha)

                        val spPentLength = findViewById<Spinner>(R.id.sp_pent_length)
                        val spPentWaist = findViewById<Spinner>(R.id.sp_pent_waist)
                        val spPentHip = findViewById<Spinner>(R.id.sp_pent_hip)
                        val spPentPaincha = findViewById<Spinner>(R.id.sp_pent_paincha)

                        val spCustomMeasurement1 =
                            findViewById<Spinner>(R.id.sp_optional_measurement_1_value)
                        val spCustomMeasurement2 =
                            findViewById<Spinner>(R.id.sp_optional2_measurement_2_value)

                        // Each measurement is shown through two views fed from the same entity
                        // field. The text box is filled from getValueBeforeDot, and the matching
                        // spinner further down is selected from getIndexForLessThanOneInchValue.
                        // Changing which field feeds one view means changing the other to match.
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

                        // Unlike the other measurements, pocket values go in as they are, without
                        // getValueBeforeDot. A null field becomes the text "null", because
                        // Kotlin's toString on a null reference returns that string.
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

                        // The design is skipped when it is null or contains "null" in any letter
                        // case, so both "NULL" and "no null" are left out. An empty string is
                        // still set.
                        if (mCustomerEntity?.m28_design != null && !mCustomerEntity?.m28_design!!.contains(
                                "null",
                                true
                            )
                        ) {
                            etCustomDesign.setText(mCustomerEntity?.m28_design)
                        }

                        // In order-management mode the book and design numbers come from
                        // mOrderDesign; otherwise they come from the customer record. If
                        // mOrderDesign is null, setText(null) leaves both fields empty.
                        if (operationMode == Constants.OPERATION_MODE_ORDER_MANAGEMENT) {
                            etBookNumber.setText(mOrderDesign?.book_number)
                            etDesignNumber.setText(mOrderDesign?.design_number)
                        } else {
                            etBookNumber.setText(mCustomerEntity?.m29_book_number)
                            etDesignNumber.setText(mCustomerEntity?.m30_design_number)
                        }

                        // When note is null, the field keeps whatever text it already had.
                        if (mCustomerEntity?.note != null) {
                            etNotes.setText(mCustomerEntity?.note)
                        }

                        // Either label being present shows the block and fills both pairs, so one
                        // pair may be filled from null fields. The layout is not hidden here when
                        // both labels are null.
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

                        // mCustomerEntity!! throws NullPointerException if the field was cleared
                        // after the check at the start. The spinner reads the same field as the
                        // text box filled above.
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

                        // A ghera type that matches neither constant checks no button here,
                        // leaving the group as it already was.
                        if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_GOOL) {
                            rbGeheraGool.isChecked = true
                        } else {
                            if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_CHORAS) {
                                rbGeheraChoras.isChecked = true
                            }
                        }

                        // KAF_TYPE_KAF checks rbArmBaen and KAF_TYPE_GOOL checks rbArmGool. Any
                        // other value leaves both buttons unchanged.
                        if (mCustomerEntity!!.m12_kaf_type == Customer.KAF_TYPE_KAF) {
                            rbArmBaen.isChecked = true
                        } else {
                            if (mCustomerEntity!!.m12_kaf_type == Customer.KAF_TYPE_GOOL) {
                                rbArmGool.isChecked = true
                            }
                        }

                        // Only the two known kalar types check a button. Other values leave the
                        // pair unchanged.
                        if (mCustomerEntity!!.m15_kalar_type == Customer.KALAR_TYPE_KALAR) {
                            rbKalar.isChecked = true
                        } else {
                            if (mCustomerEntity!!.m15_kalar_type == Customer.KALAR_TYPE_BAEN) {
                                rbBaen.isChecked = true
                            }
                        }

                        // The three salaai values map to the three buttons. Any other value, null
                        // included, leaves them as they were.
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
            // The ladies branch does not consult the arrangement setting. It fills the
            // measurements whenever the ladies stub view is set.
            val rbLadies = requireView()
                .findViewById<RadioButton>(R.id.rb_ladies)

            rbLadies.isChecked = true

            // Checked for null for the same reason as in the men's branch, so the field never
            // shows the text "null".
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

            // While the ladies stub view is null, the measurements are skipped without error.
            if (stubLaidesInflatedView != null) {
                // Lookups are scoped to the ladies stub because its ids overlap with the men's
                // layout.
                stubLaidesInflatedView?.apply {
                    //bannis
                    val etKamezKiLambai = findViewById<EditText>(R.id.et_kamez_lambi)
                    val etTeera = findViewById<EditText>(R.id.et_teera)
                    val etGalaWidth = findViewById<EditText>(R.id.et_gala)
                    val etChest = findViewById<EditText>(R.id.et_chest)

                    val chkFrontDot = findViewById<CheckBox>(R.id.chk_front_dot)
                    val chkBackDot = findViewById<CheckBox>(R.id.chk_back_dot)

                    val etWaist = findViewById<EditText>(R.id.et_waist)
                    val etHip = findViewById<EditText>(R.id.et_hip)
                    val etGheraTeera = findViewById<EditText>(R.id.et_ghera_teera)
                    val rbGehraGool = findViewById<RadioButton>(R.id.rb_gehra_gool)
                    val rbGehraChoras = findViewById<RadioButton>(R.id.rb_gehraa_choras)
                    val etChaak = findViewById<EditText>(R.id.et_chaak)

                    val etArmGool = findViewById<EditText>(R.id.et_arm_full)
                    val etArmHalf = findViewById<EditText>(R.id.et_arm_half)
                    val etArmThreeQuarter = findViewById<EditText>(R.id.et_arm_three_quarter)
                    val etModa = findViewById<EditText>(R.id.et_modaa)
                    val etCollar = findViewById<EditText>(R.id.et_kalaai)
                    val chkZip = findViewById<CheckBox>(R.id.chk_zip)
                    val etArmBaen = findViewById<EditText>(R.id.et_arm_baen)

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
                    val rbSalaaiSingle = findViewById<RadioButton>(R.id.rb_salaai_single)
                    val rbSalaaiDouble = findViewById<RadioButton>(R.id.rb_salaai_double)
                    val rbSalaaiTriple = findViewById<RadioButton>(R.id.rb_salaai_triple)


                    val etCustomDesign = findViewById<EditText>(R.id.et_custom_design)
                    val etBookNumber = findViewById<EditText>(R.id.et_book_number)
                    val etDesignNumber = findViewById<EditText>(R.id.et_design_number)
                    val llOptionalMeasurements =
                        findViewById<LinearLayout>(R.id.ll_optional_measurements)

                    val etOptionalMeasurement1Label =
                        findViewById<EditText>(R.id.et_optional_measurement_lable)
                    val etOptionalMeasurement1Value =
                        findViewById<EditText>(R.id.et_optional_measurement_value)
                    val etOptionalMeasurement2Label =
                        findViewById<EditText>(R.id.et_optional2_measurement_lable)
                    val etOptionalMeasurement2Value =
                        findViewById<EditText>(R.id.et_optional2_measurement_value)


                    //spinners
                    val spKamezKiLambai = findViewById<Spinner>(R.id.sp_kamez_lambi)
                    val spTeera = findViewById<Spinner>(R.id.sp_teera)
                    val spGala = findViewById<Spinner>(R.id.sp_gala)
                    val spChest = findViewById<Spinner>(R.id.sp_chest)
                    val spHip = findViewById<Spinner>(R.id.sp_hip)
                    val spWaist = findViewById<Spinner>(R.id.sp_waist)
                    val spGherah = findViewById<Spinner>(R.id.sp_gheera)
                    val spChaak = findViewById<Spinner>(R.id.sp_chaak)
                    val spArm = findViewById<Spinner>(R.id.sp_arm_full)
                    val spArmHalf = findViewById<Spinner>(R.id.sp_arm_half)
                    val spArmThreeQuarter =
                        findViewById<Spinner>(R.id.sp_arm_three_quarter)
                    val spModa = findViewById<Spinner>(R.id.sp_modaa)
                    val spCollar = findViewById<Spinner>(R.id.sp_kalaai)
                    val spBody = findViewById<Spinner>(R.id.sp_body)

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

                    val spOptional1 = findViewById<Spinner>(R.id.sp_optional_measurement_1_value)
                    val spOptional2 =
                        findViewById<Spinner>(R.id.sp_optional2_measurement_2_value)

                    // The same pairing applies here: each text box and its spinner below read the
                    // same entity field.
                    etKamezKiLambai.setText(
                        getValueBeforeDot(mCustomerEntity?.m1_kamez_ki_lambai).toString()
                    )

                    etTeera.setText(getValueBeforeDot(mCustomerEntity?.m2_teera).toString())

                    etGalaWidth.setText(getValueBeforeDot(mCustomerEntity?.m3_galaa).toString())
                    etChest.setText(getValueBeforeDot(mCustomerEntity?.m4_chest).toString())

                    // Only the value 1 checks the box. A value of 0, null or any other number
                    // leaves it as it was; it is never unchecked here.
                    if ((mCustomerEntity?.front_dot != null) && (mCustomerEntity?.front_dot == 1)) {
                        chkFrontDot.isChecked = true
                    }

                    if ((mCustomerEntity?.back_dot != null) && (mCustomerEntity?.back_dot == 1)) {
                        chkBackDot.isChecked = true
                    }

                    etWaist.setText(getValueBeforeDot(mCustomerEntity?.m5_waist).toString())
                    etHip.setText(getValueBeforeDot(mCustomerEntity?.hip).toString())

                    etGheraTeera.setText(getValueBeforeDot(mCustomerEntity?.m6_ghera).toString())

                    etChaak.setText(getValueBeforeDot(mCustomerEntity?.chaak).toString())

                    etArmGool.setText(getValueBeforeDot(mCustomerEntity?.m8_arm).toString())
                    etArmHalf.setText(getValueBeforeDot(mCustomerEntity?.arm_half).toString())
                    etArmThreeQuarter.setText(getValueBeforeDot(mCustomerEntity?.arm_three_quarter).toString())
                    etModa.setText(getValueBeforeDot(mCustomerEntity?.m9_modaa).toString())
                    // Both etCollar and spCollar below read m36_wrist.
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

                    //handling design ordering system

                    if (mCustomerEntity!!.m28_design != null) {
                        // Reached only for a non-null design. The same rule as the men's form
                        // applies: any design containing "null", ignoring case, is not shown.
                        if (!mCustomerEntity!!.m28_design!!.contains("null", true)) {
                            etCustomDesign.setText(mCustomerEntity?.m28_design)
                        }
                    }

                    // Same source rule as the men's form: mOrderDesign in order-management mode,
                    // the customer record otherwise.
                    if (operationMode == Constants.OPERATION_MODE_ORDER_MANAGEMENT) {
                        etBookNumber.setText(mOrderDesign?.book_number)
                        etDesignNumber.setText(mOrderDesign?.design_number)
                    } else {
                        etBookNumber.setText(mCustomerEntity?.m29_book_number)
                        etDesignNumber.setText(mCustomerEntity?.m30_design_number)
                    }


                    // Either label shows the block and fills both pairs. The block stays visible
                    // if it was already shown.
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
                    spPentFitBelt.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.pent_fit_belt))
                    spPentLining.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.pent_lining))
                    spPentPaincha.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m26_pent_paincha))
                    spOptional1.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m32_optional1_value))
                    spOptional2.setSelection(getIndexForLessThanOneInchValue(mCustomerEntity!!.m34_optional2_value))

                    // An unknown ghera type leaves both buttons unchanged.
                    if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_GOOL) {
                        rbGehraGool.isChecked = true
                    } else {
                        if (mCustomerEntity!!.m7_ghera_type == Customer.GHERA_TYPE_CHORAS) {
                            rbGehraChoras.isChecked = true
                        }
                    }

                    // A two-way choice. Anything other than PENT_TYPE_SHALWAAR, null included,
                    // checks rbTrowzar, so one of the two is always checked after this.
                    if (mCustomerEntity!!.shalwar_or_trowzer == CustomerEntity.PENT_TYPE_SHALWAAR) {
                        rbShalwaar.isChecked = true
                    } else {
                        rbTrowzar.isChecked = true
                    }

                    // Only the three salaai constants check a button; other values leave the group
                    // as it was.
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

                    // The zip box is checked only for the value 1 and is never cleared here.
                    if (mCustomerEntity?.zip != null && mCustomerEntity?.zip == 1) {
                        chkZip.isChecked = true
                    }

                    // The simple belt box is checked only for the value 1 and is never cleared
                    // here.
                    if (mCustomerEntity?.pent_belt_simple != null && mCustomerEntity?.pent_belt_simple == 1) {
                        chkPentBeltSimple.isChecked = true
                    }
                }
            }
        }
    }
}
