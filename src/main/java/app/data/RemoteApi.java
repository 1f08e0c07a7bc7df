package app.data;

import android.graphics.Bitmap;

import app.model.MessagesModel;
import app.model.PaymentCardInfoModel;
import app.model.UserInfoModel;
import app.model.UserSettingInfoModel;

import app.result.Result;

import coroutines.Continuation;

import java.util.ArrayList;

/**
 * Suspend-style calls. Each one takes the auth token first and a continuation last, and returns
 * either the result or a suspension marker.
 */
public interface RemoteApi {
    Object uploadProfileImage(String token, Bitmap image, Continuation<? super Result<UserSettingInfoModel>> continuation);

    Object getFilteredPaymentCards(String token, String filter, Continuation<? super Result<? extends ArrayList<PaymentCardInfoModel>>> continuation);

    Object updateSettingEnabled(String token, boolean enabled, Continuation<? super Result<UserSettingInfoModel>> continuation);

    Object updateSettingToggle(String token, boolean enabled, Continuation<? super Result<UserSettingInfoModel>> continuation);

    /**
     * The page and perPage values go through unchanged, so the caller owns the paging bounds.
     */
    Object getMessages(String token, String filter, int page, int perPage, Continuation<? super Result<? extends ArrayList<MessagesModel>>> continuation);

    Object getPaymentCards(String token, Continuation<? super Result<? extends ArrayList<PaymentCardInfoModel>>> continuation);

    Object getUserInfo(String token, Continuation<? super Result<UserInfoModel>> continuation);

    Object updateSettingValue(String token, String value, Continuation<? super Result<UserSettingInfoModel>> continuation);

    Object updateSettingValues(String token, String firstValue, String secondValue, Continuation<? super Result<UserSettingInfoModel>> continuation);

    /**
     * The four values are sent in the order given, and the result is a plain string rather than a
     * settings model.
     */
    Object submitValues(String token, String firstValue, String secondValue, String thirdValue, String fourthValue, Continuation<? super Result<String>> continuation);

    Object updateSettingText(String token, String text, Continuation<? super Result<UserSettingInfoModel>> continuation);
}
