// Stand-in for the Lingver locale library (not served by any registry here): keeps the chosen locale
// in shared preferences, with the default the app gives until one is chosen.
package com.yariksoffice.lingver.store

import android.content.Context
import java.util.Locale

class PreferenceLocaleStore(context: Context, private val defaultLocale: Locale) : LocaleStore {
    private val prefs = context.getSharedPreferences("lingver_preference", Context.MODE_PRIVATE)

    override fun getLocale(): Locale {
        val language = prefs.getString("language", null) ?: return defaultLocale
        return Locale(language, prefs.getString("country", "")!!, prefs.getString("variant", "")!!)
    }

    override fun persistLocale(locale: Locale) {
        prefs.edit().putString("language", locale.language).putString("country", locale.country)
            .putString("variant", locale.variant).apply()
    }
}
