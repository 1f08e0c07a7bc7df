package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import aboutdata.AboutInteractor;
import aboutdi.AboutComponent;
import aboutui.AboutViewModel;
import account.AccountManager;
import account.AccountRepository;
import account.AccountStore;
import addressdi.AddressComponent;
import addressui.AddressViewModel;
import addressui.AddressViewModelFactory;
import api.ApiClient;
import app.delivery.client.AndroidApplication;
import app.delivery.client.core.Map.Map;
import balancedata.BalanceHistoryInteractor;
import balancedata.BalanceHistoryInteractorFactory;
import balancedata.BalanceInteractor;
import balancedata.BalanceTopUpInteractor;
import balancedata.BalanceTransferInteractor;
import balancedi.BalanceComponent;
import balanceui.BalanceViewModel;
import balanceui.BalanceViewModelFactory;
import cartdi.CartComponent;
import cartui.CartViewModel;
import cartui.CartViewModelFactory;
import catalogdi.CatalogComponent;
import catalogui.CatalogViewModel;
import categorydata.CategoryFilters;
import categorydata.CategoryInteractor;
import categorydata.CategoryListInteractor;
import categorydi.GeoComponent;
import categoryui.CategoryViewModel;
import categoryui.CategoryViewModelFactory;
import chatdata.ChatHistoryInteractor;
import chatdata.ChatInteractor;
import chatdi.ChatComponent;
import chat.ChatViewModel;
import checkoutdata.CheckoutCartInteractor;
import checkoutdata.CheckoutInteractor;
import checkoutdata.CheckoutOrderInteractor;
import checkoutdata.CheckoutPaymentInteractor;
import checkoutdata.CheckoutPaymentInteractorFactory;
import checkoutdata.CheckoutSocketInteractor;
import checkoutdata.CheckoutTimeInteractor;
import checkoutdi.CheckoutComponent;
import checkoutui.CheckoutViewModel;
import checkoutui.CheckoutViewModelFactory;
import app.factory.ContextFactory;
import common.GetAccountUseCase;
import common.GetAccountUseCaseFactory;
import common.GetActiveOrderUseCase;
import common.GetActiveOrderUseCaseFactory;
import common.GetCurrencyUseCase;
import common.GetCurrencyUseCaseFactory;
import common.GetLanguageUseCase;
import common.GetLanguageUseCaseFactory;
import common.GetLocationUseCase;
import common.GetSavedPlaceUseCase;
import common.GetSavedPlaceUseCaseFactory;
import common.GetSessionUseCase;
import common.GetSettingsUseCase;
import common.GetSettingsUseCaseFactory;
import common.GetTokenUseCase;
import common.GetTokenUseCaseFactory;
import common.GetUserIdUseCase;
import common.GetUserIdUseCaseFactory;
import common.GetUserUseCase;
import common.GetUserUseCaseFactory;
import common.LogoutUseCase;
import common.LogoutUseCaseFactory;
import common.UpdateUserUseCase;
import common.UpdateUserUseCaseFactory;
import app.address.ids.IdConstants;
import coupondata.CouponInteractor;
import coupondi.ApiComponent;
import couponui.CouponViewModel;
import courierdi.CourierComponent;
import courierui.CourierViewModel;
import coveragedata.CoverageInteractor;
import coveragedi.CoverageComponent;
import coverageui.CoverageViewModel;
import createorderdata.CreateOrderInteractor;
import createorderdi.PricingComponent;
import createorderui.CreateOrderViewModel;
import data.AppDatabase;
import app.prefs.NetworkChecker;
import deliverytypedata.DeliveryTypeInteractor;
import deliverytypedi.DeliveryTypeComponent;
import deliverytypeui.DeliveryTypeViewModel;
import discountdata.DiscountInteractor;
import discountdi.DiscountComponent;
import discountui.DiscountViewModel;
import faqdata.FaqInteractor;
import faqdi.FaqComponent;
import faqui.FaqViewModel;
import favoritesdata.FavoriteLocationsInteractor;
import favoritesdata.FavoriteLocationsInteractorFactory;
import favoritesdata.FavoriteOrdersInteractor;
import favoritesdata.FavoritePaymentsInteractor;
import favoritesdata.FavoriteProductsInteractor;
import favoritesdata.FavoriteStoresInteractor;
import favoritesdata.FavoriteWalletsInteractor;
import favoritesdata.FavoritesInteractor;
import favoritesdi.FavoritesComponent;
import favoritesui.FavoritesViewModel;
import favoritesui.FavoritesViewModelFactory;
import feedbackdata.FeedbackInteractor;
import feedbackdata.FeedbackInteractorFactory;
import feedbackdi.FeedComponent;
import feedbackui.FeedbackViewModel;
import feedbackui.FeedbackViewModelFactory;
import geo.GeoRepository;
import helpdata.HelpInteractor;
import helpdi.HelpComponent;
import helpui.HelpViewModel;
import historydata.HistoryInteractor;
import historydi.AnalyticsComponent;
import historyui.HistoryViewModel;
import app.profile.ordershistory.AuthProviderFactory;
import invitedata.InviteInteractor;
import invitedi.InviteComponent;
import inviteui.InviteViewModel;
import languagedi.LanguageComponent;
import languageui.LanguageViewModel;
import languageui.LanguageViewModelFactory;
import locationpickerdata.LocationPickerInteractor;
import locationpickerdata.SavedLocationsInteractor;
import locationpickerdi.LocationPickerArguments;
import locationpickerdi.LocationPickerComponent;
import locationpickerui.LocationPickerViewModel;
import logindata.LoginInteractor;
import logindi.AuthComponent;
import loginui.LoginViewModel;
import mapdi.LocationComponent;
import mapui.MapViewModel;
import app.di.providers.DependencyProvider;
import network.AccountRepositoryImplFactory;
import network.ApiService;
import network.ClientFactory;
import network.GeoRepositoryImplFactory;
import network.NetworkModule;
import network.NoticeRepositoryImplFactory;
import network.OrderRepositoryImplFactory;
import network.PaymentRepositoryImplFactory;
import network.PlaceRepositoryImplFactory;
import app.di2.RemoteRepositoryFactory;
import network.RetrofitModule;
import network.SupportRepositoryImplFactory;
import network.UserRepositoryImplFactory;
import network.WalletRepositoryFactory;
import network.WalletRepositoryImplFactory;
import notice.NoticeRepository;
import notificationdata.NotificationInteractor;
import notificationdata.NotificationInteractorFactory;
import notificationdi.NotificationComponent;
import notificationui.NotificationViewModel;
import onboardingdata.OnboardingInteractor;
import onboardingdata.OnboardingInteractorFactory;
import onboardingdata.OnboardingPages;
import onboardingdata.OnboardingState;
import onboardingdi.OnboardingComponent;
import onboardingui.OnboardingViewModel;
import onboardingui.OnboardingViewModelFactory;
import order.OrderRepository;
import order.OrderStore;
import orderdetailsdata.OrderDetailsInteractor;
import orderdetailsdata.OrderDetailsInteractorFactory;
import orderdetailsdata.OrderHistoryInteractor;
import orderdetailsdata.OrderNoticeInteractor;
import orderdetailsdata.OrderPaymentInteractor;
import orderdetailsdata.OrderPaymentMethodsInteractor;
import orderdetailsdata.OrderPaymentOptionsInteractor;
import orderdetailsdata.OrderPaymentStatusInteractor;
import orderdetailsdata.OrderSocketInteractor;
import orderdetailsdata.OrderWalletBalanceInteractor;
import orderdetailsdata.OrderWalletInteractor;
import orderdetailsdata.OrderWalletOptionsInteractor;
import orderdetailsdi.OrderDetailsComponent;
import app.orderdetails.viewmodel.OrderDetailsViewModel;
import orderdetailsui.OrderDetailsViewModelFactory;
import payment.PaymentRepository;
import paymentdata.PaymentInteractor;
import paymentdata.PaymentInteractorFactory;
import paymentdata.PaymentMethodsInteractor;
import paymentdi.PaymentComponent;
import app.balance.PaymentViewModel;
import place.PlaceRepository;
import places.GetPlacesUseCase;
import preference.PreferenceRepository;
import preference.PreferenceStore;
import productdata.ProductSourceFactory;
import productdi.StatusComponent;
import productui.ProductViewModel;
import profiledata.ProfileInteractor;
import profiledata.ProfileInteractorFactory;
import profiledata.ProfileOrders;
import profiledi.CustomerComponent;
import profileeditdata.ProfileEditInteractor;
import profileeditdi.ProfileComponent;
import profileeditui.ProfileEditViewModel;
import profileui.LiveUpdatesHandler;
import profileui.LiveUpdatesHandlerFactory;
import profileui.ProfileViewModel;
import profileui.ProfileViewModelFactory;
import promodata.PromoInteractor;
import promodi.PromoComponent;
import promoui.PromoViewModel;
import ratingdata.RatingInteractor;
import ratingdata.RatingInteractorFactory;
import ratingdi.RatingComponent;
import ratingui.RatingViewModel;
import ratingui.RatingViewModelFactory;
import realtime.RealtimeService;
import realtime.RealtimeUseCase;
import receiptdata.ReceiptInteractor;
import receiptdata.ReceiptItemsInteractor;
import receiptdi.ReceiptComponent;
import z5.ReceiptViewModel;
import registerdi.TariffComponent;
import registerui.RegisterViewModel;
import remote.RemoteModule;
import remote.ServiceProviderFactory;
import repository.AccountRepositoryImpl;
import repository.GeoRepositoryImpl;
import repository.NoticeRepositoryImpl;
import repository.OrderRepositoryImpl;
import repository.PaymentRepositoryImpl;
import repository.PlaceRepositoryImpl;
import repository.PreferenceRepositoryImpl;
import app.payments.api.RemoteDataSource;
import repository.SupportRepositoryImpl;
import repository.UserRepositoryImpl;
import repository.WalletRepositoryImpl;
import resources.ResourceResolver;
import reviewdata.ReviewInteractor;
import reviewdata.ReviewInteractorFactory;
import reviewdi.ReviewComponent;
import reviewui.ReviewViewModel;
import reviewui.ReviewViewModelFactory;
import scheduledata.ScheduleDaysInteractor;
import scheduledata.ScheduleInteractor;
import scheduledata.ScheduleRulesInteractor;
import scheduledata.ScheduleSlotsInteractor;
import scheduledata.ScheduleSlotsInteractorFactory;
import scheduledi.ScheduleComponent;
import scheduleui.ScheduleViewModel;
import scheduleui.ScheduleViewModelFactory;
import searchdi.SearchComponent;
import searchui.SearchViewModel;
import serviceareadi.ServiceAreaComponent;
import serviceareaui.ServiceAreaViewModel;
import session.SessionController;
import sharedi.OrderComponent;
import socket.SocketClient;
import socket.SocketConfig;
import splashdata.SplashConfigInteractor;
import splashdata.SplashConfigInteractorFactory;
import splashdata.SplashInteractor;
import splashdi.ConfigComponent;
import splashui.SplashViewModel;
import storedata.StoreBanners;
import storedata.StoreCategories;
import storedata.StoreInteractor;
import storedata.StoreProducts;
import storedi.DeviceComponent;
import storeui.StoreViewModel;
import support.SupportRepository;
import termsdi.TermsComponent;
import termsui.TermsViewModel;
import themedi.SessionComponent;
import tipsdata.TipsInteractor;
import tipsdata.TipsInteractorFactory;
import tipsdi.TipsComponent;
import tipsui.TipsViewModel;
import tipsui.TipsViewModelFactory;
import trackingdata.TrackingInteractor;
import trackingdata.TrackingInteractorFactory;
import trackingdi.TrackingComponent;
import trackingui.TrackingViewModel;
import user.UserRepository;
import user.UserStore;
import wallet.WalletRepository;

