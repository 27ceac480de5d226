package com.meltarel.tailerkeepapp.listeners

import android.content.Context
import java.util.Locale

/**
 * Told by MultiLanguage each time it looks up the app's language locale.
 */
interface LanguageLocalListener {
    fun getSetLanguageLocale(context: Context): Locale
}
