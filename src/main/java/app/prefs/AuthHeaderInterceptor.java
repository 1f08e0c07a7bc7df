package app.prefs;

import ei.d0_2;
import ei.e0_2;

import app.payments.api.PaymentApi;
import service.TokenStore;

import java.io.IOException;

public class AuthHeaderInterceptor implements ei.t_2 {
  public TokenStore tokenProvider;
  public PaymentApi languageProvider;

  public AuthHeaderInterceptor(TokenStore tokenProvider,PaymentApi languageProvider) {
    this.tokenProvider = tokenProvider;
    this.languageProvider = languageProvider;
  }

  @Override public e0_2 a(ei.t_2.a_2 chain) throws IOException {
    ii.f_2 realChain = (ii.f_2) chain;
    ei.z_2 originalRequest = realChain.f;

    ei.z_2 request;
    // GET and DELETE carry no body, so only headers are added; every other method is assumed to
    // have a non-null body.
    if (originalRequest.b.equals("GET") || originalRequest.b.equals("DELETE")){
      ei.z_2.a_2 newBuilder = new ei.z_2.a_2(originalRequest);
      newBuilder.f(originalRequest.a.i);
      newBuilder.b("content-type", "application/json; charset=utf-8");
      // The refresh token, not an access token, is sent as the bearer value on every request.
      newBuilder.c.a("authorization", "Bearer " + tokenProvider.getRefreshToken());
      newBuilder.c.a("Accept-Language", languageProvider.getName());
      newBuilder.c.a("X-Api-Source", "android");
      newBuilder.c.a("X-App-Version-Code", String.valueOf(2));
      newBuilder.c.a("X-App-Version-Name", "1.1");
      request = newBuilder.a();

    }else {
      // Read the body into a buffer and rebuild it; the rebuilt body is not attached to the request
      d0_2 body = originalRequest.d;
      pi.f_2 buffer = new pi.f_2();
      // Writing the body into the buffer reads it once; a one-shot body cannot be read again
      // downstream.
      body.e(buffer);
      String dataSync = buffer.X();
      ei.u_2 dd = ei.u_2.b("application/json; charset=utf-8");
      // Falls back to the JSON media type only when the body reports a zero length.
      if (body.a() != 0) dd = body.b();
      d0_2.c(dd,  dataSync);
      ei.z_2.a_2 newBuilder = new ei.z_2.a_2(originalRequest);
      newBuilder.f(originalRequest.a.i);
      newBuilder.c.a("authorization", "Bearer " + tokenProvider.getRefreshToken());
      newBuilder.c.a("accept", "application/json");
      newBuilder.c.a("Accept-Language", languageProvider.getName());
      newBuilder.c.a("X-Api-Source", "android");
      newBuilder.c.a("X-App-Version-Code", String.valueOf(2));
      newBuilder.c.a("X-App-Version-Name", "1.1");
      request = newBuilder.a();
    }
    // The rebuilt request is passed on with the chain's other state unchanged.
    return realChain.b(request,realChain.b, realChain.c, realChain.d);
  }
}
