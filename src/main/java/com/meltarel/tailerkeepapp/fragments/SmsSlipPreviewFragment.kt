/*
 * Shows an order slip's SMS text and lets the user print it or send it by WhatsApp, SMS or a share
 * action. onCreate reads the slip text and phone number from the arguments and keeps references to
 * the host activity. onViewCreated puts the text in the view and wires four buttons, each handing
 * the same slip text to the host. While the fragment is resumed in a MainActivity, the toolbar
 * shows the measurement-slip title, and onPause resets it.
 */
package com.meltarel.tailerkeepapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.extensions.printOrderSlip
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

import kotlinx.android.synthetic.main.fragment_sms_slip_preview.*

private const val ARG_PARAM1 = "param1"
/**
 * newInstance stores only these two keys, so with newInstance alone the slip text and phone number
 * read in onCreate stay null.
 */
private const val ARG_PARAM2 = "param2"

class SmsSlipPreviewFragment : Fragment() {
    private val TAG = SmsSlipPreviewFragment::class.java.simpleName
    private var param1: String? = null
    private var param2: String? = null

    /**
     * baseActivity is set for any host, but mainActivity is only set when the host is a
     * MainActivity; otherwise it stays null and the title calls in onResume and onPause do
     * nothing.
     */
    private var baseActivity : BaseActivity? = null
    private var mainActivity : MainActivity? = null

    /**
     * When this is null the text view keeps its layout text, and the WhatsApp, SMS and share
     * buttons return without calling the host.
     */
    private var smsSlipText : String? = null
    private var mPhoneNo : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)

            // The explicit null default keeps a missing key as null, which the click handlers test
            // for.
            smsSlipText = it.getString(Constants.KEY_SMS_SLIP,null)
            mPhoneNo = it.getString(Constants.KEY_PHONE_NO,null)
        }

        if (activity is MainActivity){
            mainActivity = activity as MainActivity
        }
        // The host must be a BaseActivity, because this cast throws for any other activity.
        baseActivity = activity as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sms_slip_preview, container, false)
    }

    /**
     * This runs after onCreate has filled smsSlipText, and the synthetic view properties are only
     * usable once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initDataMembers()
        setClickListeners()
    }

    fun initViews(){
        if (smsSlipText != null){
            tv_sms_slip.setText(smsSlipText)
        } else {
            Utility.d(TAG, ">>>>>>> smsSlipText is null")
        }
    }

    fun setClickListeners(){

        img_print_sms.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // Unlike the other three buttons, this passes the slip text on without a null
                // check.
                requireContext().printOrderSlip(smsSlipText)
            }
        })

        img_share_on_whatsapp.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                Utility.d(TAG, ">>>>>> img_share_on_whatsapp")
                // The elvis return leaves onClick early, so the host is never called with a
                // missing slip.
                baseActivity?.sendSmsOnWhatsApp(smsSlipText ?: return)
            }
        })

        img_sms.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                Utility.d(TAG, ">>>>>> img_sms")
                // A missing number becomes an empty string, so the !! below cannot throw and
                // sendSms receives "".
                if (mPhoneNo == null)
                    mPhoneNo = ""
                baseActivity?.sendSms(mPhoneNo!!, smsSlipText ?: return)
            }
        })

        img_share.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                Utility.d(TAG, ">>>>>> img_share")
                baseActivity?.shareSms(smsSlipText ?: return)
            }
        })
    }

    fun initDataMembers(){

    }

    override fun onResume() {
        super.onResume()
        Utility.d(TAG, ">>>>> onResume")
        // This title is paired with resetTitle in onPause, so it only shows while this fragment is
        // in front.
        mainActivity?.updateTitle(getString(R.string.title_customer_measurement_slip))
    }

    override fun onPause() {
        super.onPause()
        Utility.d(TAG, ">>>>> onPause")
        mainActivity?.resetTitle()
    }

    override fun onDestroy() {
        super.onDestroy()
        Utility.d(TAG, ">>>>> onDestroy")
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SmsSlipPreviewFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SmsSlipPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
