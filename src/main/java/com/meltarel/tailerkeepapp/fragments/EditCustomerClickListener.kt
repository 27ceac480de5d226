/*
 * Puts the customer registration fragment into edit mode when clicked. It unlocks the general
 * inputs, shows the update button and opens the gents measurements container with a listener that
 * shows the customer's values again once the container reports success.
 */
package com.meltarel.tailerkeepapp.fragments

import android.view.View
import com.meltarel.tailerkeepapp.util.Constants

class EditCustomerClickListener(val fragment: CustomerRegistrationFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setEditMode(true)
        fragment.hideGentsMeasurementsDetailContainer()
        fragment.unLockGeneralInputFields()
        // The next button is hidden only when placing an order.
        if (fragment.operationMode == Constants.OPERATION_MODE_PLACE_ORDER){
            fragment.hideNextButton()
        }
        fragment.showUpdateButton()
        fragment.showGentsMeasurementsContainer(
            GentsMeasurementsResponseListener(
                this
            )
        )
    }

}
