package app.address.data;

import runtime.Unit;

import coroutines.Continuation;

import java.util.ArrayList;

import app.model.EditableOrderModel;
import app.model.OrderModel;
import app.model.OrderModel2;
import app.model.QuickMessageModel;
import app.model.ReceiptModel;
import app.model.ChatMessageModel;
import app.model.TrackingModel;

import app.result.Result;

/**
 * Suspend-style calls. Each takes a continuation and returns either the result or a suspension
 * marker, so callers must not treat the returned Object as the result itself.
 */
public interface AddressApi {
    Object findAddress(String str, String str2, Continuation<? super Result<TrackingModel>> continuation);

    Object listFloors(String str, Continuation<? super Result<? extends ArrayList<EditableOrderModel>>> continuation);

    Object listBuildings(Continuation<? super Result<? extends ArrayList<QuickMessageModel>>> continuation);

    Object createAddress(String str, String str2, String str3, String str4, String str5, Continuation<? super Result<ChatMessageModel>> continuation);

    /**
     * Completes with Unit and no Result wrapper, so a failure cannot be reported to the caller
     * through the return value.
     */
    Object deleteAddress(String str, String str2, String str3, Continuation<? super Unit> continuation);

    /**
     * The boolean is sent together with the two strings. Like delete, it returns only Unit.
     */
    Object setDefaultAddress(String str, String str2, boolean z, Continuation<? super Unit> continuation);

    Object getDeliveryQuote(String str, int i, String str2, String str3, Continuation<? super Result<? extends OrderModel>> continuation);

    Object listStreets(String str, String str2, Continuation<? super Result<? extends ArrayList<ReceiptModel>>> continuation);

    Object getAddressDetail(String str, String str2, Continuation<? super Result<? extends OrderModel>> continuation);

    Object searchAreas(String str, int i, int i2, Continuation<? super Result<? extends ArrayList<OrderModel2>>> continuation);

    Object listAddresses(String str, Continuation<? super Result<? extends ArrayList<ChatMessageModel>>> continuation);
}
