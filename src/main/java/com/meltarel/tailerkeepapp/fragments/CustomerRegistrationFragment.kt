package com.meltarel.tailerkeepapp.fragments

import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import com.google.android.material.textfield.TextInputEditText
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.DbResponse
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

/**
 * Registers and updates customers, always writing to the local database first and then pushing the
 * same record to the server.
 */
class CustomerRegistrationFragment() {
    /**
     * Handles a completed local insert; the server upload starts from here, so it only happens
     * after the local row exists.
     */
    private inner class LocalDbRegisterCustomerListener() :
        ResponseListener<CustomerEntity> {
        override fun onSuccess(customer: CustomerEntity) {
            mCustomerEntity = customer
            if (operationMode == Constants.OPERATION_MODE_CUSTOMER_REGISTRATION && lifecycleActivity is NewOrderActivity) {
                Utility.d(
                    TAG,
                    ">>>>>>>> operationMode, activity = $operationMode, NewOrderActivity"
                )
                // The mode is switched before the UI block is posted, so later successes no longer
                // match the registration check and the order flow advances only once.
                operationMode = Constants.OPERATION_MODE_PLACE_ORDER
                lifecycleActivity?.runOnUiThread({
                    newOrderActivity?.step1Completed()
                    repeatOnViewCreatedInnerLogic()
                })
            }
            // The customers table is flagged as locally modified before the upload, so the flag
            // stays set if the server call later fails.
            DbUtil.instance(context).updateLocalDbStatusInfo(
                Constants.TABLE_NO_OF_CUSTOMERS_TABLE,
                Constants.DATA_STATUS_LOCAL_MODIFIED
            )
            performRegisterCustomerToServer(customer)
        }

        override fun onError(error: ErrorInfo) {}
    }

    /**
     * Holds the customer that was sent so a rejected number can be replaced and the same record
     * resent.
     */
    private inner class RegisterCustomerToServerListener
        (private val customer: CustomerEntity?) :
        ResponseListener<CustomerEntity> {
        override fun onSuccess(onlineCustomer: CustomerEntity) {
            Utility.d(TAG, ">>>>>>>>> performUserRegistration -> onSuccess")
            // The status is set before the local write so the stored row records that the upload
            // finished.
            onlineCustomer.serverUploadStatus = Constants.DATA_STATUS_SYNCED
            DbUtil.instance(context).updateCustomer(onlineCustomer)
            // The server may keep a different customer number than the one entered; in that case
            // the field and the held entity take the server's value.
            if (mCustomerEntity!!.customer_no != onlineCustomer.customer_no) {
                lifecycleActivity?.runOnUiThread(Runnable {
                    mCustomerEntity = onlineCustomer
                    (view!!.findViewById<View>(R.id.et_customer_no) as TextInputEditText).setText(onlineCustomer.customer_no.toString())
                })
            }
        }

        override fun onError(error: ErrorInfo) {
            Utility.d(TAG, ">>>>>>>>> performUserRegistration -> onError")
            if (error.errorCode == ErrorInfo.ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST) {
                // Retry with the customer number the server reports as available
                customer?.customer_no = error.availableNo
                performRegisterCustomerToServer(customer!!)
            } else if (error.errorCode == ErrorInfo.ERROR_TYPE_INVALID_TOKEN) {
                Utility.getInstance()?.logOut()
                mainActivity?.navigateToSignInFragment()
            }
        }
    }

