/*
 * Rebuilds each outgoing OkHttp request with a bearer token from the TokenStore, a language name
 * from the PaymentApi and fixed client headers, then passes it down the chain. GET and DELETE also
 * get a JSON content-type header. Any other method has its body read into a buffer first and gets
 * an accept header instead.
 */
package app.prefs;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import app.payments.api.PaymentApi;
import service.TokenStore;

import java.io.IOException;

public class AuthHeaderInterceptor implements Interceptor {
  public TokenStore tokenProvider;
  public PaymentApi languageProvider;

  public AuthHeaderInterceptor(TokenStore tokenProvider,PaymentApi languageProvider) {
    this.tokenProvider = tokenProvider;
    this.languageProvider = languageProvider;
  }

  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    Interceptor.Chain realChain = chain;
    Request originalRequest = realChain.request();

    Request request;
    // Method names are compared exactly, so only uppercase GET and DELETE take this branch.
    if (originalRequest.method().equals("GET") || originalRequest.method().equals("DELETE")){
      Request.Builder newBuilder = originalRequest.newBuilder();
      newBuilder.url(originalRequest.url());
      // header() replaces an existing content-type, while the addHeader calls below append, so a
      // request that already had an authorization header would carry two.
      newBuilder.header("content-type", "application/json; charset=utf-8");
      newBuilder.addHeader("authorization", "Bearer " + tokenProvider.getRefreshToken());
      newBuilder.addHeader("Accept-Language", languageProvider.getName());
      newBuilder.addHeader("X-Api-Source", "android");
      newBuilder.addHeader("X-App-Version-Code", String.valueOf(2));
      newBuilder.addHeader("X-App-Version-Name", "1.1");
      request = newBuilder.build();

    }else {
      // Read the body into a buffer and rebuild it; the rebuilt body is not attached to the request
      RequestBody body = originalRequest.body();
      Buffer buffer = new Buffer();
      // writeTo is called on the body directly, so requests reaching this branch must have one.
      body.writeTo(buffer);
      String dataSync = buffer.readUtf8();
      MediaType dd = MediaType.parse("application/json; charset=utf-8");
      // A length of 0 keeps the JSON default; any other value, including -1 for unknown, takes the
      // body's own content type.
      if (body.contentLength() != 0) dd = body.contentType();
      RequestBody.create(dd,  dataSync);
      Request.Builder newBuilder = originalRequest.newBuilder();
      newBuilder.url(originalRequest.url());
      newBuilder.addHeader("authorization", "Bearer " + tokenProvider.getRefreshToken());
      newBuilder.addHeader("accept", "application/json");
      newBuilder.addHeader("Accept-Language", languageProvider.getName());
      newBuilder.addHeader("X-Api-Source", "android");
      newBuilder.addHeader("X-App-Version-Code", String.valueOf(2));
      newBuilder.addHeader("X-App-Version-Name", "1.1");
      request = newBuilder.build();
    }
    // newBuilder copies the original body, so the payload goes on unchanged.
    return realChain.proceed(request);
  }
}
