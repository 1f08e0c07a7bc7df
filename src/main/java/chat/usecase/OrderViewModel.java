/*
 * A UseCase that holds only the ConcurrentCache passed to its constructor.
 */
package chat.usecase;

import usecase.UseCase;

import app.cache.ConcurrentCache;

public final class OrderViewModel extends UseCase {
    public final ConcurrentCache orderController;

    public OrderViewModel(ConcurrentCache orderController) {
        this.orderController = orderController;
    }
}
