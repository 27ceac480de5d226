/*
 * Collects a tailor's name, shop name, city or village, address and email on the second sign-up
 * screen, and sends them to Api.instance.signUp together with the phone number and passwords from
 * the fragment arguments. onCreate reads those arguments, and onViewCreated binds the host
 * SignUpActivity, wires the update button and can prefill sample values. A click runs validation,
 * then an internet check, then the network call. The host activity shows progress and snackbars.
 * On success the tailor is saved through Utility and navigation moves to the main activity.
 */
package com.meltarel.tailerkeepapp.fragments.signup

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.meltarel.tailerkeepapp.Env
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.SignUpActivity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

// Argument keys used by Step2Fragment.newInstance
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Second step of the sign-up flow: collects the tailor's shop details
 * and registers the tailor.
 * Use the [Step2Fragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class Step2Fragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null

    /**
     * These three are set only in onCreate. getTailorObj asserts that all of them are non-null, so
     * the arguments must carry the phone number and both password keys.
     */
    private var phoneNo : String? = null
    private var password : String? = null
    private var reenterPassword : String? = null

    /**
     * Assigned in initViews, which runs before setClickListeners, so every click and callback
     * handler below can use it.
     */
    private lateinit var signUpActivity: SignUpActivity


    private val TAG: String = Step2Fragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null, the three fields stay null, and getTailorObj's non-null
        // assertions then throw at registration time.
        arguments?.let {
            phoneNo = it.getString(Constants.KEY_PHONE_NO)
            password = it.getString(Constants.KEY_PASSWORD)
            reenterPassword = it.getString(Constants.KEY_REENTER_PASSWORD)


        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signup_step2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: signUpActivity must be bound before the listeners can fire, and the
        // prefill runs last on the already inflated view.
        initViews()
        initDataMembers()
        setClickListeners()
        testOperations()
    }



    fun testOperations() {
        defaultValues()
    }

    fun defaultValues(){
        if(!Env.ENABLE_DEFAULT_VALUES){
            return
        }
        // Only the four fields that validateInputValues requires are filled; email is left as it
        // is.
        view!!.findViewById<TextInputEditText>(R.id.et_customer_name).setText("Sample Tailor")
        view!!.findViewById<TextInputEditText>(R.id.et_shop_name).setText("Sample Tailors Shop")
        view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).setText("Sampletown")
        view!!.findViewById<TextInputEditText>(R.id.et_address).setText("1 Sample Road Sampletown")
    }


    fun initViews() {
        // The cast throws if the host is not a SignUpActivity, so this fragment works only inside
        // that activity.
        signUpActivity = activity as SignUpActivity
    }

    fun initDataMembers() {
    }

    fun setClickListeners() {
        view!!.findViewById<Button>(R.id.btn_update)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Utility.d(TAG, ">>>>> Register User")
                    performUserRegistration()
                }
            })
    }

    /**
     * Checks name, shop name, city or village and address in that order, and stops at the first
     * empty one. For example, with name filled and both shop and city empty, only the shop field
     * gets the error and the focus. Email is not checked.
     */
    fun validateInputValues(): Boolean {
        var valid = true
        var v : EditText? = null
        if(view!!.findViewById<TextInputEditText>(R.id.et_customer_name).text!!.length == 0){
            v = view!!.findViewById<TextInputEditText>(R.id.et_customer_name)
            valid = false
        } else if(view!!.findViewById<TextInputEditText>(R.id.et_shop_name).text!!.length == 0){
            v = view!!.findViewById<TextInputEditText>(R.id.et_shop_name)
            valid = false
        }else if(view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).text!!.length == 0){
            v = view!!.findViewById<TextInputEditText>(R.id.et_city_or_village)
            valid = false
        }else if(view!!.findViewById<TextInputEditText>(R.id.et_address).text!!.length == 0){
            v = view!!.findViewById<TextInputEditText>(R.id.et_address)
            valid = false
        }

        // v is set whenever valid becomes false, so exactly one field is marked per call.
        if(!valid && v != null){
            v.error = getString(R.string.msg_required)
            v.requestFocus()
        }

        return valid
    }

    fun performUserRegistration(){
        Utility.d(TAG , ">>>>>> performUserRegistration ")
        if(!validateInputValues()){
            return
        }

        // A retry re-enters this whole method, so validation and the internet check run again
        // before any new request.
        val reTryonClick = object : View.OnClickListener {
            override fun onClick(v: View?) {
                performUserRegistration()
            }

        }

        // When offline, no request is sent, and the progress bar has not been shown yet, so there
        // is nothing to hide here.
        if (!Utility.getInstance()!!.checkInternet()) {
            val errorMessage: String = getString(R.string.msg_no_internet_connection)
            signUpActivity.showIndifiniteSnackBar(errorMessage, R.string.btn_retry, reTryonClick)
            return
        }


        // The same Tailor object is captured by onSuccess, so the saved tailor matches what was
        // sent.
        val tailor = getTailorObj()
        signUpActivity.showProgressBar()
        Api.instance.signUp(tailor, object: ResponseListener<String> {
            override fun onSuccess(msg: String) {
                Utility.d(TAG , ">>>>> performUserRegistration->onSuccess")
                // The safe call skips saving if getInstance returns null, while the toast and
                // navigation still run.
                Utility.getInstance()?.saveTailor(tailor)
                Utility.showToastLong(activity!!.baseContext, getString(R.string.msg_user_successfully_registered))
                // Navigation happens before the progress bar is hidden. Both go through the host
                // activity.
                signUpActivity.mNavController.navigate(R.id.nav_mainActivity)
                signUpActivity.hideProgressBar()
            }

            override fun onError(e: ErrorInfo) {
                Utility.d(TAG , ">>>>> performUserRegistration->onError")
                // Only connection errors offer a retry button. Server errors and all other codes
                // get a dismiss button whose click handler has an empty body.
                if(e.errorCode == ErrorInfo.ERROR_TYPE_CONNECTION_ERROR){
                    signUpActivity.showIndifiniteSnackBar(e.message!!, R.string.btn_retry, reTryonClick)
                } else if(e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_ERROR){
                    signUpActivity.showIndifiniteSnackBar(e.message!!, R.string.btn_dismiss, object : View.OnClickListener {
                        override fun onClick(v: View?) {

                        }

                    })
                } else {
                    signUpActivity.showIndifiniteSnackBar(e.message!!, R.string.btn_dismiss, object : View.OnClickListener {
                        override fun onClick(v: View?) {

                        }

                    })
                }
                // The progress bar is hidden after every error branch, so it never stays visible
                // after a failed call.
                signUpActivity.hideProgressBar()
            }

        })

    }

    /**
     * Combines the argument values with the current text of the five input fields. Email may be an
     * empty string because validation does not check it.
     */
    fun getTailorObj(): Tailor {
        val tailor = Tailor()
        tailor.phone_no = this.phoneNo!!
        tailor.password = this.password!!
        tailor.reenter_password = this.reenterPassword!!
        tailor.name = view!!.findViewById<TextInputEditText>(R.id.et_customer_name).text.toString()
        tailor.email = view!!.findViewById<TextInputEditText>(R.id.et_email).text.toString()
        tailor.shop_name = view!!.findViewById<TextInputEditText>(R.id.et_shop_name).text.toString()
        tailor.city_or_village = view!!.findViewById<TextInputEditText>(R.id.et_city_or_village).text.toString()
        tailor.address = view!!.findViewById<TextInputEditText>(R.id.et_address).text.toString()
        return tailor
    }

    /**
     * The safe call makes this do nothing while listener is null.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Callback for communicating interaction events from this fragment.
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
         * @return A new instance of fragment Step2Fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Step2Fragment().apply {
                // The bundle is attached before the fragment is added, so it is available through
                // arguments in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
