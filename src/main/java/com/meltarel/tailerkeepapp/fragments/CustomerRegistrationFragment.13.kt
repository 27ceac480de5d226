package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.meltarel.tailerkeepapp.R

class CustomerRegistrationFragment : Fragment() {
    private var listener: OnFragmentInteractionListener? = null

    // Marks the first empty required field and returns whether all of them are filled in.
    fun validateInputs(): Boolean {
        val requiredTxt = getString(R.string.msg_required)
        var requiredField: EditText? = null
        var isValid = false
        // The when stops at the first empty field, so only one error shows at a time, checked as
        // name, then phone, then city. Text holding only spaces counts as filled.
        when {
            // Needs the fragment's view to exist; view!! throws before onCreateView or after
            // onDestroyView.
            view!!.findViewById<TextInputEditText>(R.id.et_customer_name).text!!.isEmpty() -> {
                requiredField = view!!.findViewById<TextInputEditText>(R.id.et_customer_name)
            }
            view!!.findViewById<TextInputEditText>(R.id.et_phone_no).text!!.isEmpty() -> {
                requiredField = view!!.findViewById<TextInputEditText>(R.id.et_phone_no)
            }
            view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).text!!.isEmpty() -> {
                requiredField = view!!.findViewById<TextInputEditText>(R.id.et_city_or_village)
            }
            else -> {
                isValid = true
            }
        }
        requiredField?.let {
            it.error = requiredTxt
            it.requestFocus()
            it.selectAll()
        }
        return isValid
    }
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

    fun dialPhoneNumber(phoneNumber: String) {
        Intent(Intent.ACTION_DIAL).also {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            it.data = Uri.parse("tel:$phoneNumber")
        }.run {
            // Without this check, startActivity throws ActivityNotFoundException when no app
            // handles the intent. The !! throws if lifecycleActivity is null.
            val isSafe = resolveActivity(lifecycleActivity?.packageManager!!) != null
            if (isSafe) {
                startActivity(this)
            }
        }
    }

    fun sendSms(phoneNumber: String, msg: String = "") {
        Intent(Intent.ACTION_SENDTO).also {
            // ACTION_SENDTO with an smsto URI offers only messaging apps. The "sms_body" extra
            // pre-fills the text, which is empty by default.
            it.data = Uri.parse("smsto:$phoneNumber")
            it.putExtra("sms_body", msg)
        }.run {
            val isSafe = resolveActivity(lifecycleActivity?.packageManager!!) != null
            if (isSafe) {
                startActivity(this)
            }
        }
    }

    /**
     * Touches the same six views as unLockGeneralInputFields, so keep both lists matching.
     */
    fun lockGeneralInputFields() {
        view!!.findViewById<RadioButton>(R.id.rb_gents).isEnabled = false
        view!!.findViewById<RadioButton>(R.id.rb_ladies).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).isEnabled = false
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).isEnabled = false
    }

    fun unLockGeneralInputFields() {
        view!!.findViewById<RadioButton>(R.id.rb_gents).isEnabled = true
        view!!.findViewById<RadioButton>(R.id.rb_ladies).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_customer_no).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_phone_no).isEnabled = true
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).isEnabled = true
    }
}
