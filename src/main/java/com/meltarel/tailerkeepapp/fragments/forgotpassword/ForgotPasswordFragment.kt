/*
 * Runs a three-step password reset: phone number, then SMS code, then new password. The server is
 * first asked whether an account exists for the number. If it does, Firebase phone auth sends a
 * code, and the code is signed in as a credential. The new password is then posted to the server
 * together with the same number. Which step is active depends only on which of the three
 * containers is visible, and onBackPressed walks back through them. onViewCreated must run
 * initViews, initDataMembers and setClickListeners before any button works, because they set
 * mainActivity, the country list, firebaseAuth and callbacks.
 */
package com.meltarel.tailerkeepapp.fragments.forgotpassword

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.meltarel.tailerkeepapp.Env
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.adapters.CountrySpinnerAdapter
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.Country
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility
import kotlinx.android.synthetic.main.fragment_forgot_password.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ForgotPasswordFragment : Fragment() {
    // Fields
    val TAG = ForgotPasswordFragment::class.java.simpleName

    /**
     * Read from the arguments bundle in onCreate; newInstance is what fills them.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var firebaseAuth: FirebaseAuth
    /**
     * Rebuilt on every verify click from storedVerificationId and the typed code.
     */
    private lateinit var phoneAuthCredential: PhoneAuthCredential
    /**
     * Kept from onCodeSent along with the verification id.
     */
    private lateinit var resendToken: PhoneAuthProvider.ForceResendingToken

    /**
     * Built in setClickListeners and handed to verifyPhoneNumber, so getVerificationCode must not
     * run before setClickListeners.
     */
    private lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
    /**
     * Assigned only in onCodeSent, and read when the verify button builds the credential.
     */
    var storedVerificationId: String = ""
    private lateinit var mainActivity: MainActivity
    /**
     * The same list backs the spinner adapter, so a spinner position is also a valid index into
     * this list.
     */
    private lateinit var countryArrayList: ArrayList<Country>
    private lateinit var countryCodesAdapter: CountrySpinnerAdapter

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
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    /**
     * The order matters: initViews sets mainActivity and the country list, which the click
     * handlers and callbacks later use. defaultValues writes into views that already exist by now.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initDataMembers()
        setClickListeners()
        testOperations()
    }

    fun testOperations() {
        defaultValues()
    }

    /**
     * Prefills every input with sample text, but only when Env.ENABLE_DEFAULT_VALUES is true;
     * otherwise the fields stay as they are.
     */
    fun defaultValues() {
        if (!Env.ENABLE_DEFAULT_VALUES)
            return
        et_phone_no.setText("03001234567")
        et_verification_code.setText("123456")
        et_password.setText("abc123")
        et_reenter_password.setText("abc123")


    }

    fun initViews() {
        // The host must be a MainActivity; the cast throws if the fragment is attached anywhere
        // else.
        mainActivity = activity as MainActivity
        countryArrayList = Constants.countryCodesArrayList
        countryCodesAdapter =
            CountrySpinnerAdapter(
                requireContext(),
                R.layout.spinner_item,
                countryArrayList
            )
        sp_country_codes.adapter=countryCodesAdapter
    }

    fun initDataMembers() {
        firebaseAuth = FirebaseAuth.getInstance()
    }

    fun setClickListeners() {
        // The keyboard is hidden first, then the number is validated, checked with the server, and
        // only then is an SMS requested.
        btn_send_code.setOnClickListener {
            Utility.d(TAG, ">>>>>> send Code")
            Utility.getInstance()?.hideSoftKeyboard(it)
            performPhoneNoCheckIsAccountExist()

        }

        btn_verify_code.setOnClickListener {
            Utility.d(TAG, ">>>>>> verify Code")
            // An empty code stops here with an error on the field. Otherwise the code and the
            // stored verification id become a credential.
            if (validateVerificationCode()) {
                phoneAuthCredential =
                    PhoneAuthProvider.getCredential(
                        storedVerificationId,
                        et_verification_code.text.toString()
                    )
                // The listener is tied to the activity, so it is dropped if that activity stops.
                // On success the form jumps straight to the password step.
                firebaseAuth.signInWithCredential(phoneAuthCredential)
                    .addOnCompleteListener(requireActivity()) { task: Task<AuthResult> ->
                        if (task.isSuccessful) {
                            Utility.d(TAG, "signInWithCredential: success")
                            hidePhoneNoContainer()
                            hideVerificationCodeContainer()
                            showPasswordContainer()

                        } else {
                            Log.w(TAG, "signInWithCredential: failure", task.exception)
                            // Only a wrong or expired code sets a field error. Other sign-in
                            // failures are only logged.
                            if (task.exception is FirebaseAuthInvalidCredentialsException) {

                                et_verification_code.error =
                                    getString(R.string.msg_invalid_verification_code_enter_again)
                                et_verification_code.requestFocus()

                            }

                        }
                    }

            }
        }
        btn_submit.setOnClickListener {
            Utility.d(TAG, ">>>>>> Submit new Password")
            performUpdatePassword()
        }

        callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                // This callback will be invoked in two situations:
                // 1 - Instant verification. In some cases the phone number can be instantly
                //     verified without needing to send or enter a verification code.
                // 2 - Auto-retrieval. On some devices Google Play services can automatically
                //     detect the incoming verification SMS and perform verification without
                //     user action.
                Utility.d(TAG, "onVerificationCompleted: $credential")
                Utility.d(TAG,">>>>> smsCode: ${credential.smsCode}")
                // When Play services read the SMS, the code is typed into the field and the verify
                // button is clicked. That reuses its validation and sign-in path instead of
                // repeating it here.
                if (credential.smsCode != null) {
                    et_verification_code.setText(credential.smsCode)
                    btn_verify_code.performClick()
                } else {
                    // Without an SMS code (instant verification), the form goes straight to the
                    // password step without calling signInWithCredential.
                    performInstantVerification()
                }
            }

            override fun onVerificationFailed(e: FirebaseException) {
                // This callback is invoked in an invalid request for verification is made,
                // for instance if the the phone number format is not valid.
                Utility.w(TAG, "onVerificationFailed")
                Log.w(TAG, e)
                if (e is FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                    Utility.d(TAG, ">>>>>>>>> Invalid Request")

                } else if (e is FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                    Utility.d(TAG, ">>>>>>>>> The SMS quota for the project has been exceeded")

                }
                // Back to the phone field, with the reason, so the user can send the code again.
                hideVerificationCodeContainer()
                // The message comes from the Firebase exception itself, whether the cause was a
                // bad number, an exceeded quota or anything else.
                showPhoneContainer()
                mainActivity.showLongSnackBar(e.message.toString())
            }

            override fun onCodeSent(
                verificationId: String, token: PhoneAuthProvider.ForceResendingToken
            ) {
                Utility.d(TAG, "onCodeSent: $verificationId")
                // The SMS verification code has been sent to the provided phone number, we
                // now need to ask the user to enter the code and then construct a credential
                // by combining the code with a verification ID.
                // Save verification ID and resending token so we can use them later
                storedVerificationId = verificationId
                // The id must be saved before the verify button can build a valid credential.
                resendToken = token
                hidePhoneNoContainer()
                showVerificationCodeContainer()


            }

            override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                super.onCodeAutoRetrievalTimeOut(verificationId)
                Utility.d(TAG, ">>>>>>> onCodeAutoRetrievalTimeOut")

            }
        }


    }

    fun sendVerificationCode() {
    }

    /**
     * Hides both earlier steps and shows the password fields, exactly as a successful sign-in
     * does.
     */
    fun performInstantVerification() {
        Utility.d(TAG, ">>>>> performInstantVerification: ")
        hidePhoneNoContainer()
        hideVerificationCodeContainer()
        showPasswordContainer()

    }

    fun performPhoneNoCheckIsAccountExist() {
        Utility.d(TAG, ">>>>>>> performPhoneNoCheckIsAccountExist")
        // Retry calls this whole method again, so the input is revalidated and the connection
        // rechecked each time.
        val retryListener: View.OnClickListener = View.OnClickListener {
            performPhoneNoCheckIsAccountExist()
        }

        // Validation runs before the internet check, so a bad number shows a field error even when
        // offline.
        if (!validatePhoneNoInput()) return

        if (!Utility.getInstance()!!.checkInternet()) {
            val msg = getString(R.string.msg_no_internet_connection)
            mainActivity.showIndifiniteSnackBar(msg, R.string.btn_retry, retryListener)
            return
        }
        // The dial code and the number are joined without the plus sign. For example, dial code
        // "+44" and input "0712345678" give "44712345678".
        val phoneNo:String?= getPhoneNoWithCountryCodeWithoutPlushSign(et_phone_no.text.toString())
        if(phoneNo==null) return
        mainActivity.showProgressBar()
        Api.instance.checkAccountExist(
            phoneNo,
            object : ResponseListener<String> {

                override fun onSuccess(t: String) {
                    Utility.d(TAG, ">>>>>> performPhoneNoCheckIsAccountExist -> onSuccess")
                    // The plus sign is added back for Firebase, giving "+44712345678" in the
                    // example above. The code container is shown at once, before onCodeSent
                    // arrives.
                    getVerificationCode("+" + phoneNo)
                    hidePhoneNoContainer()
                    showVerificationCodeContainer()
                    mainActivity.hideProgressBar()
                }

                override fun onError(e: ErrorInfo) {
                    Utility.d(TAG, ">>>>>> performPhoneNoCheckIsAccountExist -> onError")
                    // Only connection errors offer a retry; any other error gets a dismiss button
                    // that does nothing. The progress bar is hidden on both paths.
                    if (e.errorCode == ErrorInfo.ERROR_TYPE_CONNECTION_ERROR) {
                        mainActivity.showIndifiniteSnackBar(
                            e.message!!,
                            R.string.btn_retry,
                            retryListener
                        )
                    } else {
                        mainActivity.showIndifiniteSnackBar(
                            e.message!!,
                            R.string.btn_dismiss,
                            {})
                    }
                    mainActivity.hideProgressBar()

                }
            }
        )
    }

    fun performUpdatePassword() {
        // Validation comes first, so invalid input never hides the keyboard or reaches the
        // network.
        if (!validatePasswordInput()) return
        Utility.getInstance()?.hideSoftKeyboard(requireView())
        val retryListener: View.OnClickListener = View.OnClickListener {
            performUpdatePassword()
        }
        if (!Utility.getInstance()!!.checkInternet()) {
            val msg = getString(R.string.msg_no_internet_connection)
            mainActivity.showIndifiniteSnackBar(msg, R.string.btn_retry, retryListener)
            return
        }
        Utility.d(TAG, ">>>>> Send Password Change Request to Server(!")
        mainActivity.showProgressBar()
        // The number is rebuilt from the current spinner selection and field text, so it matches
        // what was verified only if neither has changed since.
        Api.instance.updatePassword(
            getPhoneNoWithCountryCodeWithoutPlushSign(et_phone_no.text.toString()),
            et_password.text.toString().trim(),
            et_reenter_password.text.toString().trim(),
            object : ResponseListener<String> {
                // The toast is shown before navigating to the sign-in screen.
                override fun onSuccess(t: String) {
                    Utility.d(TAG, ">>>>>> performUpdatePassword -> onSuccess")
                    Utility.showToastLong(
                        activity!!.baseContext,
                        getString(R.string.msg_password_successfully_updated)
                    )
                    mainActivity.mNavController.navigate(R.id.nav_signInFragment)
                    mainActivity.hideProgressBar()
                }

                override fun onError(e: ErrorInfo) {
                    Utility.d(TAG, ">>>>>> performUpdatePassword -> onError")
                    // Connection errors show the generic no-internet text with a retry. Server
                    // errors show the server's message with a dismiss button, and any other error
                    // code shows a long snackbar.
                    if (e.errorCode == ErrorInfo.ERROR_TYPE_CONNECTION_ERROR) {
                        mainActivity.showIndifiniteSnackBar(
                            getString(R.string.msg_no_internet_connection),
                            R.string.btn_retry,
                            retryListener
                        )
                    } else if (e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_ERROR) {
                        mainActivity.showIndifiniteSnackBar(
                            e.message!!,
                            R.string.btn_dismiss,
                            {}
                        )
                    } else {
                        mainActivity.showLongSnackBar(e.message!!);
                    }
                    mainActivity.hideProgressBar()
                }
            }
        )


    }

    fun getVerificationCode(phoneNumber: String) {
        Utility.d(TAG, ">>>>>>getVerificationCode(),  phoneNumber=$phoneNumber ")

        // Results come back through callbacks: onCodeSent, onVerificationCompleted or
        // onVerificationFailed. Auto-retrieval is bound to the activity and has a 60-second
        // timeout.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
            phoneNumber,
            60, // Timeout Duration
            TimeUnit.SECONDS,
            requireActivity(),
            callbacks
        )
    }

    /**
     * Empty input fails as required. Otherwise anything shorter than 11 characters fails, so a
     * 10-digit entry is rejected as incomplete.
     */
    fun validatePhoneNoInput(): Boolean {
        var flag = true
        if (et_phone_no.text!!.isEmpty()) {
            et_phone_no.error = getString(R.string.msg_required)
            flag = false
        } else if (et_phone_no.text!!.length < 11) {
            et_phone_no.error = "Incomplete Phone No !"
            flag = false
        }
        return flag
    }

    fun validateVerificationCode(): Boolean {
        var flag = true
        if (et_verification_code.text!!.isEmpty()) {
            et_verification_code.error = getString(R.string.msg_required)
            flag = false
            et_verification_code.requestFocus()
        }
        return flag
    }

    /**
     * Checks stop at the first failure and focus that field. The length check comes first, so
     * "abcd" (4 characters) fails, "abcde" passes it, and then the re-entered value must match
     * exactly, without trimming.
     */
    fun validatePasswordInput(): Boolean {
        var flag = true
        var viewToFocus:EditText?=null
        if (et_password.text!!.length < 5) {
            et_password.error = "Should be greater than 5 Characters!"
            flag = false
            viewToFocus=et_password
        } else if (et_password.text!!.isEmpty()) {
            et_password.error = getString(R.string.msg_required)
            flag = false
            viewToFocus=et_password
        } else if (et_reenter_password.text!!.isEmpty()) {
            et_reenter_password.error = getString(R.string.msg_required)
            flag = false
            viewToFocus=et_reenter_password
        } else if (et_password.text.toString() != et_reenter_password.text.toString()) {
            et_reenter_password.error = getString(R.string.msg_both_passwords_doesnt_matched)
            flag = false
            viewToFocus=et_reenter_password
        }
        viewToFocus?.requestFocus()
        return flag
    }

    //Methods
    fun onButtonPressed(uri: Uri) {
        // Forwards only when a listener has been set; otherwise the press is ignored.
        if (listener != null) {
            listener!!.onFragmentInteraction(uri)
        }
    }


    /**
     * Steps back one stage and returns false. It returns true only from the phone-number stage,
     * where there is no earlier step to show.
     */
    fun onBackPressed(): Boolean {
        Utility.d(TAG, ">>>>>>> MainFragment->onBackPressed")

        // The password stage is checked first. If several containers were visible at once, the
        // later step wins.
        if (ll_password_container.visibility == View.VISIBLE) {
            hidePasswordContainer()
            showVerificationCodeContainer()
        } else if (ll_verification_code_container.visibility == View.VISIBLE) {
            hideVerificationCodeContainer()
            showPhoneContainer()
        } else {
            return true
        }
        return false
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
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ForgotPasswordFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): ForgotPasswordFragment {
            // The parameters go into the arguments bundle, so onCreate can read them back after
            // the fragment is recreated.
            val fragment = ForgotPasswordFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    // get info
    fun getPhoneNoWithCountryCode(phoneNo:String): String {
        // Unlike the method below, this keeps the dial code's plus sign. It throws if the selected
        // country has no dial code.
        val selectedCountry = countryArrayList.get(sp_country_codes.selectedItemPosition)
        return selectedCountry.dialCode!! + phoneNo.removePrefix("0")
    }
    /**
     * Strips one leading "+" from the dial code and one leading "0" from the number before joining
     * them. A missing dial code throws NullPointerException, so this never returns null.
     */
    fun getPhoneNoWithCountryCodeWithoutPlushSign(phoneNo:String): String {
        val selectedCountry = countryArrayList.get(sp_country_codes.selectedItemPosition)
        return selectedCountry.dialCode?.removePrefix("+")?.plus(phoneNo.removePrefix("0"))?: throw NullPointerException()
    }

    /**
     * These show and hide helpers only change visibility. Callers must pair them correctly, since
     * onBackPressed reads visibility to decide which step is current.
     */
    fun showPhoneContainer() {
        ll_phone_no_container.visibility = View.VISIBLE

    }

    fun showVerificationCodeContainer() {
        ll_verification_code_container.visibility = View.VISIBLE

    }

    fun showPasswordContainer() {
        ll_password_container.visibility = View.VISIBLE

    }

    fun hidePhoneNoContainer() {
        ll_phone_no_container.visibility = View.GONE

    }

    /**
     * GONE, not INVISIBLE, so the hidden step takes up no layout space.
     */
    fun hideVerificationCodeContainer() {
        ll_verification_code_container.visibility = View.GONE

    }

    fun hidePasswordContainer() {
        ll_password_container.visibility = View.GONE

    }
}
