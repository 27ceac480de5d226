/*
 * Keeps the user's language code in a private SharedPreferences file and returns a Context whose
 * resources use that language. setNewLocale stores the code before building the context, while
 * setLocale rebuilds from the stored code, defaulting to "en". updateResources also changes the
 * process-wide default locale and picks a path by API level: from N the target leads the device
 * locale list, from JELLY_BEAN_MR1 a single locale is set, and older versions change the shared
 * Resources in place. Callers must use the returned Context, because on newer versions the passed
 * one is left unchanged.
 */
package com.meltarel.tailerkeepapp.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import com.meltarel.tailerkeepapp.activities.MainActivity;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class LocaleManager {

    // language 2 digit iso2
    public static final String LANGUAGE_ARABIC = "ar";
    public static final String LANGUAGE_HINDI = "hi";
    public static final String LANGUAGE_URDU = "ur";
    public static final String LANGUAGE_ENGLISH= "en";
    public static final String LANGUAGE_MALASIAN = "ms";

    private final SharedPreferences prefs;

    private static final String LANGUAGE_KEY = "language_key";

    public LocaleManager(Context context) {
        // The preferences file is named after MainActivity's simple class name.
        prefs = context.getSharedPreferences(MainActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    public Context setLocale(Context context) {
        return updateResources(context, getLanguage());
    }

    public Context setNewLocale(Context context, @NonNull String language) {
        persistLanguage(language);
        return updateResources(context, language);
    }

    @NonNull
    public String getLanguage() {
        // Returns "en" when no language has been saved yet.
        return prefs.getString(LANGUAGE_KEY, LANGUAGE_ENGLISH);
    }

    public void persistLanguage(@NonNull String language) {
        // commit writes synchronously, so the code is stored before updateResources runs; its
        // boolean result is ignored.
        prefs.edit().putString(LANGUAGE_KEY, language).commit();
    }

    private Context updateResources(Context context, String language) {
        // Only a language code is used, so the locale carries no country or variant.
        Locale locale = new Locale(language);
        // Changes the JVM default for the whole process, which affects formatting and
        // getDisplayLanguage everywhere.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        // Works on a copy, so on the newer paths the existing configuration of res stays
        // untouched.
        Configuration config = new Configuration(res.getConfiguration());

        if (Utility.Companion.isAtLeastVersion(Build.VERSION_CODES.N)) {
            setLocaleForApi24(config, locale);
            context = context.createConfigurationContext(config);
        } else if (Utility.Companion.isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            // On the oldest path the shared Resources is updated in place, and the original
            // context is returned.
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void setLocaleForApi24(Configuration config, Locale target) {
        // LinkedHashSet keeps insertion order and drops duplicates. For a device list [fr, en] and
        // target en, the result is [en, fr].
        Set<Locale> set = new LinkedHashSet<>();
        // bring the target locale to the front of the list
        set.add(target);

        LocaleList all = LocaleList.getDefault();
        for (int i = 0; i < all.size(); i++) {
            // append other locales supported by the user
            set.add(all.get(i));
        }

        Locale[] locales = set.toArray(new Locale[0]);
        config.setLocales(new LocaleList(locales));
    }

    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // From N the first entry of the locale list is the active locale; older versions use the
        // single locale field.
        return Utility.Companion.isAtLeastVersion(Build.VERSION_CODES.N) ? config.getLocales().get(0) : config.locale;
    }

}
