package orders;

import app.orders.dispatch.OrderContext;
import app.orders.dispatch.OrdersUseCase;
import app.factory.OrderCalendarViewModel;
import javax.inject.Provider;
import app.socket.handlers.DefaultEventService;
import usecase.OrderSubscriptionManager;

/**
 * Provides {@link OrdersViewModel} instances.
 * It implements the {@link Provider} interface and requires six dependencies to be injected:
 * <ul>
 *  <li><code>orderControllerProvider</code>: a {@link Provider} for {@link OrdersUseCase}.</li>
 *  <li><code>orderInfoProvider</code>: a {@link Provider} for {@link DefaultEventService}.</li>
 *  <li><code>networkProvider</code>: a {@link Provider} for {@link OrderCalendarViewModel}.</li>
 *  <li><code>apiProvider</code>: a {@link Provider} for {@link OrderSubscriptionManager}.</li>
 *  <li><code>eventProvider</code>: a {@link Provider} for {@link OrderContext}.</li>
 *  <li><code>authRepositoryProvider</code>: a {@link Provider} for {@link OrderEventCleaner}.</li>
 * </ul>
 * The {@link #get()} method constructs and returns an {@link OrdersViewModel} instance using the injected dependencies.
 */
public final class MainViewModelProvider implements Provider {
    public final Provider<OrdersUseCase> orderControllerProvider;
    public final Provider<DefaultEventService> orderInfoProvider;
    public final Provider<OrderCalendarViewModel> networkProvider;
    public final Provider<OrderSubscriptionManager> apiProvider;
    public final Provider<OrderContext> eventProvider;
    public final Provider<OrderEventCleaner> authRepositoryProvider;

    /**
     * Constructs a new {@link MainViewModelProvider} instance with the given dependencies.
     *
     * @param orderControllerProvider a {@link Provider} for {@link OrdersUseCase}.
     * @param orderInfoProvider       a {@link Provider} for {@link DefaultEventService}.
     * @param networkProvider         a {@link Provider} for {@link OrderCalendarViewModel}.
     * @param apiProvider             a {@link Provider} for {@link OrderSubscriptionManager}.
     * @param eventProvider           a {@link Provider} for {@link OrderContext}.
     * @param authRepositoryProvider  a {@link Provider} for {@link OrderEventCleaner}.
     */
    public MainViewModelProvider(Provider<OrdersUseCase> orderControllerProvider, Provider<DefaultEventService> orderInfoProvider,
                                 Provider<OrderCalendarViewModel> networkProvider, Provider<OrderSubscriptionManager> apiProvider,
                                 Provider<OrderContext> eventProvider, Provider<OrderEventCleaner> authRepositoryProvider) {
        this.orderControllerProvider = orderControllerProvider;
        this.orderInfoProvider = orderInfoProvider;
        this.networkProvider = networkProvider;
        this.apiProvider = apiProvider;
        this.eventProvider = eventProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    /**
     * Each call pulls a fresh instance from every provider and builds a new view model, so nothing
     * is cached here. The argument order must match the OrdersViewModel constructor exactly,
     * because several parameters are distinct types and a reordering would fail to compile only if
     * types differ.
     */
    @Override
    public Object get() {
        return new OrdersViewModel(
                orderControllerProvider.get(),
                orderInfoProvider.get(),
                networkProvider.get(),
                apiProvider.get(),
                eventProvider.get(),
                authRepositoryProvider.get()
        );
    }

}
