/*
 * Shows the price plans screen, whose buttons show a progress toast or open the dialer or
 * messaging app with a contact number. onViewCreated first captures the host as MainActivity and
 * then wires the click listeners. Before launching the call or SMS intent, each listener tells
 * MainActivity not to show an interstitial ad. Each intent starts only if an installed app can
 * handle it. The host must be a MainActivity, because the casts throw ClassCastException
 * otherwise.
 */
package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.util.Utility

import kotlinx.android.synthetic.main.fragment_price_plans.*

/**
 * A simple [Fragment] subclass.
 * Use the [PricePlansFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class PricePlansFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var mainActivity: MainActivity? = null
    private val TAG = PricePlansFragment::class.java.simpleName

    // onButtonPressed forwards to it only when it is non-null, and onDetach clears it.
    private var listener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_price_plans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDataMembers()
        initViews()
        setClickListeners()
    }

    fun initDataMembers() {

    }

    fun initViews() {
        // This cast throws ClassCastException unless the hosting activity is a MainActivity.
        mainActivity = activity as MainActivity
    }

    fun setClickListeners() {
        btn_purchase_package.setOnClickListener {
            // activity!! requires the fragment to still be attached when the button is tapped.
            Utility.showToastLong(activity!!.baseContext,
                getString(R.string.msg_in_progress_comming_soon))
        }

        img_call.setOnClickListener {
            Utility.d(TAG,">>>>>>> Place a Call")
            (activity as MainActivity).doNotShowInterstitialAd()
            // The number comes from the visible phone text view, trimmed of surrounding whitespace
            // before it goes into the tel: URI.
            dialPhoneNumber(tv_phone_no.text.toString().trim())
        }

        img_sms.setOnClickListener {
            Utility.d(TAG,">>>>>>> Send a Message")
            (activity as MainActivity).doNotShowInterstitialAd()
            // Unlike the call button, the SMS target is a fixed string resource rather than the
            // text shown on screen.
            sendSms(getString(R.string.data_phone_no_with_countrycode))
        }
    }

    fun dialPhoneNumber(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        val dialIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${phoneNumber}")
        }
        // resolveActivity returns null when no app handles the intent, so the tap does nothing
        // instead of throwing ActivityNotFoundException.
        dialIntent.resolveActivity(activity!!.packageManager)?.also {
            startActivity(dialIntent)
        }
    }

    fun sendSms(phoneNumber: String) {
        val smsIntent = Intent(Intent.ACTION_SENDTO).apply {
            // With ACTION_SENDTO, the smsto: scheme limits handlers to messaging apps, and the
            // sms_body extra opens the message with an empty body.
            data = Uri.parse("smsto:${phoneNumber}")
            putExtra("sms_body", "")
        }
        smsIntent.resolveActivity(activity!!.packageManager)?.also {
            startActivity(smsIntent)
        }
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the listener on detach keeps this fragment from calling into a host it is no
        // longer attached to.
        listener = null
    }

    /**
     * Callback for interactions in this fragment.
     */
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
         * @return A new instance of fragment PricePlansFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PricePlansFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
