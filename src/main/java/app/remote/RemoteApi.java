package app.remote;

import android.graphics.Bitmap;

import app.model.CalculateOrderPriceResponseModel;
import app.model.CancelReasonModel;
import app.model.CreateOrderResponseModel;
import app.model.NewOrderAddressModel;
import app.model.OrderModel;
import app.model.PaymentCardInfoModel;
import app.model.SelectedServiceOptionModel;
import app.model.SelectedVehicleTypeOptionModel;

import app.result.Result;

import coroutines.Continuation;

import java.util.ArrayList;

/**
 * Each call is coroutine-style: the Result is delivered through the trailing Continuation, and the
 * Object return belongs to that calling convention rather than carrying the response directly.
 */
public interface RemoteApi {
    /**
     * Exchanges a code and the client credentials for a token, delivered as a Result of String.
     */
    Object requestToken(String clientId, String clientSecret, String code, String redirectURL, Continuation<? super Result<String>> continuation);

    Object getSessionToken(String token, String customerId, Continuation<? super Result<String>> continuation);

    Object fetchOrder(String token, String customerId, String orderId, Continuation<? super Result<? extends OrderModel>> continuation);

    /**
     * slotIds is a single String, so any several ids must already be joined by the caller.
     */
    Object placeOrder(String token, String sessionId, String orderId, PaymentCardInfoModel paymentCard, String slotIds, Continuation<? super Result<? extends OrderModel>> continuation);

    /**
     * The ids arguments (newPostAddressIds, termsIds, expressAddressIds, dateIds) are plain
     * Strings, not lists, so their format is up to the caller.
     */
    Object saveAddress(String token, String customerId, PaymentCardInfoModel paymentCard, String newPostAddressIds, NewOrderAddressModel newPostAddress, ArrayList<NewOrderAddressModel> elevatedPostAddress, String termsIds, ArrayList<SelectedServiceOptionModel> selectedServiceOptionType, String additionalNotes, ArrayList<SelectedVehicleTypeOptionModel> selectedVehicleOptionType, String expressAddressIds, boolean isGetterServices, String dateIds, Continuation<? super Result<CreateOrderResponseModel>> continuation);

    /**
     * Same inputs as createAddress except expressAddressIds takes the place of userId; both yield
     * a price calculation result.
     */
    Object updateAddress(String token, NewOrderAddressModel newPostAddress, ArrayList<NewOrderAddressModel> elevatedPostAddress, String termsIds, ArrayList<SelectedServiceOptionModel> selectedServiceOptionType, String additionalNotes, ArrayList<SelectedVehicleTypeOptionModel> selectedVehicleOptionType, String expressAddressIds, boolean isGetterServices, Continuation<? super Result<CalculateOrderPriceResponseModel>> continuation);

    Object createAddress(String token, NewOrderAddressModel newPostAddress, ArrayList<NewOrderAddressModel> elevatedPostAddress, String termsIds, ArrayList<SelectedServiceOptionModel> selectedServiceOptionType, String additionalNotes, ArrayList<SelectedVehicleTypeOptionModel> selectedVehicleOptionType, String userId, boolean isGetterServices, Continuation<? super Result<CalculateOrderPriceResponseModel>> continuation);

    /**
     * Takes no token, unlike the other calls, and its result type is a list of CancelReasonModel.
     */
    Object getAddressBook(Continuation<? super Result<? extends ArrayList<CancelReasonModel>>> continuation);

    Object uploadPhoto(String token, String customerId, Bitmap photoBitmap, Continuation<? super Result<? extends OrderModel>> continuation);

    Object deleteAccount(String accessToken, String customerId, Continuation<? super Result<? extends OrderModel>> continuation);
}
