/*
 * Applies the language code stored by AppLangSessionManager to Android contexts and resources.
 * getSetLanguageLocale builds the Locale that setLocal and setApplicationLanguage use. setLocal
 * returns a context configured for that locale. setApplicationLanguage changes the application's
 * resource configuration in place, and onConfigurationChanged runs both of them. A listener
 * registered through init is called each time the locale is read. The getSystemLocal overloads
 * return the first system locale from a configuration or from the process defaults.
 */
package com.meltarel.tailerkeepapp.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import com.meltarel.tailerkeepapp.listeners.LanguageLocalListener
import java.util.LinkedHashSet
import java.util.Locale

class MultiLanguage {

    companion object{
        private val TAG = MultiLanguage::class.java.simpleName

        private var languageLocalListener: LanguageLocalListener? = null

        /**
         * Each call replaces any earlier listener, which stays in this static field for the life
         * of the process.
         */
        fun init(listener: LanguageLocalListener){
            languageLocalListener = listener
        }

        /**
         * On API 17 and above the result is a new context, while below that the passed context's
         * resources are changed and the same context is returned.
         */
        fun setLocal(context: Context): Context {
            val local = getSetLanguageLocale(context)
            return updateResources(context, local)
        }

        fun setApplicationLanguage(context: Context) {
            val activityRes = context.applicationContext.resources
            val displayMetrics: DisplayMetrics = activityRes.displayMetrics
            val activityConf = activityRes.configuration
            val newLocale = getSetLanguageLocale(context)
            // This is set before the version check, so releases below N also get the new locale.
            activityConf.setLocale(newLocale)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                activityConf.setLocales(localeList)
                context.applicationContext.createConfigurationContext(activityConf)
                Locale.setDefault(newLocale)
                activityRes.updateConfiguration(activityConf, displayMetrics)
            }
            // Runs at every API level, so on N and above the configuration is pushed a second
            // time.
            activityRes.updateConfiguration(activityConf, displayMetrics)

        }

        fun onConfigurationChanged(context: Context){
            setLocal(context)
            setApplicationLanguage(context)
        }

        fun getSetLanguageLocale(context: Context): Locale{
            val appLangSessionManager = AppLangSessionManager(context)
            val language = appLangSessionManager.getLanguage()
            // Throws NullPointerException if no language is stored. A code such as "fr" gives a
            // Locale with language "fr" and no country.
            val local = Locale(language!!)
            Utility.d(TAG,">>>>>>>>> local (displayName, language) : " + local.displayName + ", " + local.language )

            // The listener's return value is not used, so it is called only for its side effects.
            if(languageLocalListener != null) {
                languageLocalListener
                    ?.getSetLanguageLocale(context)
            }

            return local
        }

        private fun updateResources(ctx: Context, locale: Locale): Context {
            Locale.setDefault(locale)
            val res: Resources = ctx.resources
            // The copy keeps the API 17+ branches from altering ctx's current configuration; only
            // the oldest branch writes back into res.
            val config = Configuration(res.configuration)
            var finalCtx = ctx
            if (Utility.isAtLeastVersion(Build.VERSION_CODES.N)) {
                setLocaleForApi24(config, locale)
                finalCtx = finalCtx.createConfigurationContext(config)

            } else if (Utility.isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                config.setLocale(locale)
                finalCtx = finalCtx.createConfigurationContext(config)

            } else {
                config.locale = locale
                res.updateConfiguration(config, res.displayMetrics)
            }
            return finalCtx
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun setLocaleForApi24(config: Configuration, target: Locale) {
            // LinkedHashSet keeps insertion order and drops duplicates. For example, target fr
            // with defaults [en, fr] gives [fr, en].
            val set: MutableSet<Locale> = LinkedHashSet()
            // bring the target locale to the front of the list
            set.add(target)
            val all = LocaleList.getDefault()
            for (i in 0 until all.size()) {
                // append other locales supported by the user
                set.add(all[i])
            }
            val locales = set.toTypedArray()

            config.setLocales(LocaleList(*locales))
        }


        fun getSystemLocal(newConfig: Configuration): Locale{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Takes the first entry of the configuration's locale list; the !! throws if it is
                // null.
                val systemLocale: Locale? = newConfig.locales.get(0)
                return systemLocale!!
            } else {
                val systemLocale: Locale? = newConfig.locale
                return systemLocale!!
            }
        }

        /**
         * The context is not read; the result comes only from the process-wide defaults.
         */
        fun getSystemLocal(context: Context?): Locale {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val systemLocale: Locale? = LocaleList.getDefault().get(0)
                return systemLocale!!
            } else {
                val systemLocale: Locale? = Locale.getDefault()
                return systemLocale!!
            }
        }
    }

}
