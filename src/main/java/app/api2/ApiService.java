package app.api2;

import com.google.gson.JsonObject;

import ei.d0_2;
import ei.v_2;

import hh.d_2;

import java.util.Map;

import app.model.ApiResponse2;

import wi.r_2;
import wi.s_2;
import wi.t_2;

/**
 * Every method takes a d_2 continuation last, returns Object and yields an ApiResponse2. Path
 * strings are used exactly as written, trailing slashes included.
 */
public interface ApiService {

    @wi.f_2("/api/v1/customer/individual/application/about-us")
    Object getAboutUs(d_2<? super ApiResponse2> continuation);

    /**
     * The s_2 name repeats the {customerId} placeholder in the path, and the two are kept spelled
     * alike.
     */
    @wi.f_2("/api/v1/customer/individual/account/{customerId}")
    Object getAccount(@s_2("customerId") String customerId, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/address")
    Object getAddresses(@t_2("customerId") String customerId, d_2<? super ApiResponse2> continuation);

    /**
     * This method shares its path with getAddresses; only the annotation and arguments differ.
     */
    @wi.o_2("/api/v1/customer/individual/address")
    Object addAddress(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.n_2("/api/v1/customer/individual/address/{addressId}")
    Object updateAddress(@s_2("addressId") String addressId, @wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    /**
     * Deletion uses its own /delete path with a body rather than the path updateAddress uses.
     */
    @wi.o_2("/api/v1/customer/individual/address/{addressId}/delete")
    Object  deleteAddress(@s_2("addressId") String addressId, @wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    /**
     * The trailing slash is part of the path, while getOrder uses /order/{orderId} without one.
     */
    @wi.f_2("/api/v1/customer/individual/order/")
    Object getOrders(@t_2("customerId") String customerId, d_2<? super ApiResponse2> continuation);

    /**
     * The order id goes in the path and the customer id travels separately through t_2.
     */
    @wi.f_2("/api/v1/customer/individual/order/{orderId}")
    Object  getOrder(@s_2("orderId") String orderId, @t_2("customerId") String customerId, d_2<? super ApiResponse2> continuation);

    /**
     * The limit parameter is sent under the key "perpage", not "limit", just as in
     * getOrdersHistory and getMessageBox.
     */
    @wi.f_2("/api/v1/customer/individual/turnovers")
    Object getTurnovers(@t_2("customerId") String customerId, @t_2("page") int page, @t_2("perpage") int limit, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/order/history/")
    Object getOrdersHistory(@t_2("customerId") String customerId, @t_2("page") int page, @t_2("perpage") int limit, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/order/receipt")
    Object getOrderReceipt(@t_2("customerId") String customerId, @t_2("orderId") String orderId, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/payment/stripe/payment-method")
    Object getPaymentMethods(@t_2("customerId") String customerId, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/service")
    Object getServices(d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/service/near-drivers")
    Object getNearDrivers(@t_2("latitude") double latitude, @t_2("longitude") double longitude, d_2<? super ApiResponse2> continuation);

    /**
     * Argument order is latitude, longitude, serviceId, customerId. All four are keyed only by
     * their t_2 names, so callers must keep the positions straight.
     */
    @wi.f_2("/api/v1/customer/individual/service/vehicle-type")
    Object getVehicleTypes(@t_2("latitude") double latitude, @t_2("longitude") double longitude, @t_2("serviceId") String serviceId, @t_2("customerId") String customerId, d_2<? super ApiResponse2> continuation);

    /**
     * This path is shared with submitPickupCancellationReason, which carries a body; the ondemand
     * pair is laid out the same way.
     */
    @wi.f_2("/api/v1/customer/individual/order/pickup-delivery/cancellation-reason")
    Object getPickupCancellationReasons(d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/order/ondemand/cancellation-reason")
    Object getOndemandCancellationReasons(d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/pickup-delivery/calculate-price")
    Object calculatePickupDeliveryPrice(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/pickup-delivery/promotion")
    Object applyPickupDeliveryPromotion(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/pickup-delivery/verify-promotion")
    Object verifyPickupDeliveryPromotion(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/pickup-delivery/")
    Object createPickupDeliveryOrder(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/pickup-delivery/cancel")
    Object  cancelPickupDeliveryOrder(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/pickup-delivery/change-payment")
    Object changePickupDeliveryPayment(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/pickup-delivery/cancellation-reason")
    Object submitPickupCancellationReason(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/calculate-price")
    Object calculateOndemandPrice(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/estimated-arrival")
    Object getOndemandEstimatedArrival(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/promotion")
    Object applyOndemandPromotion(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/verify-promotion")
    Object verifyOndemandPromotion(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/")
    Object createOndemandOrder(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/rate")
    Object rateOndemandOrder(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/cancel")
    Object cancelOndemandOrder(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/change-payment")
    Object changeOndemandPayment(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/cancellation-reason")
    Object submitOndemandCancellationReason(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/ondemand/feedback")
    Object submitOndemandFeedback(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/order/track-driver")
    Object trackDriver(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/order/event")
    Object getOrderEvent(@t_2("orderId") String orderId, @t_2("customerId") String customerId, d_2<? super ApiResponse2> continuation);

    /**
     * This method carries wi.l_2 as well as wi.o_2. The photo goes in the q_2 part and the other
     * fields in the r_2 map of d0_2 values.
     */
    @wi.o_2("/api/v1/customer/individual/order/ondemand/photo")
    @wi.l_2
    Object uploadOndemandPhoto(@wi.q_2 v_2.b_2 part, @r_2 Map<String, d0_2> names, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/payment/request")
    Object requestPayment(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/chat/quick-message")
    Object getQuickMessages(d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/chat/{orderId}/message")
    Object getChatMessages(@s_2("orderId") String orderId, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/chat/send-message")
    Object sendChatMessage(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/chat/seen-message")
    Object seenMessage(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/support/contact-info")
    Object getContactInfo(d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/support/message/reply")
    Object replySupportMessage(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/support/message")
    Object getSupportMessages(d_2<? super ApiResponse2> continuation);

    /**
     * This mixes a path placeholder with t_2 keys for device type and paging, and limit is again
     * sent as "perpage".
     */
    @wi.f_2("/api/v1/customer/individual/account/{customerId}/message-box")
    Object getMessageBox(@s_2("customerId") String customerId, @t_2("deviceType") String deviceType, @t_2("page") int page, @t_2("perpage") int limit, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/login")
    Object login(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/register")
    Object register(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/code-verification")
    Object verifyCode(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/code-verification/resend")
    Object resendVerificationCode(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/token")
    Object refreshToken(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/logout")
    Object logout(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/facebook/login")
    Object loginWithFacebook(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/facebook/register")
    Object registerWithFacebook(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/google/login")
    Object loginWithGoogle(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/auth/google/register")
    Object registerWithGoogle(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    /**
     * The token is sent under the key "idToken".
     */
    @wi.f_2("/api/v1/customer/individual/auth/google/tokeninfo")
    Object getGoogleTokenInfo(@t_2("idToken") String idToken, d_2<? super ApiResponse2> continuation);

    /**
     * Reverse geocoding takes a JSON body, while autocompleteGeocoding passes its coordinates
     * through t_2 keys.
     */
    @wi.o_2("/api/v1/customer/individual/geocoding/reverse")
    Object reverseGeocode(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/application/android/setting")
    Object updateAndroidSetting(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/service/{serviceId}")
    Object getService(@s_2("serviceId") String serviceId, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/geocoding/autocomplete")
    Object autocompleteGeocoding(@t_2("latitude") double latitude, @t_2("longitude") double longitude, @t_2("query") String query, d_2<? super ApiResponse2> continuation);

    @wi.f_2("/api/v1/customer/individual/geocoding/details")
    Object getPlaceDetails(@t_2("placeId") String placeId, d_2<? super ApiResponse2> continuation);

    /**
     * This uses the same path as getAccount but with wi.n_2 and wi.l_2. The picture and form
     * fields follow the same q_2 and r_2 split as uploadOndemandPhoto.
     */
    @wi.l_2
    @wi.n_2("/api/v1/customer/individual/account/{customerId}")
    Object updateAccount(@s_2("customerId") String customerId, @wi.q_2 v_2.b_2 profilePicture, @r_2 Map<String, d0_2> requestBodyMap, d_2<? super ApiResponse2> continuation);

    @wi.o_2("/api/v1/customer/individual/payment/stripe/payment-method/detach")
    Object detachPaymentMethod(@wi.a_2 JsonObject body, d_2<? super ApiResponse2> continuation);


}
