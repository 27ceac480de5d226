/*
 * Shows a customer's stored measurements beside empty fields for new values, and holds helpers
 * that check the new values and read them back into the customer. The customer comes from the
 * KEY_CUSTOMER parcelable argument read in onCreate. onViewCreated then records the host
 * activity's type, wires the update button, copies the stored values into the "old" fields and,
 * when Env.ENABLE_DEFAULT_VALUES is set, fills the new fields with 1. The update button only logs.
 * validateInputValues has to pass before getUpdatedCustomerObj runs, since getUpdatedCustomerObj
 * parses each new field as a float with no checks.
 */
package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.meltarel.tailerkeepapp.Env
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility
import kotlinx.android.synthetic.main.fragment_instant_customer_update.*

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [InstantCustomerUpdateFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InstantCustomerUpdateFragment : Fragment() {
    private val TAG = InstantCustomerUpdateFragment::class.java.simpleName

    /**
     * This is null when the arguments hold no KEY_CUSTOMER, as with newInstance; presentValues
     * then leaves the fields as laid out.
     */
    private var mCustomer: Customer? = null
    
    /**
     * At most one of these two is set, by initViews, according to the host activity's class; with
     * any other host both stay null.
     */
    private var mainActivity: MainActivity? = null
    private var newOrderActivity: NewOrderActivity? = null

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)

            mCustomer = it.getParcelable(Constants.KEY_CUSTOMER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_instant_customer_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initDatamembers()
        setClickListeners()
        presentValues()

        testOperations()
    }

    fun testOperations() {
        defaultValues()
    }

    /**
     * Fills every new field with "1", which is non-empty and above zero, so validateInputValues
     * accepts the form as it is.
     */
    fun defaultValues() {
        if (!Env.ENABLE_DEFAULT_VALUES) return

        et_neck_new.setText("1")
        et_full_chest_new.setText("1")
        et_full_sholder_width_new.setText("1")
        et_arm_new.setText("1")
        et_bicep_new.setText("1")
        et_wrist_new.setText("1")
        et_stomach_new.setText("1")
        et_waist_new.setText("1")
        et_leg_new.setText("1")
    }

    fun initViews() {
        if (activity is MainActivity) mainActivity = activity as MainActivity
        if (activity is NewOrderActivity) newOrderActivity = activity as NewOrderActivity
    }

    fun setClickListeners() {
        btn_update_customer.setOnClickListener {
            Utility.d(TAG, ">>>>>> update customer data")
            performUpdateCustomerInfo()
        }
    }

    /**
     * Values are shown with Float.toString, so a stored 14.5 shows as "14.5" and 40 shows as
     * "40.0".
     */
    fun presentValues() {
        mCustomer?.let {
            et_customer_no.setText(it.customer_no.toString())
            et_customer_name.setText(it.name)

            et_neck_old.setText(it.m16_kalar.toString())        //  Neck
            et_full_chest_old.setText(it.m4_chest.toString())       //  chest
            et_full_sholder_width_old.setText(it.m2_teera.toString())       //  Shoulder

            et_arm_old.setText(it.m8_arm.toString())
            et_bicep_old.setText(it.m9_modaa.toString())
            et_wrist_old.setText(it.m11_kaf_width.toString())

            et_stomach_old.setText(it.m6_ghera.toString())      //  Stomach
            et_waist_old.setText(it.m5_waist.toString() + "")       //  Waist

            et_leg_old.setText(it.m19_shalwar_length.toString() + "")
        }
    }

    fun initDatamembers() {

    }

    fun performUpdateCustomerInfo() {
        Utility.d(TAG, ">>>>>>> performUpdateCustomerInfo")
    }

    /**
     * Updates the fields of mCustomer in place and returns it. Each field goes through toFloat, so
     * "12.5" becomes 12.5f, while empty or non-numeric text throws NumberFormatException. With
     * mCustomer null every assignment is skipped and the final !! throws.
     */
    private fun getUpdatedCustomerObj(): Customer {
        mCustomer?.m16_kalar = et_neck_new.text.toString().toFloat()            //  Neck
        mCustomer?.m4_chest = et_full_chest_new.text.toString().toFloat()       //  chest
        mCustomer?.m2_teera = et_full_sholder_width_new.text.toString().toFloat()       //  Shoulder

        mCustomer?.m8_arm = et_arm_new.text.toString().toFloat()
        mCustomer?.m9_modaa = et_bicep_new.text.toString().toFloat()
        mCustomer?.m11_kaf_width = et_wrist_new.text.toString().toFloat()

        mCustomer?.m6_ghera = et_stomach_new.text.toString().toFloat()      //  Stomach
        mCustomer?.m5_waist = et_waist_new.text.toString().toFloat()       //  Waist
        mCustomer?.m19_shalwar_length = et_leg_new.text.toString().toFloat()

        return mCustomer!!
    }

    /**
     * Returns true only when every listed field holds a number above zero. Otherwise it puts an
     * error on the first failing field, focuses it and returns false.
     */
    fun validateInputValues(): Boolean {
        var view: EditText? = null
        var errorText = getString(R.string.msg_required)
        var valid = false

        // Fields checked first for emptiness, then for values greater than zero
        val ets = mutableListOf<TextInputEditText>(
            et_neck_new,
            et_full_chest_new,
            et_full_sholder_width_new,
            et_arm_new,
            et_wrist_new,
            et_stomach_new,
            et_waist_new,
            et_leg_new,
        )

        // Emptiness is checked over the whole list before any value is checked. So with neck "0"
        // and chest empty, chest gets the required error even though neck comes first in the list.
        val requiredField = ets.firstOrNull {
            (it.text!!.length == 0)
        }

        // This runs only when no field is empty, so toFloat never sees empty text; text that is
        // not a number still throws.
        val invalidValue = if (requiredField == null) ets.firstOrNull {
            (it.text!!.toString().toFloat() <= 0)
        } else null

        if (requiredField != null) view = requiredField
        else if (invalidValue != null) {
            view = invalidValue

            errorText = getString(R.string.msg_should_be_greater_than_zero)
        }
        else valid = true

        if (view != null) {
            view.error = errorText
            view.requestFocus()

            // Only a value error selects the text so the user can retype it; a required-field
            // error means the field is empty, with nothing to select.
            if (errorText != getString(R.string.msg_required)) {
                view.selectAll()
            }
        }

        return valid
    }

    /**
     * Forwards the uri to listener when one is set; with none the call does nothing.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InstantCustomerUpdateFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            InstantCustomerUpdateFragment().apply {
                // Stores only the two param strings and no KEY_CUSTOMER, so a fragment made here
                // starts with mCustomer null.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

        /**
         * Kept in the companion, so one value is shared by all instances and outlives any single
         * fragment.
         */
        var updatedCustomer: CustomerEntity? = null
    }
}
