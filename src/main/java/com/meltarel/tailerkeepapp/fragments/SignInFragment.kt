/*
 * Runs the sign-in screen: it collects a name, phone number, country dial code and city or
 * village, and lets the user pick a language. onViewCreated must run initViews first, because the
 * lateinit views, mainActivity and countryArrayList are used by every later method. The continue
 * button validates the name and phone, builds a Tailor through tailorObj and saves it with
 * Utility. It then writes the Tailor to a Firestore document keyed by its full phone number and
 * navigates to the main screen. performSignIn takes a separate path through Api.signIn, caching
 * the result in the local database and branching on the returned error code.
 */
package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.Env
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.adapters.CountrySpinnerAdapter
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.Country
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

/**
 * Needs a MainActivity host, because initViews casts activity to it and the other handlers use its
 * nav controller and progress UI.
 */
class SignInFragment : BaseFragment() {

    /**
     * Read from the fragment arguments in onCreate, and nothing shown reads them afterwards.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Never assigned here, so onButtonPressed does nothing unless some other code sets it.
     */
    private var listener: OnFragmentInteractionListener? = null

    private lateinit var mainActivity: MainActivity
    lateinit var loadingProgressBar: ProgressBar
    lateinit var etNameView: EditText
    lateinit var etPhoneNoView: EditText
    private lateinit var countryCodesAdapter: CountrySpinnerAdapter
    /**
     * Shares the same list instance as the spinner adapter, so a spinner position can be used
     * directly as an index into this list.
     */
    private lateinit var countryArrayList: ArrayList<Country>
    lateinit var continueButton: Button

    val TAG = SignInFragment::class.java.simpleName

    /**
     * A fragment created without arguments skips the let block, and both params stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_in, container, false)
    }

    /**
     * The order matters: the click listeners and defaultValues use views and fields that initViews
     * assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initDataMembers()
        setClickListeners()
        testOperations()
    }

    /**
     * Runs on every return to this screen, so the app-name title and hidden drawer icon are
     * restored after coming back from other fragments.
     */
    override fun onResume() {
        super.onResume()
        mainActivity.updateTitle(getString(R.string.app_name))
        mainActivity.hideDrawerMenuIcon()
    }

    //region TestOperations
    fun testOperations() {
        defaultValues()
    }

    /**
     * Only fills the phone field with a fixed sample number when Env.ENABLE_DEFAULT_VALUES is
     * true, and it leaves the name empty.
     */
    fun defaultValues() {
        if (!Env.ENABLE_DEFAULT_VALUES) {
            return
        }
        (requireView().findViewById<View>(R.id.et_phone_no) as EditText).setText("03001112222")
    }


    //endregion

    fun initViews() {
        // Firebase is initialized here before any Firestore or Crashlytics call that this fragment
        // makes later.
        FirebaseApp.initializeApp(requireContext())
        mainActivity = activity as MainActivity
        etNameView = requireView().findViewById<View>(R.id.et_name) as EditText
        etPhoneNoView = requireView().findViewById<View>(R.id.et_phone_no) as EditText
        continueButton = requireView().findViewById<View>(R.id.btn_confirm) as Button
        loadingProgressBar = requireView().findViewById<View>(R.id.pb_loading) as ProgressBar
        countryArrayList = Constants.countryCodesArrayList
        countryCodesAdapter = CountrySpinnerAdapter(requireContext(), R.layout.spinner_item, countryArrayList)
        val countryCodesSpinner = requireView().findViewById<View>(R.id.sp_country_codes) as Spinner
        countryCodesSpinner.adapter = countryCodesAdapter
        // Only one of the five radio buttons is checked from the stored language, and an unmatched
        // or null code leaves them all as the layout set them.
        val langCode: String? = App.localeManager.language
        if (langCode == Constants.KEY_LANGUAGE_ENGLISH) {
            (requireView().findViewById<View>(R.id.rb_english) as RadioButton).isChecked = true
        } else if (langCode == Constants.KEY_LANGUAGE_URDU) {
            (requireView().findViewById<View>(R.id.rb_urdu) as RadioButton).isChecked = true
        } else if (langCode == Constants.KEY_LANGUAGE_HINDI) {
            (requireView().findViewById<View>(R.id.rb_hindi) as RadioButton).isChecked = true
        } else if (langCode == Constants.KEY_LANGUAGE_ARABIC) {
            (requireView().findViewById<View>(R.id.rb_arabic) as RadioButton).isChecked = true
        } else if (langCode == Constants.KEY_LANGUAGE_MALAY) {
            (requireView().findViewById<View>(R.id.rb_malay) as RadioButton).isChecked = true
        }
    }

