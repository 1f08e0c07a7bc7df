package app.auth.token;

import hh.d_2;
import jh.c_2;
import jh.e_2;

@e_2(c = "app.delivery.client.core.ReqResConnection.RetrofitInstance", f = "RetrofitInstance.kt", l = {131, 135}, m = "tokenExchange")
public final class TokenExchangeContinuation extends c_2 {

	public Object L$0;

	public Object L$1;

	public Object L$2;

	public Object result;

	public int label;

	public final RetrofitInstance this$0;

	public TokenExchangeContinuation(RetrofitInstance retrofitinstance, d_2<? super TokenExchangeContinuation> continuation) {
		super((d_2) continuation);
		this$0 = retrofitinstance;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Setting the high bit marks this state object as already in use, so the call below
		// resumes from label instead of starting a new call.
		label |= 0x80000000;
		return RetrofitInstance.sendWithTokenRefresh(this$0, null, null, this);
	}
}
