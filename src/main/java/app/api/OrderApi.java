package app.api;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import app.model.CalculateOrderPriceResponseModel;
import app.model.CancelReasonModel;
import app.model.CreateOrderResponseModel;
import app.model.EventModel;
import app.model.NewOrderAddressModel;
import app.model.OrderModel;
import app.model.PaymentCardInfoModel;
import app.model.SelectedServiceOptionModel;
import app.model.SelectedVehicleTypeOptionModel;

import app.result.Result;

/**
 * Every method is a suspend-style call: the trailing Continuation receives a Result, and the
 * Object returned may be a suspension marker instead of the value.
 */
public interface OrderApi {
    Object getOrder(String userId, String orderId, Continuation<? super Result<? extends OrderModel>> continuation);

    /**
     * Takes the same inputs as estimateOrderPrice; both return a CalculateOrderPriceResponseModel.
     */
    Object calculateOrderPrice(String customerPhoneNumber, NewOrderAddressModel newOrderAddressModel, NewOrderAddressModel deliveryAddress,
             String customerMindMap, ArrayList<SelectedServiceOptionModel> selectedServiceOptionModelArr,
             String paymentMethod, ArrayList<SelectedVehicleTypeOptionModel> selectedVehicleTypeOptionModelArr,
             String timestamp, boolean scheduled, Continuation<? super Result<CalculateOrderPriceResponseModel>> continuation);

    /**
     * Unlike the price calls, this also needs the user id, the card info, the payment method id
     * and a note.
     */
    Object createOrder(String userId, String customerPhoneNumber, PaymentCardInfoModel paymentCardInfo, String paymentMethodId,
             NewOrderAddressModel newOrderAddressModel, NewOrderAddressModel deliveryAddress, String customerMindMap,
             ArrayList<SelectedServiceOptionModel> selectedServiceOptionModels, String paymentMethod,
             ArrayList<SelectedVehicleTypeOptionModel> selectedVehicleTypeOptionModels, String timestamp, boolean scheduled,
             String note, Continuation<? super Result<CreateOrderResponseModel>> continuation);

    Object getCancelReasons(Continuation<? super Result<? extends ArrayList<CancelReasonModel>>> continuation);

    Object cancelOrder(String userId, String orderId, String reason, Continuation<? super Result<? extends OrderModel>> continuation);

    Object payOrder(String userId, String orderId, String paymentMethod, PaymentCardInfoModel paymentCardInfo,
             String paymentMethodId, Continuation<? super Result<? extends OrderModel>> continuation);

    Object estimateOrderPrice(String customerPhoneNumber, NewOrderAddressModel newOrderAddressModel, NewOrderAddressModel deliveryAddress,
             String customerMindMap, ArrayList<SelectedServiceOptionModel> selectedServiceOptionModelArr,
             String paymentMethod, ArrayList<SelectedVehicleTypeOptionModel> selectedVehicleTypeOptionModelArr,
             String timestamp, boolean scheduled, Continuation<? super Result<CalculateOrderPriceResponseModel>> continuation);

    Object sendOrderMessage(String userId, String orderId, String subject, String message,
             Continuation<? super Result<String>> continuation);

    /**
     * Parameter order here is orderId then userId, the reverse of getOrder and cancelOrder;
     * swapping them compiles silently.
     */
    Object getOrderEvents(String orderId, String userId, Continuation<? super Result<? extends ArrayList<EventModel>>> continuation);
}
