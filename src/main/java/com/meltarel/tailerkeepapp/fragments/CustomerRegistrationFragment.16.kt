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
import com.meltarel.tailerkeepapp.util.Constants

/**
 * Fragment for the customer form. Its measurement area is one of two inflated layouts, chosen by
 * the gents or ladies radio button and, for gents, by the measurement arrangement setting.
 */
class CustomerRegistrationFragment : Fragment() {

    //region Private Variables

    private var stubGentsLahoreInflatedView: View? = null
    /**
     * Root of the ladies layout. It is null until inflated, and resetAllInputFields needs it
     * whenever rb_gents is not checked.
     */
    private var stubLaidesInflatedView: View? = null

    /**
     * City name that picks the gents layout. It is compared case-insensitively with
     * Constants.CITY_LAHORE and Constants.CITY_ISLAMABAD, so "lahore" and "LAHORE" both match the
     * same constant.
     */
    private var mCustomerMeasurementArrangementSetting: String? = null

    //endregion

    //region Public Methods

    // Clears the customer form and puts the measurement fields of the shown layout back to their defaults.
    fun resetAllInputFields() {
        // view!! throws NullPointerException when the fragment has no view, so call this only
        // while the fragment's view exists.
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).setText("")
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).setText("")
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).setText("")
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).setText("")

        // The gender radio button picks which layout is reset. Any state other than rb_gents
        // checked goes to the ladies branch.
        if (view!!.findViewById<RadioButton>(R.id.rb_gents).isChecked) {
            // Kotlin's nullable equals returns false for a null setting against a non-null
            // constant. With no setting, neither city branch runs, and only the four customer
            // fields above are cleared.
            if (mCustomerMeasurementArrangementSetting.equals(Constants.CITY_LAHORE, ignoreCase = true)) {
                // Lookups go through the inflated stub root, not the fragment view, because both
                // layouts reuse ids such as et_dot. A search from the fragment root returns the
                // first match in the tree. If the stub root is null, the safe call yields null and
                // the non-null cast throws.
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

                // Numeric measurement fields go back to "0", not to an empty string.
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
                // The three chuni fields default to "1" instead of "0".
                mEtMiddleChuni.setText("1")
                mEtChuniColaa.setText("1")
                mEtChuniPalla.setText("1")
                mEtDeep.setText("0")
                mEtExterior.setText("0")
                mEtFullCuna.setText("0")
                mEtCunaChora.setText("0")

                // Design text fields are emptied, except necklace_tt and bandi_t, which go back to
                // "0".
                mEtDotT.setText("")
                mEtKasooriT.setText("")
                mEtBorderT.setText("")
                mEtNecklaceT.setText("")
                mEtNecklaceTT.setText("0")
                mEtKoluT.setText("")
                mEtBandiT.setText("0")

                // GONE also removes the side-design block from the layout, so it takes no space
                // until it is made visible again.
                mLlSideDesign.visibility = View.GONE

                // Each spinner returns to its first entry, position 0.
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

                // Gents defaults after a reset: coat, full sleeves, patiala and single.
                mRbCoat.isChecked = true
                mRbFullSleeves.isChecked = true
                mRbPatielaQameez.isChecked = true
                mRbSingle.isChecked = true
            } else if (mCustomerMeasurementArrangementSetting.equals(Constants.CITY_ISLAMABAD, ignoreCase = true)) {
            }
        } else {
            // Checking rb_ladies keeps the radio state in line with the ladies layout reset below,
            // even when neither gender button was checked.
            view!!.findViewById<RadioButton>(R.id.rb_ladies).isChecked = true
            // The same id reuse and null rule apply as for the gents lookups. A null ladies stub
            // root makes this cast throw.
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


            // Ladies numeric measurement fields, including every shalwar field, reset to "0".
            mEtDot.setText("0")
            mEtFront.setText("0")
            mEtChaakPhola.setText("0")
            mEtElbow.setText("0")
            // The front dot, back dot, zip and simple shalwar belt check boxes all end unchecked.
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
            // Same design-field rule as the gents layout: text is cleared, and necklace_tt and
            // bandi_t go back to "0".
            mEtDotT.setText("")
            mEtKasooriT.setText("")
            mEtBorderT.setText("")
            mEtNecklaceT.setText("")
            mEtNecklaceTT.setText("0")
            mEtKoluT.setText("")
            mEtBandiT.setText("0")

            // Every ladies spinner returns to position 0.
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

            // Ladies defaults after a reset: coat, shalwaar and single.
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
}