    fun setClickListeners() {
        // The handler runs in this order: validate, build, save locally, start the remote write,
        // then navigate.
        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            Utility.d(TAG, ">>>>>> continue")
            Utility.getInstance()?.hideSoftKeyboard(it)
            val isValid: Boolean = validateInputs()
            if (!isValid) {
                return@setOnClickListener
            }
            // The tailorObj getter builds a new Tailor on each read, so this local holds the one
            // instance that is both saved and written.
            val tailor: Tailor = tailorObj
            Utility.getInstance()?.saveTailor(tailor)
            Utility.hideSoftKeyboard(requireContext(), it)
            showProgressBar()
            Utility.d(TAG, ">>>>>>> fireStoreMilkManCollectionRef.add ")
            // The document ID is the phone number with its dial code, so signing in again with the
            // same number overwrites that document instead of adding one.
            Utility.getFireStoreMilkManCollectionRef().document(tailor.phone_no).set(tailor)
                .addOnSuccessListener(object : OnSuccessListener<Void?> {
                    override fun onSuccess(aVoid: Void?) {
                        Utility.d(TAG, ">>>>>>> fireStoreMilkManCollectionRef.add -> success: " + tailor.phone_no)
                        hideProgressBar()
                    }
                })
                .addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        Utility.d(TAG, ">>>>>>> fireStoreMilkManCollectionRef.add -> failure : " + e.message)
                        e.printStackTrace()
                        hideProgressBar()
                    }
                })
            // Runs right after the write is started and does not wait for either listener, so
            // those listeners may fire after navigation.
            baseActivity?.mNavController?.navigate(R.id.action_nav_signInFragment_to_nav_mainFragment)
        }
        requireView().findViewById<TextView>(R.id.tv_forgot_password).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, ">>>>>> Forgot Password")
                mainActivity.mNavController.navigate(R.id.nav_forgotPasswordStep1Fragment)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_help).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, ">>>>>> About Also Show Contact Info Too.")
                mainActivity.mNavController.navigate(R.id.action_nav_signInFragment_to_aboutUsFragment)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_create_account).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, ">>>>> Create Account ")
                // Sets the flag on MainActivity before navigating to sign-up, and MainActivity
                // decides how to use it.
                mainActivity.interstitialAdShowedByBackPressButton = true
                mainActivity.mNavController.navigate(R.id.nav_signUpActivity)
            }
        })
        // The five language handlers each pass their own button to
        // BaseActivity.onLanguageRadioButtonClicked, which applies the choice.
        requireView().findViewById<RadioButton>(R.id.rb_english)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    (activity as BaseActivity).onLanguageRadioButtonClicked(
                        requireView().findViewById<View>(R.id.rb_english) as RadioButton
                    )
                }
            })
        requireView().findViewById<RadioButton>(R.id.rb_urdu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as BaseActivity).onLanguageRadioButtonClicked(
                    requireView().findViewById<View>(R.id.rb_urdu) as RadioButton
                )
            }
        })
        requireView().findViewById<RadioButton>(R.id.rb_arabic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as BaseActivity).onLanguageRadioButtonClicked(
                    requireView().findViewById<View>(R.id.rb_arabic) as RadioButton
                )
            }
        })
        requireView().findViewById<RadioButton>(R.id.rb_hindi).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as BaseActivity).onLanguageRadioButtonClicked(
                    requireView().findViewById<View>(R.id.rb_hindi) as RadioButton
                )
            }
        })
        requireView().findViewById<RadioButton>(R.id.rb_malay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as BaseActivity).onLanguageRadioButtonClicked(
                    requireView().findViewById<View>(R.id.rb_malay) as RadioButton
                )
            }
        })

        //region hide keyboard on Continue Button Get Focus
        requireView().findViewById<Button>(R.id.btn_confirm).onFocusChangeListener = object : View.OnFocusChangeListener {
            // Hides the soft keyboard when focus moves to the continue button, so it does not
            // cover the button.
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    Utility.getInstance()?.hideSoftKeyboard(v)
                }
            }
        }
        //endregion
    }

    //region business logic
    val tailorObj: Tailor
        get() {
            // The name and city are trimmed, while the phone comes from phoneNoWithCountryCode.
            val tailor = Tailor()
            tailor.name = etNameView.text.toString().trim()
            tailor.phone_no = phoneNoWithCountryCode
            tailor.city_or_village = (requireView().findViewById<View>(R.id.et_city_or_village) as EditText).text
                .toString().trim()
            return tailor
        }


    /**
     * Checks only that the fields are non-empty, and name comes before phone. Only the first empty
     * field gets the error, the focus and the toast, so a second empty field is flagged on the
     * next tap.
     */
    fun validateInputs(): Boolean {
        var isValid = true
        var view: EditText? = null
        val errorMsg: String = getString(R.string.msg_please_fill_required_fields)
        val requiredMsg: String = getString(R.string.msg_required)
        if (etNameView.text.length == 0) {
            isValid = false
            view = etNameView
        } else if (etPhoneNoView.text.length == 0) {
            isValid = false
            view = etPhoneNoView
        }
        // view is set only when a check failed, so non-null here means the result is false.
        if (view != null) {
            view.error = requiredMsg
            view.requestFocus()
            Utility.showToastShort(requireContext(), errorMsg)
        }
        return isValid
    }

    /**
     * Joins the selected dial code with the entered number, dropping a single leading zero. For
     * example, with dial code "+92" and input "03001112222" the result is "+923001112222".
     */
    val phoneNoWithCountryCode: String
        get() {
            val phoneNo: String = (requireView().findViewById<View>(R.id.et_phone_no) as EditText).text.toString()
            val countryCodeSpinner = requireView().findViewById<Spinner>(R.id.sp_country_codes)
            val selectedCountryCodeIndex: Int = countryCodeSpinner.selectedItemPosition
            // The !! throws if the chosen Country has no dialCode, and the index comes from the
            // spinner position.
            val callingCode: String = countryArrayList[selectedCountryCodeIndex].dialCode!!
            return callingCode + (requireView().findViewById<View>(R.id.et_phone_no) as EditText).text
                    .toString().removePrefix("0")
        }

    /**
     * Same as phoneNoWithCountryCode but also drops a leading "+". With "+92" and "03001112222"
     * the result is "923001112222", and this form is what performSignIn sends to Api.signIn.
     */
    val phoneNoWithCountryCodeWithoutPlushSign: String
        get() {
            val phoneNo: String = (requireView().findViewById<View>(R.id.et_phone_no) as EditText).text.toString()
            val countryCodeSpinner = requireView().findViewById<Spinner>(R.id.sp_country_codes)
            val selectedCountryCodeIndex: Int = countryCodeSpinner.selectedItemPosition
            val callingCode: String = countryArrayList[selectedCountryCodeIndex].dialCode!!
            // removePrefix removes only one occurrence, so an input of "003001112222" keeps one
            // leading zero.
            return callingCode.removePrefix("+") + (requireView().findViewById<View>(R.id.et_phone_no) as EditText).text
                    .toString().removePrefix("0")
        }

    /**
     * Checks only the phone field, and sets an inline error without showing a toast.
     */
    fun validateInputValues(): Boolean {
        var isValid = true
        var view: EditText? = null
        // Any exception while reading the view is caught, and the method then returns whatever
        // isValid held at that point.
        try {
            if ((requireView().findViewById<View>(R.id.et_phone_no) as EditText).text != null && (requireView().findViewById<View>(
                    R.id.et_phone_no
                ) as EditText).text!!.length.equals(0)
            ) {
                isValid = false
                view = requireView().findViewById(R.id.et_phone_no) as EditText
            }
            // The error is shown only when isValid is false and a field was captured.
            if (!isValid && view != null) {
                view.error = getString(R.string.msg_required)
                view.requestFocus()
            }
        } catch (nullPointerException: Exception) {
            nullPointerException.printStackTrace()
            // Records the caught exception in Crashlytics without rethrowing it, so the caller
            // still gets a boolean.
            FirebaseCrashlytics.getInstance().recordException(nullPointerException)
        }
        return isValid
    }
    //endregion


    //region ApiOperations
    fun performSignIn() {
        // Validates first and returns early, so no progress bar or request starts on invalid
        // input.
        Utility.d(TAG, ">>>>>> performSignIn")
        hideErrorInfoTextView()
        val isValid: Boolean = validateInputValues()
        if (!isValid) {
            return
        }
        // Calls performSignIn again, so the retry action on the connection-error snackbar repeats
        // the whole flow, validation included.
        val clickListener: View.OnClickListener = (object : View.OnClickListener {
            override fun onClick(view: View?) {
                performSignIn()
            }
        })
        Utility.d(TAG, ">>>> now proceed to SignIn")
        hideErrorInfoTextView()
        mainActivity.showProgressBar()
        // Uses the form without "+" for the request.
        val phoneNo: String = phoneNoWithCountryCodeWithoutPlushSign
        Api.instance.signIn(phoneNo, "et_password.text.toString().trim()",
            object : ResponseListener<Tailor> {
                override fun onSuccess(tailor: Tailor) {
                    Utility.d(TAG, ">>>>>> performSignIn -> onSuccess")

                    //Save user in database for caching purpose
                    val runnable: Runnable = object : Runnable {
                        override fun run() {
                            // Runs on a background thread, so the database check does not block
                            // the UI. activity may be null by then, and the caching starts at the
                            // same time as navigation.
                            DbUtil.instance(activity?.applicationContext)
                                .checkAccountPhoneNoWithCacheAfterSignIn(tailor)
                        }
                    }
                    // AsyncTask.execute uses the platform's serial executor, so cache runs from
                    // repeated sign-ins run one after another.
                    AsyncTask.execute(runnable)

                    //navigate to MainFragment
                    try {
                        // Navigation can throw if the fragment has already left this destination.
                        // The exception goes to Crashlytics so the progress bar below is still
                        // hidden.
                        mainActivity.mNavController.navigate(R.id.action_nav_signInFragment_to_nav_mainFragment)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                    mainActivity.hideProgressBar()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    Utility.d(TAG, ">>>>>> performSignIn -> onError")
                    // The branches are: a connection error shows a persistent snackbar with retry,
                    // a blocked user goes to the blocked screen, and any other code calls
                    // showErrorInfoTextView.
                    if (errorInfo.errorCode == ErrorInfo.ERROR_TYPE_CONNECTION_ERROR) {
                        // The !! throws if a connection error arrives without a message.
                        mainActivity.showIndifiniteSnackBar(errorInfo.message!!, R.string.btn_retry, clickListener)
                    } else if (errorInfo.errorCode == ErrorInfo.ERROR_TYPE_USER_BLOCKED) {
                        mainActivity.mNavController.navigate(R.id.action_nav_signInFragment_to_accountBlockedFragment)
                    } else {
                        showErrorInfoTextView()
                    }
                    // Runs after every branch, so the activity progress bar never stays visible
                    // after an error.
                    mainActivity.hideProgressBar()
                }
            })
    }

    /**
     * Forwards the uri only when a listener is set, and otherwise does nothing.
     */
    fun onButtonPressed(uri: Uri) {
        if (listener != null) {
            listener!!.onFragmentInteraction(uri)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Controls this fragment's own progress bar, which the Firestore write uses, while
     * performSignIn uses mainActivity's progress bar instead.
     */
    fun showProgressBar() {
        loadingProgressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        loadingProgressBar.visibility = View.GONE
    }

    fun showErrorInfoTextView() {
    }

    fun hideErrorInfoTextView() {
    }

    fun initDataMembers() {

    }

    /**
     * The interface that a host receiving onButtonPressed events would implement.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Stores both params under the ARG_ keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): SignInFragment {
            val fragment = SignInFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
