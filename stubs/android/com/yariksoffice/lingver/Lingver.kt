// Stand-in for the Lingver locale library (not served by any registry here): keeps the app's
// chosen language in a LocaleStore and applies it to the application's and an activity's resources.
// Only the members the app calls.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import com.yariksoffice.lingver.store.LocaleStore
import java.util.Locale

class Lingver private constructor(private val store: LocaleStore) {

    val locale: Locale get() = store.getLocale()

    @JvmOverloads
    fun setLocale(context: Context, language: String, country: String = "", variant: String = "") {
        val locale = Locale(language, country, variant)
        store.persistLocale(locale)
        apply(context, locale)
        if (context.applicationContext !== context) apply(context.applicationContext, locale)
    }

    private fun apply(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val config = android.content.res.Configuration(resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        private var instance: Lingver? = null

        @JvmStatic
        fun getInstance(): Lingver = instance ?: throw IllegalStateException("Lingver should be initialized first")

        @JvmStatic
        fun init(application: Application, store: LocaleStore): Lingver {
            // Registers no activity callbacks, unlike Lingver, so activities made later keep their
            // own locale.
            val lingver = Lingver(store)
            instance = lingver
            lingver.apply(application, store.getLocale())
            return lingver
        }
    }
}
