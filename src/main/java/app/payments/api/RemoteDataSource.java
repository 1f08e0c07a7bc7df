package app.payments.api;

import com.google.gson.JsonObject;

import coroutines.Continuation;

import app.model.AppSettingModel;
import model.CardListModel;
import model.OrderSubmitModel;
import model.ProfileModel;

import app.result.Result;

/**
 * Each call returns an Object and finishes through the continuation, which receives a Result
 * wrapping the parsed model or a failure.
 */
public interface RemoteDataSource {

    Object fetchCards(Continuation<? super Result<CardListModel>> continuation);

    Object fetchProfile(Continuation<? super Result<ProfileModel>> continuation);

    Object submitOrder(JsonObject jsonObject, Continuation<? super Result<OrderSubmitModel>> continuation);

    Object fetchSettings(Continuation<? super Result<AppSettingModel>> continuation);

    /**
     * The three strings are passed through unchanged; on success the Result carries a single token
     * string.
     */
    Object fetchToken(String str, String str2, String str3, Continuation<? super Result<String>> continuation);
}
