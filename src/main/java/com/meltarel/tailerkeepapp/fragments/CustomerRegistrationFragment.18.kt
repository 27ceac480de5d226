package com.meltarel.tailerkeepapp.fragments

import android.view.View
import android.view.ViewStub
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.util.Utility

class CustomerRegistrationFragment : Fragment() {
    /**
     * Null until the gents stub inflates, and set from then on.
     */
    private var mStubGentsDetailContainerInflatedView: View? = null

    val TAG = CustomerRegistrationFragment::class.java.simpleName

    // Inflates the gents measurements stub on first use and binds its views;
    // once inflated the stub is gone, so later calls just show the container again.
    fun showGentsMeasurementsDetailContainer() {
        Utility.d(TAG, ">>>>>>>> stubView Gents Detail Container Inflating")
        // findViewById returns null for this id once the stub has inflated, because a ViewStub
        // replaces itself with its layout. That null is what routes later calls to the else
        // branch. view!! throws if the fragment has no view yet or any more.
        val stubGentsMeasurementsDetail: ViewStub? =
            view!!.findViewById(R.id.stub_gents_measurements_detail) as ViewStub?
        if (stubGentsMeasurementsDetail != null) {
            // The listener must be set before inflate(), because onInflate runs inside the
            // inflate() call below. Setting it afterwards would miss the only inflation.
            stubGentsMeasurementsDetail.setOnInflateListener(object : ViewStub.OnInflateListener {
                override fun onInflate(stub: ViewStub, inflated: View) {
                    Utility.d(TAG, ">>>>>>> stubView Gents Detail Container Inflated")
                    // Kept because the stub is gone after this. The else branch can only reach the
                    // container through this reference.
                    mStubGentsDetailContainerInflatedView = inflated
                    mStubGentsDetailContainerInflatedView?.let {
                        // Each cast throws if its id is missing from the inflated layout or names
                        // a view of another type.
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
                        // The values are bound before the order is arranged, and both use the
                        // fields assigned just above.
                        presentGentsMeasurementsDetailInDetailContainer()
                        arrangeMeasurementFieldsOrder()
                    }
                }
            })
            stubGentsMeasurementsDetail.inflate()
        } else {
            // Throws if the stub id is not found and the stub was never inflated here, since the
            // reference stays null in that case.
            mStubGentsDetailContainerInflatedView!!.visibility = View.VISIBLE
            // Only the field order is reapplied here.
            // presentGentsMeasurementsDetailInDetailContainer is not called again, so values bound
            // on first inflation are not redrawn by this method.
            arrangeMeasurementFieldsOrder()
        }
    }
}
