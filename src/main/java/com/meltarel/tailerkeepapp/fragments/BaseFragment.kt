/*
 * Base fragment that applies the app's saved language when created. It casts the host to
 * BaseActivity, so any other host throws ClassCastException. It then reads
 * App.localeManager.language and calls setLocale on that activity. For Urdu or Arabic it also sets
 * the window layout direction to right-to-left.
 */
package com.meltarel.tailerkeepapp.fragments

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.util.Utility

/**
 * A simple [Fragment] subclass.
 */
open class BaseFragment : Fragment() {

    private val TAG: String = BaseFragment::class.java.simpleName

    var baseActivity: BaseActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity = activity as BaseActivity
        val language: String = App.localeManager.language
        Utility.d(TAG, ">>> onCreate -> lang = $language")
        baseActivity?.setLocale(requireContext(), resources, language, false)
        // "ur" and "ar" both select RTL, and the check also requires API 17, where
        // decorView.layoutDirection exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (language == "ur"|| language == "ar")) {
            //Handle the change of layout
            requireActivity().window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }
}
