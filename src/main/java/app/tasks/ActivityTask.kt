/*
 * Runs one of five actions, chosen by the integer `type` given at construction, on the untyped
 * object stored in `any`, which each branch casts to the class it needs. Type 0 hands the three
 * pin images of an address-book address fragment to ViewUtils.animateView. Type 1 refreshes a
 * service fragment. Type 2 looks up a MainActivity's current fragment and animates its moving pin
 * point. Type 3 posts device details to the Graph API and enables or disables codeless app
 * indexing from the reply, and any other type executes a GraphRequestAsyncTask. If `any` does not
 * match the type, the cast throws ClassCastException when the task runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // CodelessManager's app-indexing accessors are internal

package app.tasks

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment
import app.delivery.client.features.Main.Main.Service.View.ServiceFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import com.facebook.appevents.internal.AppEventUtility as AdvertisingUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as ErrorReporter
import navigation.FragmentUtils
import com.facebook.appevents.codeless.CodelessManager as AppIndexing
import org.json.JSONArray
import ph.vroomvroom.R
import com.facebook.GraphRequest as GraphApi
import com.facebook.FacebookSdk as SdkConfig
import com.facebook.internal.AttributionIdentifiers
import com.facebook.GraphRequestAsyncTask
import com.facebook.internal.Utility as LocaleHelper
import views.ViewUtils
import java.util.Locale

/**
 * The constructor argument is stored unchanged in `any`; every `type` other than 0 to 3 falls
 * through to the GraphRequestAsyncTask branch.
 */
class ActivityTask(fragment: Any?, val type: Int) : Runnable {
    val any: Any? = fragment

    override fun run() {
        when (type) {
            0 -> {
                val fragment: AddressBookAddressFragment = any as AddressBookAddressFragment

                // requireView throws if the fragment has no view at that moment, so this branch
                // must run while the view exists.
                val pinImageView: AppCompatImageView = fragment.requireView().findViewById(R.id.pinImageView)
                ViewUtils.animateView(pinImageView)

                val zoomInPinMainPoint: AppCompatImageView =
                    fragment.requireView().findViewById(R.id.pinPointImageView)
                ViewUtils.animateView(zoomInPinMainPoint)

                val zoomInPinPoint: AppCompatImageView =
                    fragment.requireView().findViewById(R.id.pinMovingPointImageView)
                ViewUtils.animateView(zoomInPinPoint)
            }
            1 -> {
                val fragment: ServiceFragment = any as ServiceFragment
                fragment.refreshServices()
            }
            2 -> {
                val fragment: MainActivity = any as MainActivity

                try {
                    // The current fragment must be an AddressBookAddressFragment; a different
                    // fragment, a failed lookup or a missing view throws inside the try, and then
                    // the stack trace is printed and nothing is animated.
                    val fragmentManager: AddressBookAddressFragment =
                        FragmentUtils
                            .findCurrentFragment(fragment.supportFragmentManager) as AddressBookAddressFragment
                    val zoomInPinMainPoint: AppCompatImageView =
                        fragmentManager.requireView().findViewById(R.id.pinMovingPointImageView)
                    ViewUtils.animateView(zoomInPinMainPoint)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                // The cast accepts null, and String.format then writes "null" as the first path
                // segment.
                val fragment: String? = any as String?
                // Reports an app indexing session; the reply decides whether indexing stays enabled
                if (!ErrorReporter.isObjectCrashing(
                        AppIndexing::class.java
                    )
                ) {
                    try {
                        val bundle = Bundle()
                        // The identifiers can be null; the check below then sends an empty
                        // advertiser ID instead.
                        val publishParams = AttributionIdentifiers.getAttributionIdentifiers(
                            SdkConfig.getApplicationContext()
                        )
                        // The array keeps a fixed order: model, advertiser ID, a constant "0",
                        // emulator flag "1" or "0", then language_country, e.g.
                        // ["MODEL","","0","0","en_US"].
                        val extInfoArray = JSONArray()
                        extInfoArray.put(Build.MODEL ?: "")
                        if (publishParams?.androidAdvertiserId != null) {
                            extInfoArray.put(publishParams?.androidAdvertiserId)
                        } else {
                            extInfoArray.put("")
                        }
                        extInfoArray.put("0")
                        extInfoArray.put(if (AdvertisingUtils.isEmulator()) "1" else "0")
                        // Falls back to the JVM default locale when the SDK has no current locale.
                        var locale = LocaleHelper.currentLocale
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        extInfoArray.put(locale.language + "_" + locale.country)
                        val extInfo = extInfoArray.toString()
                        bundle.putString(
                            "device_session_id",
                            AppIndexing
                                .getCurrentDeviceSessionID()
                        )
                        bundle.putString("extinfo", extInfo)
                        val restAdapter = GraphApi
                        val request =
                            restAdapter.newPostRequestWithBundle(null, String.format(Locale.US, "%s/app_indexing_session", *arrayOf<Any?>(fragment)), bundle, null)
                        // executeAndWait blocks until the request finishes, so it holds whatever
                        // thread runs this task.
                        val response = request.executeAndWait()
                        val `object` = response.jsonObject
                        // A missing JSON body, or an is_app_indexing_enabled field that is missing
                        // or false, both count as disabled.
                        AppIndexing.updateAppIndexing(`object` != null && `object`.optBoolean("is_app_indexing_enabled", false))
                        if (!AppIndexing.getIsAppIndexingEnabled()) {
                            AppIndexing.disable()
                        } else {
                            AppIndexing.enable()
                            // (its ViewIndexer is private; enabling schedules it on the next resumed activity)
                        }
                        // The in-progress flag is only cleared on success; when an exception is
                        // reported it stays as it was.
                        // (CodelessManager keeps that flag private and clears it in its own session check)
                    } catch (e: Throwable) {
                        // Any throwable from the steps above goes to the crash shield under the
                        // app indexing class and does not propagate out of run.
                        ErrorReporter.handleThrowable(
                            e,
                            AppIndexing::class.java
                        )
                    }
                }
            }
            else -> {
                // execute starts the async request, and running the same GraphRequestAsyncTask
                // instance a second time throws.
                val fragment: GraphRequestAsyncTask = any as GraphRequestAsyncTask
                fragment.execute()
            }
        }
    }
}
