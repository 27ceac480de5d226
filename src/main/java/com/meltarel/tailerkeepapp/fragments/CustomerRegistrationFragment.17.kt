package com.meltarel.tailerkeepapp.fragments

import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.MeasurementFieldsOrder
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

class CustomerRegistrationFragment : Fragment() {
    private var listener: OnFragmentInteractionListener? = null
    private var editMode = false
    lateinit var mMeasurementFieldsOrder: MeasurementFieldsOrder
    internal lateinit var TAG: String
    lateinit var measurementBlock1LinearLayout: DragLinearLayout
    lateinit var measurementBlock2LinearLayout: DragLinearLayout
    lateinit var measurementBlock3LinearLayout: DragLinearLayout
    internal var operationMode: Int = 0
    private var mStubGentsDetailContainerInflatedView: View? = null
    private var stubGentsIslamabadInflatedView: View? = null
    private var stubGentsLahoreInflatedView: View? = null


    /**
     * These need the fragment's view to exist, between onCreateView and onDestroyView.
     */
    fun showRegisterButton(){
        view!!.findViewById<Button>(R.id.btn_customer_registration).visibility = View.VISIBLE
    }
    fun showUpdateButton(){
        view!!.findViewById<Button>(R.id.btn_update).visibility = View.VISIBLE
    }
    fun showNextButton(){
        view!!.findViewById<Button>(R.id.btn_next).visibility = View.VISIBLE
    }
    fun showSmsAndCallContainer(){
        view!!.findViewById<LinearLayout>(R.id.ll_call_and_sms_container).visibility = View.VISIBLE
    }


