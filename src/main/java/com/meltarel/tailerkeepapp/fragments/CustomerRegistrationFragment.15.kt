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
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity

/**
 * Shows one customer's details together with tailoring measurements held in two alternative
 * inflated layouts, gents and ladies. unlockInputFields makes the header fields and the
 * measurement widgets of the layout for the stored gender editable.
 */
class CustomerRegistrationFragment : Fragment() {
    /**
     * When null, unlockInputFields treats the customer as not male and unlocks the ladies layout.
     */
    private var mCustomerEntity: CustomerEntity? = null
    /**
     * Must be inflated before unlockInputFields runs for a customer whose gender is
     * CustomerEntity.GENDER_MALE, otherwise the casts in the gents branch throw.
     */
    private var stubGentsLahoreInflatedView: View? = null
    /**
     * Must be inflated before unlockInputFields runs for any customer not marked GENDER_MALE,
     * including when mCustomerEntity is null, otherwise the casts in the ladies branch throw.
     */
    private var stubLaidesInflatedView: View? = null

    // Unlocks the customer input fields and enables the measurement controls of the
    // inflated layout that matches the customer's gender.
    fun unlockInputFields() {
        // view!! throws when the fragment has no view, so this may only be called between
        // onCreateView and onDestroyView. The edit icon is hidden and the update button shown
        // before any measurement lookup, so a failing lookup below still leaves this swap in
        // place.
        view!!.findViewById<ImageView>(R.id.img_edit).visibility = View.GONE
        view!!.findViewById<Button>(R.id.btn_update).visibility = View.VISIBLE
        // Enabling these lets the user pick another gender, but that choice does not change which
        // measurement layout this method unlocks, because the branch below reads only
        // mCustomerEntity.gender.
        view!!.findViewById<RadioButton>(R.id.rb_gents).isEnabled = true
        view!!.findViewById<RadioButton>(R.id.rb_ladies).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).isEnabled = true
        // The layout is chosen from the stored entity, not from the gender radio buttons enabled
        // above. Only an entity whose gender equals CustomerEntity.GENDER_MALE unlocks the gents
        // layout. A null entity, a null gender or any other value falls through to the ladies
        // layout.
        if (mCustomerEntity?.gender == null || mCustomerEntity?.gender != CustomerEntity.GENDER_MALE) {
            // Each lookup in this branch is a safe call followed by a cast to a non-null type. If
            // the ladies stub has not been inflated, or an ID is missing from its layout, the cast
            // throws and the method stops. By then the header fields above are already enabled,
            // but no measurement field in this branch is.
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
            // Every widget is resolved above before the first isEnabled assignment. A missing view
            // therefore throws while every ladies measurement field is still unchanged, rather
            // than leaving the layout half unlocked.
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
            // Each spinner enabled here shares its name with a text field enabled above.
            // et_arm_hole, et_arm_hole_2, et_back_neck, et_back_neck_length and et_front_arm_hole
            // have no spinner in this branch.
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
            // IDs such as R.id.et_front_length also appear in the ladies branch. Each lookup is
            // scoped to its own inflated view, so the two layouts can share IDs without resolving
            // to each other's widgets. The gents stub must be inflated here, or the casts throw as
            // in the ladies branch.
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
            // As in the ladies branch, every widget is resolved before any is enabled, so a lookup
            // failure throws before any gents measurement field changes.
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
            // No spinner is looked up for the Lahore shalwar measurements, so only their text
            // fields become editable. Their values can only be typed.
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
}