    /**
     * Validates the form, checks a user-defined number for duplicates in the local database, then
     * registers.
     */
    private inner class RegisterClickListener() : View.OnClickListener {
        override fun onClick(v: View?) {
            Utility.d(TAG, ">>>>>> register customer")
            if (validateInputs()) {
                val customerEntity: CustomerEntity = getCustomerEntityObj()
                // A user-defined number of 0 skips the duplicate lookup and goes straight to the
                // else branch.
                if (customerEntity.user_defined_customer_no == null || customerEntity.user_defined_customer_no != 0) {
                    DbUtil.instance(context).isUserDefinedCustomerNoAlreadyExist(
                        customerEntity.user_defined_customer_no!!,
                        object : ResponseListener<DbResponse> {
                            override fun onSuccess(dbResponse: DbResponse) {
                                lifecycleActivity?.runOnUiThread(Runnable {
                                    if (dbResponse.isRecordExist) {
                                        (view!!.findViewById<View>(R.id.et_customer_no) as TextInputEditText).error =
                                            dbResponse.suggestionMessage
                                        (view!!.findViewById<View>(R.id.et_customer_no) as TextInputEditText).requestFocus()
                                        Utility.showToastLong(
                                            lifecycleActivity!!.baseContext,
                                            getString(R.string.msg_customer_no_already_exist)
                                        )
                                    } else {
                                        performLocalDbRegisterCustomer(
                                            customerEntity
                                        )
                                        // The form is cleared only for standalone registration
                                        // from MainActivity; in NewOrderActivity the entered data
                                        // stays for the order step.
                                        if (operationMode == Constants.OPERATION_MODE_CUSTOMER_REGISTRATION && lifecycleActivity is MainActivity) {
                                            Utility.d(
                                                TAG,
                                                ">>>>>>>> operationMode, activity = " + operationMode + ", MainActivity"
                                            )
                                            resetAllInputFields()
                                            (view!!.findViewById<View>(R.id.scroll_view_customer_registration) as ScrollView).fullScroll(
                                                View.FOCUS_UP
                                            )
                                        }
                                        Utility.showToastLong(
                                            lifecycleActivity?.baseContext!!,
                                            getString(R.string.msg_customer_successfully_registered)
                                        )
                                    }
                                })
                            }

                            override fun onError(error: ErrorInfo) {}
                        })
                } else {
                    // The 0 case always clears the form, whatever the mode or host activity.
                    performLocalDbRegisterCustomer(customerEntity)
                    resetAllInputFields()
                    (view!!.findViewById<View>(R.id.scroll_view_customer_registration) as ScrollView).fullScroll(
                        View.FOCUS_UP
                    )
                    Utility.showToastLong(
                        lifecycleActivity?.baseContext!!,
                        getString(R.string.msg_customer_successfully_registered)
                    )
                }
            }
        }
    }

    /**
     * Stores the updated entity, locks editing on the UI thread, then syncs with the server.
     */
    private inner class UpdateCustomerInLocalDbListener() :
        ResponseListener<CustomerEntity> {
        override fun onSuccess(customer: CustomerEntity) {
            mCustomerEntity = customer
            DbUtil.instance(context).updateLocalDbStatusInfo(
                Constants.TABLE_NO_OF_CUSTOMERS_TABLE,
                Constants.DATA_STATUS_LOCAL_MODIFIED
            )
            lifecycleActivity?.runOnUiThread {
                Utility.showToastLong(
                    lifecycleActivity!!.baseContext,
                    getString(R.string.msg_successfully_updated)
                )
                lockGeneralInputFields()
                // For gents, the Lahore and Islamabad settings each swap to their own detail view;
                // any other setting only locks the general fields. For ladies, all input fields
                // are locked.
                if ((view!!.findViewById<View>(R.id.rb_gents) as RadioButton).isChecked) {
                    if (mCustomerMeasurementArrangementSetting.equals(
                            Constants.CITY_LAHORE,
                            ignoreCase = true
                        )
                    ) {
                        hideGentsMeasurementsContainer()
                        showGentsMeasurementsDetailContainer()
                        presentGentsMeasurementsDetailInDetailContainer()
                    } else if (mCustomerMeasurementArrangementSetting.equals(
                            Constants.CITY_ISLAMABAD,
                            ignoreCase = true
                        )
                    ) {
                        hideGentsIslamabadMeasurementsContainer()
                        showGentsIslamabadMeasurementsDetailContainer()
                        presentGentsMeasurementsDetailInDetailContainer()
                    }
                } else if ((view!!.findViewById<View>(R.id.rb_ladies) as RadioButton).isChecked) {
                    lockInputFields()
                }
                hideUpdateButton()
                // The next button appears only while placing an order.
                if (operationMode == Constants.OPERATION_MODE_PLACE_ORDER) {
                    showNextButton()
                }
            }
            // A customer id of 0 means the customer has not been registered on the server yet
            if (customer.customer_id == null || customer.customer_id != 0) {
                performUpdateCustomerToServer(customer)
            } else {
                performRegisterCustomerToServer(customer)
            }
        }

        override fun onError(error: ErrorInfo) {}
    }

    /**
     * Sends the order-completed message to the held customer in the chosen language.
     */
    private inner class ComposeMessageListener() :
        ResponseListener<String> {
        /**
         * Only an English key, in any letter case, selects the English text; every other value
         * uses the local-language text.
         */
        override fun onSuccess(messageType: String) {
            (lifecycleActivity as BaseActivity).composeAndSendMessage(
                if (messageType.equals(
                        Constants.KEY_LANGUAGE_ENGLISH,
                        ignoreCase = true
                    )
                ) R.string.msg_order_completed_message_for_customer_english else R.string.msg_order_completed_message_for_customer_in_local_language,
                mCustomerEntity
            )
        }

        override fun onError(error: ErrorInfo) {}
    }
}
