/*
 * Receives the result of the gents measurements container and, on success, refreshes the customer
 * values and click listeners of the registration fragment.
 */
package com.meltarel.tailerkeepapp.fragments

import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo

class GentsMeasurementsResponseListener (private  val listener: EditCustomerClickListener) :
    ResponseListener<String> {
    override fun onSuccess(t: String) {
        listener.fragment.presentCustomerValues()
        listener.fragment.setClickListeners()
    }

    /**
     * Errors are ignored, so the fragment stays as it was.
     */
    override fun onError(e: ErrorInfo) {

    }

}
