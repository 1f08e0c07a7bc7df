/*
 * Holds the paused state of the tokenExchange suspend call in RetrofitInstance. L$0 to L$2 and
 * label carry its progress between suspensions, and invokeSuspend resumes it by calling
 * sendWithTokenRefresh with this object.
 */
package app.auth.token;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "app.delivery.client.core.ReqResConnection.RetrofitInstance", f = "RetrofitInstance.kt", l = {131, 135}, m = "tokenExchange")
public final class TokenExchangeContinuation extends ContinuationImpl {

	public Object L$0;

	public Object L$1;

	public Object L$2;

	public Object result;

	public int label;

	public final RetrofitInstance this$0;

	public TokenExchangeContinuation(RetrofitInstance retrofitinstance, Continuation<? super TokenExchangeContinuation> continuation) {
		super((Continuation) continuation);
		this$0 = retrofitinstance;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Sets the top bit of label before re-entry, then passes this same object to
		// sendWithTokenRefresh as its continuation.
		label |= 0x80000000;
		return this$0.sendWithTokenRefresh(null, null, this);
	}
}
