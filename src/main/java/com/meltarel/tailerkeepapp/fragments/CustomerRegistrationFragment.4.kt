package com.meltarel.tailerkeepapp.fragments

import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Every field is lateinit, so reading one before it has been assigned throws
 * UninitializedPropertyAccessException; each must be set before any code touches it.
 */
class CustomerRegistrationFragment : Fragment() {

    /* Gents measurement display fields */
    lateinit var mGentsDetailTvSimpleShalwarLambaai: TextView
    lateinit var mGentsDetailTvSimpleShalwarPaincha: TextView
    lateinit var mGentsDetailTvSimpleShalwarGheera: TextView
    lateinit var mGentsDetailTvPocketShalwar: TextView
    lateinit var mGentsDetailTvPentPaincha: TextView
    lateinit var mGentsDetailTvPentWaist: TextView
    lateinit var mGentsDetailTvPentHip: TextView
    lateinit var mGentsDetailTvPentLambaai: TextView
    lateinit var mGentsDetailTvKalar: TextView
    lateinit var mGentsDetailTvBaen: TextView
    lateinit var mGentsDetailTvPocketFront: TextView
    lateinit var mGentsDetailTvPocketSide: TextView
    lateinit var mGentsDetailTvSalaai: TextView
    lateinit var mGentsDetailTvArmMoori: TextView
    lateinit var mGentsDetailTvBookNumber: TextView
    lateinit var mGentsDetailTvDesignNumber: TextView
    lateinit var mGentsDetailTvNote: TextView
    /**
     * Unlike the surrounding fields these are RadioButtons, which add a checked state on top of
     * their text.
     */
    lateinit var mGentsDetailRbArmGool: RadioButton
    lateinit var mGentsDetailRbKalar: RadioButton
    lateinit var mGentsDetailRbBaen: RadioButton
    lateinit var mGentsDetailRbArmKaaf: RadioButton
    lateinit var mGentsDetailTvDesign: TextView
    /**
     * Optional1 and Optional2 each have a label view and a value view; keep each pair matched.
     */
    lateinit var mGentsDetailTvOptional1Label: TextView
    lateinit var mGentsDetailTvOptional2Label: TextView
    lateinit var mGentsDetailTvOptional1Value: TextView
    lateinit var mGentsDetailTvOptional2Value: TextView
}
