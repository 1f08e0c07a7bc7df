/*
 * Robolectric tests that drive the app's Retrofit repositories against a local StubServer, with
 * the real AuthHeaderInterceptor and UserPrefs in between. Before each test, setUp starts a fresh
 * server, adds one customer, writes that customer's tokens to shared preferences and builds
 * ApiService and RetrofitInstance; after each test, tearDown stops the server. Every test blocks
 * on one suspend repository call and then checks the Result type, and the refresh test also checks
 * the server's call count and the stored token.
 */
package app.auth.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.api2.ApiService;
import app.model.AppSettingModel;
import app.model.UserInfoModel;
import app.prefs.AuthHeaderInterceptor;
import app.prefs.UserPrefs;
import app.result.Result;

import com.google.gson.JsonObject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import stubserver.AppConfig;
import stubserver.StubServer;

/**
 * The app's repositories over RetrofitInstance against the server stand-in: the settings call the
 * splash makes, an error answer, and the refresh of an expired token with the call repeated.
 * A plain Application hosts them until the app's own Application class is in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitInstanceTest {
    private StubServer server;
    private UserPrefs prefs;
    private Context context;
    private ApiService api;
    private RetrofitInstance instance;
    private String customerId;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0).start();
        context = RuntimeEnvironment.getApplication();
        prefs = new UserPrefs(context);
        // The single customer made here supplies the id used both in the stored preferences and in
        // the request bodies.
        customerId = server.addCustomer("9123456789", "Ana", "Cruz", "ana@example.com");
        // The stored token slots as the verify screen fills them: the bearer is read from
        // "accessToken", the refresh token from "refreshToken".
        context.getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                .putString("customerId", customerId)
                .putString("accessToken", server.customer(customerId).accessToken)
                .putString("refreshToken", server.customer(customerId).refreshToken)
                .commit();
        // The client and Retrofit as the app's network module builds them.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthHeaderInterceptor(prefs, prefs)).build();
        // Gson writes the JsonObject bodies and parses the replies into the model classes, and
        // baseUrl sends every ApiService path to the local server.
        api = new Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        // The same prefs object fills all three roles, as it does in the interceptor, so a token
        // the instance writes is the one the last test reads back.
        instance = new RetrofitInstance(api, prefs, prefs, prefs, context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The body holds the customer id, the stored access token under the key refreshToken, and
     * version 2; passing an id the server never added produces the error case.
     */
    private JsonObject settingsBody(String id) {
        JsonObject json = new JsonObject();
        json.addProperty("customerId", id);
        json.addProperty("refreshToken", prefs.getAccessToken());
        json.addProperty("currentVersion", 2);
        return json;
    }

    @Test
    public void settingsCallReturnsTheUpdateStatusTheServerHolds() throws Exception {
        server.setUpdateStatus(AppConfig.FORCE_UPDATE);
        RetrofitAppRepo repo = new RetrofitAppRepo(instance, api, context);
        Result<AppSettingModel> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.submitOrder(settingsBody(customerId), continuation));
        assertTrue(result instanceof Result.Success);
        assertEquals(AppConfig.FORCE_UPDATE, ((Result.Success<AppSettingModel>) result).data.getAppUpdate().getStatus());
    }

    @Test
    public void unknownCustomerIsAnError() throws Exception {
        RetrofitAppRepo repo = new RetrofitAppRepo(instance, api, context);
        Result<AppSettingModel> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.submitOrder(settingsBody("no-such-customer"), continuation));
        assertTrue(result instanceof Result.Error);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRepeated() throws Exception {
        // This test passes only if the instance calls /auth/token exactly once and the repeated
        // request then succeeds.
        server.expireAccessToken(customerId);
        RetrofitCustomerRepo repo = new RetrofitCustomerRepo(instance, api, context);
        Result<UserInfoModel> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.fetchPaymentMethods(customerId, continuation));
        assertTrue(result instanceof Result.Success);
        assertEquals(1, server.callCount("/auth/token"));
        // The server's new access token must match what prefs.getRefreshToken returns, which shows
        // the refreshed token was written back to prefs.
        assertEquals(server.customer(customerId).accessToken, prefs.getRefreshToken());
    }
}
