/*
 * In onCreate, this base activity records screen density and right-to-left direction from the
 * stored app language. It then builds a view model factory for the locale provider from the
 * dependency component and applies the provider's language and country to the app locale.
 * Subclasses can rely on viewModelFactory and localeViewModel only after super.onCreate returns.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.delivery.client.AndroidApplication
import app.di.AppComponent
import app.di.AppComponent2 as DaggerAppComponent
import com.yariksoffice.lingver.Lingver
import app.locale.LocaleMapProvider
import app.prefs.AppSettings
import app.prefs.ResourceUtils
import app.viewmodel.ViewModelFactory
import java.util.Collections

abstract class BaseActivity : AppCompatActivity() {

    /**
     * The component is taken from the application object on first access. NONE skips locking, so
     * this assumes access from a single thread.
     */
    val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        (application as AndroidApplication).appComponent!!
    }
    var localeViewModel: LocaleMapProvider? = null
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(ResourceUtils) { density = resources.displayMetrics.density }
        val scaledDensity = resources.displayMetrics.scaledDensity
        val sharedPref: SharedPreferences? = this.getSharedPreferences(
            "userData", Context.MODE_PRIVATE)
        // Falls back to "en" when no language is stored. The Arabic, Sorani Kurdish and Persian
        // codes switch ResourceUtils into right-to-left mode.
        val languageCode = sharedPref?.getString("appLang", "en").toString()
        when (languageCode) {
            "ar", "ckb", "fa" -> ResourceUtils.isRtl = true
            else -> ResourceUtils.isRtl = false
        }
        ResourceUtils.apply {
            layouts.clear()
        }

        // The activity component supplies the provider the factory uses to build the locale view model
        val activityComponent = appComponent.activityComponent() as DaggerAppComponent.ActivityComponentImpl
        viewModelFactory = ViewModelFactory(Collections.singletonMap(LocaleMapProvider::class.java, activityComponent.localeViewModelProvider))
        activityComponent.parent.scopedDependencyProvider.get()
        // ViewModelProvider keeps returning the same LocaleMapProvider across configuration
        // changes of this activity. The factory is only used to create it the first time.
        localeViewModel = ViewModelProvider(this, viewModelFactory)[LocaleMapProvider::class.java]
        val locales = localeViewModel?.locales
        if (locales != null) {
            val languageCodeLocale = locales["lang"].toString()
            AppSettings.languageCode = languageCodeLocale
        }
        // Applies the language and country from the provider's locales map to the app locale
        // through Lingver.
        Lingver.getInstance().setLocale(this, localeViewModel!!.locales["lang"].toString(), localeViewModel!!.locales["country"].toString())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
