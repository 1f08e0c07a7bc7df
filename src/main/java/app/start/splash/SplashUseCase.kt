/*
 * Loads app settings at startup by posting the customer id, a token and a version number. On
 * success it copies the response into the AppSettings object and the local repository, restores
 * the payment session, and wires the socket event handlers. It then returns the banners and
 * app-update info to the caller. An error from the request comes back as an Outcome.Error, with
 * nothing cached, restored or subscribed.
 */
package app.start.splash

import app.data.UserPreferences
import app.payments.api.PaymentApi
import app.payments.api.RemoteDataSource
import payments.SessionCallback as RtpRepository
import app.prefs.AppSettings
import app.result.Outcome
import app.result.Result
import app.socket.handlers.CreatedOrderEventHandler
import app.socket.handlers.NoOpHandler
import app.socket.handlers.ReceiveChatMessageHandler
import app.socket.handlers.ReconnectHandler
import app.socket.handlers.RequestExecutor
import app.socket.handlers.SeenChatMessageHandler
import app.socket.handlers.UpdateOrderInfoHandler
import service.TokenStore
import com.google.gson.JsonObject
import javax.inject.Provider
import usecase.UseCase

class SplashUseCase(
    private val customerLocalRepo: UserPreferences,
    private val appRepo: RemoteDataSource,
    private val appLocalRepo: PaymentApi,
    private val authLocalRepo: TokenStore,
    private val appRtpRepo: Provider<RtpRepository>,
    private val eventRouter: Provider<RequestExecutor>
) : UseCase() {

    suspend fun getAppSetting(): Outcome<HashMap<String, Any?>> {
        val json = JsonObject()

        // The request body holds customerId, the token store's accessToken under the key
        // refreshToken, and currentVersion.
        json.addProperty("customerId", customerLocalRepo.id)
        json.addProperty("refreshToken", authLocalRepo.accessToken)
        json.addProperty("currentVersion", 2)

        return when (val res = appRepo.submitOrder(json)) {
            is Result.Success -> {
                val response = res.data

                //Cache all response
                AppSettings.currencyCode = response.currencyCode
                AppSettings.productFilters = response.banners
                AppSettings.isAnalyticsEnabled = response.isShowingCurrencyActive
                AppSettings.currencyDisplayMode = response.currencyFormat

                appLocalRepo.setPhone(response.supportPhone)
                AppSettings.lastErrorMessage = response.stripePublicApiKey
                AppSettings.tipPresets = response.predefinedPaymentValues
                AppSettings.savedCards = response.payment

                appLocalRepo.setLabel(response.calendarType)
                appLocalRepo.setCity(response.onesignalBypass.url)
                appLocalRepo.setActive(response.onesignalBypass.bypass)
                // Each timer estimate is split into an active flag and an update cycle: the pickup
                // estimate goes into isLoading and connectTimeoutMs, and the drop-off estimate
                // into isDebugEnabled and readTimeoutMs.
                AppSettings.isLoading = response.timer.pickupEstimate.isActive
                AppSettings.connectTimeoutMs = response.timer.pickupEstimate.updateCycle
                AppSettings.isDebugEnabled = response.timer.dropoffEstimate.isActive
                AppSettings.readTimeoutMs = response.timer.dropoffEstimate.updateCycle
                AppSettings.pollIntervalMs = response.timer.trackDriverTimer
                AppSettings.pollTimeoutMs = response.timer.nearDriversInterval
                appLocalRepo.setEmail(response.applicationMap.url)
                appLocalRepo.setTitle(response.applicationMap.type)
                appLocalRepo.setAmounts(response.defaultLocation)


                // Session restore and socket wiring run only after the settings are cached, and
                // each Provider.get call obtains its dependency here rather than when this class
                // is built.
                appRtpRepo.get().restoreSession()
                // Inside with, this@with is the router itself, and it is handed to each handler.
                // Server events are registered through subscribe, while connect, connecting,
                // reconnect and connect_error are bound directly on the socket, and only reconnect
                // gets a handler other than NoOpHandler.
                with(eventRouter.get()) {
                    subscribe("customer:individual:order:updated", UpdateOrderInfoHandler(this@with))
                    socket.on("connect", NoOpHandler)
                    socket.on("connecting", NoOpHandler)
                    socket.on("reconnect", ReconnectHandler(this@with))
                    socket.on("connect_error", NoOpHandler)
                    subscribe("customer:individual:order:created", CreatedOrderEventHandler(this@with))
                    subscribe("customer:individual:chat:new-message", ReceiveChatMessageHandler(this@with))
                    subscribe("customer:individual:chat:seen-message", SeenChatMessageHandler(this@with))
                }

                // The caller gets only banners and appUpdate in the map; banners were also cached
                // above as productFilters.
                Outcome.Success(
                    hashMapOf(
                        "banners" to response.banners,
                        "appUpdate" to response.appUpdate
                    )
                )
            }

            is Result.Error -> Outcome.Error(
                res.error
            )
        }
    }
}
