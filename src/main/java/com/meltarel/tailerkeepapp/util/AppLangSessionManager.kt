package com.meltarel.tailerkeepapp.util

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * Keeps the language code MultiLanguage applies. Until one is saved, the language of the
 * current default locale is returned, so the result is never null.
 */
class AppLangSessionManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getLanguage(): String? {
        return prefs.getString(KEY_LANGUAGE, Locale.getDefault().language)
    }

    fun setLanguage(language: String) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply()
    }

    companion object {
        private const val PREF_NAME = "app_lang_session"
        private const val KEY_LANGUAGE = "language"
    }
}
