// Stand-in for the Lingver locale library (not served by any registry here): where the chosen locale is kept.
package com.yariksoffice.lingver.store

import java.util.Locale

interface LocaleStore {
    fun getLocale(): Locale
    fun persistLocale(locale: Locale)
}