/**
 * Root component. The constructor builds every app-wide provider once, in dependency order, and
 * the nested component classes read those providers through the appComponent reference.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Passed to every nested component, so each one reads the same app-wide provider fields rather
     * than building its own.
     */
    public final AppComponent2 self = this;
    public eh.a_2<Context> contextProvider;
    public eh.a_2<AppDatabase> appDatabaseProvider;
    public eh.a_2<PreferenceStore> preferenceStoreProvider;
    public eh.a_2<AccountStore> accountStoreProvider;
    public eh.a_2<ei.w_2> clientProvider;
    public eh.a_2<UserStore> userStoreProvider;
    public eh.a_2<ApiClient> apiClientProvider;
    public eh.a_2<ResourceResolver> resourceResolverProvider;
    public eh.a_2<SessionController> sessionControllerProvider;
    public eh.a_2<AccountManager> accountManagerProvider;
    public eh.a_2<ui.d0_2> remoteClientProvider;
    public eh.a_2<ApiService> apiServiceProvider;
    public eh.a_2<RemoteDataSource> remoteDataSourceProvider;
    public eh.a_2<UserRepositoryImpl> userRepositoryImplProvider;
    public eh.a_2<UserRepository> userRepositoryProvider;
    public eh.a_2<AccountRepositoryImpl> accountRepositoryImplProvider;
    public eh.a_2<AccountRepository> accountRepositoryProvider;
    public eh.a_2<GetTokenUseCase> getTokenUseCaseProvider;
    public eh.a_2<SocketClient> socketClientProvider;
    public eh.a_2<SocketConfig> socketConfigProvider;
    public eh.a_2<RealtimeService> realtimeServiceProvider;
    public eh.a_2<PreferenceRepositoryImpl> preferenceRepositoryImplProvider;
    public eh.a_2<PreferenceRepository> preferenceRepositoryProvider;
    public eh.a_2<GeoRepositoryImpl> geoRepositoryImplProvider;
    public eh.a_2<GeoRepository> geoRepositoryProvider;
    public eh.a_2<PaymentRepositoryImpl> paymentRepositoryImplProvider;
    public eh.a_2<PaymentRepository> paymentRepositoryProvider;
    public eh.a_2<WalletRepositoryImpl> walletRepositoryImplProvider;
    public eh.a_2<WalletRepository> walletRepositoryProvider;
    public eh.a_2<PlaceRepositoryImpl> placeRepositoryImplProvider;
    public eh.a_2<PlaceRepository> placeRepositoryProvider;
    public eh.a_2<NoticeRepositoryImpl> noticeRepositoryImplProvider;
    public eh.a_2<NoticeRepository> noticeRepositoryProvider;
    public eh.a_2<OrderRepositoryImpl> orderRepositoryImplProvider;
    public eh.a_2<OrderRepository> orderRepositoryProvider;
    public eh.a_2<OrderStore> orderStoreProvider;
    public eh.a_2<SupportRepositoryImpl> supportRepositoryImplProvider;
    public eh.a_2<SupportRepository> supportRepositoryProvider;

    /**
     * Each provider is built after the providers it takes as arguments. Moving a step above one of
     * its inputs would pass a field that is still null.
     */
    public AppComponent2(AppModule appModule, NetworkModule networkModule, IdConstants idConstants, RetrofitModule retrofitModule, RemoteModule remoteModule, NetworkChecker networkChecker) {
        // Scoped bindings are wrapped so that each instance is created only once.
        eh.a_2 context = new ContextFactory(appModule, 3);
        Object uninitialized = yf.a_2.c;
        // The instanceof check stops a provider that is already of the wrapper type from being
        // wrapped a second time. The same pattern repeats for every scoped binding below.
        if (!(context instanceof yf.a_2)) {
            context = new yf.a_2<>(context);
        }
        // This is stored before the database step because later steps read contextProvider
        // directly instead of the local variable.
        contextProvider = context;
        eh.a_2 appDatabase = new ClientFactory(appModule, context, 2);
        if (!(appDatabase instanceof yf.a_2)) {
            appDatabase = new yf.a_2<>(appDatabase);
        }
        appDatabaseProvider = appDatabase;
        // Built on the wrapped appDatabase, so it is created after the wrapping above.
        eh.a_2 preferenceStore = new ClientScopedProvider(appModule, appDatabase, 0);
        preferenceStoreProvider = !(preferenceStore instanceof yf.a_2) ? new yf.a_2<>(preferenceStore) : preferenceStore;
        eh.a_2 accountStore = new AppScopedProvider(appModule, appDatabaseProvider, 0);
        if (!(accountStore instanceof yf.a_2)) {
            accountStore = new yf.a_2<>(accountStore);
        }
        accountStoreProvider = accountStore;
        // Takes the wrapped preferenceStore and accountStore, so both must already be assigned.
        eh.a_2 client = new AuthProviderFactory(idConstants, preferenceStoreProvider, accountStore);
        clientProvider = !(client instanceof yf.a_2) ? new yf.a_2<>(client) : client;
        GeoScopedProvider userStoreFactory = new GeoScopedProvider(appModule, appDatabaseProvider, 0);
        eh.a_2 userStore;
        // The cast to Object lets the instanceof test compile even though the factory's static
        // type cannot be the wrapper type. Dropping the cast could cause a compile error.
        if ((Object) userStoreFactory instanceof yf.a_2) {
            userStore = userStoreFactory;
        } else {
            userStore = new yf.a_2<>(userStoreFactory);
        }
        userStoreProvider = userStore;
        // Needs clientProvider and userStore, so it must run after both are built.
        eh.a_2 apiClient = new SupportRepositoryImplFactory(remoteModule, clientProvider, userStore, accountStoreProvider, 1);
        apiClientProvider = !(apiClient instanceof yf.a_2) ? new yf.a_2<>(apiClient) : apiClient;
        eh.a_2 resourceResolver = new DependencyProvider(networkChecker, accountStoreProvider, 0);
        resourceResolverProvider = !(resourceResolver instanceof yf.a_2) ? new yf.a_2<>(resourceResolver) : resourceResolver;
        // Reads five app-wide providers. All of them must already be assigned at this point.
        eh.a_2 sessionController = new ServiceProviderFactory(remoteModule, apiClientProvider, userStoreProvider, accountStoreProvider, preferenceStoreProvider, contextProvider);
        if (!(sessionController instanceof yf.a_2)) {
            sessionController = new yf.a_2<>(sessionController);
        }
        sessionControllerProvider = sessionController;
        // Built on the wrapped sessionController, so there is one shared source behind
        // accountManagerProvider.
        eh.a_2 accountManager = new ClientScopedProvider(remoteModule, sessionController, 2);
        accountManagerProvider = !(accountManager instanceof yf.a_2) ? new yf.a_2<>(accountManager) : accountManager;
        // Built from clientProvider. apiService and remoteDataSource below depend on it in turn.
        eh.a_2 remoteClient = new TipsInteractorFactory(networkModule, clientProvider);
        if (!(remoteClient instanceof yf.a_2)) {
            remoteClient = new yf.a_2<>(remoteClient);
        }
        remoteClientProvider = remoteClient;
        OnboardingInteractorFactory apiServiceFactory = new OnboardingInteractorFactory(networkModule, remoteClient);
        eh.a_2 apiService;
        if ((Object) apiServiceFactory instanceof yf.a_2) {
            apiService = apiServiceFactory;
        } else {
            apiService = new yf.a_2<>(apiServiceFactory);
        }
        apiServiceProvider = apiService;
        // Every repository implementation below takes remoteDataSourceProvider, so this step must
        // come before all of them.
        eh.a_2 remoteDataSource = new RemoteRepositoryFactory(networkModule, apiService, userStoreProvider, preferenceStoreProvider, accountStoreProvider, contextProvider);
        if (!(remoteDataSource instanceof yf.a_2)) {
            remoteDataSource = new yf.a_2<>(remoteDataSource);
        }
        remoteDataSourceProvider = remoteDataSource;
        // Each repository follows two steps: a wrapped Impl provider, then an interface provider
        // built on that Impl. Both are wrapped, so the interface binding resolves to the shared
        // Impl.
        eh.a_2 userRepositoryImpl = new UserRepositoryImplFactory(retrofitModule, remoteDataSource, apiServiceProvider, contextProvider);
        if (!(userRepositoryImpl instanceof yf.a_2)) {
            userRepositoryImpl = new yf.a_2<>(userRepositoryImpl);
        }
        userRepositoryImplProvider = userRepositoryImpl;
        eh.a_2 userRepository = new ClientScopedProvider(retrofitModule, userRepositoryImpl, 1);
        userRepositoryProvider = !(userRepository instanceof yf.a_2) ? new yf.a_2<>(userRepository) : userRepository;
        eh.a_2 accountRepositoryImpl = new AccountRepositoryImplFactory(retrofitModule, remoteDataSourceProvider, apiServiceProvider, contextProvider);
        if (!(accountRepositoryImpl instanceof yf.a_2)) {
            accountRepositoryImpl = new yf.a_2<>(accountRepositoryImpl);
        }
        accountRepositoryImplProvider = accountRepositoryImpl;
        eh.a_2 accountRepository = new AppScopedProvider(retrofitModule, accountRepositoryImpl, 1);
        accountRepositoryProvider = !(accountRepository instanceof yf.a_2) ? new yf.a_2<>(accountRepository) : accountRepository;
        // This factory is stored without a wrapper, unlike the scoped bindings around it. Each
        // read of getTokenUseCaseProvider goes straight to the factory.
        GetTokenUseCaseFactory tokenFactory = new GetTokenUseCaseFactory(userStoreProvider, 0);
        getTokenUseCaseProvider = tokenFactory;
        // The socket client is wrapped even though its token input is not wrapped.
        eh.a_2 socketClient = new AppScopedProvider(remoteModule, tokenFactory, 2);
        socketClientProvider = !(socketClient instanceof yf.a_2) ? new yf.a_2<>(socketClient) : socketClient;
        GetLanguageUseCaseFactory socketConfigFactory = new GetLanguageUseCaseFactory(remoteModule, 7);
        eh.a_2 socketConfig;
        if ((Object) socketConfigFactory instanceof yf.a_2) {
            socketConfig = socketConfigFactory;
        } else {
            socketConfig = new yf.a_2<>(socketConfigFactory);
        }
        socketConfigProvider = socketConfig;
        // Needs apiClientProvider, socketClientProvider and socketConfig, so it comes after all
        // three.
        eh.a_2 realtimeService = new PaymentRepositoryImplFactory(remoteModule, apiClientProvider, socketClientProvider, socketConfig, 1);
        realtimeServiceProvider = !(realtimeService instanceof yf.a_2) ? new yf.a_2<>(realtimeService) : realtimeService;
        eh.a_2 preferenceRepositoryImpl = new ProfileInteractorFactory(retrofitModule, remoteDataSourceProvider, apiServiceProvider, contextProvider);
        if (!(preferenceRepositoryImpl instanceof yf.a_2)) {
            preferenceRepositoryImpl = new yf.a_2<>(preferenceRepositoryImpl);
        }
        preferenceRepositoryImplProvider = preferenceRepositoryImpl;
        eh.a_2 preferenceRepository = new LiveUpdatesHandlerFactory(retrofitModule, preferenceRepositoryImpl);
        preferenceRepositoryProvider = !(preferenceRepository instanceof yf.a_2) ? new yf.a_2<>(preferenceRepository) : preferenceRepository;
        eh.a_2 geoRepositoryImpl = new GeoRepositoryImplFactory(retrofitModule, remoteDataSourceProvider, apiServiceProvider, contextProvider);
        if (!(geoRepositoryImpl instanceof yf.a_2)) {
            geoRepositoryImpl = new yf.a_2<>(geoRepositoryImpl);
        }
        geoRepositoryImplProvider = geoRepositoryImpl;
        eh.a_2 geoRepository = new DependencyProvider(retrofitModule, geoRepositoryImpl, 1);
        geoRepositoryProvider = !(geoRepository instanceof yf.a_2) ? new yf.a_2<>(geoRepository) : geoRepository;
        eh.a_2 paymentRepositoryImpl = new PaymentRepositoryImplFactory(retrofitModule, remoteDataSourceProvider, apiServiceProvider, contextProvider, 0);
        if (!(paymentRepositoryImpl instanceof yf.a_2)) {
            paymentRepositoryImpl = new yf.a_2<>(paymentRepositoryImpl);
        }
        paymentRepositoryImplProvider = paymentRepositoryImpl;
        eh.a_2 paymentRepository = new StoreScopedProvider(retrofitModule, paymentRepositoryImpl, 1);
        paymentRepositoryProvider = !(paymentRepository instanceof yf.a_2) ? new yf.a_2<>(paymentRepository) : paymentRepository;
        eh.a_2 walletRepositoryImpl = new WalletRepositoryImplFactory(retrofitModule, remoteDataSourceProvider, apiServiceProvider, contextProvider);
        if (!(walletRepositoryImpl instanceof yf.a_2)) {
            walletRepositoryImpl = new yf.a_2<>(walletRepositoryImpl);
        }
        walletRepositoryImplProvider = walletRepositoryImpl;
        eh.a_2 walletRepository = new WalletRepositoryFactory(retrofitModule, walletRepositoryImpl, 0);
        walletRepositoryProvider = !(walletRepository instanceof yf.a_2) ? new yf.a_2<>(walletRepository) : walletRepository;
        eh.a_2 placeRepositoryImpl = new PlaceRepositoryImplFactory(retrofitModule, remoteDataSourceProvider, apiServiceProvider, contextProvider);
        if (!(placeRepositoryImpl instanceof yf.a_2)) {
            placeRepositoryImpl = new yf.a_2<>(placeRepositoryImpl);
        }
        placeRepositoryImplProvider = placeRepositoryImpl;
        eh.a_2 placeRepository = new GeoScopedProvider(retrofitModule, placeRepositoryImpl, 1);
        placeRepositoryProvider = !(placeRepository instanceof yf.a_2) ? new yf.a_2<>(placeRepository) : placeRepository;
        eh.a_2 noticeRepositoryImpl = new NoticeRepositoryImplFactory(retrofitModule, remoteDataSourceProvider, apiServiceProvider, contextProvider);
        if (!(noticeRepositoryImpl instanceof yf.a_2)) {
            noticeRepositoryImpl = new yf.a_2<>(noticeRepositoryImpl);
        }
        noticeRepositoryImplProvider = noticeRepositoryImpl;
        eh.a_2 noticeRepository = new ClientFactory(retrofitModule, noticeRepositoryImpl, 1);
        noticeRepositoryProvider = !(noticeRepository instanceof yf.a_2) ? new yf.a_2<>(noticeRepository) : noticeRepository;
        eh.a_2 orderRepositoryImpl = new OrderRepositoryImplFactory(retrofitModule, remoteDataSourceProvider, apiServiceProvider, contextProvider);
        if (!(orderRepositoryImpl instanceof yf.a_2)) {
            orderRepositoryImpl = new yf.a_2<>(orderRepositoryImpl);
        }
        orderRepositoryImplProvider = orderRepositoryImpl;
        eh.a_2 orderRepository = new ClientFactory(retrofitModule, orderRepositoryImpl, 0);
        orderRepositoryProvider = !(orderRepository instanceof yf.a_2) ? new yf.a_2<>(orderRepository) : orderRepository;
        // Built from appModule and the database like the other stores, but placed here. It only
        // has to come after appDatabaseProvider and before any component that reads
        // orderStoreProvider.
        eh.a_2 orderStore = new StoreScopedProvider(appModule, appDatabaseProvider, 0);
        orderStoreProvider = !(orderStore instanceof yf.a_2) ? new yf.a_2<>(orderStore) : orderStore;
        eh.a_2 supportRepositoryImpl = new SupportRepositoryImplFactory(retrofitModule, remoteDataSourceProvider, apiServiceProvider, contextProvider, 0);
        if (!(supportRepositoryImpl instanceof yf.a_2)) {
            supportRepositoryImpl = new yf.a_2<>(supportRepositoryImpl);
        }
        supportRepositoryImplProvider = supportRepositoryImpl;
        eh.a_2 supportRepository = new WalletRepositoryFactory(retrofitModule, supportRepositoryImpl, 1);
        supportRepositoryProvider = !(supportRepository instanceof yf.a_2) ? new yf.a_2<>(supportRepository) : supportRepository;
    }

    /**
     * Entry point for building the component. See Builder.build for which modules are required.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ApiComponent getRetrofitClientRepo() {
        return new CouponComponentImpl(self);
    }

    @Override
    public GeoComponent getRetrofitGeoRepo() {
        return new CategoryComponentImpl(self);
    }

    @Override
    public OrderComponent getRetrofitOrderRepo() {
        return new ShareComponentImpl(self);
    }

    @Override
    public ProfileComponent getRetrofitProfileRepo() {
        return new ProfileEditComponentImpl(self);
    }

    @Override
    public DeviceComponent getRetrofitDeviceRepo() {
        return new StoreComponentImpl(self);
    }

    @Override
    public AddressComponent getRetrofitAddressRepo() {
        return new AddressComponentImpl(self);
    }

    @Override
    public PaymentComponent getRetrofitPaymentRepo() {
        return new PaymentComponentImpl(self);
    }

    @Override
    public TariffComponent getRetrofitTariffRepo() {
        return new RegisterComponentImpl(self);
    }

    @Override
    public StatusComponent getRetrofitStatusRepo() {
        return new ProductComponentImpl(self);
    }

    @Override
    public CartComponent getRetrofitCartRepo() {
        return new CartComponentImpl(self);
    }

    @Override
    public CatalogComponent getRetrofitCatalogRepo() {
        return new CatalogComponentImpl(self);
    }

    @Override
    public AnalyticsComponent getRetrofitAnalyticsRepo() {
        return new HistoryComponentImpl(self);
    }

    @Override
    public TrackingComponent getRetrofitTrackingRepo() {
        return new TrackingComponentImpl(self);
    }

    @Override
    public LocationComponent getRetrofitLocationRepo() {
        return new MapComponentImpl(self);
    }

    @Override
    public NotificationComponent getRetrofitNotificationRepo() {
        return new NotificationComponentImpl(self);
    }

    @Override
    public AuthComponent getRetrofitAuthRepo() {
        return new LoginComponentImpl(self);
    }

    @Override
    public CustomerComponent getRetrofitCustomerRepo() {
        return new ProfileComponentImpl(self);
    }

    @Override
    public SessionComponent getRetrofitSessionRepo() {
        return new ThemeComponentImpl(self);
    }

    @Override
    public ConfigComponent getRetrofitConfigRepo() {
        return new SplashComponentImpl(self);
    }

    @Override
    public PricingComponent getRetrofitPricingRepo() {
        return new CreateOrderComponentImpl(self);
    }

    @Override
    public ReviewComponent getRetrofitReviewRepo() {
        return new ReviewComponentImpl(self);
    }

    @Override
    public SearchComponent getRetrofitSearchRepo() {
        return new SearchComponentImpl(self);
    }

    @Override
    public FeedComponent getRetrofitFeedRepo() {
        return new FeedbackComponentImpl(self);
    }

    @Override
    public CheckoutComponent getCheckoutComponent() {
        return new CheckoutComponentImpl(self);
    }

    @Override
    public BalanceComponent getBalanceComponent() {
        return new BalanceComponentImpl(self);
    }

    @Override
    public ChatComponent getChatComponent() {
        return new ChatComponentImpl(self);
    }

    @Override
    public LanguageComponent getLanguageComponent() {
        return new LanguageComponentImpl(self);
    }

    @Override
    public RatingComponent getRatingComponent() {
        return new RatingComponentImpl(self);
    }

    @Override
    public InviteComponent getInviteComponent() {
        return new InviteComponentImpl(self);
    }

    @Override
    public FaqComponent getFaqComponent() {
        return new FaqComponentImpl(self);
    }

    @Override
    public DiscountComponent getDiscountComponent() {
        return new DiscountComponentImpl(self);
    }

    @Override
    public ScheduleComponent getScheduleComponent() {
        return new ScheduleComponentImpl(self);
    }

    @Override
    public CourierComponent getCourierComponent() {
        return new CourierComponentImpl(self);
    }

    @Override
    public DeliveryTypeComponent getDeliveryTypeComponent() {
        return new DeliveryTypeComponentImpl(self);
    }

    @Override
    public FavoritesComponent getFavoritesComponent() {
        return new FavoritesComponentImpl(self);
    }

    @Override
    public OnboardingComponent getOnboardingComponent() {
        return new OnboardingComponentImpl(self);
    }

    @Override
    public HelpComponent getHelpComponent() {
        return new HelpComponentImpl(self);
    }

    @Override
    public PromoComponent getPromoComponent() {
        return new PromoComponentImpl(self);
    }

    @Override
    public TipsComponent getTipsComponent() {
        return new TipsComponentImpl(self);
    }

    @Override
    public OrderDetailsComponent getOrderDetailsComponent() {
        return new OrderDetailsComponentImpl(self);
    }

    @Override
    public ReceiptComponent getReceiptComponent() {
        return new ReceiptComponentImpl(self);
    }

    @Override
    public AboutComponent getAboutComponent() {
        return new AboutComponentImpl(self);
    }

    @Override
    public TermsComponent getTermsComponent() {
        return new TermsComponentImpl(self);
    }

    @Override
    public LocationPickerComponent getLocationPickerComponent(LocationPickerArguments arguments) {
        return new LocationPickerComponentImpl(self, arguments);
    }

    @Override
    public CoverageComponent getCoverageComponent() {
        return new CoverageComponentImpl(self);
    }

    @Override
    public void inject(AndroidApplication application) {
        application.apiClient = apiClientProvider.get();
    }

    @Override
    public ServiceAreaComponent getServiceAreaComponent() {
        return new ServiceAreaComponentImpl(self);
    }

    /**
     * Provider graphs in the nested components are wired once in each constructor. The interactor
     * factory is built first because the view model factory takes it as input.
     */
    public static final class CouponComponentImpl implements ApiComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<CouponInteractor> couponInteractorProvider;
        public eh.a_2<CouponViewModel> couponViewModelProvider;

        public CouponComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            GetSavedPlaceUseCaseFactory interactorFactory = new GetSavedPlaceUseCaseFactory(appComponent.userStoreProvider, appComponent.orderRepositoryProvider, 4);
            couponInteractorProvider = interactorFactory;
            couponViewModelProvider = new GetLanguageUseCaseFactory(interactorFactory, 4);
        }
    }

    public static final class LoginComponentImpl implements AuthComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<LoginInteractor> loginInteractorProvider;
        public eh.a_2<LoginViewModel> loginViewModelProvider;

        public LoginComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            CategoryViewModelFactory interactorFactory = new CategoryViewModelFactory(appComponent.walletRepositoryProvider, appComponent.userStoreProvider, appComponent.resourceResolverProvider, 1);
            loginInteractorProvider = interactorFactory;
            loginViewModelProvider = new GetSettingsUseCaseFactory(interactorFactory, 2);
        }
    }

    public static final class LanguageComponentImpl implements LanguageComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<SavedLocationsInteractor> savedLocationsInteractorProvider;
        public eh.a_2<GetUserUseCase> getUserUseCaseProvider;
        public eh.a_2<LanguageViewModel> languageViewModelProvider;

        public LanguageComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // The local variable is passed to both the interactor and the user use case, so both
            // read the same app-wide store.
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            savedLocationsInteractorProvider = new ScheduleViewModelFactory(appComponent.preferenceRepositoryProvider, userStore, appComponent.preferenceStoreProvider, appComponent.accountStoreProvider, 1);
            GetUserUseCaseFactory userFactory = GetUserUseCaseFactory.create(appComponent.userRepositoryProvider, userStore);
            getUserUseCaseProvider = userFactory;
            languageViewModelProvider = new LanguageViewModelFactory(appComponent.getTokenUseCaseProvider, savedLocationsInteractorProvider, userFactory, 0);
        }
    }

    public static final class SplashComponentImpl implements ConfigComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<SplashInteractor> splashInteractorProvider;
        public eh.a_2<SplashConfigInteractor> splashConfigInteractorProvider;
        public eh.a_2<SplashViewModel> splashViewModelProvider;

        public SplashComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<PlaceRepository> placeRepository = appComponent.placeRepositoryProvider;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            LogoutUseCaseFactory interactorFactory = new LogoutUseCaseFactory(placeRepository, userStore, 2);
            splashInteractorProvider = interactorFactory;
            SplashConfigInteractorFactory configFactory = new SplashConfigInteractorFactory(placeRepository, userStore, 0);
            splashConfigInteractorProvider = configFactory;
            splashViewModelProvider = new LogoutUseCaseFactory(interactorFactory, configFactory, 1);
        }
    }

    public static final class CartComponentImpl implements CartComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<GetPlacesUseCase> getPlacesUseCaseProvider;
        public eh.a_2<CartViewModel> cartViewModelProvider;

        public CartComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            GetActiveOrderUseCaseFactory placesFactory = GetActiveOrderUseCaseFactory.create(appComponent.placeRepositoryProvider);
            getPlacesUseCaseProvider = placesFactory;
            cartViewModelProvider = new CartViewModelFactory(placesFactory, 0);
        }
    }

    public static final class FeedbackComponentImpl implements FeedComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<GetSavedPlaceUseCase> getSavedPlaceUseCaseProvider;
        public eh.a_2<FeedbackInteractor> feedbackInteractorProvider;
        public eh.a_2<FeedbackViewModel> feedbackViewModelProvider;

        public FeedbackComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            GetSavedPlaceUseCaseFactory savedPlaceFactory = GetSavedPlaceUseCaseFactory.create(appComponent.placeRepositoryProvider, appComponent.userStoreProvider);
            getSavedPlaceUseCaseProvider = savedPlaceFactory;
            FeedbackInteractorFactory interactorFactory = new FeedbackInteractorFactory(appComponent.userStoreProvider, appComponent.placeRepositoryProvider, 0);
            feedbackInteractorProvider = interactorFactory;
            feedbackViewModelProvider = new FeedbackViewModelFactory(savedPlaceFactory, interactorFactory, 0);
        }
    }

    public static final class DeliveryTypeComponentImpl implements DeliveryTypeComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<DeliveryTypeInteractor> deliveryTypeInteractorProvider;
        public eh.a_2<DeliveryTypeViewModel> deliveryTypeViewModelProvider;

        public DeliveryTypeComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            GetUserUseCaseFactory interactorFactory = new GetUserUseCaseFactory(appComponent.userStoreProvider, appComponent.userRepositoryProvider, 3);
            deliveryTypeInteractorProvider = interactorFactory;
            deliveryTypeViewModelProvider = new GetTokenUseCaseFactory(interactorFactory, 2);
        }
    }

    public static final class TermsComponentImpl implements TermsComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<UpdateUserUseCase> updateUserUseCaseProvider;
        public eh.a_2<TermsViewModel> termsViewModelProvider;

        public TermsComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            UpdateUserUseCaseFactory updateFactory = UpdateUserUseCaseFactory.create(appComponent.userRepositoryProvider, appComponent.userStoreProvider);
            updateUserUseCaseProvider = updateFactory;
            termsViewModelProvider = new GetUserIdUseCaseFactory(updateFactory, 1);
        }
    }

    public static final class MapComponentImpl implements LocationComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<LogoutUseCase> logoutUseCaseProvider;
        public eh.a_2<UpdateUserUseCase> updateUserUseCaseProvider;
        public eh.a_2<MapViewModel> mapViewModelProvider;

        public MapComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            eh.a_2<UserRepository> userRepository = appComponent.userRepositoryProvider;
            logoutUseCaseProvider = new LogoutUseCaseFactory(userStore, userRepository, 0);
            UpdateUserUseCaseFactory updateFactory = UpdateUserUseCaseFactory.create(userRepository, userStore);
            updateUserUseCaseProvider = updateFactory;
            mapViewModelProvider = new TipsInteractorFactory(logoutUseCaseProvider, updateFactory, 3);
        }
    }

    public static final class RegisterComponentImpl implements TariffComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<GetPlacesUseCase> getPlacesUseCaseProvider;
        public eh.a_2<GetAccountUseCase> getAccountUseCaseProvider;
        public eh.a_2<GetSavedPlaceUseCase> getSavedPlaceUseCaseProvider;
        public eh.a_2<RegisterViewModel> registerViewModelProvider;

        public RegisterComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            getPlacesUseCaseProvider = GetActiveOrderUseCaseFactory.create(appComponent.placeRepositoryProvider);
            getAccountUseCaseProvider = new GetAccountUseCaseFactory(appComponent.accountStoreProvider);
            GetSavedPlaceUseCaseFactory savedPlaceFactory = GetSavedPlaceUseCaseFactory.create(appComponent.placeRepositoryProvider, appComponent.userStoreProvider);
            getSavedPlaceUseCaseProvider = savedPlaceFactory;
            registerViewModelProvider = new TipsViewModelFactory(getPlacesUseCaseProvider, getAccountUseCaseProvider, savedPlaceFactory, 1);
        }
    }

    public static final class CourierComponentImpl implements CourierComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<GetPlacesUseCase> getPlacesUseCaseProvider;
        public eh.a_2<GetAccountUseCase> getAccountUseCaseProvider;
        public eh.a_2<GetSavedPlaceUseCase> getSavedPlaceUseCaseProvider;
        public eh.a_2<CourierViewModel> courierViewModelProvider;

        public CourierComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            getPlacesUseCaseProvider = GetActiveOrderUseCaseFactory.create(appComponent.placeRepositoryProvider);
            getAccountUseCaseProvider = new GetAccountUseCaseFactory(appComponent.accountStoreProvider);
            GetSavedPlaceUseCaseFactory savedPlaceFactory = GetSavedPlaceUseCaseFactory.create(appComponent.placeRepositoryProvider, appComponent.userStoreProvider);
            getSavedPlaceUseCaseProvider = savedPlaceFactory;
            courierViewModelProvider = new FavoriteLocationsInteractorFactory(getPlacesUseCaseProvider, getAccountUseCaseProvider, savedPlaceFactory, 1);
        }
    }

    public static final class ServiceAreaComponentImpl implements ServiceAreaComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<GetPlacesUseCase> getPlacesUseCaseProvider;
        public eh.a_2<GetAccountUseCase> getAccountUseCaseProvider;
        public eh.a_2<GetLocationUseCase> getLocationUseCaseProvider;
        public eh.a_2<GetSavedPlaceUseCase> getSavedPlaceUseCaseProvider;
        public eh.a_2<ServiceAreaViewModel> serviceAreaViewModelProvider;

        public ServiceAreaComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            getPlacesUseCaseProvider = GetActiveOrderUseCaseFactory.create(appComponent.placeRepositoryProvider);
            getAccountUseCaseProvider = new GetAccountUseCaseFactory(appComponent.accountStoreProvider);
            getLocationUseCaseProvider = new ContextFactory(appComponent.geoRepositoryProvider, 0);
            GetSavedPlaceUseCaseFactory savedPlaceFactory = GetSavedPlaceUseCaseFactory.create(appComponent.placeRepositoryProvider, appComponent.userStoreProvider);
            getSavedPlaceUseCaseProvider = savedPlaceFactory;
            serviceAreaViewModelProvider = new ProfileInteractorFactory(getPlacesUseCaseProvider, getAccountUseCaseProvider, getLocationUseCaseProvider, savedPlaceFactory, 1);
        }
    }

    /**
     * Holds only the parent reference and wires no providers of its own.
     */
    public static final class ShareComponentImpl implements OrderComponent {
        public final AppComponent2 appComponent;

        public ShareComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }
    }

    public static final class ChatComponentImpl implements ChatComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<ChatInteractor> chatInteractorProvider;
        public eh.a_2<ChatHistoryInteractor> chatHistoryInteractorProvider;
        public eh.a_2<ChatViewModel> chatViewModelProvider;

        public ChatComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<OrderRepository> orderRepository = appComponent.orderRepositoryProvider;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            LanguageViewModelFactory interactorFactory = new LanguageViewModelFactory(orderRepository, userStore, appComponent.resourceResolverProvider, 1);
            chatInteractorProvider = interactorFactory;
            LiveUpdatesHandlerFactory historyFactory = new LiveUpdatesHandlerFactory(orderRepository, userStore, 2);
            chatHistoryInteractorProvider = historyFactory;
            chatViewModelProvider = new FeedbackInteractorFactory(interactorFactory, historyFactory, 5);
        }
    }

    public static final class ThemeComponentImpl implements SessionComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<FavoriteLocationsInteractor> favoriteLocationsInteractorProvider;
        public eh.a_2<FavoritesInteractor> favoritesInteractorProvider;
        public eh.a_2<FavoriteStoresInteractor> favoriteStoresInteractorProvider;
        public eh.a_2<FavoriteProductsInteractor> favoriteProductsInteractorProvider;
        public eh.a_2<FavoriteOrdersInteractor> favoriteOrdersInteractorProvider;
        public eh.a_2<GetUserUseCase> getUserUseCaseProvider;
        public eh.a_2<FavoritePaymentsInteractor> favoritePaymentsInteractorProvider;
        public eh.a_2<FavoriteWalletsInteractor> favoriteWalletsInteractorProvider;
        public eh.a_2<GetCurrencyUseCase> getCurrencyUseCaseProvider;
        public eh.a_2<FavoritesViewModel> favoritesViewModelProvider;

        /**
         * Wiring matches FavoritesComponentImpl, but builds its own factory instances from the
         * same app-wide providers.
         */
        public ThemeComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            eh.a_2<PaymentRepository> paymentRepository = appComponent.paymentRepositoryProvider;
            eh.a_2<WalletRepository> walletRepository = appComponent.walletRepositoryProvider;
            favoriteLocationsInteractorProvider = new FavoriteLocationsInteractorFactory(appComponent.geoRepositoryProvider, appComponent.accountStoreProvider, userStore, 0);
            favoritesInteractorProvider = new GetUserUseCaseFactory(paymentRepository, userStore, 4);
            favoriteStoresInteractorProvider = new LogoutUseCaseFactory(walletRepository, userStore, 3);
            favoriteProductsInteractorProvider = new SplashConfigInteractorFactory(paymentRepository, userStore, 2);
            favoriteOrdersInteractorProvider = new FeedbackInteractorFactory(walletRepository, userStore, 3);
            getUserUseCaseProvider = GetUserUseCaseFactory.create(appComponent.userRepositoryProvider, userStore);
            favoritePaymentsInteractorProvider = new OnboardingInteractorFactory(paymentRepository, userStore, 1);
            favoriteWalletsInteractorProvider = new RatingInteractorFactory(walletRepository, userStore, 1);
            GetCurrencyUseCaseFactory currencyFactory = GetCurrencyUseCaseFactory.create(userStore);
            getCurrencyUseCaseProvider = currencyFactory;
            favoritesViewModelProvider = FavoritesViewModelFactory.create(favoriteLocationsInteractorProvider, favoritesInteractorProvider, favoriteStoresInteractorProvider, favoriteProductsInteractorProvider, favoriteOrdersInteractorProvider, getUserUseCaseProvider, favoritePaymentsInteractorProvider, favoriteWalletsInteractorProvider, currencyFactory);
        }
    }

    public static final class CheckoutComponentImpl implements CheckoutComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<CheckoutInteractor> checkoutInteractorProvider;
        public eh.a_2<CheckoutCartInteractor> checkoutCartInteractorProvider;
        public eh.a_2<CheckoutPaymentInteractor> checkoutPaymentInteractorProvider;
        public eh.a_2<RealtimeUseCase> realtimeUseCaseProvider;
        public eh.a_2<CheckoutSocketInteractor> checkoutSocketInteractorProvider;
        public eh.a_2<CheckoutTimeInteractor> checkoutTimeInteractorProvider;
        public eh.a_2<CheckoutOrderInteractor> checkoutOrderInteractorProvider;
        public eh.a_2<LiveUpdatesHandler> liveUpdatesHandlerProvider;
        public eh.a_2<CheckoutViewModel> checkoutViewModelProvider;

        public CheckoutComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<OrderRepository> orderRepository = appComponent.orderRepositoryProvider;
            eh.a_2<ResourceResolver> resourceResolver = appComponent.resourceResolverProvider;
            checkoutInteractorProvider = new FeedbackInteractorFactory(orderRepository, resourceResolver, 4);
            checkoutCartInteractorProvider = new GetSavedPlaceUseCaseFactory(orderRepository, resourceResolver, 3);
            checkoutPaymentInteractorProvider = new CheckoutPaymentInteractorFactory(appComponent.userStoreProvider, orderRepository, resourceResolver, 0);
            // The realtime use case reads the shared socketConfigProvider, so it sees the same
            // configuration as the live updates handler below.
            realtimeUseCaseProvider = GetLanguageUseCaseFactory.create(appComponent.socketConfigProvider);
            eh.a_2<SocketClient> socketClient = appComponent.socketClientProvider;
            checkoutSocketInteractorProvider = new RatingInteractorFactory(socketClient, appComponent.resourceResolverProvider, 2);
            checkoutTimeInteractorProvider = new GetCurrencyUseCaseFactory(socketClient, 3);
            checkoutOrderInteractorProvider = new TipsInteractorFactory(appComponent.userStoreProvider, appComponent.orderRepositoryProvider, 2);
            LiveUpdatesHandlerFactory handlerFactory = LiveUpdatesHandlerFactory.create(socketClient, appComponent.socketConfigProvider);
            liveUpdatesHandlerProvider = handlerFactory;
            // The argument order must match the factory constructor. All eight providers are built
            // above this call.
            checkoutViewModelProvider = new CheckoutViewModelFactory(checkoutInteractorProvider, checkoutCartInteractorProvider, checkoutPaymentInteractorProvider, realtimeUseCaseProvider, checkoutSocketInteractorProvider, checkoutTimeInteractorProvider, checkoutOrderInteractorProvider, handlerFactory);
        }
    }

    public static final class CoverageComponentImpl implements CoverageComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<CoverageInteractor> coverageInteractorProvider;
        public eh.a_2<CoverageViewModel> coverageViewModelProvider;

        public CoverageComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            CheckoutPaymentInteractorFactory interactorFactory = new CheckoutPaymentInteractorFactory(appComponent.userStoreProvider, appComponent.paymentRepositoryProvider, appComponent.resourceResolverProvider, 1);
            coverageInteractorProvider = interactorFactory;
            coverageViewModelProvider = new CartViewModelFactory(interactorFactory, 1);
        }
    }

    public static final class NotificationComponentImpl implements NotificationComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<NotificationInteractor> notificationInteractorProvider;
        public eh.a_2<GetAccountUseCase> getAccountUseCaseProvider;
        public eh.a_2<NotificationViewModel> notificationViewModelProvider;

        public NotificationComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<AccountStore> accountStore = appComponent.accountStoreProvider;
            NotificationInteractorFactory interactorFactory = new NotificationInteractorFactory(accountStore, appComponent.userRepositoryProvider, appComponent.userStoreProvider, appComponent.accountManagerProvider);
            notificationInteractorProvider = interactorFactory;
            GetAccountUseCaseFactory accountFactory = new GetAccountUseCaseFactory(accountStore);
            getAccountUseCaseProvider = accountFactory;
            notificationViewModelProvider = new OnboardingInteractorFactory(interactorFactory, accountFactory, 2);
        }
    }

    public static final class PromoComponentImpl implements PromoComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<PromoInteractor> promoInteractorProvider;
        public eh.a_2<PromoViewModel> promoViewModelProvider;

        public PromoComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            GetActiveOrderUseCaseFactory interactorFactory = new GetActiveOrderUseCaseFactory(appComponent.accountRepositoryProvider, 1);
            promoInteractorProvider = interactorFactory;
            promoViewModelProvider = new GetTokenUseCaseFactory(interactorFactory, 1);
        }
    }

    public static final class CreateOrderComponentImpl implements PricingComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<CreateOrderInteractor> createOrderInteractorProvider;
        public eh.a_2<CreateOrderViewModel> createOrderViewModelProvider;

        public CreateOrderComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            FeedbackInteractorFactory interactorFactory = new FeedbackInteractorFactory(appComponent.accountRepositoryProvider, appComponent.userStoreProvider, 2);
            createOrderInteractorProvider = interactorFactory;
            createOrderViewModelProvider = new GetCurrencyUseCaseFactory(interactorFactory, 2);
        }
    }

    public static final class RatingComponentImpl implements RatingComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<RatingInteractor> ratingInteractorProvider;
        public eh.a_2<RatingViewModel> ratingViewModelProvider;

        public RatingComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            RatingInteractorFactory interactorFactory = new RatingInteractorFactory(appComponent.accountRepositoryProvider, appComponent.accountStoreProvider, 0);
            ratingInteractorProvider = interactorFactory;
            ratingViewModelProvider = new RatingViewModelFactory(interactorFactory, 0);
        }
    }

    public static final class HistoryComponentImpl implements AnalyticsComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<HistoryInteractor> historyInteractorProvider;
        public eh.a_2<HistoryViewModel> historyViewModelProvider;

        public HistoryComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            GetUserUseCaseFactory interactorFactory = new GetUserUseCaseFactory(appComponent.userRepositoryProvider, appComponent.userStoreProvider, 2);
            historyInteractorProvider = interactorFactory;
            historyViewModelProvider = new GetCurrencyUseCaseFactory(interactorFactory, 1);
        }
    }

    public static final class TipsComponentImpl implements TipsComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<TipsInteractor> tipsInteractorProvider;
        public eh.a_2<GetUserIdUseCase> getUserIdUseCaseProvider;
        public eh.a_2<TipsViewModel> tipsViewModelProvider;

        public TipsComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            TipsInteractorFactory interactorFactory = new TipsInteractorFactory(userStore, appComponent.userRepositoryProvider, 0);
            tipsInteractorProvider = interactorFactory;
            GetUserIdUseCaseFactory userIdFactory = new GetUserIdUseCaseFactory(userStore, 0);
            getUserIdUseCaseProvider = userIdFactory;
            tipsViewModelProvider = new TipsViewModelFactory(appComponent.getTokenUseCaseProvider, interactorFactory, userIdFactory, 0);
        }
    }

    public static final class HelpComponentImpl implements HelpComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<HelpInteractor> helpInteractorProvider;
        public eh.a_2<GetLanguageUseCase> getLanguageUseCaseProvider;
        public eh.a_2<HelpViewModel> helpViewModelProvider;

        public HelpComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            FeedbackViewModelFactory interactorFactory = new FeedbackViewModelFactory(userStore, appComponent.userRepositoryProvider, 1);
            helpInteractorProvider = interactorFactory;
            GetLanguageUseCaseFactory languageFactory = new GetLanguageUseCaseFactory(userStore, 0);
            getLanguageUseCaseProvider = languageFactory;
            helpViewModelProvider = new SplashConfigInteractorFactory(interactorFactory, languageFactory, 1);
        }
    }

    public static final class OnboardingComponentImpl implements OnboardingComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<OnboardingInteractor> onboardingInteractorProvider;
        public eh.a_2<OnboardingState> onboardingStateProvider;
        public eh.a_2<OnboardingPages> onboardingPagesProvider;
        public eh.a_2<GetAccountUseCase> getAccountUseCaseProvider;
        public eh.a_2<GetUserUseCase> getUserUseCaseProvider;
        public eh.a_2<OnboardingViewModel> onboardingViewModelProvider;

        public OnboardingComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<UserRepository> userRepository = appComponent.userRepositoryProvider;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            onboardingInteractorProvider = new OnboardingInteractorFactory(userRepository, userStore, 0);
            onboardingStateProvider = new GetSavedPlaceUseCaseFactory(userRepository, userStore, 2);
            onboardingPagesProvider = new FeedbackInteractorFactory(userStore, userRepository, 1);
            getAccountUseCaseProvider = new GetAccountUseCaseFactory(appComponent.accountStoreProvider);
            GetUserUseCaseFactory userFactory = GetUserUseCaseFactory.create(userRepository, userStore);
            getUserUseCaseProvider = userFactory;
            onboardingViewModelProvider = new OnboardingViewModelFactory(onboardingInteractorProvider, onboardingStateProvider, onboardingPagesProvider, getAccountUseCaseProvider, userFactory, 0);
        }
    }

    public static final class ReviewComponentImpl implements ReviewComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<ReviewInteractor> reviewInteractorProvider;
        public eh.a_2<GetUserUseCase> getUserUseCaseProvider;
        public eh.a_2<GetCurrencyUseCase> getCurrencyUseCaseProvider;
        public eh.a_2<ReviewViewModel> reviewViewModelProvider;

        public ReviewComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            eh.a_2<UserRepository> userRepository = appComponent.userRepositoryProvider;
            reviewInteractorProvider = new ReviewInteractorFactory(userStore, userRepository, 0);
            getUserUseCaseProvider = GetUserUseCaseFactory.create(userRepository, userStore);
            GetCurrencyUseCaseFactory currencyFactory = GetCurrencyUseCaseFactory.create(appComponent.userStoreProvider);
            getCurrencyUseCaseProvider = currencyFactory;
            reviewViewModelProvider = new ReviewViewModelFactory(reviewInteractorProvider, getUserUseCaseProvider, currencyFactory, 0);
        }
    }

    public static final class ScheduleComponentImpl implements ScheduleComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<ScheduleInteractor> scheduleInteractorProvider;
        public eh.a_2<ScheduleDaysInteractor> scheduleDaysInteractorProvider;
        public eh.a_2<ScheduleSlotsInteractor> scheduleSlotsInteractorProvider;
        public eh.a_2<ScheduleRulesInteractor> scheduleRulesInteractorProvider;
        public eh.a_2<ScheduleViewModel> scheduleViewModelProvider;

        public ScheduleComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<PaymentRepository> paymentRepository = appComponent.paymentRepositoryProvider;
            GetSettingsUseCaseFactory interactorFactory = new GetSettingsUseCaseFactory(paymentRepository, 1);
            scheduleInteractorProvider = interactorFactory;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            LiveUpdatesHandlerFactory daysFactory = new LiveUpdatesHandlerFactory(paymentRepository, userStore, 1);
            scheduleDaysInteractorProvider = daysFactory;
            eh.a_2<WalletRepository> walletRepository = appComponent.walletRepositoryProvider;
            ScheduleSlotsInteractorFactory slotsFactory = new ScheduleSlotsInteractorFactory(walletRepository, 0);
            scheduleSlotsInteractorProvider = slotsFactory;
            FeedbackViewModelFactory rulesFactory = new FeedbackViewModelFactory(walletRepository, userStore, 3);
            scheduleRulesInteractorProvider = rulesFactory;
            scheduleViewModelProvider = new ScheduleViewModelFactory(interactorFactory, daysFactory, slotsFactory, rulesFactory, 0);
        }
    }

    public static final class TrackingComponentImpl implements TrackingComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<TrackingInteractor> trackingInteractorProvider;
        public eh.a_2<TrackingViewModel> trackingViewModelProvider;

        public TrackingComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            TrackingInteractorFactory interactorFactory = new TrackingInteractorFactory(appComponent.supportRepositoryProvider, appComponent.userStoreProvider, appComponent.resourceResolverProvider, 0);
            trackingInteractorProvider = interactorFactory;
            trackingViewModelProvider = new GetLanguageUseCaseFactory(interactorFactory, 3);
        }
    }

    public static final class InviteComponentImpl implements InviteComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<InviteInteractor> inviteInteractorProvider;
        public eh.a_2<InviteViewModel> inviteViewModelProvider;

        public InviteComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            AuthProviderFactory interactorFactory = new AuthProviderFactory(appComponent.orderRepositoryProvider, appComponent.userStoreProvider, appComponent.resourceResolverProvider, 0);
            inviteInteractorProvider = interactorFactory;
            inviteViewModelProvider = new GetActiveOrderUseCaseFactory(interactorFactory, 2);
        }
    }

    public static final class OrderDetailsComponentImpl implements OrderDetailsComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<OrderDetailsInteractor> orderDetailsInteractorProvider;
        public eh.a_2<RealtimeUseCase> realtimeUseCaseProvider;
        public eh.a_2<OrderHistoryInteractor> orderHistoryInteractorProvider;
        public eh.a_2<GetCurrencyUseCase> getCurrencyUseCaseProvider;
        public eh.a_2<OrderPaymentInteractor> orderPaymentInteractorProvider;
        public eh.a_2<OrderWalletInteractor> orderWalletInteractorProvider;
        public eh.a_2<OrderPaymentOptionsInteractor> orderPaymentOptionsInteractorProvider;
        public eh.a_2<OrderWalletOptionsInteractor> orderWalletOptionsInteractorProvider;
        public eh.a_2<OrderPaymentStatusInteractor> orderPaymentStatusInteractorProvider;
        public eh.a_2<OrderNoticeInteractor> orderNoticeInteractorProvider;
        public eh.a_2<OrderSocketInteractor> orderSocketInteractorProvider;
        public eh.a_2<GetActiveOrderUseCase> getActiveOrderUseCaseProvider;
        public eh.a_2<LiveUpdatesHandler> liveUpdatesHandlerProvider;
        public eh.a_2<OrderDetailsViewModel> orderDetailsViewModelProvider;

        public OrderDetailsComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            eh.a_2<ResourceResolver> resourceResolver = appComponent.resourceResolverProvider;
            orderDetailsInteractorProvider = new OrderDetailsInteractorFactory(appComponent.orderRepositoryProvider, userStore, resourceResolver, 0);
            realtimeUseCaseProvider = GetLanguageUseCaseFactory.create(appComponent.socketConfigProvider);
            orderHistoryInteractorProvider = new LiveUpdatesHandlerFactory(appComponent.orderRepositoryProvider, appComponent.userStoreProvider, 3);
            getCurrencyUseCaseProvider = GetCurrencyUseCaseFactory.create(appComponent.userStoreProvider);
            eh.a_2<PaymentRepository> paymentRepository = appComponent.paymentRepositoryProvider;
            eh.a_2<WalletRepository> walletRepository = appComponent.walletRepositoryProvider;
            orderPaymentInteractorProvider = new ReviewViewModelFactory(paymentRepository, appComponent.userStoreProvider, appComponent.resourceResolverProvider, 1);
            orderWalletInteractorProvider = new TrackingInteractorFactory(walletRepository, appComponent.userStoreProvider, appComponent.resourceResolverProvider, 1);
            orderPaymentOptionsInteractorProvider = new CheckoutPaymentInteractorFactory(paymentRepository, appComponent.userStoreProvider, appComponent.resourceResolverProvider, 2);
            orderWalletOptionsInteractorProvider = new LanguageViewModelFactory(walletRepository, appComponent.userStoreProvider, appComponent.resourceResolverProvider, 2);
            orderPaymentStatusInteractorProvider = new RatingInteractorFactory(paymentRepository, appComponent.userStoreProvider, 3);
            orderNoticeInteractorProvider = new GetLanguageUseCaseFactory(appComponent.noticeRepositoryProvider, 5);
            eh.a_2<SocketClient> socketClient = appComponent.socketClientProvider;
            orderSocketInteractorProvider = new FeedbackViewModelFactory(socketClient, appComponent.resourceResolverProvider, 4);
            getActiveOrderUseCaseProvider = new GetActiveOrderUseCaseFactory(appComponent.orderStoreProvider, 0);
            LiveUpdatesHandlerFactory handlerFactory = LiveUpdatesHandlerFactory.create(socketClient, appComponent.socketConfigProvider);
            liveUpdatesHandlerProvider = handlerFactory;
            // The local alias makes clear that both parameters receive the very same provider
            // object.
            eh.a_2<GetActiveOrderUseCase> activeOrder = getActiveOrderUseCaseProvider;
            // The active order provider is handed to the view model factory twice.
            orderDetailsViewModelProvider = new OrderDetailsViewModelFactory(orderDetailsInteractorProvider, realtimeUseCaseProvider, orderHistoryInteractorProvider, getCurrencyUseCaseProvider, orderPaymentInteractorProvider, orderWalletInteractorProvider, orderPaymentOptionsInteractorProvider, orderWalletOptionsInteractorProvider, orderPaymentStatusInteractorProvider, orderNoticeInteractorProvider, orderSocketInteractorProvider, activeOrder, activeOrder, handlerFactory);
        }
    }

    public static final class ProfileComponentImpl implements CustomerComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<ProfileInteractor> profileInteractorProvider;
        public eh.a_2<RealtimeUseCase> realtimeUseCaseProvider;
        public eh.a_2<GetActiveOrderUseCase> getActiveOrderUseCaseProvider;
        public eh.a_2<OrderSocketInteractor> orderSocketInteractorProvider;
        public eh.a_2<ProfileOrders> profileOrdersProvider;
        public eh.a_2<LiveUpdatesHandler> liveUpdatesHandlerProvider;
        public eh.a_2<ProfileViewModel> profileViewModelProvider;

        public ProfileComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            profileInteractorProvider = new ProfileInteractorFactory(appComponent.orderRepositoryProvider, appComponent.userStoreProvider, appComponent.resourceResolverProvider, appComponent.orderStoreProvider, 0);
            realtimeUseCaseProvider = GetLanguageUseCaseFactory.create(appComponent.socketConfigProvider);
            getActiveOrderUseCaseProvider = new GetActiveOrderUseCaseFactory(appComponent.orderStoreProvider, 0);
            eh.a_2<SocketClient> socketClient = appComponent.socketClientProvider;
            eh.a_2<ResourceResolver> resourceResolver = appComponent.resourceResolverProvider;
            orderSocketInteractorProvider = new FeedbackViewModelFactory(socketClient, resourceResolver, 4);
            profileOrdersProvider = new GetSavedPlaceUseCaseFactory(socketClient, resourceResolver, 1);
            LiveUpdatesHandlerFactory handlerFactory = LiveUpdatesHandlerFactory.create(socketClient, appComponent.socketConfigProvider);
            liveUpdatesHandlerProvider = handlerFactory;
            profileViewModelProvider = new ProfileViewModelFactory(profileInteractorProvider, realtimeUseCaseProvider, getActiveOrderUseCaseProvider, orderSocketInteractorProvider, profileOrdersProvider, handlerFactory);
        }
    }

    public static final class AddressComponentImpl implements AddressComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<UpdateUserUseCase> updateUserUseCaseProvider;
        public eh.a_2<GetUserUseCase> getUserUseCaseProvider;
        public eh.a_2<GetCurrencyUseCase> getCurrencyUseCaseProvider;
        public eh.a_2<OrderPaymentMethodsInteractor> orderPaymentMethodsInteractorProvider;
        public eh.a_2<OrderWalletBalanceInteractor> orderWalletBalanceInteractorProvider;
        public eh.a_2<AddressViewModel> addressViewModelProvider;

        public AddressComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            updateUserUseCaseProvider = UpdateUserUseCaseFactory.create(appComponent.userRepositoryProvider, appComponent.userStoreProvider);
            getUserUseCaseProvider = GetUserUseCaseFactory.create(appComponent.userRepositoryProvider, appComponent.userStoreProvider);
            GetCurrencyUseCaseFactory currencyFactory = GetCurrencyUseCaseFactory.create(appComponent.userStoreProvider);
            getCurrencyUseCaseProvider = currencyFactory;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            eh.a_2<ResourceResolver> resourceResolver = appComponent.resourceResolverProvider;
            CategoryViewModelFactory paymentMethodsFactory = new CategoryViewModelFactory(userStore, appComponent.paymentRepositoryProvider, resourceResolver, 2);
            orderPaymentMethodsInteractorProvider = paymentMethodsFactory;
            FavoriteLocationsInteractorFactory walletBalanceFactory = new FavoriteLocationsInteractorFactory(userStore, appComponent.walletRepositoryProvider, resourceResolver, 2);
            orderWalletBalanceInteractorProvider = walletBalanceFactory;
            addressViewModelProvider = new AddressViewModelFactory(updateUserUseCaseProvider, getUserUseCaseProvider, currencyFactory, paymentMethodsFactory, walletBalanceFactory);
        }
    }

    public static final class FaqComponentImpl implements FaqComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<FaqInteractor> faqInteractorProvider;
        public eh.a_2<FaqViewModel> faqViewModelProvider;

        public FaqComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            ContextFactory interactorFactory = new ContextFactory(appComponent.noticeRepositoryProvider, 1);
            faqInteractorProvider = interactorFactory;
            faqViewModelProvider = new GetTokenUseCaseFactory(interactorFactory, 3);
        }
    }

    public static final class SearchComponentImpl implements SearchComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<GetPlacesUseCase> getPlacesUseCaseProvider;
        public eh.a_2<GetAccountUseCase> getAccountUseCaseProvider;
        public eh.a_2<SearchViewModel> searchViewModelProvider;

        public SearchComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            GetActiveOrderUseCaseFactory placesFactory = GetActiveOrderUseCaseFactory.create(appComponent.placeRepositoryProvider);
            getPlacesUseCaseProvider = placesFactory;
            GetAccountUseCaseFactory accountFactory = new GetAccountUseCaseFactory(appComponent.accountStoreProvider);
            getAccountUseCaseProvider = accountFactory;
            searchViewModelProvider = new ReviewInteractorFactory(placesFactory, accountFactory, 1);
        }
    }

    public static final class CategoryComponentImpl implements GeoComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<CategoryInteractor> categoryInteractorProvider;
        public eh.a_2<CategoryListInteractor> categoryListInteractorProvider;
        public eh.a_2<CategoryFilters> categoryFiltersProvider;
        public eh.a_2<CategoryViewModel> categoryViewModelProvider;

        public CategoryComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<PlaceRepository> placeRepository = appComponent.placeRepositoryProvider;
            GetUserUseCaseFactory interactorFactory = new GetUserUseCaseFactory(placeRepository, appComponent.accountStoreProvider, 5);
            categoryInteractorProvider = interactorFactory;
            RatingViewModelFactory listFactory = new RatingViewModelFactory(placeRepository, 1);
            categoryListInteractorProvider = listFactory;
            FeedbackViewModelFactory filtersFactory = new FeedbackViewModelFactory(appComponent.userRepositoryProvider, appComponent.userStoreProvider, 2);
            categoryFiltersProvider = filtersFactory;
            categoryViewModelProvider = new CategoryViewModelFactory(interactorFactory, listFactory, filtersFactory, 0);
        }
    }

    public static final class FavoritesComponentImpl implements FavoritesComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<FavoriteLocationsInteractor> favoriteLocationsInteractorProvider;
        public eh.a_2<FavoritesInteractor> favoritesInteractorProvider;
        public eh.a_2<FavoriteStoresInteractor> favoriteStoresInteractorProvider;
        public eh.a_2<FavoriteProductsInteractor> favoriteProductsInteractorProvider;
        public eh.a_2<FavoriteOrdersInteractor> favoriteOrdersInteractorProvider;
        public eh.a_2<GetUserUseCase> getUserUseCaseProvider;
        public eh.a_2<FavoritePaymentsInteractor> favoritePaymentsInteractorProvider;
        public eh.a_2<FavoriteWalletsInteractor> favoriteWalletsInteractorProvider;
        public eh.a_2<GetCurrencyUseCase> getCurrencyUseCaseProvider;
        public eh.a_2<FavoritesViewModel> favoritesViewModelProvider;

        public FavoritesComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            eh.a_2<PaymentRepository> paymentRepository = appComponent.paymentRepositoryProvider;
            eh.a_2<WalletRepository> walletRepository = appComponent.walletRepositoryProvider;
            favoriteLocationsInteractorProvider = new FavoriteLocationsInteractorFactory(appComponent.geoRepositoryProvider, appComponent.accountStoreProvider, userStore, 0);
            favoritesInteractorProvider = new GetUserUseCaseFactory(paymentRepository, userStore, 4);
            favoriteStoresInteractorProvider = new LogoutUseCaseFactory(walletRepository, userStore, 3);
            favoriteProductsInteractorProvider = new SplashConfigInteractorFactory(paymentRepository, userStore, 2);
            favoriteOrdersInteractorProvider = new FeedbackInteractorFactory(walletRepository, userStore, 3);
            getUserUseCaseProvider = GetUserUseCaseFactory.create(appComponent.userRepositoryProvider, userStore);
            favoritePaymentsInteractorProvider = new OnboardingInteractorFactory(paymentRepository, userStore, 1);
            favoriteWalletsInteractorProvider = new RatingInteractorFactory(walletRepository, userStore, 1);
            GetCurrencyUseCaseFactory currencyFactory = GetCurrencyUseCaseFactory.create(userStore);
            getCurrencyUseCaseProvider = currencyFactory;
            favoritesViewModelProvider = FavoritesViewModelFactory.create(favoriteLocationsInteractorProvider, favoritesInteractorProvider, favoriteStoresInteractorProvider, favoriteProductsInteractorProvider, favoriteOrdersInteractorProvider, getUserUseCaseProvider, favoritePaymentsInteractorProvider, favoriteWalletsInteractorProvider, currencyFactory);
        }
    }

    public static final class ProductComponentImpl implements StatusComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<UpdateUserUseCase> updateUserUseCaseProvider;
        public eh.a_2<ProductViewModel> productViewModelProvider;

        public ProductComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            UpdateUserUseCaseFactory updateFactory = UpdateUserUseCaseFactory.create(appComponent.userRepositoryProvider, appComponent.userStoreProvider);
            updateUserUseCaseProvider = updateFactory;
            // A shared holder instance, used here instead of building a new factory.
            ProductSourceFactory productSource = ProductSourceFactory.InstanceHolder.INSTANCE;
            productViewModelProvider = new TipsInteractorFactory(productSource, updateFactory, 1);
        }
    }

    public static final class ReceiptComponentImpl implements ReceiptComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<ReceiptInteractor> receiptInteractorProvider;
        public eh.a_2<ReceiptItemsInteractor> receiptItemsInteractorProvider;
        public eh.a_2<GetSettingsUseCase> getSettingsUseCaseProvider;
        public eh.a_2<ReceiptViewModel> receiptViewModelProvider;

        public ReceiptComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<PreferenceRepository> preferenceRepository = appComponent.preferenceRepositoryProvider;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            CategoryViewModelFactory interactorFactory = new CategoryViewModelFactory(preferenceRepository, userStore, appComponent.preferenceStoreProvider, 4);
            receiptInteractorProvider = interactorFactory;
            SplashConfigInteractorFactory itemsFactory = new SplashConfigInteractorFactory(preferenceRepository, userStore, 4);
            receiptItemsInteractorProvider = itemsFactory;
            GetSettingsUseCaseFactory settingsFactory = new GetSettingsUseCaseFactory(userStore, 0);
            getSettingsUseCaseProvider = settingsFactory;
            receiptViewModelProvider = new LanguageViewModelFactory(interactorFactory, itemsFactory, settingsFactory, 3);
        }
    }

    public static final class AboutComponentImpl implements AboutComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<AboutInteractor> aboutInteractorProvider;
        public eh.a_2<AboutViewModel> aboutViewModelProvider;

        public AboutComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            GetUserIdUseCaseFactory interactorFactory = new GetUserIdUseCaseFactory(appComponent.userRepositoryProvider, 2);
            aboutInteractorProvider = interactorFactory;
            aboutViewModelProvider = new ScheduleSlotsInteractorFactory(interactorFactory, 1);
        }
    }

    public static final class DiscountComponentImpl implements DiscountComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<DiscountInteractor> discountInteractorProvider;
        public eh.a_2<DiscountViewModel> discountViewModelProvider;

        public DiscountComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            ContextFactory interactorFactory = new ContextFactory(appComponent.userRepositoryProvider, 2);
            discountInteractorProvider = interactorFactory;
            discountViewModelProvider = new RatingViewModelFactory(interactorFactory, 3);
        }
    }

    public static final class ProfileEditComponentImpl implements ProfileComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<ProfileEditInteractor> profileEditInteractorProvider;
        public eh.a_2<ProfileEditViewModel> profileEditViewModelProvider;

        public ProfileEditComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            SplashConfigInteractorFactory interactorFactory = new SplashConfigInteractorFactory(appComponent.preferenceRepositoryProvider, appComponent.userStoreProvider, 3);
            profileEditInteractorProvider = interactorFactory;
            profileEditViewModelProvider = new GetLanguageUseCaseFactory(interactorFactory, 6);
        }
    }

    public static final class StoreComponentImpl implements DeviceComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<StoreInteractor> storeInteractorProvider;
        public eh.a_2<StoreProducts> storeProductsProvider;
        public eh.a_2<StoreCategories> storeCategoriesProvider;
        public eh.a_2<StoreBanners> storeBannersProvider;
        public eh.a_2<StoreViewModel> storeViewModelProvider;

        public StoreComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<PreferenceRepository> preferenceRepository = appComponent.preferenceRepositoryProvider;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            FeedbackViewModelFactory interactorFactory = new FeedbackViewModelFactory(preferenceRepository, userStore, 5);
            storeInteractorProvider = interactorFactory;
            LiveUpdatesHandlerFactory productsFactory = new LiveUpdatesHandlerFactory(preferenceRepository, userStore, 4);
            storeProductsProvider = productsFactory;
            UpdateUserUseCaseFactory categoriesFactory = new UpdateUserUseCaseFactory(preferenceRepository, userStore, 1);
            storeCategoriesProvider = categoriesFactory;
            GetSettingsUseCaseFactory bannersFactory = new GetSettingsUseCaseFactory(appComponent.accountRepositoryProvider, 3);
            storeBannersProvider = bannersFactory;
            storeViewModelProvider = new ProfileInteractorFactory(interactorFactory, productsFactory, categoriesFactory, bannersFactory, 2);
        }
    }

    public static final class BalanceComponentImpl implements BalanceComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<BalanceInteractor> balanceInteractorProvider;
        public eh.a_2<BalanceHistoryInteractor> balanceHistoryInteractorProvider;
        public eh.a_2<BalanceTransferInteractor> balanceTransferInteractorProvider;
        public eh.a_2<GetAccountUseCase> getAccountUseCaseProvider;
        public eh.a_2<BalanceTopUpInteractor> balanceTopUpInteractorProvider;
        public eh.a_2<BalanceViewModel> balanceViewModelProvider;

        public BalanceComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<PreferenceRepository> preferenceRepository = appComponent.preferenceRepositoryProvider;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            eh.a_2<PreferenceStore> preferenceStore = appComponent.preferenceStoreProvider;
            CategoryViewModelFactory interactorFactory = new CategoryViewModelFactory(preferenceRepository, userStore, preferenceStore, 3);
            balanceInteractorProvider = interactorFactory;
            BalanceHistoryInteractorFactory historyFactory = new BalanceHistoryInteractorFactory(preferenceRepository);
            balanceHistoryInteractorProvider = historyFactory;
            AuthProviderFactory transferFactory = new AuthProviderFactory(preferenceRepository, userStore, preferenceStore, 1);
            balanceTransferInteractorProvider = transferFactory;
            GetAccountUseCaseFactory accountFactory = new GetAccountUseCaseFactory(appComponent.accountStoreProvider);
            getAccountUseCaseProvider = accountFactory;
            OrderDetailsInteractorFactory topUpFactory = new OrderDetailsInteractorFactory(preferenceRepository, userStore, preferenceStore, 1);
            balanceTopUpInteractorProvider = topUpFactory;
            balanceViewModelProvider = new BalanceViewModelFactory(interactorFactory, historyFactory, transferFactory, accountFactory, topUpFactory);
        }
    }

    public static final class PaymentComponentImpl implements PaymentComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<PaymentInteractor> paymentInteractorProvider;
        public eh.a_2<GetSessionUseCase> getSessionUseCaseProvider;
        public eh.a_2<GetAccountUseCase> getAccountUseCaseProvider;
        public eh.a_2<GetUserUseCase> getUserUseCaseProvider;
        public eh.a_2<PaymentMethodsInteractor> paymentMethodsInteractorProvider;
        public eh.a_2<PaymentViewModel> paymentViewModelProvider;

        public PaymentComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            eh.a_2<UserStore> userStore = appComponent.userStoreProvider;
            eh.a_2<AccountStore> accountStore = appComponent.accountStoreProvider;
            paymentInteractorProvider = new PaymentInteractorFactory(userStore, appComponent.accountRepositoryProvider, accountStore, appComponent.preferenceStoreProvider, appComponent.accountManagerProvider, appComponent.realtimeServiceProvider);
            getSessionUseCaseProvider = new GetUserUseCaseFactory(accountStore, userStore, 1);
            getAccountUseCaseProvider = new GetAccountUseCaseFactory(accountStore);
            GetUserUseCaseFactory userFactory = GetUserUseCaseFactory.create(appComponent.userRepositoryProvider, userStore);
            getUserUseCaseProvider = userFactory;
            GetUserIdUseCaseFactory methodsFactory = new GetUserIdUseCaseFactory(appComponent.accountStoreProvider, 3);
            paymentMethodsInteractorProvider = methodsFactory;
            paymentViewModelProvider = new OnboardingViewModelFactory(paymentInteractorProvider, getSessionUseCaseProvider, getAccountUseCaseProvider, userFactory, methodsFactory, 1);
        }
    }

    public static final class LocationPickerComponentImpl implements LocationPickerComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<LocationPickerInteractor> locationPickerInteractorProvider;
        public eh.a_2<GetUserUseCase> getUserUseCaseProvider;
        public eh.a_2<LocationPickerViewModel> locationPickerViewModelProvider;
        public eh.a_2<ViewModel> viewModelProvider;
        public eh.a_2<Map> mapProvider;

        public LocationPickerComponentImpl(AppComponent2 appComponent, LocationPickerArguments arguments) {
            this.appComponent = appComponent;
            locationPickerInteractorProvider = new RatingViewModelFactory(appComponent.accountManagerProvider, 2);
            GetUserUseCaseFactory userFactory = GetUserUseCaseFactory.create(appComponent.userRepositoryProvider, appComponent.userStoreProvider);
            getUserUseCaseProvider = userFactory;
            eh.a_2 viewModel = new GetUserUseCaseFactory(locationPickerInteractorProvider, userFactory, 6);
            locationPickerViewModelProvider = viewModel;
            // The view model provider is wrapped here, unlike the view models in the other
            // components. Within this component instance, the ViewModel binding resolves to one
            // shared source.
            Object uninitialized = yf.a_2.c;
            viewModelProvider = !(viewModel instanceof yf.a_2) ? new yf.a_2<>(viewModel) : viewModel;
            // Built from the per-call arguments together with app-wide providers.
            eh.a_2 map = new TrackingInteractorFactory(arguments, appComponent.contextProvider, appComponent.accountStoreProvider);
            mapProvider = !(map instanceof yf.a_2) ? new yf.a_2<>(map) : map;
        }
    }

    public static final class CatalogComponentImpl implements CatalogComponent {
        public final AppComponent2 appComponent;
        public eh.a_2<GetAccountUseCase> getAccountUseCaseProvider;
        public eh.a_2<CatalogViewModel> catalogViewModelProvider;

        public CatalogComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            GetAccountUseCaseFactory accountFactory = new GetAccountUseCaseFactory(appComponent.accountStoreProvider);
            getAccountUseCaseProvider = accountFactory;
            catalogViewModelProvider = new GetLanguageUseCaseFactory(accountFactory, 2);
        }
    }

    /**
     * Collects the modules for AppComponent2. Only appModule is required. Any other module left
     * null is replaced by a new default instance in build.
     */
    public static final class Builder {
        public AppModule appModule;
        public NetworkModule networkModule;
        public IdConstants idConstants;
        public RetrofitModule retrofitModule;
        public RemoteModule remoteModule;
        public NetworkChecker networkChecker;

        public Builder() {}

        public Builder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = networkModule;
            return this;
        }

        public Builder setAppModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            AppModule appModule = this.appModule;
            // No default exists for AppModule, so building without it fails at once with
            // IllegalStateException instead of failing later in the constructor.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Missing modules are filled into the builder's own fields, so a second build call
            // reuses these same default instances.
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (idConstants == null) {
                idConstants = new IdConstants();
            }
            if (retrofitModule == null) {
                retrofitModule = new RetrofitModule();
            }
            if (remoteModule == null) {
                remoteModule = new RemoteModule();
            }
            if (networkChecker == null) {
                networkChecker = new NetworkChecker();
            }
            return new AppComponent2(appModule, networkModule, idConstants, retrofitModule, remoteModule, networkChecker);
        }

        public Builder setRemoteModule(RemoteModule remoteModule) {
            this.remoteModule = remoteModule;
            return this;
        }
    }
}
