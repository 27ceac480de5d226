/*
 * Base dialog that applies the app's saved language to the host activity when the dialog is
 * created. It first casts the host to BaseActivity, then reads the language from
 * App.localeManager, logs it and passes it to setLocale. If the language is Urdu, it also turns
 * the activity window right-to-left.
 */
package com.meltarel.tailerkeepapp.fragments

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.meltarel.tailerkeepapp.App
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.util.Utility

/**
 * A simple [DialogFragment] subclass.
 */
open class BaseDialogFragment : DialogFragment() {

    private val TAG: String = BaseDialogFragment::class.java.simpleName

    var baseActivity: BaseActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity = activity as BaseActivity
        val language: String = App.localeManager.language
        Utility.d(TAG, ">>> onCreate -> lang = $language")
        baseActivity?.setLocale(requireContext(), resources, language, false)
        // Only "ur" triggers RTL here, and the layoutDirection API needs API 17 (JELLY_BEAN_MR1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && language == "ur") {
            //Handle the change of layout
            baseActivity!!.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }
}
