/*
 * A three-step phone sign-up screen. It shows stacked containers for the phone number, the SMS
 * verification code and the password, and only the containers' visibility records which step the
 * user is on. Pressing send code asks the server whether the number is free, then asks Firebase
 * PhoneAuthProvider for a code. onCodeSent stores the verification id, and the verify button uses
 * it to build a credential for signInWithCredential. Success opens the password step, whose next
 * button hands the full phone number and both passwords to SignUpActivity for step 2. The
 * verification id is saved in instance state so a recreated view can reopen the code step.
 */
package com.meltarel.tailerkeepapp.fragments.signup

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.meltarel.tailerkeepapp.Env
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.SignUpActivity
import com.meltarel.tailerkeepapp.adapters.CountrySpinnerAdapter
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.Country
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

import kotlinx.android.synthetic.main.fragment_signup_step1.*

import java.util.concurrent.TimeUnit

/**
 * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back into
 * param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Step1Fragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Target of onButtonPressed; the safe call makes onButtonPressed do nothing while this is
     * null.
     */
    private var listener: OnFragmentInteractionListener? = null

    val TAG = Step1Fragment::class.java.simpleName


    private lateinit var countryCodesAdapter: CountrySpinnerAdapter
    /**
     * Taken from Constants and indexed by spinner position in getPhoneNoWithCountryCode, so this
     * list and the adapter must keep the same order.
     */
    private lateinit var countryArrayList: ArrayList<Country>
    lateinit var firebaseAuth: FirebaseAuth
    /**
     * An empty value means no code has been sent yet, and a non-empty one means the code step
     * should be shown. It is set by onCodeSent, written to the bundle in onSaveInstanceState and
     * read back in onViewCreated.
     */
    var storedVerificationId: String? = ""
    /**
     * Token Firebase hands back together with each sent code in onCodeSent.
     */
    private lateinit var resendToken: PhoneAuthProvider.ForceResendingToken
    lateinit var phoneAuthCredential: PhoneAuthCredential
    /**
     * Built in setClickListeners and passed to verifyPhoneNumber, so setClickListeners must run
     * before any code request.
     */
    private lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks

    /**
     * Assigned by casting the host in initViews; a host of any other type throws
     * ClassCastException there.
     */
    lateinit var signUpActivity: SignUpActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signup_step1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bundle is read only while the field is still empty, so a value kept by a surviving
        // fragment instance takes priority over the saved state.
        if (storedVerificationId.isNullOrEmpty()) {
            savedInstanceState?.let {
                storedVerificationId = it.getString(Constants.KEY_VERIFICATION_ID, "")
            }
        }

        // Order matters: initViews needs the restored verification id to reopen the code step, and
        // setClickListeners creates the Firebase callbacks before any button can trigger them.
        initViews()
        initDataMembers()
        setClickListeners()

        testOperation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Utility.d(TAG, ">>>>> onSaveInstanceState")
        outState.putString(Constants.KEY_VERIFICATION_ID, storedVerificationId)
    }

    fun testOperation(){
        defaultValues()
    }

    /**
     * Prefills the form with fixed sample input only when Env.ENABLE_DEFAULT_VALUES is set;
     * otherwise it leaves the fields untouched.
     */
    fun defaultValues(){
        if(!Env.ENABLE_DEFAULT_VALUES){
            return
        }
        et_phone_no.setText("03001112233")
        et_verification_code.setText("123456")
        et_password.setText("test123")
        et_reenter_password.setText("test123")
    }

    fun initViews() {
        signUpActivity = activity as SignUpActivity

        //restore ui
        if (storedVerificationId?.isNotEmpty()!!) {
            // Restores the code step after recreation, because the visibility of the containers is
            // not saved.
            showVerificationCodeContainer()
        }

        countryArrayList = Constants.countryCodesArrayList
        countryCodesAdapter = CountrySpinnerAdapter(requireContext(), R.layout.spinner_item, countryArrayList)
        sp_country_codes.adapter = countryCodesAdapter
    }

    fun initDataMembers() {
        firebaseAuth = Firebase.auth
    }

    fun setClickListeners() {
        btn_send_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clears any earlier code, so a new request starts with an empty field.
                et_verification_code.setText("")
                performCheckPhoneAvailibility()
            }
        })

        btn_verify_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (!validateVerificationCode()) {
                    et_verification_code.error = getString(R.string.hint_required)
                    et_verification_code.requestFocus()
                    return
                }

                Utility.getInstance()?.hideSoftKeyboard(requireView())

                try {
                    // If getCredential rejects the stored id or the typed code, the catch sends
                    // the user back to the phone step with a toast asking them to request a new
                    // code.
                    phoneAuthCredential = PhoneAuthProvider.getCredential(storedVerificationId!!, et_verification_code.text.toString())
                } catch (e: IllegalArgumentException) {
                    //this could happen when activity is recreated and verification id is stored in
                    // bundle. Now if there is any bug which messes the value of verificationid then
                    // it should throw this exception.

                    Utility.e(TAG, ">>>>>>> ${e.printStackTrace()}")
                    showPhoneNoContainer()
                    Utility.showToastLong(requireActivity().baseContext, getString(R.string.msg_resend_verification_code))
                    return
                }

                // Because the listener is registered with the activity, the Tasks API drops it
                // when that activity stops.
                firebaseAuth.signInWithCredential(phoneAuthCredential)
                    .addOnCompleteListener(requireActivity(),
                        object : OnCompleteListener<AuthResult> {
                            override fun onComplete(task: Task<AuthResult>) {
                                // On success both earlier containers are hidden. Until then the
                                // phone container stays visible next to the code container.
                                if (task.isSuccessful) {
                                    Log.d(TAG, "signInWithCredential:success")
                                    hidePhoneNoContainer()
                                    hideVerificationCodeContainer()
                                    showPasswordContainer()
                                } else {
                                    Log.w(TAG, ">>>>>> signInWithCredential:failure", task.exception)
                                    // Only a rejected code gets a field error; every other failure
                                    // is just logged.
                                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                                        et_verification_code.error = getString(R.string.hint_invalid_verification_code_enter_again)
                                        et_verification_code.requestFocus()
                                    }
                                }
                            }
                        })

            }

        })

        btn_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (validatePasswordInput()) {
                    Utility.d(TAG, ">>>>> proceed to step2Fragment")

                    val bundle = Bundle()
                    // The phone number is stored with its dial code, exactly as it was sent to the
                    // server and to Firebase.
                    bundle.putString(Constants.KEY_PHONE_NO, getPhoneNoWithCountryCode())
                    bundle.putString(Constants.KEY_PASSWORD, et_password.text.toString())
                    bundle.putString(Constants.KEY_REENTER_PASSWORD, et_reenter_password.text.toString())
                    signUpActivity.showStep2Fragment(bundle)
                }
            }

        })

        callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // An auto-retrieved code is written into the field and a click on verify is simulated,
            // so it goes through the same sign-in path as a typed code. Any exception from
            // touching the views is printed and reported to Crashlytics instead of crashing.
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                // This callback will be invoked in two situations:
                // 1 - Instant verification. In some cases the phone number can be instantly
                //     verified without needing to send or enter a verification code.
                // 2 - Auto-retrieval. On some devices Google Play services can automatically
                //     detect the incoming verification SMS and perform verification without
                //     user action.

                Utility.d(TAG, "onVerificationCompleted:$credential")
                Utility.d(TAG, ">>>>> smsCode: ${credential.smsCode}")

                if (credential.smsCode != null) {
                    try {
                        et_verification_code.setText(credential.smsCode)
                        btn_verify_code.performClick()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                } else {
                    //when we receive instant code we already have it, so do what you wlll do after it is verified
                    performInstantVerification()
                }
            }

            override fun onVerificationFailed(e: FirebaseException) {
                // This callback is invoked in an invalid request for verification is made,
                // for instance if the the phone number format is not valid.
                Utility.w(TAG, "onVerificationFailed")
                Log.w(TAG, e)

                // Only an exceeded SMS quota is shown to the user, through tv_info_message. An
                // invalid request, such as a malformed number, is only logged.
                if (e is FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                    Utility.d(TAG, ">>>>>>>>> Invalid Request")
                } else if (e is FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                    Utility.d(TAG, ">>>>>>>>> The SMS quota for the project has been exceeded")
                    showInfoMessage()
                }
            }

            override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                Utility.d(TAG, "onCodeSent:$verificationId")
                // From here on the verify button can build a credential, and onSaveInstanceState
                // will keep this id.
                storedVerificationId = verificationId
                resendToken = token
                showVerificationCodeContainer()
            }

            override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                super.onCodeAutoRetrievalTimeOut(verificationId)
            }
        }
    }

    fun performInstantVerification() {

        Utility.d(TAG, ">>>>> performInstantVerification: ")

        hidePhoneNoContainer()
        hideVerificationCodeContainer()
        showPasswordContainer()

    }

    /**
     * Steps back by one container and returns true when it switched one. For example, if the
     * password step is visible it is hidden and the code step is shown. It returns false when only
     * the phone step is visible.
     */
    fun onBackPressed(): Boolean {
        Utility.d(TAG, ">>>>>>>> ForgotPasswordFragment -> onBackPress")
        var flag = false

        if (ll_password_container.visibility == View.VISIBLE) {
            hidePasswordContainer()
            showVerificationCodeContainer()
            flag = true
        } else {
            if (ll_verification_code_container.visibility == View.VISIBLE) {
                hideVerificationCodeContainer()
                showPhoneNoContainer()
                flag = true
            }
        }

        return flag
    }

    fun performCheckPhoneAvailibility() {

        Utility.d(TAG, ">>>>>> performCheckPhoneAvailibility ")
        // Hides any quota message left over from an earlier attempt.
        hideInfoMessage()

        if (!isPhoneNoValid())
            return

        Utility.getInstance()?.hideSoftKeyboard(view!!)

        if (!Utility.getInstance()?.checkInternet()!!) {
            val snackBarMsg = getString(R.string.msg_no_internet_connection)

            // The retry action reruns this whole method, including validation.
            signUpActivity.showIndifiniteSnackBar(snackBarMsg, R.string.btn_retry, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    performCheckPhoneAvailibility()
                }
            })
        }

        signUpActivity.showProgressBar()
        // On success the code is requested for the same number that was checked, and then the
        // progress bar is hidden.
        Api.instance.checkPhoneNoAvailbility(getPhoneNoWithCountryCode(), object : ResponseListener<String> {
            override fun onSuccess(t: String) {
                Utility.d(TAG, ">>>>>> performCheckPhoneAvailibility->onSuccess $t")
                getVerificationCode(getPhoneNoWithCountryCode())
                signUpActivity.hideProgressBar()
            }

            override fun onError(e: ErrorInfo) {
                Utility.d(TAG, ">>>>>> performCheckPhoneAvailibility->onError ")

                val listener = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        performCheckPhoneAvailibility()
                    }
                }

                // Connection errors get an indefinite snackbar with retry. A server message
                // matching the "already taken" string, compared without regard to case, becomes an
                // error on the phone field. Any other error becomes a long snackbar. The progress
                // bar is hidden in every branch.
                if (e.errorCode == ErrorInfo.ERROR_TYPE_CONNECTION_ERROR) {
                    signUpActivity.showIndifiniteSnackBar(e.message!!, R.string.btn_retry, listener)
                } else if (e.errorCode == ErrorInfo.ERROR_TYPE_SERVER_ERROR) {
                    if (e.message.equals(getString(R.string.msg_phone_number_already_taken), ignoreCase = true)) {
                        et_phone_no.error = getString(R.string.msg_this_phone_number_is_already_registered_try_another_phone_number)
                        et_phone_no.requestFocus()
                    } else {
                        signUpActivity.showLongSnackBar(e.message!!)
                    }
                } else {
                    signUpActivity.showLongSnackBar(e.message!!)
                }

                signUpActivity.hideProgressBar()
            }

        })
    }

    fun getVerificationCode(phoneNumber: String) {
        Utility.d(TAG, ">>>>>>getVerificationCode(), " + " phoneNumber=$phoneNumber ")
        // Firebase waits up to 60 seconds for auto-retrieval, binds the request to the host
        // activity and reports every outcome through callbacks.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, signUpActivity, callbacks)
    }

    /**
     * Checks only that the field is not empty. A malformed number reaches Firebase and comes back
     * through onVerificationFailed.
     */
    fun isPhoneNoValid(): Boolean {
        if (et_phone_no.text!!.length == 0) {
            et_phone_no.error = getString(R.string.msg_required)
            return false
        }

        return true
    }

    fun validateVerificationCode(): Boolean {
        if (et_verification_code.text!!.length == 0) {
            et_verification_code.error = getString(R.string.msg_required)
            return false
        }
        return true
    }

    /**
     * Checks run in order, and the first failure sets an error on its field and returns false. For
     * example, "abcd" (4 characters) fails the length check. "Test12" against "test12" fails the
     * last check, because the comparison is case-sensitive.
     */
    fun validatePasswordInput(): Boolean {

        if (et_password.text!!.length < 5) {
            et_password.error = "Should be greater than 5 Characters!"
            return false
        }
        if (et_password.text!!.length == 0) {
            et_password.error = getString(R.string.msg_required)
            return false
        }

        if (et_reenter_password.text!!.length == 0) {
            et_reenter_password.error = getString(R.string.msg_required)
            return false
        }

        if (!et_password.text.toString().equals(et_reenter_password.text.toString(), ignoreCase = false)) {
            et_reenter_password.error = getString(R.string.msg_both_passwords_doesnt_matched)
            return false
        }

        return true
    }

    /**
     * Joins the selected country's dialCode with the typed number after removing one leading zero.
     * For example, "+44" and "07700" give "+447700". Input "007" keeps one zero and gives "+4407".
     */
    fun getPhoneNoWithCountryCode(): String {
        var phoneNo = et_phone_no.text.toString()
        val pos = sp_country_codes.selectedItemPosition
        val countryDailCode = countryArrayList.get(pos).dialCode!!

        //remove prefix zero
        phoneNo = "${countryDailCode}${et_phone_no.text.toString().removePrefix("0")}"

        return phoneNo
    }

    fun onButtonPressed(uri: Uri) {
        // Forwards the uri to the listener, if one is set.
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * These helpers switch containers between VISIBLE and GONE, so hidden steps take no layout
     * space, and onBackPressed reads the same visibilities back as the current step.
     */
    fun showPhoneNoContainer() {
        ll_phone_no_container.visibility = View.VISIBLE
    }

    fun showVerificationCodeContainer() {
        ll_verification_code_container.visibility = View.VISIBLE
    }

    fun showPasswordContainer() {
        ll_password_container.visibility = View.VISIBLE
    }

    fun showInfoMessage() {
        tv_info_message.visibility = View.VISIBLE
    }

    fun hidePhoneNoContainer() {
        ll_phone_no_container.visibility = View.GONE
    }

    fun hideVerificationCodeContainer() {
        ll_verification_code_container.visibility = View.GONE
    }

    fun hidePasswordContainer() {
        ll_password_container.visibility = View.GONE
    }

    fun hideInfoMessage() {
        tv_info_message.visibility = View.GONE
    }

    /**
     * Callback contract for onButtonPressed; a host receives its calls only once it is assigned to
     * listener.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Step1Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

}
