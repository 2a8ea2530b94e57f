/*
 * Reads the current locale and time zone to report language, country and a trimmed language tag,
 * and combines them into a check for a mainland China setting. Each getter uses the locale list's
 * first entry on API 24 and above, and the single legacy locale field below that. `getLanguage`
 * and `getCountry` return the value from the application's own resources configuration. The
 * system-wide value they also read is only written to the log. `getLanguageTag` instead returns a
 * tag built from the system-wide locale.
 */
package com.belmeVex.com.utils;

import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;

import com.belmeVex.com.VamApplication;

import java.util.Locale;
import java.util.TimeZone;

public class LanguageUtils {

    private static final String TAG = LanguageUtils.class.getName();

    /**
     * Language (ISO 639)
     *
     * Example:
     *
     * |   Language        |   ISO 639   |
     * |-------------------|-------------|
     * |   English         |   en        |
     * |   Chinese         |   zh        |
     * |   Korean          |   ko        |
     */
    public static String getLanguage() {
        Locale sLocale;
        String language;

        if (Build.VERSION.SDK_INT >= 24) {
            sLocale = VamApplication.getContext().getResources().getConfiguration().getLocales().get(0);
            // `Resources.getSystem()` reflects the system configuration rather than the app's, so
            // this can differ from `sLocale` if the app's configuration has its own locale.
            language = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
        } else {
            sLocale = VamApplication.getContext().getResources().getConfiguration().locale;
            language = Locale.getDefault().getLanguage();
        }

        Log.d(TAG, "@@, getLanguage, language = " + language);

        // The returned language comes from the app configuration in `sLocale`, not from the logged
        // `language` variable.
        return sLocale.getLanguage();
    }

    /**
     * Country (ISO 3166-1)
     *
     * Example:
     *
     * ISO Code   Country
     * ---------  -------------
     * CA         Canada
     * FR         France
     * GB         Great Britain
     * TW         Taiwan
     * US         United States
     */
    public static String getCountry() {
        Locale sLocale;
        String country;

        if (Build.VERSION.SDK_INT >= 24) {
            sLocale = VamApplication.getContext().getResources().getConfiguration().getLocales().get(0);
            country = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getCountry();
        } else {
            sLocale = VamApplication.getContext().getResources().getConfiguration().locale;
            country = Locale.getDefault().getCountry();
        }

        Log.d(TAG, "@@, getCountry, country = " + country);

        // As in `getLanguage`, the result is the app-configuration country, not the logged one.
        return sLocale.getCountry();
    }

    /**
     * Check if it is in China currently
     */
    public static boolean isDeviceInChinaCurrently() {
        String currentTimeZone = TimeZone.getDefault().getID();
        // All three conditions must hold. Example: language "zh", country "CN" and zone
        // "Asia/Taipei" gives false, as does "en"/"CN" with "Asia/Shanghai".
        boolean isDeviceLanguageInChinaCurrently = "zh".equals(LanguageUtils.getLanguage()) &&
                "CN".equals(LanguageUtils.getCountry()) &&
                null != currentTimeZone && ("Asia/Shanghai".equals(currentTimeZone) ||
                                            "Asia/Hong_Kong".equals(currentTimeZone) ||
                                            "Asia/Macau".equals(currentTimeZone));

        return isDeviceLanguageInChinaCurrently;
    }


    /**
     * @return if value is zh-Hans-CN, then return zh-Hans.
     */
    public static String getLanguageTag() {
        Locale sLocale;
        String language;
        String country;

        // The cut index is found in the system tag and applied to that same tag.
        if (Build.VERSION.SDK_INT >= 24) {
            sLocale = VamApplication.getContext().getResources().getConfiguration().getLocales().get(0);
            language = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).toLanguageTag();
            country = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getCountry();
        } else {
            sLocale = VamApplication.getContext().getResources().getConfiguration().locale;
            language = Locale.getDefault().toLanguageTag();
            country = Locale.getDefault().getCountry();
        }

        Log.d(TAG, "@@, getLanguage, language tag = " + language + " and country = " + country);
        // Example: tag "zh-Hans-CN" with country "CN" finds "-CN" at index 7 and yields "zh-Hans".
        // If the country is empty, the search is for a bare "-", so "zh-Hant" becomes "zh". A tag
        // without "-" is returned unchanged.
        if (language.contains(country) && language.indexOf("-" + country) >= 0) {
            language = language.substring(0, language.indexOf("-" + country));
        }
        return language;
    }
}
