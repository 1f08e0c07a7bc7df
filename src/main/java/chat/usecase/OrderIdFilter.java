/*
 * Wraps a listener so it receives only parameter maps whose "orderId" entry matches a given id,
 * compared by string form.
 */
package chat.usecase;

import callbacks.ParamsListener;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrderIdFilter implements ParamsListener {
    public final String orderId;
    public final Function1<HashMap<String, Object>, Unit> listener;

    public OrderIdFilter(String orderId, Function1<? super HashMap<String, Object>, Unit> listener) {
        this.orderId = orderId;
        this.listener = (Function1<HashMap<String, Object>, Unit>) listener;
    }

    @Override
    public void onParamsReady(HashMap<String, Object> params) {
        // Only forwards params that belong to this order
        if (Intrinsics.areEqual(String.valueOf(params.get("orderId")), orderId)) {
            listener.invoke(params);
        }
    }
}
