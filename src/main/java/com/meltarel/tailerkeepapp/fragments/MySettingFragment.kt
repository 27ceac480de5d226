/*
 * Builds the settings screen from an XML preference resource, then wires two preferences once the
 * view exists. The first is a language list: its title is localized for the current locale, and
 * choosing an entry switches the app locale through the hosting BaseActivity. The second is an
 * entry that opens the customer registration screen in a field-arrangement operation mode.
 * onCreatePreferences runs before onViewCreated, so initViews can find both keys.
 */
package com.meltarel.tailerkeepapp.fragments

import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.LocalManageUtil
import com.meltarel.tailerkeepapp.util.SPUtil
import com.meltarel.tailerkeepapp.util.Utility

class MySettingFragment : PreferenceFragmentCompat() {
    /**
     * Assigned in initViews; reading it before onViewCreated throws, because it is lateinit.
     */
    lateinit var customerMeasurementArrangementPreference:Preference
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflates the preference hierarchy that initViews later queries by key. rootKey allows a
        // nested screen of the resource to be shown as the root.
        setPreferencesFromResource(R.xml.setting_fragment, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews needs the hierarchy inflated by onCreatePreferences, which the framework calls
        // before this callback.
        initViews()
        initDataMembers()
        setClickListeners()
        testOperations()
    }

    fun initViews(){
        // The !! throws if the resource has no preference with this key, so the key strings must
        // match the XML exactly.
        val languagePreference : ListPreference = findPreference("language_select")!!
        customerMeasurementArrangementPreference = findPreference("customer_measurement_arrangment")!!
        val preferences = SPUtil.getInstance(context)
        val languageStoredValue = preferences.selectLanguage
        val languageFromDevice = LocalManageUtil.getSetLanguageLocale(context)
        var originalTitle = getString(R.string.label_language)
        // The title follows the locale held by App.localeManager, not the stored preference value.
        val currentLanguage = App.localeManager.language

        // English keeps the plain label. For ur, ar, hi and ms, the localized label is formatted
        // with the English label as its argument, so the title shows both. Any other code keeps
        // the plain label assigned above.
        if (currentLanguage == "en")
            originalTitle = getString(R.string.label_language)
        else if (currentLanguage == "ur")
            originalTitle = getString(R.string.label_language_in_urdu, getString(R.string.label_language_in_english))
        else if (currentLanguage == "ar")
            originalTitle = getString(R.string.label_language_in_arabic, getString(R.string.label_language_in_english))
        else if (currentLanguage == "hi")
            originalTitle = getString(R.string.label_language_in_hindi, getString(R.string.label_language_in_english))
        else if (currentLanguage == "ms")
            originalTitle = getString(R.string.label_language_in_malay, getString(R.string.label_language_in_english))


        languagePreference.setTitle(originalTitle)

        // Runs before the new value is persisted; returning true lets the ListPreference save it.
        languagePreference.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener{
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                // Entry values are numeric strings, so toInt throws on a non-numeric value.
                // Constants.getLanguageStr maps the index to a language code, and the !! below
                // throws if it returns null.
                val currentLanguage = Constants.getLanguageStr(newValue.toString().toInt())
                (activity as BaseActivity).setLocale(requireContext(),resources,currentLanguage!!,true)
                return true
            }

        }

        // Tapping opens customer registration with OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING in
        // the argument bundle. The casts require the host to be MainActivity.
        customerMeasurementArrangementPreference.setOnPreferenceClickListener(object :
            Preference.OnPreferenceClickListener{
            override fun onPreferenceClick(preference: Preference): Boolean {
                Utility.d(TAG, ">>>>>>>> customer Measurement Arrangement")
                val bundle = Bundle()
                bundle.putInt(Constants.KEY_OPERATION_MODE, Constants.OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING)
                (activity as MainActivity).updateTitle(getString(R.string.label_customer_registration))
                (activity as MainActivity).mNavController.navigate(
                    R.id.action_mySettingFragment_to_nav_customerRegistrationFragment,
                    bundle
                )
                // Returning true marks the click as handled.
                return true
            }
        })



        Utility.d(TAG, ">>>>>> just checking")
    }

    fun initDataMembers(){

    }

    fun setClickListeners(){

    }

    fun testOperations(){

    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        val TAG:String = MySettingFragment::class.java.simpleName
    }
}
