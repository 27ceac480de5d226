/*
 * When clicked, opens the host activity's message language dialog and passes it a new
 * ComposeMessageListener from the customer registration fragment.
 */
package com.meltarel.tailerkeepapp.fragments

import android.view.View
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.util.Utility

class LanguageSelectionClickListener(private val fragment: CustomerRegistrationFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        Utility.d(fragment.TAG, ">>>>>>> Send a Message")
        (fragment.activity as BaseActivity).showMessageLanguageSelectionDialog(
            fragment.ComposeMessageListener(
            )
        )
    }

}
