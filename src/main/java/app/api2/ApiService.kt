/*
 * Declares the customer API as Retrofit suspend calls. Each call sends one HTTP request, suspends
 * until the reply is parsed into ApiResponse2, and throws, such as HttpException for a non-2xx
 * status, instead of returning. Every path starts with a slash, so Retrofit keeps only the host of
 * the base URL and drops any path it carries. Several endpoints share one path and differ only in
 * the HTTP method, such as the address list and address add. Request data travels as path
 * segments, query parameters, a JsonObject body or multipart parts.
 */
package app.api2

import app.model.ApiResponse2
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    @GET("/api/v1/customer/individual/application/about-us")
    suspend fun fetchSettings(): ApiResponse2

    /**
     * The customerId is URL-encoded into the path segment. A PATCH to the same path is
     * editCustomerInfo.
     */
    @GET("/api/v1/customer/individual/account/{customerId}")
    suspend fun getAccountInfo(@Path("customerId") customerId: String): ApiResponse2

    /**
     * A GET lists the addresses by the customerId query. A POST to the same path adds one.
     */
    @GET("/api/v1/customer/individual/address")
    suspend fun getAddressBookList(@Query("customerId") customerId: String): ApiResponse2

    @POST("/api/v1/customer/individual/address")
    suspend fun addAddress(@Body body: JsonObject): ApiResponse2

    /**
     * The addressId picks the record in the path, and the JsonObject is sent as the body.
     */
    @PATCH("/api/v1/customer/individual/address/{addressId}")
    suspend fun editAddress(@Path("addressId") addressId: String, @Body body: JsonObject): ApiResponse2

    /**
     * A delete is a POST to a /delete sub-path with a JSON body, not an HTTP DELETE.
     */
    @POST("/api/v1/customer/individual/address/{addressId}/delete")
    suspend fun deleteAddress(@Path("addressId") addressId: String, @Body body: JsonObject): ApiResponse2

    /**
     * The trailing slash is kept in the request URL. The history list is a separate path under
     * order/history/.
     */
    @GET("/api/v1/customer/individual/order/")
    suspend fun getOrders(@Query("customerId") customerId: String): ApiResponse2

    @GET("/api/v1/customer/individual/order/{orderId}")
    suspend fun getOrder(@Path("orderId") orderId: String, @Query("customerId") customerId: String): ApiResponse2

    /**
     * Paged: the limit argument is sent under the query name perpage, next to page.
     */
    @GET("/api/v1/customer/individual/turnovers")
    suspend fun getTransactionList(@Query("customerId") customerId: String, @Query("page") page: Int, @Query("perpage") limit: Int): ApiResponse2

    /**
     * Paged like getTransactionList, with limit sent as perpage.
     */
    @GET("/api/v1/customer/individual/order/history/")
    suspend fun getOrdersHistory(@Query("customerId") customerId: String, @Query("page") page: Int, @Query("perpage") limit: Int): ApiResponse2

    @GET("/api/v1/customer/individual/order/receipt")
    suspend fun getOrderReceipt(@Query("orderId") orderId: String, @Query("customerId") customerId: String): ApiResponse2

    @GET("/api/v1/customer/individual/payment/stripe/payment-method")
    suspend fun getPaymentMethods(@Query("customerId") customerId: String): ApiResponse2

    @GET("/api/v1/customer/individual/service")
    suspend fun getServices(): ApiResponse2

    /**
     * The point goes as two Double query values, latitude and then longitude.
     */
    @GET("/api/v1/customer/individual/service/near-drivers")
    suspend fun getNearbyPlaces(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): ApiResponse2

    /**
     * Sends a point, a serviceId and a customerId, all four as query values.
     */
    @GET("/api/v1/customer/individual/service/vehicle-type")
    suspend fun getRouteSteps(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double, @Query("serviceId") serviceId: String, @Query("customerId") customerId: String): ApiResponse2

    /**
     * A GET reads the reasons. A POST to the same path is pickupDeliveryOrderCancelInfo.
     */
    @GET("/api/v1/customer/individual/order/pickup-delivery/cancellation-reason")
    suspend fun getPickupDeliveryOrderCancelReasons(): ApiResponse2

    /**
     * A GET reads the on-demand reasons. A POST to the same path is setCancelReason.
     */
    @GET("/api/v1/customer/individual/order/ondemand/cancellation-reason")
    suspend fun getCancelReasons(): ApiResponse2

    /**
     * Each pickup-delivery call from here on sends a JsonObject body that the caller builds. The
     * on-demand group below has the same calls.
     */
    @POST("/api/v1/customer/individual/order/pickup-delivery/calculate-price")
    suspend fun calculatePickupDeliveryPrice(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/pickup-delivery/promotion")
    suspend fun setPickupDeliveryOrderPromoCode(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/pickup-delivery/verify-promotion")
    suspend fun verifyPickupDeliveryPromoCode(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/pickup-delivery/")
    suspend fun createPickupDeliveryOrder(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/pickup-delivery/cancel")
    suspend fun cancelPickupDeliveryOrder(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/pickup-delivery/change-payment")
    suspend fun changePickupDeliveryOrderPaymentMethod(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/pickup-delivery/cancellation-reason")
    suspend fun pickupDeliveryOrderCancelInfo(@Body body: JsonObject): ApiResponse2

    /**
     * On-demand order calls. They add estimated-arrival, rate, feedback and photo, which the
     * pickup-delivery group does not have.
     */
    @POST("/api/v1/customer/individual/order/ondemand/calculate-price")
    suspend fun calculatePrice(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/estimated-arrival")
    suspend fun getEstimatedTime(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/promotion")
    suspend fun setPromoCode(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/verify-promotion")
    suspend fun verifyPromo(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/")
    suspend fun createOrder(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/rate")
    suspend fun rateOrder(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/cancel")
    suspend fun cancelOrder(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/change-payment")
    suspend fun changePaymentMethod(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/cancellation-reason")
    suspend fun setCancelReason(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/feedback")
    suspend fun updateOndemandOrderInfo(@Body body: JsonObject): ApiResponse2

    /**
     * Tracking is a POST with a JSON body, not a GET with queries.
     */
    @POST("/api/v1/customer/individual/order/track-driver")
    suspend fun trackOrderDriver(@Body body: JsonObject): ApiResponse2

    /**
     * Both ids go as query parameters, not as path segments.
     */
    @GET("/api/v1/customer/individual/order/event")
    suspend fun getOrderEvents(@Query("customerId") customerId: String, @Query("orderId") orderId: String): ApiResponse2

    @POST("/api/v1/customer/individual/order/ondemand/photo")
    @Multipart
    suspend fun setServicePhoto(@Part part: MultipartBody.Part, @PartMap names: Map<String, @JvmSuppressWildcards RequestBody>): ApiResponse2

    @POST("/api/v1/customer/individual/payment/request")
    suspend fun paymentRequest(@Body body: JsonObject): ApiResponse2

    @GET("/api/v1/customer/individual/chat/quick-message")
    suspend fun getQuickMessages(): ApiResponse2

    /**
     * The orderId goes in the path, not in a query.
     */
    @GET("/api/v1/customer/individual/chat/{orderId}/message")
    suspend fun getChatMessages(@Path("orderId") orderId: String): ApiResponse2

    @POST("/api/v1/customer/individual/chat/send-message")
    suspend fun sendMessageToDriver(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/chat/seen-message")
    suspend fun seenMessage(@Body body: JsonObject): ApiResponse2

    /**
     * Reads the support contact info and takes no parameters.
     */
    @GET("/api/v1/customer/individual/support/contact-info")
    suspend fun fetchCards(): ApiResponse2

    @POST("/api/v1/customer/individual/support/message/reply")
    suspend fun sendSupportMessage(@Body body: JsonObject): ApiResponse2

    /**
     * A GET reads the support messages. A POST to support/message/reply sends one.
     */
    @GET("/api/v1/customer/individual/support/message")
    suspend fun fetchProfile(): ApiResponse2

    /**
     * Paged like the other lists, and it adds a deviceType query.
     */
    @GET("/api/v1/customer/individual/account/{customerId}/message-box")
    suspend fun getMessages(@Path("customerId") customerId: String, @Query("deviceType") deviceType: String, @Query("page") page: Int, @Query("perpage") limit: Int): ApiResponse2

    /**
     * The password, Facebook and Google login and register calls each send a JsonObject body. The
     * path alone picks the provider.
     */
    @POST("/api/v1/customer/individual/auth/login")
    suspend fun signIn(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/auth/register")
    suspend fun signUp(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/auth/code-verification")
    suspend fun sendVerificationCode(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/auth/code-verification/resend")
    suspend fun resendVerificationCode(@Body body: JsonObject): ApiResponse2

    /**
     * The token exchange is a POST with a JSON body.
     */
    @POST("/api/v1/customer/individual/auth/token")
    suspend fun tokenExchange(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/auth/logout")
    suspend fun signOut(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/auth/facebook/login")
    suspend fun facebookSignIn(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/auth/facebook/register")
    suspend fun facebookSignUp(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/auth/google/login")
    suspend fun googleSignIn(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/auth/google/register")
    suspend fun googleSignUp(@Body body: JsonObject): ApiResponse2

    /**
     * The Google id token goes as the idToken query parameter of a GET.
     */
    @GET("/api/v1/customer/individual/auth/google/tokeninfo")
    suspend fun checkGoogleToken(@Query("idToken") idToken: String): ApiResponse2

    /**
     * Reverse geocoding posts a JSON body, while autocomplete and details below are GETs with
     * query values.
     */
    @POST("/api/v1/customer/individual/geocoding/reverse")
    suspend fun reverseGeocode(@Body body: JsonObject): ApiResponse2

    @POST("/api/v1/customer/individual/application/android/setting")
    suspend fun submitOrder(@Body body: JsonObject): ApiResponse2

    @GET("/api/v1/customer/individual/service/{serviceId}")
    suspend fun getServiceInfo(@Path("serviceId") serviceId: String): ApiResponse2

    /**
     * Takes the latitude first. The query string is sent even when it is empty, as query=.
     */
    @GET("/api/v1/customer/individual/geocoding/autocomplete")
    suspend fun searchAddress(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double, @Query("query") query: String): ApiResponse2

    @GET("/api/v1/customer/individual/geocoding/details")
    suspend fun searchAddressWithId(@Query("placeId") placeId: String): ApiResponse2

    /**
     * Multipart PATCH. If profilePicture is null, Retrofit leaves that part out, so the text
     * fields in requestBodyMap can be sent without a picture.
     */
    @Multipart
    @PATCH("/api/v1/customer/individual/account/{customerId}")
    suspend fun editCustomerInfo(@Path("customerId") customerId: String, @Part profilePicture: MultipartBody.Part?, @PartMap requestBodyMap: Map<String, @JvmSuppressWildcards RequestBody>): ApiResponse2

    /**
     * Detaching a payment method is a POST with a JSON body.
     */
    @POST("/api/v1/customer/individual/payment/stripe/payment-method/detach")
    suspend fun deletePaymentMethods(@Body body: JsonObject): ApiResponse2
}
