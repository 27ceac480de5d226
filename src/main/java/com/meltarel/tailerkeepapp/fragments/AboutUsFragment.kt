package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.util.Utility

/**
 * Bundle keys shared by newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [AboutUsFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class AboutUsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private val TAG = AboutUsFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        return inflater.inflate(R.layout.fragment_about_us, container, false)
    }

    /**
     * Listeners are set here because requireView() throws until onCreateView has returned a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initDataMembers()
        setClickListeners()
    }

    fun initViews() {
    }

    fun initDataMembers() {
    }

    fun setClickListeners(){
        // Both handlers cast activity to MainActivity, so this fragment must be hosted
        // there or the tap throws.
        requireView().findViewById<ImageView>(R.id.img_call).setOnClickListener {
            Utility.d(TAG,">>>>>>> Place a Call")
            /*** Informing the MainActivity not to show the interstitial ad.*/
            (activity as MainActivity).doNotShowInterstitialAd()
            dialPhoneNumber(getString(R.string.data_phone_no_with_countrycode))
        }
        requireView().findViewById<ImageView>(R.id.img_sms).setOnClickListener {
            Utility.d(TAG,">>>>>>> Send a Message")
            /*** Informing the MainActivity not to show the interstitial ad.*/
            (activity as MainActivity).doNotShowInterstitialAd()
            sendSms(getString(R.string.data_phone_no_with_countrycode))
        }
    }

    fun dialPhoneNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // ACTION_DIAL only fills in the dialer; the user places the call, so no call
            // permission is needed.
            data = Uri.parse("tel:$phoneNumber")
        }
        // resolveActivity is null when no app handles the intent; skipping startActivity then
        // avoids ActivityNotFoundException. The !! needs an attached activity.
        if (intent.resolveActivity(activity?.packageManager!!) != null) {
            startActivity(intent)
        }
    }
    fun sendSms(phoneNumber: String){
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:$phoneNumber")  // This ensures only SMS apps respond
            // An empty body opens the composer with no text filled in.
            putExtra("sms_body", "")
        }
        if (intent.resolveActivity(activity?.packageManager!!) != null) {
            startActivity(intent)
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
         * @return A new instance of fragment AboutUsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AboutUsFragment().apply {
                // Arguments live in a Bundle so they survive when the system re-creates the
                // fragment through its no-argument constructor.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
