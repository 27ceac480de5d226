package com.meltarel.tailerkeepapp.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.MeasurementFieldsOrder
import com.meltarel.tailerkeepapp.util.Utility

// This part of the CustomerRegistrationFragment class covers building the
// measurement field order from the draggable blocks, composing and sending a message to the
// customer, handling gender radio button changes, and filling in the general customer info.
// Members used here and declared in other parts:
//   fun setClickListeners()
//   fun presentCustomerValues()
//   fun sendSms(phoneNumber: String, msg: String)
//   fun showGentsMeasurementsContainer(listener: ResponseListener? = null)
//   fun showLadiesMeasurementsContainer()
//   fun hideGentsMeasurementsContainer()
//   fun hideLadiesMeasurementsContainer()
class CustomerRegistrationFragment : Fragment() {
    lateinit var measurementBlock1LinearLayout: DragLinearLayout
    lateinit var measurementBlock2LinearLayout: DragLinearLayout
    lateinit var measurementBlock3LinearLayout: DragLinearLayout

    private var editMode = false
    private var mCustomerEntity: CustomerEntity? = null

    internal val TAG = ""


    /**
     * Rebuilt on every read from the blocks' current child order, so the lists follow whatever
     * order dragging left on screen. Children with no tag are skipped.
     */
    val measurementFieldsOrdersObj: MeasurementFieldsOrder
        get() {
            val measurementFieldsOrder = MeasurementFieldsOrder()
            for (i in 0 until measurementBlock1LinearLayout!!.childCount) {
                // Each child here is cast to LinearLayout, so a child of another type throws out
                // of the getter. Only block 3 catches errors per child.
                val contentView = measurementBlock1LinearLayout!!.getChildAt(i) as LinearLayout
                if (contentView.getTag() != null) measurementFieldsOrder.block1ItemsOrder.add(contentView.getTag().toString())
            }

            for (i in 0 until measurementBlock2LinearLayout!!.childCount) {
                val contentView = measurementBlock2LinearLayout!!.getChildAt(i)
                if (contentView.getTag() != null) measurementFieldsOrder.block2ItemsOrder.add(contentView.getTag().toString())
            }

            for (i in 0 until measurementBlock3LinearLayout!!.childCount) {
                try {
                    val contentView = measurementBlock3LinearLayout!!.getChildAt(i)
                    if (contentView.getTag() != null) measurementFieldsOrder.block3ItemsOrder.add(contentView.getTag().toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utility.d(TAG, ">>>>>> casting error")
                }

            }
            return measurementFieldsOrder
        }

    fun composeAndSendMessage(msgId: Int) {
        var msgStr = getString(msgId)
        val tailor = Utility.getInstance()?.tailor
        // Without a tailor the placeholders stay in the text and the message is still sent.
        // replaceFirst with ignoreCase changes only the first match of each placeholder.
        if (tailor != null) {
            msgStr = msgStr.replaceFirst("**shop_name**", tailor.shop_name, true)
            // With no customer this puts the text "null" into the message.
            msgStr = msgStr.replaceFirst("customer_no", mCustomerEntity?.user_defined_customer_no.toString(), true)
            // This throws if there is no customer or it has no name.
            msgStr = msgStr.replaceFirst("customer_name", mCustomerEntity?.name!!, true)
        }
        val etPhoneNo = view!!.findViewById<TextInputEditText>(R.id.et_phone_no)
        sendSms(etPhoneNo.text.toString(), msgStr)
    }

    fun onGenderRadioButtonClicked(view: View) {
        if (view is RadioButton) {
            // Is the button now checked?
            val checked = view.isChecked

            // Check which radio button was clicked
            when (view.getId()) {
                // This only acts on the newly checked button. The other container is hidden first,
                // and click listeners are set again for the container now shown.
                R.id.radio_gents -> if (checked) {
                    Utility.d(TAG, ">>>>> Gents Measurements section")
                    hideLadiesMeasurementsContainer()
                    showGentsMeasurementsContainer()
                    setClickListeners()
                    if (editMode) {
                        // The gender is set before presentCustomerValues runs, so it sees the new
                        // value.
                        mCustomerEntity?.gender = CustomerEntity.GENDER_MALE
                        presentCustomerValues()
                    }
                }
                R.id.radio_ladies -> if (checked) {
                    Utility.d(TAG, ">>>>> Ladies Measurements Section")
                    hideGentsMeasurementsContainer()
                    showLadiesMeasurementsContainer()
                    setClickListeners()
                    if (editMode) {
                        mCustomerEntity?.gender = CustomerEntity.GENDER_FEMALE
                        presentCustomerValues()
                    }
                }
            }
        }
    }

    fun presentGeneralInfoOfCustomer() {
        // With no customer loaded, the fields are left as they are.
        if (mCustomerEntity != null) {
            val etCustomerNo = view!!.findViewById<TextInputEditText>(R.id.et_customer_no)
            etCustomerNo.setText(mCustomerEntity!!.user_defined_customer_no.toString())

            val etCustomerName = view!!.findViewById<TextInputEditText>(R.id.et_customer_name)
            etCustomerName.setText(mCustomerEntity!!.name)

            val etPhoneNo = view!!.findViewById<TextInputEditText>(R.id.et_phone_no)
            etPhoneNo.setText(mCustomerEntity!!.phone_no)

            val etCityOrVillage = view!!.findViewById<TextInputEditText>(R.id.et_city_or_village)
            etCityOrVillage.setText(mCustomerEntity!!.city_or_village)
        }
    }


}
