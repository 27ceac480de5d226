/*
 * Shows the blocked-account screen, whose email, call and SMS icons let the user ask for an
 * unblock, plus an exit button. onViewCreated caches the host as MainActivity and then wires the
 * click handlers. The handlers rely on that cached reference for dialing, texting and navigation.
 * Email is sent through a mailto intent built here, while call and SMS are handed to MainActivity.
 * The unblock message is filled from a string template with the tailor name and phone number taken
 * from the Utility singleton.
 */
package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.util.Utility

/**
 * Bundle keys that newInstance writes and onCreate reads back for the two string parameters.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Shown when the account is blocked; offers e-mail, call and SMS
 * contact options for requesting an unblock.
 * Use the [AccountBlockedFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AccountBlockedFragment : Fragment() {
    private val TAG: String = javaClass.simpleName

    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Assigned in initViews by casting the host activity, so hosting this fragment in any other
     * activity throws ClassCastException. Every click handler except email reads it at click time.
     */
    private lateinit var mainActivity: MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built without newInstance, and then both params
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_account_blocked, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so that mainActivity is assigned before any click handler can use
        // it.
        initViews()
        initDataMembers()
        setClickListeners()
    }

    fun initViews() {
        mainActivity = activity as MainActivity
    }

    fun setClickListeners(){
        // view is non-null only between onCreateView and onDestroyView, so this method must be
        // called from onViewCreated or later, or view!! throws.
        view!!.findViewById<ImageView>(R.id.img_email).setOnClickListener {
            // If Utility.getInstance() is null, both template arguments are passed as null.
            composeEmail(
                kotlin.arrayOf(getString(R.string.data_company_email)),
                getString(R.string.msg_email_subject),
                getString(
                    R.string.msg_unblock_request_message_template,
                    Utility.getInstance()?.tailorName,
                    Utility.getInstance()?.tailorPhoneNo
                )
            )
        }
        view!!.findViewById<ImageView>(R.id.img_call).setOnClickListener {
            // Uses the same country-coded number resource as the SMS handler below, and
            // MainActivity does the dialing.
            mainActivity.dialPhoneNumber(getString(R.string.data_phone_no_with_countrycode))
        }
        view!!.findViewById<ImageView>(R.id.img_sms).setOnClickListener {
            // Sends the same text as the email body, filled from the same template with the same
            // two Utility values.
            mainActivity.sendSms(
                getString(R.string.data_phone_no_with_countrycode),
                getString(
                    R.string.msg_unblock_request_message_template,
                    Utility.getInstance()?.tailorName,
                    Utility.getInstance()?.tailorPhoneNo
                )
            )
        }
        view!!.findViewById<Button>(R.id.btn_exit).setOnClickListener {
            // Goes back to the previous destination in MainActivity's navigation graph.
            mainActivity.mNavController.navigateUp()
        }
    }

    /**
     * Builds an ACTION_SENDTO intent with a mailto: URI and recipient, subject and body extras. It
     * starts the intent only when resolveActivity finds an app for it, and otherwise returns
     * without feedback.
     */
    fun composeEmail(addresses: Array<String>, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "*/*"
        intent.data = Uri.parse("mailto:") // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        // activity!! throws if the fragment is detached when this runs.
        if (intent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Does nothing while listener is null.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the listener so the fragment keeps no reference to a detached host.
        listener = null
    }

    fun initDataMembers(){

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
         * @return A new instance of fragment AccountBlockedFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                AccountBlockedFragment().apply {
                    // The arguments Bundle is kept across fragment recreation, so onCreate can
                    // read both values again.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
