package com.meltarel.tailerkeepapp.fragments

import android.os.Bundle
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

class CustomerRegistrationFragment : Fragment() {
    private var mCustomerEntity: CustomerEntity? = null
    var mainActivity: MainActivity? = null
    private val TAG: String = CustomerRegistrationFragment::class.java.toString()

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): CustomerRegistrationFragment {
            val fragment = CustomerRegistrationFragment()
            val bundle = Bundle()
            // Read back under these keys, so names here and in the reader must match.
            bundle.putString("param1", param1)
            bundle.putString("param2", param2)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun performLocalDbRegisterCustomer(customerEntity: CustomerEntity) {
        Utility.d(TAG, ">>>>>>>>> performLocalDbRegisterCustomer")
        val dbUtil = DbUtil.instance(context)
        dbUtil.insertCustomer(customerEntity, PerformLocalDbRegisterCustomerListener(this))
    }

    fun performUpdateCustomerInLocalDb() {
        if (!validateInputs()) {
            return
        }
        // An empty customer number field is stored as 0.
        val et_customer_no: TextInputEditText = view!!.findViewById(R.id.et_customer_no)
        var customerNo = 0
        if (et_customer_no.text != null && et_customer_no.text?.length!! > 0) {
            customerNo = et_customer_no.text.toString().toInt()
        }

        // Requires the loaded entity and its customer_id to be non-null; keeps its localId and
        // customer_id so the update targets the same row.
        val updatedCustomer = getCustomerEntityObj(
            mCustomerEntity!!.localId,
            mCustomerEntity!!.customer_id!!,
            customerNo
        )
        val dbUtil = DbUtil.instance(context)
        dbUtil.updateCustomer(updatedCustomer, PerformUpdateCustomerInLocalDbListener(this))
    }

    fun performRegisterCustomerToServer(customer: CustomerEntity) {
        Utility.d(TAG, ">>>>>>>>> performUserRegistration")
        val utility = Utility.getInstance()
        // Without internet nothing is sent; the registration is only logged.
        if (utility?.checkInternet()!!) {
            Api.getInstance().registerCustomer(
                customer,
                PerformRegisterCustomerToServerListener(this, customer)
            )
        } else {
            Utility.d(TAG, ">>>>>>> no internet")
        }
    }

    fun performUpdateCustomerToServer(customer: CustomerEntity) {
        Utility.d(TAG, ">>>>>>>>> performUpdateCustomerToServer")
        val utility = Utility.getInstance()
        if (utility?.checkInternet()!!) {
            Api.getInstance().updateCustomer(customer, object : ResponseListener<CustomerEntity> {
                override fun onSuccess(cust: CustomerEntity) {
                    Utility.d(TAG, ">>>>>>>>> performUpdateCustomerToServer -> onSuccess")
                    // Marks and stores the entity that was sent, not the one the server returned.
                    customer.serverUploadStatus = Constants.DATA_STATUS_SYNCED
                    val dbUtil = DbUtil.instance(context)
                    dbUtil.updateCustomer(customer)

                }

                override fun onError(e: ErrorInfo) {
                    Utility.d(TAG, ">>>>>>>>> performUpdateCustomerToServer -> onError")
                    if (e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST) {
                        // retry with the customer number suggested by the server
                        mCustomerEntity?.customer_no = e.availableNo
                        performUpdateCustomerToServer(mCustomerEntity!!)
                    } else if (e.errorCode == ErrorInfo.ERROR_TYPE_INVALID_TOKEN) {
                        Utility.getInstance()?.logOut()
                        mainActivity?.navigateToSignInFragment()
                    }
                }
            })
        }
    }


    /**
     * Positions 1 to 3 give quarter, half and three-quarter inch; position 0 or any other position
     * gives 0.
     */
    fun getLessThanInchValueFromSpinner(sp: Spinner): Float {
        var inch = 0.0f
        if (sp.selectedItemPosition != 0) {
            if (sp.selectedItemPosition == 1) {
                inch = 0.25f
            } else if (sp.selectedItemPosition == 2) {
                inch = 0.5f
            } else if (sp.selectedItemPosition == 3) {
                inch = 0.75f
            }
        }
        return inch
    }

    /**
     * Truncates toward zero by cutting the string at the dot, so -2.5 gives -2; parse failures are
     * recorded and give 0.
     */
    fun getValueBeforeDot(value: Float?): Int {
        var intVal = 0
        try {
            if (value != null) {
                val before = value.toString().split(".")
                intVal = before[0].toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return intVal
    }

    fun getValueBeforeDot(value: Double?): Int {
        var intVal = 0
        try {
            if (value != null) {
                val before = value.toString().split(".")
                intVal = before[0].toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return intVal
    }

    // digits after the decimal point of the value's string form, e.g. 3.25 -> 25
    fun getValueAfterDot(value: Float?): Int {
        var intVal = 0
        try {
            if (value != null) {
                val after = value.toString().split(".")
                intVal = after[1].toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return intVal
    }

    /**
     * Inverse of the spinner mapping: returns the spinner position 1 to 3 for a matching fraction,
     * else 0, including for null.
     */
    fun getIndexForLessThanOneInchValue(value: Float?): Int {
        var index = 0
        if (value != null) {
            val valueAfterDot = getValueAfterDot(value)
            if (valueAfterDot == Customer.INCH_SAWA) {
                index = 1
            } else if (valueAfterDot == Customer.INCH_HALF) {
                index = 2
            } else if (valueAfterDot == Customer.INCH_PONA) {
                index = 3
            }
        }
        return index
    }

    /**
     * Empty when no fraction constant matches, so the text view then shows whole inches only.
     */
    fun getLabelForLessThanOnInchValue(value: Float?): String {
        var label = ""
        val valueAfterDot = getValueAfterDot(value)
        if (valueAfterDot == Customer.INCH_SAWA) {
            label = "  --  " + Customer.INCH_SAWA_LABEL
        } else if (valueAfterDot == Customer.INCH_HALF) {
            label = "  --  " + Customer.INCH_HALF_LABEL
        } else if (valueAfterDot == Customer.INCH_PONA) {
            label = "  --  " + Customer.INCH_PONA_LABEL
        }
        return label
    }

    fun getMeasurementValueLabelForTextView(value: Float?): String {
        // Whole inches followed by the fraction label, if any.
        return getValueBeforeDot(value).toString() + "" + getLabelForLessThanOnInchValue(value)
    }


    fun getIndexForLessThanOneInchValue(value: Double?): Int {
        var index = 0
        if (value != null) {
            // Converted to Float first, so the fraction digits come from the Float string form,
            // not the Double one.
            val valueAfterDot = getValueAfterDot(value.toFloat())
            if (valueAfterDot == Customer.INCH_SAWA) {
                index = 1
            } else if (valueAfterDot == Customer.INCH_HALF) {
                index = 2
            } else if (valueAfterDot == Customer.INCH_PONA) {
                index = 3
            }
        }
        return index
    }
}