    fun arrangeMeasurementFieldsOrder() {
        // Fields are only reordered once the Lahore view or the detail container view has been
        // inflated.
        val hasStub = stubGentsLahoreInflatedView != null || mStubGentsDetailContainerInflatedView != null

        if (hasStub) {
            val utility = Utility.getInstance()!!
            this.mMeasurementFieldsOrder = utility.measurementFieldsOrderSettingObj
            // Registration and the fields-arrangement setting use the editable blocks.
            if (operationMode == Constants.OPERATION_MODE_CUSTOMER_REGISTRATION || operationMode == Constants.OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING) {
                measurementBlock1LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_1) as DragLinearLayout
                measurementBlock2LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_2) as DragLinearLayout
                measurementBlock3LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_3) as DragLinearLayout
            } else if ((operationMode == Constants.OPERATION_MODE_CUSTOMER_LIST) && editMode || (operationMode == Constants.OPERATION_MODE_ORDER_MANAGEMENT) && editMode || (operationMode == Constants.OPERATION_MODE_PLACE_ORDER) && editMode) {
                measurementBlock1LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_1) as DragLinearLayout
                measurementBlock2LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_2) as DragLinearLayout
                measurementBlock3LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_3) as DragLinearLayout
            } else if (operationMode == Constants.OPERATION_MODE_CUSTOMER_LIST || operationMode == Constants.OPERATION_MODE_ORDER_MANAGEMENT || operationMode == Constants.OPERATION_MODE_PLACE_ORDER) {
                measurementBlock1LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_detail_1) as DragLinearLayout
                measurementBlock2LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_detail_2) as DragLinearLayout
                measurementBlock3LinearLayout = getView()?.findViewById(R.id.ll_gents_measurements_detail_3) as DragLinearLayout
            }

            // Position i is fixed up by moving the view tagged block1ItemsOrder[i] to index i, so
            // earlier positions are never disturbed. For example, tags [b, a, c] with order [a, b,
            // c]: at i=0, a moves to the front, giving [a, b, c], and i=1 and i=2 already match.
            // Children whose tags are not listed end up after the ordered ones.
            for (i in mMeasurementFieldsOrder.block1ItemsOrder.indices) {

                // getChildAt returns null past the last child, so this assumes the order list is
                // no longer than the layout's child list.
                val currentChild = measurementBlock1LinearLayout.getChildAt(i)
                if (currentChild.tag != null && currentChild.tag.toString() == mMeasurementFieldsOrder.block1ItemsOrder[i]) {
                    Utility.d(TAG, ">>>>>>> testing")
                    continue
                } else {
                    val findViewWithTag = measurementBlock1LinearLayout.findViewWithTag<View>(mMeasurementFieldsOrder.block1ItemsOrder[i])
                    if (findViewWithTag != null) {
                        // If a move throws, it is logged and the loop goes on with the next
                        // position.
                        try {
                            measurementBlock1LinearLayout.removeView(findViewWithTag)
                            measurementBlock1LinearLayout.addView(findViewWithTag, i)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.d(TAG, ">>>>>>> test")
                        }

                    }
                }
            }
            for (i in mMeasurementFieldsOrder.block2ItemsOrder.indices) {

                val currentChild = measurementBlock2LinearLayout.getChildAt(i)
                if (currentChild.tag != null && currentChild.tag.toString() == mMeasurementFieldsOrder.block2ItemsOrder[i]) {
                    // already in place
                } else {
                    val findViewWithTag = measurementBlock2LinearLayout.findViewWithTag<View>(mMeasurementFieldsOrder.block2ItemsOrder[i])
                    if (findViewWithTag != null) {
                        measurementBlock2LinearLayout.removeView(findViewWithTag)
                        measurementBlock2LinearLayout.addView(findViewWithTag, i)
                    }
                }
            }
            // An IndexOutOfBoundsException stops block 3 partway through, but moves already made
            // stay in place.
            try {

                for (i in mMeasurementFieldsOrder.block3ItemsOrder.indices) {

                    val currentChild = measurementBlock3LinearLayout.getChildAt(i)
                    if (currentChild != null && currentChild.tag != null && currentChild.tag.toString() == mMeasurementFieldsOrder.block3ItemsOrder[i]) {
                        // already in place
                    } else {
                        val findViewWithTag = measurementBlock3LinearLayout.findViewWithTag<View>(mMeasurementFieldsOrder.block3ItemsOrder[i])
                        if (findViewWithTag != null) {
                            measurementBlock3LinearLayout.removeView(findViewWithTag)
                            measurementBlock3LinearLayout.addView(findViewWithTag, i)
                        }
                    }

                }

            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }

    }



    /**
     * The first call finds the stub and inflates it, which takes the stub out of the hierarchy.
     * Later calls find null and take the else branch, which reuses the view stored by the inflate
     * listener.
     */
    fun showGentsMeasurementsContainer(response: ResponseListener<String>? = null) {
        Utility.d(TAG, ">>>>>>>> stubView Gents Container Inflating")
        val stub = view!!.findViewById(R.id.stub_gents_measurements) as ViewStub?
        if (stub != null) {
            stub.setOnInflateListener(object : ViewStub.OnInflateListener {
                override fun onInflate(stub: ViewStub, inflated: View) {
                    Utility.d(TAG, ">>>>>>> stubView Gents Container Inflated")
                    // This must be set before arrangeMeasurementFieldsOrder runs, because that
                    // method does nothing unless this view or the detail container view is
                    // non-null.
                    stubGentsLahoreInflatedView = inflated
                    arrangeMeasurementFieldsOrder()
                    response?.onSuccess("success")
                }
            })
            stub.inflate()
        } else {
            // This only works if an earlier call inflated the stub; otherwise the !! throws.
            stubGentsLahoreInflatedView!!.visibility = View.VISIBLE
            arrangeMeasurementFieldsOrder()
            response?.onSuccess("success")
        }

    }

    /**
     * Unlike the gents container, this does not reorder measurement fields, and the view it stores
     * is not checked by arrangeMeasurementFieldsOrder.
     */
    fun showGentsIslamabadMeasurementsContainer(response: ResponseListener<String>? = null) {
        Utility.d(TAG, ">>>>>>>> stubView Gents Container Inflating")
        val stub = view!!.findViewById(R.id.stub_gents_islamabad_measurements) as ViewStub?
        if (stub != null) {
            stub.setOnInflateListener(object : ViewStub.OnInflateListener {
                override fun onInflate(stub: ViewStub, inflated: View) {
                    Utility.d(TAG, ">>>>>>> stubView Gents Container Inflated")
                    stubGentsIslamabadInflatedView = inflated
                    response?.onSuccess("success")
                }
            })
            stub.inflate()
        } else {
            stubGentsIslamabadInflatedView!!.visibility = View.VISIBLE
            response?.onSuccess("success")
        }

    }
}
