/*
 * Builds an OrderDetailsViewModel on every get() from fourteen injected providers. The constructor
 * stores its positional parameters in fields, and get() reads them back in the view model's
 * parameter order, calling get() on each provider once, left to right. The generic type of each
 * field, not its name, says what it holds: localeProvider supplies a DefaultEventService, and
 * taxProvider supplies an OrderEventCleaner.
 */
package app.orderdetails.viewmodel;

import app.factory.CustomerBalanceViewModel;
import app.factory.OrderCalendarViewModel;
import javax.inject.Provider;
import orders.OrderEventCleaner;
import usecase.CancelOndemandOrderUsecase;
import usecase.CancelPickupDeliveryOrderUsecase;
import usecase.OrderDetailsUsecase;
import usecase.OrderEstimatedTimeUsecase;
import usecase.OrderSubscriptionManager;
import usecase.ReOrderUsecase;
import usecase.SetOndemandOrderPromoCode;
import usecase.SetPickupDeliveryOrderPromoCode;
import usecase.TrackOrderDriver;
import app.socket.handlers.DefaultEventService;

public final class OrderDetailsViewModelProviderFactory implements Provider {
    public final Provider<CancelOndemandOrderUsecase> addressProvider;
    /**
     * Two fields share the type Provider<OrderCalendarViewModel>. This one takes the twelfth
     * constructor argument and walletProvider takes the thirteenth, and get() passes them as the
     * twelfth and thirteenth view model arguments. Swapping them still compiles, so their order
     * has to be kept by hand.
     */
    public final Provider<OrderCalendarViewModel> balanceRepositoryProvider;
    public final Provider<CustomerBalanceViewModel> configProvider;
    public final Provider<SetPickupDeliveryOrderPromoCode> couponProvider;
    public final Provider<DefaultEventService> localeProvider;
    public final Provider<CancelPickupDeliveryOrderUsecase> paymentProvider;
    public final Provider<OrderEstimatedTimeUsecase> priceProvider;
    public final Provider<TrackOrderDriver> sessionProvider;
    public final Provider<OrderEventCleaner> taxProvider;
    public final Provider<SetOndemandOrderPromoCode> tipProvider;
    public final Provider<ReOrderUsecase> userPrefsProvider;
    public final Provider<OrderCalendarViewModel> walletProvider;
    public final Provider<OrderSubscriptionManager> localeProvider2;
    public final Provider<OrderDetailsUsecase> orderDetailsRepositoryProvider;

    /**
     * Parameter n goes into the field whose provider type matches it, for example provider5 into
     * addressProvider and provider11 into localeProvider2. A null provider is stored as it is and
     * fails only when get() is called.
     */
    public OrderDetailsViewModelProviderFactory(Provider<OrderDetailsUsecase> provider, Provider<DefaultEventService> provider2, Provider<TrackOrderDriver> provider3, Provider<CustomerBalanceViewModel> provider4, Provider<CancelOndemandOrderUsecase> provider5, Provider<CancelPickupDeliveryOrderUsecase> provider6, Provider<SetOndemandOrderPromoCode> provider7, Provider<SetPickupDeliveryOrderPromoCode> provider8, Provider<OrderEstimatedTimeUsecase> provider9, Provider<ReOrderUsecase> provider10, Provider<OrderSubscriptionManager> provider11, Provider<OrderCalendarViewModel> provider12, Provider<OrderCalendarViewModel> provider13, Provider<OrderEventCleaner> provider14) {
        this.orderDetailsRepositoryProvider = provider;
        this.localeProvider = provider2;
        this.sessionProvider = provider3;
        this.configProvider = provider4;
        this.addressProvider = provider5;
        this.paymentProvider = provider6;
        this.tipProvider = provider7;
        this.couponProvider = provider8;
        this.priceProvider = provider9;
        this.userPrefsProvider = provider10;
        this.localeProvider2 = provider11;
        this.balanceRepositoryProvider = provider12;
        this.walletProvider = provider13;
        this.taxProvider = provider14;
    }

    @Override
    public final Object get() {
        // The casts repeat each field's generic type. If a provider throws, construction stops
        // before the view model is created and the providers after it are not asked.
        return new OrderDetailsViewModel((OrderDetailsUsecase) this.orderDetailsRepositoryProvider.get(), (DefaultEventService) this.localeProvider.get(), (TrackOrderDriver) this.sessionProvider.get(), (CustomerBalanceViewModel) this.configProvider.get(), (CancelOndemandOrderUsecase) this.addressProvider.get(), (CancelPickupDeliveryOrderUsecase) this.paymentProvider.get(), (SetOndemandOrderPromoCode) this.tipProvider.get(), (SetPickupDeliveryOrderPromoCode) this.couponProvider.get(), (OrderEstimatedTimeUsecase) this.priceProvider.get(), (ReOrderUsecase) this.userPrefsProvider.get(), (OrderSubscriptionManager) this.localeProvider2.get(), (OrderCalendarViewModel) this.balanceRepositoryProvider.get(), (OrderCalendarViewModel) this.walletProvider.get(), (OrderEventCleaner) this.taxProvider.get());
    }
}
