/*
 * Shows a dialog of two cards for choosing the language of a message. Tapping a card dismisses the
 * dialog and then hands Constants.KEY_LANGUAGE_URDU or KEY_LANGUAGE_ENGLISH to responseListener.
 * The dialog has no OK or Cancel buttons.
 */
package com.meltarel.tailerkeepapp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.card.MaterialCardView
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.util.Constants

class MessageLanguageSelectionDialog() : DialogFragment() {

    val TAG: String = MessageLanguageSelectionDialog::class.java.simpleName
    /**
     * Set by the caller before the dialog is shown; when it is null, a tapped card still closes
     * the dialog but the choice is dropped.
     */
    var responseListener: ResponseListener<String>? = null
    lateinit var mView: View

    /**
     * mView must be inflated here before setClickListener runs, because that method looks up both
     * cards on it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater: LayoutInflater = LayoutInflater.from(context)
            mView = inflater.inflate(R.layout.sms_language_selection_dialog, null)
            initDataMembers()
            initViews()

            setClickListener()

            //inflate custom dialog view
            builder.setView(mView)

            // return dialog
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")

    }

    constructor(mOrder: OrderEntity) : this()

    fun initDataMembers() {

    }

    fun initViews() {

    }

    fun setClickListener() {

        mView.findViewById<MaterialCardView>(R.id.mcv_send_message_in_urdu).setOnClickListener {
            // dialog!! throws if the fragment has no dialog. Dismissal comes before the callback,
            // so the listener runs while the dialog is already closing.
            dialog!!.dismiss()
            responseListener?.onSuccess(Constants.KEY_LANGUAGE_URDU)
        }

        mView.findViewById<MaterialCardView>(R.id.mcv_send_message_in_english).setOnClickListener {
            dialog!!.dismiss()
            responseListener?.onSuccess(Constants.KEY_LANGUAGE_ENGLISH)
        }
    }
}
