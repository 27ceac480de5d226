/*
 * Presents a dialog of four checkboxes that choose which customer fields a filter uses, backed by
 * a map from preference key to Boolean. On creation the map is loaded from Utility's stored filter
 * options, the boxes are set from it, and each box gets a click handler. Each click writes that
 * box's new state into the map, unless the click would leave no box checked, in which case it is
 * undone. Pressing OK saves the map through Utility and passes it to the response listener, while
 * Cancel does nothing.
 */
package com.meltarel.tailerkeepapp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.fragments.BaseDialogFragment
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

class FilterDialog : BaseDialogFragment() {

    val TAG: String = FilterDialog::class.java.simpleName
    lateinit var mView: View
    /**
     * Keys are the four PREF_KEY_FILTER_OPTION constants. The map is assigned in initDataMembers
     * and must be set before initViews or any click handler reads it.
     */
    lateinit var selectedFilterField: HashMap<String, Boolean>

    /**
     * Receives the map when OK is pressed; if it is null, the options are still saved but no
     * caller is notified.
     */
    var response: ResponseListener<HashMap<String, Boolean>>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater: LayoutInflater = LayoutInflater.from(context)
            mView = inflater.inflate(R.layout.filter_option_dialog, null)

            // check if urdu or arabic then change layout direction
            if (App.localeManager.language == "ur" || App.localeManager.language == "ar") mView.layoutDirection = View.LAYOUT_DIRECTION_RTL

            // Order matters here: initViews reads the lateinit map that initDataMembers assigns,
            // and both need mView to be inflated first.
            initDataMembers()
            initViews()

            setClickListener()

            //inflate custom dialog view
            builder.setView(mView)
                // Add action buttons
                .setPositiveButton(R.string.btn_ok) { _, _ ->

                    //save selected options
                    Utility.getInstance()?.saveFilterOption(selectedFilterField)

                    // call response method
                    response?.onSuccess(selectedFilterField)
                }
                .setNegativeButton(R.string.btn_cancel) { _, _ ->

                }

            // return dialog
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    fun initDataMembers() {
        // Throws if Utility.getInstance() or its stored filter options are null.
        selectedFilterField = Utility.getInstance()?.filterOption!!
    }

    fun initViews() {
        // Each !! throws if the map lacks that key, so the stored options must hold all four
        // entries.
        mView.findViewById<CheckBox>(R.id.chk_customer_no).isChecked =
            selectedFilterField[Constants.PREF_KEY_FILTER_OPTION_USER_DEFINED_CUSTOMER_NO]!!
        mView.findViewById<CheckBox>(R.id.chk_customer_name).isChecked =
            selectedFilterField[Constants.PREF_KEY_FILTER_OPTION_CUSTOMER_NAME]!!
        mView.findViewById<CheckBox>(R.id.chk_phone_no).isChecked =
            selectedFilterField[Constants.PREF_KEY_FILTER_OPTION_PHONE_NO]!!
        mView.findViewById<CheckBox>(R.id.chk_city_or_village).isChecked =
            selectedFilterField[Constants.PREF_KEY_FILTER_OPTION_CITY_OR_VILLAGE]!!
    }

    fun setClickListener() {
        mView.findViewById<CheckBox>(R.id.chk_customer_no).setOnClickListener {
            checkBoxButtonClickListener(it as CheckBox)
        }
        mView.findViewById<CheckBox>(R.id.chk_customer_name).setOnClickListener {
            checkBoxButtonClickListener(it as CheckBox)
        }
        mView.findViewById<CheckBox>(R.id.chk_phone_no).setOnClickListener {
            checkBoxButtonClickListener(it as CheckBox)
        }
        mView.findViewById<CheckBox>(R.id.chk_city_or_village).setOnClickListener {
            checkBoxButtonClickListener(it as CheckBox)
        }

    }

    /**
     * A CheckBox flips its checked state before its click listener runs, so the count below
     * already reflects the state after the tap.
     */
    fun checkBoxButtonClickListener(rb: CheckBox) {

        var checkedCounter = 0
        if (mView.findViewById<CheckBox>(R.id.chk_customer_no).isChecked) checkedCounter++
        if (mView.findViewById<CheckBox>(R.id.chk_customer_name).isChecked) checkedCounter++
        if (mView.findViewById<CheckBox>(R.id.chk_phone_no).isChecked) checkedCounter++
        if (mView.findViewById<CheckBox>(R.id.chk_city_or_village).isChecked) checkedCounter++

        //make sure at least one item selected
        if (checkedCounter == 0) {
            rb.isChecked = true
            Utility.showToastLong(
                activity!!.baseContext,
                getString(R.string.msg_at_least_one_item_selected)
            )
            return
        }

        // Only the tapped box's key is written. The four id checks are independent, and a box
        // whose id matches none of them changes nothing.
        if (rb.id == R.id.chk_customer_no) selectedFilterField.put(
            Constants.PREF_KEY_FILTER_OPTION_USER_DEFINED_CUSTOMER_NO,
            rb.isChecked
        )
        if (rb.id == R.id.chk_customer_name) selectedFilterField.put(
            Constants.PREF_KEY_FILTER_OPTION_CUSTOMER_NAME,
            rb.isChecked
        )

        if (rb.id == R.id.chk_phone_no) selectedFilterField.put(
            Constants.PREF_KEY_FILTER_OPTION_PHONE_NO,
            rb.isChecked
        )

        if (rb.id == R.id.chk_city_or_village) selectedFilterField.put(
            Constants.PREF_KEY_FILTER_OPTION_CITY_OR_VILLAGE,
            rb.isChecked
        )
    }
}
