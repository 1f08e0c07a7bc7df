package app.tasks

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment
import app.delivery.client.features.Main.Main.Service.View.ServiceFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import device.AdvertisingUtils
import errors.ErrorReporter
import fragments.FragmentUtils
import indexing.AppIndexing
import indexing.IndexingScheduler
import org.json.JSONArray
import ph.vroomvroom.R
import sdk.GraphApi
import sdk.SdkConfig
import support.AttributionIdentifiers
import support.Lifecycle2
import support.LocaleHelper
import views.ViewUtils
import java.util.Locale

/**
 * Runnable dispatching on type: 0 animates the address book pins, 1 refreshes services, 2 animates
 * the moving pin of the current fragment, 3 reports an indexing session for the id passed as the
 * argument, and any other value runs a Lifecycle2.Task.
 */
class ActivityTask(fragment: Any?, val type: Int) : Runnable {
    val any: Any? = fragment

    override fun run() {
        when (type) {
            0 -> {
                val fragment: AddressBookAddressFragment = any as AddressBookAddressFragment

                val pinImageView: AppCompatImageView = fragment.findCachedViewById(R.id.pinImageView) as AppCompatImageView
                ViewUtils.animateView(pinImageView)

                val zoomInPinMainPoint: AppCompatImageView =
                    fragment.findCachedViewById(R.id.pinPointImageView) as AppCompatImageView
                ViewUtils.animateView(zoomInPinMainPoint)

                val zoomInPinPoint: AppCompatImageView =
                    fragment.findCachedViewById(R.id.pinMovingPointImageView) as AppCompatImageView
                ViewUtils.animateView(zoomInPinPoint)
            }
            1 -> {
                val fragment: ServiceFragment = any as ServiceFragment
                fragment.refreshServices()
            }
            2 -> {
                val fragment: MainActivity = any as MainActivity

                // If the current fragment is not an AddressBookAddressFragment, the cast throws,
                // the failure is logged, and nothing is animated.
                try {
                    val fragmentManager: AddressBookAddressFragment =
                        FragmentUtils
                            .findCurrentFragment(fragment.supportFragmentManager) as AddressBookAddressFragment
                    val zoomInPinMainPoint: AppCompatImageView =
                        fragmentManager.findCachedViewById(R.id.pinMovingPointImageView) as AppCompatImageView
                    ViewUtils.animateView(zoomInPinMainPoint)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val fragment: String? = any as String?
                // Reports an app indexing session; the reply decides whether indexing stays enabled
                if (!ErrorReporter.isBlocked(
                        AppIndexing::class.java
                    )
                ) {
                    try {
                        val bundle = Bundle()
                        val publishParams = AttributionIdentifiers.forContext(
                            SdkConfig.context()
                        )
                        // The extinfo array is positional: model, advertiser id, a constant "0",
                        // the advertising flag, and the locale as language_country, for example
                        // "en_US".
                        val extInfoArray = JSONArray()
                        extInfoArray.put(Build.MODEL ?: "")
                        // An empty string holds the advertiser id position when no id is
                        // available, so later fields keep their index.
                        if (publishParams?.advertiserId() != null) {
                            extInfoArray.put(publishParams?.advertiserId())
                        } else {
                            extInfoArray.put("")
                        }
                        extInfoArray.put("0")
                        extInfoArray.put(if (AdvertisingUtils.isActive()) "1" else "0")
                        var locale = LocaleHelper.currentLocale()
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        extInfoArray.put(locale.language + "_" + locale.country)
                        val extInfo = extInfoArray.toString()
                        bundle.putString(
                            "device_session_id",
                            AppIndexing
                                .deviceSessionId()
                        )
                        bundle.putString("extinfo", extInfo)
                        val restAdapter = GraphApi
                        val request =
                            restAdapter.newRequest(null, String.format(Locale.US, "%s/app_indexing_session", *arrayOf<Any?>(fragment)), bundle, null)
                        val response = request.execute()
                        val `object` = response.jsonObject
                        // A missing reply or a missing flag counts as disabled.
                        AppIndexing.appIndexingEnabled.set(`object` != null && `object`.optBoolean("is_app_indexing_enabled", false))
                        if (!AppIndexing.appIndexingEnabled.get()) {
                            AppIndexing.activeSession = null
                        } else {
                            val appIndexingSessionID: IndexingScheduler? = AppIndexing.scheduler
                            appIndexingSessionID?.schedule()
                        }
                        // The in-progress flag is only cleared on success; when an exception is
                        // reported it stays as it was.
                        AppIndexing.requestInProgress = false
                    } catch (e: Throwable) {
                        ErrorReporter.report(
                            e,
                            AppIndexing::class.java
                        )
                    }
                }
            }
            else -> {
                val fragment: Lifecycle2.Task = any as Lifecycle2.Task
                fragment.execute()
            }
        }
    }
}
