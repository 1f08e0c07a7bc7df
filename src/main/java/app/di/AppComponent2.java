/*
 * Builds the app's object graph by hand and holds it for the life of the application. The
 * constructor wires the app-wide bindings once, using Dagger's DoubleCheck so there is one
 * context, one preference store, one network stack, one set of repositories, one socket and one
 * pair of socket caches per AppComponent2. Each accessor then returns a new screen-level component
 * that keeps a reference back to this root. Those components build use cases and view models from
 * plain lambdas or unwrapped factories, so every get() makes a fresh object over the shared
 * singletons. Some inject methods also give a fragment a ViewModelFactory keyed by the view model
 * class, and a time-slot object picked from the stored calendar label. Builder.build() is the only
 * shown way in; it requires an AppModule and fills in defaults for the other modules.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.address.ids.IdConstants;
import app.api2.ApiService;
import app.auth.token.RetrofitAppRepo;
import app.auth.token.RetrofitAuthRepo;
import app.auth.token.RetrofitCustomerRepo;
import app.auth.token.RetrofitInstance;
import app.auth.token.RetrofitGeoRepo;
import app.auth.token.RetrofitOrderRepo;
import app.auth.token.RetrofitServiceRepo;
import app.auth.token.RetrofitTransactionRepo;
import app.auth.token.RetrofitVehicleTypeRepo;
import app.auth.token.OndemandOrderRepo;
import app.auth.token.PickupDeliveryOrderRepo;
import app.delivery.client.AndroidApplication;
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;
import app.delivery.client.features.Main.Main.Service.View.ServiceFragment;
import app.delivery.client.features.start.Start.View.StartFragment;
import app.di2.NetworkModule;
import app.factory.AccountInfoUsecase;
import app.factory.AppCustomerViewModel;
import app.factory.ContextFactory;
import app.factory.CustomerSessionViewModel;
import app.factory.LocaleViewModelFactory;
import app.prefs.UserPrefs;
import app.profile.ordershistory.AuthProviderFactory;
import app.start.splash.AppLocalRepoHolder;
import app.start.splash.RepoHolderFactory;
import app.start.splash.SplashUseCase;
import app.timeslot.LocalizedTimeSlots;
import app.timeslot.PlainTimeSlots;
import app.timeslot.TimeSlotProvider;

import app.addressbook2.SearchOnMapViewModel;
import app.addressbook2.SearchOnMapViewModelFactory;
import app.factory.LocalViewModelFactory;
import app.factory.OrderViewModelFactory;
import app.factory.SwitchingFactory;
import app.service.SelectServiceViewModel;
import app.viewmodel.ViewModelFactory;
import geosearch.SearchOnMapUsecase;
import providers.MapFactory;

import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.HashMap;

import javax.inject.Provider;

import o0.DatabaseModule;

import retrofit2.Retrofit;

import splash.OptionsLockChecker;

/**
 * The provider fields are public so that the static nested components and the static helpers below
 * can read the root's bindings directly. Fields that are assigned in the constructor hold null
 * until the line that sets them has run.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Alias for `this`. The accessors pass it to each subcomponent, so all of them read the same
     * singletons.
     */
    public final AppComponent2 self = this;
    public Provider<Context> contextProvider;
    public Provider<UserPrefs> userPrefsProvider;
    /**
     * Holds whatever the AuthProviderFactory in the constructor yields; it is typed Object here
     * and only the Retrofit provider consumes it.
     */
    public Provider<Object> clientProvider;
    public Provider<Retrofit> retrofitProvider;
    /**
     * Cached ApiService created from the single Retrofit. RetrofitInstance and every Retrofit* and
     * order repository receive it.
     */
    public Provider<ApiService> apiServiceProvider;
    /**
     * Built by RepositoryFactory from the app module, the API, the preferences and the context.
     * Each repository below takes this object as its first argument.
     */
    public Provider<RetrofitInstance> retrofitInstanceProvider;
    public Provider<RetrofitAppRepo> retrofitAppRepoProvider;
    public Provider<RetrofitAuthRepo> retrofitAuthRepoProvider;
    public Provider<RetrofitCustomerRepo> retrofitCustomerRepoProvider;
    public Provider<RetrofitGeoRepo> retrofitGeoRepoProvider;
    public Provider<RetrofitOrderRepo> retrofitOrderRepoProvider;
    public Provider<RetrofitServiceRepo> retrofitServiceRepoProvider;
    public Provider<RetrofitTransactionRepo> retrofitTransactionRepoProvider;
    public Provider<RetrofitVehicleTypeRepo> retrofitVehicleTypeRepoProvider;
    public Provider<OndemandOrderRepo> ondemandOrderRepoProvider;
    public Provider<PickupDeliveryOrderRepo> pickupDeliveryOrderRepoProvider;
    /**
     * The single socket client. RequestExecutor and the session controller receive this provider.
     */
    public Provider<io.socket.client.Socket> socketProvider;
    /**
     * Cache built by the CacheModule factory. RequestExecutor, the event service helper and the
     * order event cleaner share it.
     */
    public Provider<app.cache.EntryMapCache> entryMapCacheProvider;
    public Provider<app.cache.ConcurrentCache> concurrentCacheProvider;
    public Provider<app.socket.handlers.RequestExecutor> requestExecutorProvider;
    /**
     * Cached session controller. Several consumers (the splash use case, the language use case and
     * the destroy-app use case) receive the provider itself rather than a controller instance.
     */
    public Provider<sessioncontrol.SessionStateController> sessionStateControllerProvider;
    /**
     * Not wrapped in DoubleCheck, so every get() reads getLabel() again and builds a new
     * formatter. Only the exact string "gregorian" gives PlainTimeSlots. A null label, "Gregorian"
     * or any other value fails the equals test and gives LocalizedTimeSlots. Screens store the
     * result in their date field, and some use cases take it as a constructor argument.
     */
    public Provider<TimeSlotProvider> viewModelProvider;
    /**
     * Scoped dependency that activities create before asking for their first view model: the
     * stored preferences every view model reads.
     */
    public Provider<UserPrefs> scopedDependencyProvider;

    /**
     * Factories that are passed a provider field capture its current value, so each field must be
     * assigned before any later line hands it over; otherwise the factory keeps a null. Lambdas
     * read the fields only when get() runs, so their order is looser. The socket line is the one
     * exception to lazy building: it calls userPrefsProvider.get() at once, so constructing the
     * component already creates the preferences and the context behind them. SocketProvider.get()
     * itself is still deferred by DoubleCheck until the socket is first requested.
     */
    public AppComponent2(AppModule appModule, NetworkModule networkModule, DatabaseModule databaseModule, IdConstants idConstants) {
        // Scoped bindings are wrapped so that each instance is created only once.
        contextProvider = DoubleCheck.provider(new ContextFactory(appModule, 3));
        // The preferences need only the database module and the cached context. Nearly every later
        // binding reads them, so this must be assigned before those lines run.
        userPrefsProvider = DoubleCheck.provider(new app.api2.ServiceProvider(databaseModule, contextProvider, 2));
        // Both fields hold the same DoubleCheck object, so either one returns the one UserPrefs
        // instance.
        scopedDependencyProvider = userPrefsProvider;
        // Takes the preferences twice: once for the token, once for the language header.
        clientProvider = DoubleCheck.provider(new AuthProviderFactory(idConstants, userPrefsProvider, userPrefsProvider));
        // Retrofit is built from the network module and the client. Its first get() therefore also
        // creates the client and, through the client, the preferences.
        retrofitProvider = DoubleCheck.provider(new app.email.usecase.ServiceProvider(networkModule, clientProvider));
        // Retrofit.create() builds the ApiService implementation. The lambda postpones building
        // Retrofit until the API is first needed, and DoubleCheck keeps create() to a single call.
        apiServiceProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(ApiService.class));
        // The preferences fill three parameters of different types, so they are passed as raw
        // Providers. A type mismatch would surface only as a ClassCastException when
        // RepositoryFactory's get() runs, not at compile time.
        retrofitInstanceProvider = DoubleCheck.provider(new app.api2.RepositoryFactory(appModule, apiServiceProvider,
                (Provider) userPrefsProvider, (Provider) userPrefsProvider, (Provider) userPrefsProvider, contextProvider));
        // Each repository has its own DoubleCheck. For example, two screens asking for
        // RetrofitOrderRepo share one object, while RetrofitOrderRepo and RetrofitAuthRepo stay
        // separate. All ten are built from the same three singletons, and the first get() of any
        // of them forces RetrofitInstance, ApiService and the context into existence.
        retrofitAppRepoProvider = DoubleCheck.provider(() -> new RetrofitAppRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        retrofitAuthRepoProvider = DoubleCheck.provider(() -> new RetrofitAuthRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        retrofitCustomerRepoProvider = DoubleCheck.provider(() -> new RetrofitCustomerRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        retrofitGeoRepoProvider = DoubleCheck.provider(() -> new RetrofitGeoRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        retrofitOrderRepoProvider = DoubleCheck.provider(() -> new RetrofitOrderRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        retrofitServiceRepoProvider = DoubleCheck.provider(() -> new RetrofitServiceRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        retrofitTransactionRepoProvider = DoubleCheck.provider(() -> new RetrofitTransactionRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        retrofitVehicleTypeRepoProvider = DoubleCheck.provider(() -> new RetrofitVehicleTypeRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        // The on-demand and pickup-delivery order repositories are separate singletons. The
        // payment, new-order and order-detail components pick between them by order type.
        ondemandOrderRepoProvider = DoubleCheck.provider(() -> new OndemandOrderRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        pickupDeliveryOrderRepoProvider = DoubleCheck.provider(() -> new PickupDeliveryOrderRepo(retrofitInstanceProvider.get(), apiServiceProvider.get(), contextProvider.get()));
        // The live connection: one socket, the caches its handlers fill, and the router that
        // registers them.
        socketProvider = DoubleCheck.provider(new app.socket.SocketProvider(userPrefsProvider.get()));
        // The CacheModule is created inline rather than passed to the constructor, so the Builder
        // cannot replace it.
        entryMapCacheProvider = DoubleCheck.provider(new app.factory.ViewModelFactory(new app.di2.CacheModule(), 7));
        // ConcurrentCache receives the whole component instead of single bindings. It is built on
        // first use and then reused.
        concurrentCacheProvider = DoubleCheck.provider(() -> new app.cache.ConcurrentCache(this));
        // The first get() creates the socket, then the concurrent cache, then the entry-map cache,
        // in argument order, and caches the executor. The splash use case receives this provider.
        requestExecutorProvider = DoubleCheck.provider(() -> new app.socket.handlers.RequestExecutor(socketProvider.get(),
                concurrentCacheProvider.get(), entryMapCacheProvider.get()));
        // The controller is handed the socket provider rather than a socket, together with the
        // preferences under three raw casts and the context.
        sessionStateControllerProvider = DoubleCheck.provider(new app.di2.RemoteRepositoryFactory(new app.di2.RepositoryModule(),
                socketProvider, (Provider) userPrefsProvider, (Provider) userPrefsProvider, (Provider) userPrefsProvider, contextProvider));
        // The calendar type from the settings picks the date formatting of every screen.
        viewModelProvider = () -> "gregorian".equals(userPrefsProvider.get().getLabel()) ? new PlainTimeSlots() : new LocalizedTimeSlots();
    }

    /**
     * Entry point for building the component. Module defaults are filled in by build(), not here.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AndroidApplication androidApplication) {
        // The application has no injected fields of its own yet; its component is ready to use.
    }

    /**
     * Returns a new ActivityComponentImpl on every call. Nothing is cached, so a caller that wants
     * one set of providers must keep the returned object.
     */
    @Override
    public ActivityComponentImpl activityComponent() {
        return new ActivityComponentImpl(self);
    }

    /**
     * Returns a new SortComponentImpl, the component whose view model is the OptionsLockChecker
     * below.
     */
    @Override
    public SortComponentImpl getPaymentRepository() {
        return new SortComponentImpl(self);
    }

    /**
     * Holds only the locale view model provider, built over the root's preferences.
     */
    public static final class ActivityComponentImpl {
        public final AppComponent2 parent;
        public final Provider<ViewModel> localeViewModelProvider;

        public ActivityComponentImpl(AppComponent2 parent) {
            this.parent = parent;
            // The provider comes from an unwrapped factory, so each get() asks the inner
            // LocaleViewModelFactory again. The raw cast lets the UserPrefs provider fill whatever
            // provider type LocaleViewModelFactory declares.
            this.localeViewModelProvider = new app.factory.ViewModelFactory(new LocaleViewModelFactory((Provider) parent.userPrefsProvider), 2);
        }
    }

    /**
     * Wires the splash check: a SplashUseCase built from several root singletons and a view model
     * that combines it with account and session objects.
     */
    public static final class SortComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<SplashUseCase> splashUseCaseProvider;
        public final Provider<ViewModel> splashViewModelProvider;

        public SortComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // A raw alias of the preference provider, so the same provider can fill differently
            // typed parameters below without a cast at each use.
            Provider prefs = appComponent.userPrefsProvider;
            // RepoHolderFactory receives providers, not instances. The app repository, session
            // controller and request executor are therefore created only when a SplashUseCase is
            // first requested, and the preferences fill three of its parameters.
            splashUseCaseProvider = new RepoHolderFactory(prefs, (Provider) appComponent.retrofitAppRepoProvider, prefs, prefs,
                    (Provider) appComponent.sessionStateControllerProvider, appComponent.requestExecutorProvider);
            // Each get() builds a new checker from a new splash use case, a new account-info use
            // case, and three objects taken straight from factories created on the spot. The casts
            // throw ClassCastException if a factory's chosen kind returns some other type.
            splashViewModelProvider = () -> new OptionsLockChecker(splashUseCaseProvider.get(),
                    appComponent.accountInfoUsecaseProvider.get(),
                    (AppCustomerViewModel) new app.factory.SwitchingFactory(prefs, prefs, 1).get(),
                    (CustomerSessionViewModel) new app.factory.SessionFactory(prefs, 0).get(),
                    (AppLocalRepoHolder) new app.factory.StateViewModelFactory(prefs, 3).get());
        }
    }

    /**
     * Each accessor from here on builds a new screen component on every call. Two calls give two
     * independent sets of view model providers over the same root singletons.
     */
    @Override public SignInComponentImpl signInComponent() { return new SignInComponentImpl(self); }
    @Override public ContactComponentImpl contactComponent() { return new ContactComponentImpl(self); }
    @Override public ShareComponentImpl shareComponent() { return new ShareComponentImpl(self); }
    /**
     * getAddressRepository returns the sign-up component defined below, whatever its name
     * suggests.
     */
    @Override public OrderTrackComponentImpl getAddressRepository() { return new OrderTrackComponentImpl(self); }
    @Override public ProfileComponentImpl getProfileComponent() { return new ProfileComponentImpl(self); }
    /**
     * recoverPasswordComponent returns ChatComponentImpl, whose only view model is
     * RecoverPasswordViewModel.
     */
    @Override public ChatComponentImpl recoverPasswordComponent() { return new ChatComponentImpl(self); }
    @Override public ProductListComponentImpl getProductListComponent() { return new ProductListComponentImpl(self); }

    /** StartFragment: Google/Facebook sign-in view model (app.start.signin.SignInViewModel). */
    public static final class SignInComponentImpl {
        /**
         * The root component, kept so that inject() can take the time-slot provider when the
         * fragment is injected.
         */
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> viewModelCreator;
        /**
         * Builds the sign-in view model provider from five use-case providers. Two lambdas wrap
         * the cached auth repository cast to service.ApiService. Three factories take the auth
         * repository and preferences as providers, so nothing is created until a view model is
         * requested.
         */
        public SignInComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            Provider<app.start.usecase.CheckFacebookAccountUsecase> checkFacebook =
                    () -> new app.start.usecase.CheckFacebookAccountUsecase((service.ApiService) appComponent.retrofitAuthRepoProvider.get());
            Provider<app.start.usecase.CheckGoogleAccountUsecase> checkGoogle =
                    () -> new app.start.usecase.CheckGoogleAccountUsecase((service.ApiService) appComponent.retrofitAuthRepoProvider.get());
            // The same AuthProviderFactory class as in the root constructor, but with other
            // arguments and a trailing kind of 1. The number selects a different branch from the
            // one used for the HTTP client.
            Provider googleSignIn = new app.profile.ordershistory.AuthProviderFactory(
                    appComponent.retrofitAuthRepoProvider, appComponent.userPrefsProvider, appComponent.userPrefsProvider, 1);
            Provider locale = new app.factory.LocaleViewModelFactory(appComponent.userPrefsProvider);
            Provider facebookSignIn = new usecase.MultiProviderFactory(
                    appComponent.retrofitAuthRepoProvider, appComponent.userPrefsProvider, appComponent.userPrefsProvider, 1);
            // SignInViewModelProvider receives only providers. The raw cast drops its generic type
            // so it fits Provider<ViewModel>.
            this.viewModelCreator = (Provider) new app.start.signin.SignInViewModelProvider(
                    checkFacebook, checkGoogle, googleSignIn, locale, facebookSignIn);
        }
        /**
         * inject() must run before the fragment touches viewModelFactory or date. The map has
         * exactly one key, so this factory can supply only SignInViewModel.
         * Collections.singletonMap is immutable, unlike the HashMap copies made by other inject
         * methods.
         */
        public void inject(app.delivery.client.features.start.Start.View.StartFragment fragment) {
            fragment.viewModelFactory = new app.viewmodel.ViewModelFactory(
                    java.util.Collections.singletonMap(app.start.signin.SignInViewModel.class, viewModelCreator));
            // The fragment gets a new time-slot object chosen by the calendar label at injection
            // time.
            fragment.date = appComponent.viewModelProvider.get();
        }
    }

    /** SignInFragment: phone sign-in view model (signinview.SignInViewModel) via app.factory.ViewModelFactory id 6. */
    public static final class ContactComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> viewModelCreator;
        /**
         * Builds the phone sign-in view model through a factory with kind 6. The factory is given
         * the sign-in use case provider.
         */
        public ContactComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // Each get() creates a new SignInUsecase from the cached auth repository cast to
            // service.ApiService and the cached preferences.
            Provider<signin.SignInUsecase> signInUsecase = () -> new signin.SignInUsecase(
                    (service.ApiService) appComponent.retrofitAuthRepoProvider.get(), appComponent.userPrefsProvider.get());
            // The factory is not wrapped, so each view model request runs the lambda again and
            // gets a new use case.
            this.viewModelCreator = (Provider) new app.factory.ViewModelFactory(signInUsecase, 6);
        }
    }

    /** VerifyFragment: app.verify.VerifyViewModel via AccountViewModelProvider (index 3 = default branch). */
    public static final class ShareComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> verifyViewModelProvider;
        /**
         * Three use-case providers go into AccountViewModelProvider, which is created with kind 3.
         * The same class with kind 0 builds the account view model in CartComponentImpl.
         */
        public ShareComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // ViewModelProvider2 here takes the auth repository and the preferences twice, with
            // kind 4. SubComponent creates the same class with three lambdas and kind 0.
            Provider verifyUsecase = new addressSearch.ViewModelProvider2(
                    appComponent.retrofitAuthRepoProvider, appComponent.userPrefsProvider, appComponent.userPrefsProvider, 4);
            // A new resend use case per get(), over the cached auth repository and preferences.
            Provider<verify.ResendVerificationCodeUsecase> resend = () -> new verify.ResendVerificationCodeUsecase(
                    (service.ApiService) appComponent.retrofitAuthRepoProvider.get(), appComponent.userPrefsProvider.get());
            // SessionFactory with kind 0 over the preferences, the same combination the splash
            // checker casts to CustomerSessionViewModel.
            Provider customerSession = new app.factory.SessionFactory(appComponent.userPrefsProvider, 0);
            this.verifyViewModelProvider = (Provider) new account.AccountViewModelProvider(verifyUsecase, resend, customerSession, 3);
        }
    }

    /** SignUpFragment: signup2.SignUpViewModel via app.orders.dispatch.ProviderFactory index 2. */
    public static final class OrderTrackComponentImpl {
        public final AppComponent2 self;
        public final Provider<ViewModel> sessionProvider;
        /**
         * Wires sign-up from four providers. The first three use the auth repository; the last
         * uses the app repository.
         */
        public OrderTrackComponentImpl(AppComponent2 self) {
            this.self = self;
            // The cast to service.ApiService is checked at each get() and throws
            // ClassCastException if the repository lacks that type.
            Provider<signup.SignUpUsecase> signUp = () -> new signup.SignUpUsecase(
                    (service.ApiService) self.retrofitAuthRepoProvider.get(), self.userPrefsProvider.get());
            Provider googleSignUp = new orders.ServiceProvider(self.retrofitAuthRepoProvider, self.userPrefsProvider, 4);
            Provider facebookSignUp = new app.factory.PairFactory(self.retrofitAuthRepoProvider, self.userPrefsProvider, 1);
            // Unlike the other three providers, this SessionFactory receives the app repository
            // rather than the preferences.
            Provider contactInfo = new app.factory.SessionFactory(self.retrofitAppRepoProvider, 3);
            // ProviderFactory receives only providers, so no use case exists until the sign-up
            // view model is requested.
            this.sessionProvider = (Provider) new app.orders.dispatch.ProviderFactory(signUp, googleSignUp, facebookSignUp, contactInfo, 2);
        }
    }

    /** LanguageDialogFragment: app.changelanguage.ChangeLanguageViewModel. */
    public static final class ProfileComponentImpl {
        public final AppComponent2 self;
        public final Provider<ViewModel> viewModel;
        /**
         * The language use case takes the preferences twice and the customer repository cast to
         * app.data.RemoteApi. It also receives the session controller provider itself, so the
         * controller is created only when the use case calls get() on it.
         */
        public ProfileComponentImpl(AppComponent2 self) {
            this.self = self;
            Provider<language.ChangeLanguageUsecase> changeLanguage = () -> new language.ChangeLanguageUsecase(
                    self.userPrefsProvider.get(), (app.data.RemoteApi) self.retrofitCustomerRepoProvider.get(),
                    self.userPrefsProvider.get(), (Provider) self.sessionStateControllerProvider);
            // The raw cast lets the factory's provider fill the LocaleViewModel-typed local.
            Provider<app.factory.LocaleViewModel> locale = (Provider) new app.factory.LocaleViewModelFactory(self.userPrefsProvider);
            // Each get() builds a new use case and a new locale model together, so two view models
            // never share either one.
            this.viewModel = () -> new app.changelanguage.ChangeLanguageViewModel(changeLanguage.get(), locale.get());
        }
    }

    /** RecoverPasswordFragment: recoverpassword.RecoverPasswordViewModel (no use case: the code names no request). */
    public static final class ChatComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> viewModelCreator;
        public ChatComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // The constructor reference makes a new view model per get(). This component uses no
            // root binding even though it keeps the parent.
            this.viewModelCreator = recoverpassword.RecoverPasswordViewModel::new;
        }
    }

    /** NewPasswordFragment: newpassword.NewPasswordViewModel (no use case: the code names no request). */
    public static final class ProductListComponentImpl {
        public final AppComponent2 self;
        public final Provider<ViewModel> viewModel;
        public ProductListComponentImpl(AppComponent2 self) {
            this.self = self;
            // Same pattern: a new NewPasswordViewModel per get() from its no-argument constructor,
            // with nothing taken from the root.
            this.viewModel = newpassword.NewPasswordViewModel::new;
        }
    }

    /**
     * The only accessor that takes an argument. The caller supplies the SymbolState handed to
     * MapFactory.
     */
    @Override public ThemeComponentImpl createScope(module.SymbolState module) { return new ThemeComponentImpl(self, module); }
    public static final class ThemeComponentImpl {
        public final AppComponent2 appComponent;
        public final AppComponent2 self;
        public final Provider<app.delivery.client.core.Map.Map> sessionProvider;
        public final Provider<ViewModel> repositoryProvider;
        /**
         * appComponent and self point to the same root. Both fields are set so either name can be
         * read from outside.
         */
        @SuppressWarnings("unchecked")
        public ThemeComponentImpl(AppComponent2 appComponent, module.SymbolState symbolState) {
            this.appComponent = appComponent;
            this.self = appComponent;
            // MapFactory kind 2: context + PaymentApi (app-local settings: getCity() == "osm" picks the
            // Mapbox map, getAmounts() the start point, getToken() the Mapbox style URI) = userPrefs.
            // Not a singleton: MainActivity calls it once per map it adds.
            this.sessionProvider = (Provider) new MapFactory(symbolState, appComponent.contextProvider, appComponent.userPrefsProvider);
            // SwitchingFactory default case = AppDestroyViewModel(DestroyAppUsecase, AccountInfoUsecase)
            Provider<app.usecase.signout.DestroyAppUsecase> destroyApp = () -> new app.usecase.signout.DestroyAppUsecase(
                    DoubleCheck.lazy((Provider) appComponent.sessionStateControllerProvider));
            // SwitchingFactory with kind 7 gets the destroy-app lambda and the shared account-info
            // provider. DoubleCheck.lazy in the lambda defers creating the session controller
            // until the use case first calls get(), and then returns the root's single instance.
            this.repositoryProvider = (Provider) new SwitchingFactory(destroyApp, appComponent.accountInfoUsecaseProvider, 7);
        }
    }

    /**
     * Returns a new ViewModelComponent, the orders-history component built from
     * AuthProviderFactory and OrderViewModelFactory.
     */
    @Override public ViewModelComponent getStatusRepository() { return new ViewModelComponent(self); }
    public static final class ViewModelComponent {
        public final AppComponent2 appComponent;
        public final AppComponent2 self;
        public final Provider<ViewModel> provider;
        @SuppressWarnings("unchecked")
        public ViewModelComponent(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // Neither factory below is wrapped in DoubleCheck, so each request for the view model
            // also builds a new OrdersHistoryUsecase over the cached order repository.
            this.self = appComponent;
            // AuthProviderFactory case 0 = OrdersHistoryUsecase(AddressApi = retrofitOrderRepo,
            // UserPreferences = userPrefs, TimeSlotProvider = viewModelProvider); argument order is
            // (provider, provider3 = UserPreferences, provider2 = TimeSlotProvider provider, kind).
            Provider ordersHistoryUsecase = new AuthProviderFactory(appComponent.retrofitOrderRepoProvider,
                    appComponent.userPrefsProvider, appComponent.viewModelProvider, 0);
            // OrderViewModelFactory case 2 = OrdersHistoryViewModel(OrdersHistoryUsecase)
            this.provider = (Provider) new OrderViewModelFactory(ordersHistoryUsecase, 2);
        }
    }

    /**
     * mainComponent serves ServiceFragment. getRetrofitStatusRepo returns a component with the
     * same provider chain but no inject method.
     */
    @Override public MainComponentImpl mainComponent() { return new MainComponentImpl(self); }
    @Override public ServiceComponentImpl getRetrofitStatusRepo() { return new ServiceComponentImpl(self); }
    public static final class MainComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> selectServiceViewModelProvider;
        /**
         * ContextFactory with kind 1 over the service repository, the same class the root uses
         * with AppModule for the context. LocalViewModelFactory with kind 3 builds the view model
         * from it. Each get() repeats the whole chain.
         */
        @SuppressWarnings("unchecked")
        public MainComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            this.selectServiceViewModelProvider = (Provider) new LocalViewModelFactory(
                    new ContextFactory(appComponent.retrofitServiceRepoProvider, 1), 3);
        }
        /**
         * The one-entry map is copied into a HashMap, so ServiceFragment's factory receives a
         * mutable map. Setters are used here because this fragment exposes them instead of public
         * fields.
         */
        public void inject(ServiceFragment fragment) {
            fragment.setViewModelFactory(new ViewModelFactory(new HashMap<>(Collections.singletonMap(SelectServiceViewModel.class, selectServiceViewModelProvider))));
            fragment.setDate(appComponent.viewModelProvider.get());
        }
    }
    public static final class ServiceComponentImpl {
        public final AppComponent2 appComponent;
        public final AppComponent2 self;
        public final Provider<ViewModel> serviceViewModelProvider;
        /**
         * Builds its own ContextFactory and LocalViewModelFactory with the same kinds as
         * MainComponentImpl. The two components therefore share no factory objects, only the
         * root's service repository.
         */
        @SuppressWarnings("unchecked")
        public ServiceComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            this.self = appComponent;
            this.serviceViewModelProvider = (Provider) new LocalViewModelFactory(
                    new ContextFactory(appComponent.retrofitServiceRepoProvider, 1), 3);
        }
    }
    // (ViewModelFactory's constructor takes the map the screens pass; if it wants Map<Class, inject.Provider>
    // instead of javax.inject.Provider after libmap's pass, wrap with `p::get`.)

    @Override public SetPickupComponentImpl setPickupComponent() { return new SetPickupComponentImpl(self); }
    /**
     * Each accessor here returns a new address-entry, payment or new-order component; none is
     * cached.
     */
    @Override public FragmentComponentImpl fragmentComponent() { return new FragmentComponentImpl(self); }
    @Override public AddressComponentImpl getTariffRepository() { return new AddressComponentImpl(self); }
    @Override public SubComponent subComponent() { return new SubComponent(self); }
    @Override public FragmentComponent addressDetailsComponent() { return new FragmentComponent(self); }
    @Override public PaymentComponentImpl paymentComponent() { return new PaymentComponentImpl(self); }
    @Override public NewOrderComponentImpl getNewOrderComponent() { return new NewOrderComponentImpl(self); }

    /**
     * Each call returns a new lambda. Each get() of that lambda builds a new SearchOnMapUsecase
     * over the one cached geo repository. The helper is package-private and static so the nested
     * components can share it.
     */
    static Provider<geosearch.SearchOnMapUsecase> searchOnMapUsecase(AppComponent2 c) {
        return () -> new geosearch.SearchOnMapUsecase(c.retrofitGeoRepoProvider.get());
    }
    /**
     * Same pattern as the helper above: a new AddressBookSource per get(), over the cached geo
     * repository and preferences.
     */
    static Provider<app.factory.AddressBookSource> addressBookSource(AppComponent2 c) {
        return () -> new app.factory.AddressBookSource(c.retrofitGeoRepoProvider.get(), c.userPrefsProvider.get());
    }
    /**
     * Returns a mutable raw HashMap with one entry. For example, creators(NewOrderViewModel.class,
     * p) gives {NewOrderViewModel.class → p}. The raw types skip generic checks, so the key and
     * provider are not tied to each other.
     */
    static java.util.Map creators(Class<?> type, Provider<?> provider) {
        java.util.Map map = new java.util.HashMap();
        map.put(type, provider);
        return map;
    }

    // SetPickupFragment: inject sets viewModelFactory and date.
    public static final class SetPickupComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<app.pickup.viewmodel.SetPickupViewModel> setPickupViewModelProvider;
        /**
         * ProviderFactory receives four providers, each building a new object per request: search,
         * locale, a SessionManager over the cached vehicle-type repository, and the address book.
         */
        public SetPickupComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // ProviderFactory case 1: new SetPickupViewModel(SearchOnMapUsecase, LocaleViewModel, SessionManager, AddressBookSource)
            this.setPickupViewModelProvider = new app.orders.dispatch.ProviderFactory(
                    searchOnMapUsecase(appComponent),
                    new app.factory.LocaleViewModelFactory(appComponent.userPrefsProvider),
                    () -> new app.factory.SessionManager(appComponent.retrofitVehicleTypeRepoProvider.get()),   // new: app/factory/SessionManager.kt
                    addressBookSource(appComponent),
                    1);
        }
        /**
         * Sets the factory and date that SetPickupFragment reads. The factory's map has only
         * SetPickupViewModel as a key.
         */
        public void inject(app.delivery.client.features.Main.NewOrder.SetPickup.View.SetPickupFragment fragment) {
            fragment.viewModelFactory = new app.viewmodel.ViewModelFactory(creators(app.pickup.viewmodel.SetPickupViewModel.class, setPickupViewModelProvider));
            // The date is taken once per injection. A screen injected after the calendar label
            // changes gets the other formatter type.
            fragment.date = appComponent.viewModelProvider.get();
        }
    }

    // SetDropoffFragment reads component.setDropoffViewModelProvider and component.appComponent.viewModelProvider.
    // (setdropoff.SetDropoffViewModel = the repo's app.setdropoff.AddressBookViewModel; ModuleProvider case 1 builds it.)
    public static final class FragmentComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<app.setdropoff.AddressBookViewModel> setDropoffViewModelProvider;
        /**
         * This component has no inject method; SetDropoffFragment reads these public fields
         * itself. ModuleProvider with kind 1 receives search, locale and address book providers.
         */
        public FragmentComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            this.setDropoffViewModelProvider = new app.di.modules.ModuleProvider(
                    searchOnMapUsecase(appComponent),
                    new app.factory.LocaleViewModelFactory(appComponent.userPrefsProvider),
                    addressBookSource(appComponent),
                    1);
        }
    }

    // AddEditAddressFragment reads addressViewModelProvider and self.viewModelProvider.
    public static final class AddressComponentImpl {
        public final AppComponent2 self;
        public final Provider<app.addresses.viewmodel.SearchOnMapViewModel> addressViewModelProvider;
        /**
         * Keeps three providers and combines them in the lambda below. Every view model request
         * builds a new use case, locale model and address book.
         */
        public AddressComponentImpl(AppComponent2 self) {
            this.self = self;
            Provider<app.factory.LocaleViewModel> locale = new app.factory.LocaleViewModelFactory(self.userPrefsProvider);
            Provider<geosearch.SearchOnMapUsecase> search = searchOnMapUsecase(self);
            Provider<app.factory.AddressBookSource> book = addressBookSource(self);
            // The view model takes search, locale and book in that order. Swapping two providers
            // of different types would fail to compile here, since the lambda calls the
            // constructor directly.
            this.addressViewModelProvider = () -> new app.addresses.viewmodel.SearchOnMapViewModel(search.get(), locale.get(), book.get());
        }
    }

    // SearchAddressDialog reads searchAddressViewModelProvider and appComponent.viewModelProvider.
    // Use cases are new: addressusecase/SearchAddressUsecase.kt, SearchWithIdUsecase.kt, RecentAddressUsecase.kt.
    public static final class SubComponent {
        public final AppComponent2 appComponent;
        public final Provider<addressSearch.SearchAddressViewModel> searchAddressViewModelProvider;
        /**
         * ViewModelProvider2 receives three lambdas. The first two read the cached geo repository
         * and the last reads only the preferences. Each request builds new use cases.
         */
        public SubComponent(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // ViewModelProvider2 case 0: new SearchAddressViewModel(SearchAddressUsecase, SearchWithIdUsecase, RecentAddressUsecase)
            this.searchAddressViewModelProvider = new addressSearch.ViewModelProvider2(
                    () -> new addressusecase.SearchAddressUsecase(appComponent.retrofitGeoRepoProvider.get(), appComponent.userPrefsProvider.get()),
                    () -> new addressusecase.SearchWithIdUsecase(appComponent.retrofitGeoRepoProvider.get()),
                    () -> new addressusecase.RecentAddressUsecase(appComponent.userPrefsProvider.get()),
                    0);
        }
    }

    // AddressDetailsBottomSheet reads mapSearchViewModelProvider and appComponent.viewModelProvider.
    public static final class FragmentComponent {
        public final AppComponent2 appComponent;
        public final Provider<mapsearch.MapSearchViewModel> mapSearchViewModelProvider;
        /**
         * Builds MapSearchViewModel from a new search use case and a new locale model per request.
         * The root's geo repository and preferences are shared.
         */
        public FragmentComponent(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            Provider<app.factory.LocaleViewModel> locale = new app.factory.LocaleViewModelFactory(appComponent.userPrefsProvider);
            Provider<geosearch.SearchOnMapUsecase> search = searchOnMapUsecase(appComponent);
            this.mapSearchViewModelProvider = () -> new mapsearch.MapSearchViewModel(search.get(), locale.get());
        }
    }

    // PaymentMethodDialog (new) reads paymentViewModelProvider and appComponent.viewModelProvider.
    public static final class PaymentComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<app.balance.PaymentViewModel> paymentViewModelProvider;
        /**
         * Five lambdas go into PaymentViewModelFactory, each building a new object per request.
         * The two change-payment-type use cases also take a new time-slot object, and they read
         * the separate on-demand and pickup-delivery repositories.
         */
        public PaymentComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            this.paymentViewModelProvider = new app.balance.PaymentViewModelFactory(
                    () -> new app.factory.PaymentMethodsRepository(appComponent.retrofitCustomerRepoProvider.get(), appComponent.userPrefsProvider.get()),
                    () -> new app.factory.AccountInfoUsecase(appComponent.retrofitCustomerRepoProvider.get(), appComponent.userPrefsProvider.get()),
                    () -> new app.factory.CustomerBalanceViewModel(appComponent.userPrefsProvider.get()),
                    () -> new usecase.ChangeOndemandOrderPaymentTypeUsecase(appComponent.userPrefsProvider.get(), appComponent.ondemandOrderRepoProvider.get(), appComponent.viewModelProvider.get()),
                    () -> new usecase.ChangePickupDeliveryOrderPaymentTypeUsecase(appComponent.userPrefsProvider.get(), appComponent.pickupDeliveryOrderRepoProvider.get(), appComponent.viewModelProvider.get()));
        }
    }

    // NewOrderFragment: inject sets viewModelFactory and date.
    public static final class NewOrderComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<app.neworder.NewOrderViewModel> newOrderViewModelProvider;
        /**
         * `c` is only a short alias for the root. The nine lambdas read its cached repositories
         * and preferences each time one is called.
         */
        public NewOrderComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            AppComponent2 c = appComponent;
            // The lambdas are passed in this fixed order, which is the order of
            // PaymentViewModelFactory's constructor parameters. Each calculate/create/verify step
            // has one use case per order type: on-demand first, then pickup-delivery.
            this.newOrderViewModelProvider = (Provider) new app.neworder.PaymentViewModelFactory(
                    () -> new app.di.modules.VehicleTypeUsecase(c.retrofitVehicleTypeRepoProvider.get(), c.userPrefsProvider.get(), c.userPrefsProvider.get()),
                    () -> new app.di.modules.CalculateOndemandOrderPriceUsecase(c.ondemandOrderRepoProvider.get(), c.userPrefsProvider.get()),
                    () -> new app.di.modules.CalculatePickupDeliveryOrderPriceUsecase(c.pickupDeliveryOrderRepoProvider.get(), c.userPrefsProvider.get()),
                    () -> new app.di.modules.CreateOndemandOrderUsecase(c.ondemandOrderRepoProvider.get(), c.userPrefsProvider.get()),
                    () -> new app.di.modules.CreatePickupDeliveryOrderUsecase(c.pickupDeliveryOrderRepoProvider.get(), c.userPrefsProvider.get()),
                    () -> new app.factory.AccountInfoUsecase(c.retrofitCustomerRepoProvider.get(), c.userPrefsProvider.get()),
                    () -> new app.di.modules.VerifyOndemandOrderPromoCodeUsecase(c.ondemandOrderRepoProvider.get(), c.userPrefsProvider.get()),
                    () -> new app.di.modules.VerifyPickupDeliveryOrderPromoCodeUsecase(c.pickupDeliveryOrderRepoProvider.get(), c.userPrefsProvider.get()),
                    () -> new app.factory.CustomerBalanceViewModel(c.userPrefsProvider.get()));
        }
        /**
         * NewOrderFragment's factory maps only NewOrderViewModel. The date is a new time-slot
         * object picked at injection.
         */
        public void inject(app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment fragment) {
            fragment.viewModelFactory = new app.viewmodel.ViewModelFactory(creators(app.neworder.NewOrderViewModel.class, newOrderViewModelProvider));
            fragment.date = appComponent.viewModelProvider.get();
        }
    }

    @Override public CategoryComponentImpl getCategoryComponent() { return new CategoryComponentImpl(self); }
    public static final class CategoryComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<SearchOnMapViewModel> searchOnMapViewModelProvider;
        /**
         * The lambda casts the cached geo repository to geo.GeoRepository at each get(). If
         * RetrofitGeoRepo does not implement it, building the use case throws ClassCastException.
         */
        public CategoryComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // SearchOnMapViewModelFactory kind 0 builds SearchOnMapViewModel(SearchOnMapUsecase(GeoRepository))
            // (geosearch/SearchOnMapUsecase.kt, neworder's, still imports app.geo.GeoRepo: it must become geo.GeoRepository)
            this.searchOnMapViewModelProvider = new SearchOnMapViewModelFactory(
                    () -> new SearchOnMapUsecase((geo.GeoRepository) appComponent.retrofitGeoRepoProvider.get()), 0);
        }
        /**
         * The one-entry map is copied into a mutable HashMap, as in ServiceFragment's injection.
         */
        public void inject(AddressBookAddressFragment fragment) {
            fragment.setViewModelFactory(new ViewModelFactory(new HashMap<>(Collections.singletonMap(SearchOnMapViewModel.class, searchOnMapViewModelProvider))));
            fragment.setDate(appComponent.viewModelProvider.get());
        }
    }

    /**
     * Instance field initializers run before the constructor body, but this lambda reads the
     * customer repository and preference fields only when get() runs, so it sees the values the
     * constructor assigned. It is not cached: the splash, theme, setting and add-balance
     * components each get a new use case per call.
     */
    public final Provider<app.factory.AccountInfoUsecase> accountInfoUsecaseProvider =
            () -> new app.factory.AccountInfoUsecase((app.data.RemoteApi) retrofitCustomerRepoProvider.get(), (app.data.UserPreferences) userPrefsProvider.get());
    /**
     * The same UserPrefs object is cast to UserPreferences, TokenStore and PaymentApi. All three
     * casts must hold, or get() throws ClassCastException. A new use case is built per call.
     */
    public final Provider<app.usecase.signout.SignOutUsecase> signOutUsecaseProvider =
            () -> new app.usecase.signout.SignOutUsecase((service.ApiService) retrofitAuthRepoProvider.get(),
                    (app.data.UserPreferences) userPrefsProvider.get(), (service.TokenStore) userPrefsProvider.get(), (app.payments.api.PaymentApi) userPrefsProvider.get());

    @Override public CartComponentImpl cartComponent() { return new CartComponentImpl(self); }
    public static final class CartComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> accountViewModelProvider;
        /**
         * The AccountViewModelProvider is created once per component, but its get() is not cached,
         * so each request still goes through the factory.
         */
        public CartComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // account.AccountViewModelProvider index 0 = AccountViewModel(CustomerLocalViewModel, SignOutUsecase, AccountInfoUsecase)
            // (its constructor takes app.di.Provider: pass `p::get` if that is not javax.inject.Provider)
            account.AccountViewModelProvider p = new account.AccountViewModelProvider(
                    () -> new app.factory.CustomerLocalViewModel((app.data.UserPreferences) appComponent.userPrefsProvider.get()),
                    appComponent.signOutUsecaseProvider, appComponent.accountInfoUsecaseProvider, 0);
            // The lambda adapts the factory to Provider<ViewModel>. The cast is checked on every
            // get().
            this.accountViewModelProvider = () -> (ViewModel) p.get();
        }
    }

    @Override public SettingComponentImpl settingComponent() { return new SettingComponentImpl(self); }
    public static final class SettingComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> settingViewModelProvider;
        /**
         * Builds the settings view model without a factory. Every get() builds three new use
         * cases, a new locale model and a new account-info use case.
         */
        public SettingComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // setting.SettingViewModel(ChangeNotificationUsecase, ChangeEmailUsecase, ChangeAvatarUsecase, LocaleViewModel, AccountInfoUsecase)
            // (no app factory builds it; ServiceFactory case 2 builds ChangeEmailUsecase(RemoteApi, UserPreferences))
            this.settingViewModelProvider = () -> {
                // The repository and preferences are read once per get() and shared by the three
                // use cases of that one view model. Since both are root singletons, repeated reads
                // would give the same objects anyway.
                app.data.RemoteApi customerRepo = (app.data.RemoteApi) appComponent.retrofitCustomerRepoProvider.get();
                app.data.UserPreferences prefs = (app.data.UserPreferences) appComponent.userPrefsProvider.get();
                // LocaleViewModel is constructed directly from the preferences cast to PaymentApi,
                // not through LocaleViewModelFactory as other components do.
                return new setting.SettingViewModel(
                        new setting2.ChangeNotificationUsecase(customerRepo, prefs),
                        new setting2.ChangeEmailUsecase(customerRepo, prefs),
                        new setting2.ChangeAvatarUsecase(prefs, customerRepo),
                        new app.factory.LocaleViewModel((app.payments.api.PaymentApi) appComponent.userPrefsProvider.get()),
                        appComponent.accountInfoUsecaseProvider.get());
            };
        }
    }

    @Override public ManagePaymentMethodComponentImpl managePaymentMethodComponent() { return new ManagePaymentMethodComponentImpl(self); }
    public static final class ManagePaymentMethodComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> viewModelProvider;
        /**
         * The lambda passed to the factory builds a new delete use case per request, from the
         * preferences and the customer repository under casts.
         */
        public ManagePaymentMethodComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // LocalViewModelFactory case 2 = DeletePaymentMethodViewModel(DeletePaymentMethodUsecase); the use case is
            // paymentmethod.DeletePaymentMethod(UserPreferences, RemoteApi)  (LocalViewModelFactory and SwitchingFactory
            // import it as m2.DeletePaymentMethodUsecase: repoint those two imports/types to paymentmethod.DeletePaymentMethod)
            app.factory.LocalViewModelFactory f = new app.factory.LocalViewModelFactory(
                    () -> new paymentmethod.DeletePaymentMethod((app.data.UserPreferences) appComponent.userPrefsProvider.get(),
                            (app.data.RemoteApi) appComponent.retrofitCustomerRepoProvider.get()), 2);
            // Adapts the factory to Provider<ViewModel>. The cast to ViewModel is checked on each
            // get().
            this.viewModelProvider = () -> (ViewModel) f.get();
        }
    }

    @Override public MessagesComponentImpl messagesComponent() { return new MessagesComponentImpl(self); }
    public static final class MessagesComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> messagesViewModelProvider;
        /**
         * Two stages of factories: the first builds the messages use case from the customer
         * repository and preferences, and the second builds the view model from that use case.
         */
        public MessagesComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // SwitchingFactory case 2 = messages.MessagesUsecase(RemoteApi, UserPreferences);
            // LocalServiceFactory case 1 = MessagesViewModel(MessagesUsecase)
            app.factory.SwitchingFactory usecase = new app.factory.SwitchingFactory(appComponent.retrofitCustomerRepoProvider, appComponent.userPrefsProvider, 2);
            // LocalServiceFactory receives the first factory as its provider, so each view model
            // request also asks for a new use case.
            app.factory.LocalServiceFactory f = new app.factory.LocalServiceFactory(usecase, 1);
            this.messagesViewModelProvider = () -> (ViewModel) f.get();
        }
    }

    @Override public MapComponentImpl getMapComponent() { return new MapComponentImpl(self); }
    public static final class MapComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> aboutUsViewModelProvider;
        /**
         * Two stages again. OrderViewModelFactory gets the app repository and
         * LocalViewModelFactory gets the first factory, so each request for the about-us view
         * model builds a new use case.
         */
        public MapComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // OrderViewModelFactory case 1 = aboutus.AboutUsUsecase(RemoteDataSource = retrofitAppRepo);
            // LocalViewModelFactory case 1 = AboutUsViewModel(AboutUsUsecase)
            app.factory.OrderViewModelFactory usecase = new app.factory.OrderViewModelFactory(appComponent.retrofitAppRepoProvider, 1);
            app.factory.LocalViewModelFactory f = new app.factory.LocalViewModelFactory(usecase, 1);
            this.aboutUsViewModelProvider = () -> (ViewModel) f.get();
        }
    }

    @Override public TransactionComponentImpl transactionComponent() { return new TransactionComponentImpl(self); }
    public static final class TransactionComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> transactionViewModelProvider;
        /**
         * The transaction list use case takes the transaction repository cast to PagedDataSource,
         * the preferences, and a new time-slot object per get().
         */
        public TransactionComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // providers.TransactionListUsecase(PagedDataSource = retrofitTransactionRepo, UserPreferences, TimeSlotProvider);
            // app.factory.ViewModelFactory case 3 = TransactionViewModel(TransactionListUsecase)
            Provider<Object> usecase = () -> new providers.TransactionListUsecase(
                    (app.data.remote.PagedDataSource) appComponent.retrofitTransactionRepoProvider.get(),
                    (app.data.UserPreferences) appComponent.userPrefsProvider.get(), appComponent.viewModelProvider.get());
            // The same factory class with kind 3. Other kinds of it build the locale view model,
            // the cache, the event service and other objects elsewhere in this component tree.
            app.factory.ViewModelFactory f = new app.factory.ViewModelFactory(usecase, 3);
            this.transactionViewModelProvider = () -> (ViewModel) f.get();
        }
    }

    @Override public WishlistComponentImpl getRetrofitSessionRepo() { return new WishlistComponentImpl(self); }
    public static final class WishlistComponentImpl {
        public final AppComponent2 self;
        public final Provider<ViewModel> creator;
        /**
         * Builds the email view model directly, with a new EditEmailUseCase per request over the
         * cached preferences and customer repository.
         */
        public WishlistComponentImpl(AppComponent2 self) {
            this.self = self;
            // editemail.EmailViewModel(EditEmailUseCase(UserPreferences, RemoteApi)) — no app factory builds it
            this.creator = () -> new editemail.EmailViewModel(new app.email.usecase.EditEmailUseCase(
                    (app.data.UserPreferences) self.userPrefsProvider.get(), (app.data.RemoteApi) self.retrofitCustomerRepoProvider.get()));
        }
    }

    @Override public DeliveryComponentImpl getRetrofitAuthRepo() { return new DeliveryComponentImpl(self); }
    public static final class DeliveryComponentImpl {
        public final AppComponent2 self;
        public final Provider<ViewModel> creator;
        /**
         * Each request builds a new name use case and a new customer-orders model. The preferences
         * are read twice but are the same cached object.
         */
        public DeliveryComponentImpl(AppComponent2 self) {
            this.self = self;
            // app.editname.EditNameViewModel(v2.EditNameUsecase(UserPreferences, RemoteApi), app.factory.CustomerOrdersViewModel(UserPreferences))
            this.creator = () -> new app.editname.EditNameViewModel(
                    new v2.EditNameUsecase((app.data.UserPreferences) self.userPrefsProvider.get(), (app.data.RemoteApi) self.retrofitCustomerRepoProvider.get()),
                    new app.factory.CustomerOrdersViewModel((app.data.UserPreferences) self.userPrefsProvider.get()));
        }
    }

    @Override public SettingsComponentImpl getSettingsComponent() { return new SettingsComponentImpl(self); }
    public static final class SettingsComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> supportViewModelProvider;
        /**
         * Builds the support view model directly, with the app repository cast to RemoteDataSource
         * and the preferences cast to PaymentApi. Both casts are checked at every get().
         */
        public SettingsComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // support.viewmodel.MainViewModel(app.profile.support.SupportUsecase(RemoteDataSource = retrofitAppRepo, PaymentApi = userPrefs))
            // (support/viewmodel/ViewModelFactory case 0 does the same but that file needs classes of other areas; built directly here)
            this.supportViewModelProvider = () -> new support.viewmodel.MainViewModel(new app.profile.support.SupportUsecase(
                    (app.payments.api.RemoteDataSource) appComponent.retrofitAppRepoProvider.get(),
                    (app.payments.api.PaymentApi) appComponent.userPrefsProvider.get()));
        }
    }

    @Override public HistoryComponentImpl getCustomerInfoUsecase() { return new HistoryComponentImpl(self); }
    public static final class HistoryComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> sendProblemViewModelProvider;
        /**
         * A new send-problem use case per request, over the app repository and preferences.
         * LocalServiceFactory with kind 2 builds the view model from it.
         */
        public HistoryComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // sendproblem2.SendProblemUsecase(RemoteDataSource = retrofitAppRepo, UserPreferences); LocalServiceFactory case 2 = SendProblemViewModel
            Provider<Object> usecase = () -> new sendproblem2.SendProblemUsecase(
                    (app.payments.api.RemoteDataSource) appComponent.retrofitAppRepoProvider.get(),
                    (app.data.UserPreferences) appComponent.userPrefsProvider.get());
            // LocalServiceFactory also serves kinds 0, 1 and 3 elsewhere; only the number
            // distinguishes what it builds.
            app.factory.LocalServiceFactory f = new app.factory.LocalServiceFactory(usecase, 2);
            this.sendProblemViewModelProvider = () -> (ViewModel) f.get();
        }
    }

    @Override public PaymentMethodsComponentImpl paymentMethodsComponent() { return new PaymentMethodsComponentImpl(self); }
    public static final class PaymentMethodsComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> viewModelProvider;
        /**
         * PairFactory builds the repository from the customer repository and preferences, and
         * StateViewModelFactory builds the view model from PairFactory. Each request runs both.
         */
        public PaymentMethodsComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // PairFactory case 0 = app.factory.PaymentMethodsRepository(RemoteApi, UserPreferences);
            // StateViewModelFactory case 1 = PaymentMethodsViewModel(PaymentMethodsRepository)  (check the case number there)
            app.factory.PairFactory repo = new app.factory.PairFactory(appComponent.retrofitCustomerRepoProvider, appComponent.userPrefsProvider, 0);
            app.factory.StateViewModelFactory f = new app.factory.StateViewModelFactory(repo, 1);
            this.viewModelProvider = () -> (ViewModel) f.get();
        }
    }

    /**
     * Builds the address book view model. Each request creates a new AddressBookSource and a new
     * delete use case, both reading the same cached geo repository and preferences.
     */
    @Override public ActivitySubcomponent getActivityComponent() { return new ActivitySubcomponent(self); }
    public static final class ActivitySubcomponent {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> addressBookViewModelProvider;
        public ActivitySubcomponent(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // addressbook.AddressBookViewModel(app.factory.AddressBookSource(geo.GeoRepository = retrofitGeoRepo, UserPreferences)  [ServiceFactory case 0],
            //                                  app.addressbook4.AddressBookDeleteAddressUsecase(UserPreferences, GeoRepo = retrofitGeoRepo))
            this.addressBookViewModelProvider = () -> new addressbook.AddressBookViewModel(
                    new app.factory.AddressBookSource((geo.GeoRepository) appComponent.retrofitGeoRepoProvider.get(), (app.data.UserPreferences) appComponent.userPrefsProvider.get()),
                    new app.addressbook4.AddressBookDeleteAddressUsecase((app.data.UserPreferences) appComponent.userPrefsProvider.get(), (geo.GeoRepository) appComponent.retrofitGeoRepoProvider.get()));
        }
    }

    @Override public SubcomponentImpl getComponent() { return new SubcomponentImpl(self); }
    public static final class SubcomponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> addBalanceViewModelProvider;
        /**
         * Each request builds a new account-info use case, balance model and payment use case.
         * Only the repositories and preferences behind them are shared.
         */
        public SubcomponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // addbalance.AddBalanceViewModel(AccountInfoUsecase, app.factory.CustomerBalanceViewModel(UserPreferences),
            //                                payment.PaymentUsecase(UserPreferences, RemoteApi))
            this.addBalanceViewModelProvider = () -> new addbalance.AddBalanceViewModel(
                    appComponent.accountInfoUsecaseProvider.get(),
                    new app.factory.CustomerBalanceViewModel((app.data.UserPreferences) appComponent.userPrefsProvider.get()),
                    new payment.PaymentUsecase((app.data.UserPreferences) appComponent.userPrefsProvider.get(), (app.data.RemoteApi) appComponent.retrofitCustomerRepoProvider.get()));
        }
    }

    @Override public BannerComponentImpl getAuthRepository() { return new BannerComponentImpl(self); }
    public static final class BannerComponentImpl {
        public final AppComponent2 self;
        public final Provider<ViewModel> creator;
        /**
         * Two lambdas each build a new add or edit use case per get(), both over the cached geo
         * repository and preferences.
         */
        public BannerComponentImpl(AppComponent2 self) {
            this.self = self;
            // CustomerViewModelFactory case 1 = app.addressbook.AddressBookViewModel(AddAddressUsecase, EditAddressUsecase);
            // both use cases take (GeoRepository = retrofitGeoRepo, UserPreferences) (CustomerViewModelFactory case 2 builds AddAddressUsecase)
            Provider<Object> add = () -> new app.addressbook3.AddAddressUsecase((geo.GeoRepository) self.retrofitGeoRepoProvider.get(), (app.data.UserPreferences) self.userPrefsProvider.get());
            Provider<Object> edit = () -> new app.addressbook3.EditAddressUsecase((geo.GeoRepository) self.retrofitGeoRepoProvider.get(), (app.data.UserPreferences) self.userPrefsProvider.get());
            // CustomerViewModelFactory with kind 1 receives the add and edit providers in that
            // order.
            app.factory.CustomerViewModelFactory f = new app.factory.CustomerViewModelFactory(add, edit, 1);
            this.creator = () -> (ViewModel) f.get();
        }
    }
    // NOTE on GeoRepository: the profile files now all use geo.GeoRepository (net's interface, implemented by
    // RetrofitGeoRepo); geosearch/SearchOnMapUsecase (neworder) still imports app.geo.GeoRepo.

    @Override public SplashComponentImpl getSubcomponent() { return new SplashComponentImpl(self); }
    /**
     * This class's viewModelProvider field is its own, not the root's time-slot provider of the
     * same name.
     */
    public static final class SplashComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<ViewModel> viewModelProvider;
        public SplashComponentImpl(AppComponent2 appComponent) {
            this.appComponent = appComponent;
            // app.profile.ordershistory.OrdersHistoryUsecase(AddressApi = retrofitOrderRepo, UserPreferences, TimeSlotProvider)
            // (AuthProviderFactory case 0 builds the same); OrderViewModelFactory case 2 = OrdersHistoryViewModel(OrdersHistoryUsecase)
            Provider<Object> usecase = () -> new app.profile.ordershistory.OrdersHistoryUsecase(
                    (app.address.data.AddressApi) appComponent.retrofitOrderRepoProvider.get(),
                    (app.data.UserPreferences) appComponent.userPrefsProvider.get(), appComponent.viewModelProvider.get());
            // A new orders-history use case per request, which also takes a new time-slot object.
            // The view model provider chain matches ViewModelComponent's but is built from a
            // lambda instead of AuthProviderFactory.
            app.factory.OrderViewModelFactory f = new app.factory.OrderViewModelFactory(usecase, 2);
            this.viewModelProvider = () -> (ViewModel) f.get();
        }
    }

    /**
     * Order-screen accessors: each call returns a new component built with the shared helpers
     * below.
     */
    @Override public OrderDetailsComponentImpl orderDetailsComponent() { return new OrderDetailsComponentImpl(self); }
    @Override public OrdersComponentImpl ordersComponent() { return new OrdersComponentImpl(self); }
    @Override public SearchComponentImpl chatComponent() { return new SearchComponentImpl(self); }
    @Override public FeedbackComponentImpl feedbackComponent() { return new FeedbackComponentImpl(self); }
    @Override public CancelReasonComponentImpl cancelReasonComponent() { return new CancelReasonComponentImpl(self); }
    @Override public EventsComponentImpl eventsComponent() { return new EventsComponentImpl(self); }
    @Override public ReceiptComponentImpl receiptComponent() { return new ReceiptComponentImpl(self); }
    @Override public UploadServicePhotoComponentImpl uploadServicePhotoComponent() { return new UploadServicePhotoComponentImpl(self); }

    // Shared by the order screens: the socket reconnect service over the app-wide reconnect store, and the
    // cleaner of the listeners a screen registered.
    static Provider<app.socket.handlers.DefaultEventService> defaultEventService(AppComponent2 c) {
        // Each call returns a new, unwrapped factory over the shared entry-map cache, so order
        // screens differ in their factory objects but share that cache.
        return (Provider) new app.factory.ViewModelFactory(c.entryMapCacheProvider, 1);
    }
    static Provider<orders.OrderEventCleaner> orderEventCleaner(AppComponent2 c) {
        // Built over both socket caches. Each call returns a new provider object.
        return (Provider) new orders.ServiceProvider(c.concurrentCacheProvider, c.entryMapCacheProvider, 0);
    }
    static Provider<usecase.OrderSubscriptionManager> orderSubscriptionManager(AppComponent2 c) {
        // Each get() builds a new subscription manager over the single concurrent cache and a new
        // time-slot object.
        return () -> new usecase.OrderSubscriptionManager(c.concurrentCacheProvider.get(), c.viewModelProvider.get());
    }
    static Provider<app.factory.OrderCalendarViewModel> orderCalendar(AppComponent2 c) {
        // A new OrderViewModelFactory over the preferences, with kind 0, on every call.
        return (Provider) new app.factory.OrderViewModelFactory(c.userPrefsProvider, 0);
    }

    public static final class OrderDetailsComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<app.orderdetails.viewmodel.OrderDetailsViewModel> orderDetailsViewModelProvider;
        @SuppressWarnings("unchecked")
        public OrderDetailsComponentImpl(AppComponent2 c) {
            this.appComponent = c;
            this.orderDetailsViewModelProvider = (Provider) new app.orderdetails.viewmodel.OrderDetailsViewModelProviderFactory(
                    (Provider) new usecase.MultiProviderFactory(c.retrofitOrderRepoProvider, c.userPrefsProvider, c.viewModelProvider, 0),   // OrderDetailsUsecase
                    defaultEventService(c),
                    (Provider) new orders.ServiceProvider(c.retrofitOrderRepoProvider, c.userPrefsProvider, 3),                             // TrackOrderDriver
                    (Provider) new app.factory.LocalServiceFactory(c.userPrefsProvider, 0),                                                  // CustomerBalanceViewModel
                    () -> new usecase.CancelOndemandOrderUsecase(c.ondemandOrderRepoProvider.get(), c.userPrefsProvider.get(), c.viewModelProvider.get()),
                    (Provider) new providers.MapFactory(c.pickupDeliveryOrderRepoProvider, c.userPrefsProvider, c.viewModelProvider, 1),    // CancelPickupDeliveryOrderUsecase
                    (Provider) new chat.usecase.ViewModelFactory(c.ondemandOrderRepoProvider, c.userPrefsProvider, c.viewModelProvider, 2), // SetOndemandOrderPromoCode
                    (Provider) new account.AccountViewModelProvider(c.pickupDeliveryOrderRepoProvider, c.userPrefsProvider, c.viewModelProvider, 2), // SetPickupDeliveryOrderPromoCode
                    (Provider) new app.profile.support.UseCaseProviderFactory(c.ondemandOrderRepoProvider, c.userPrefsProvider, 3),        // OrderEstimatedTimeUsecase
                    (Provider) new app.factory.ViewModelFactory(c.retrofitServiceRepoProvider, 5),                                          // ReOrderUsecase
                    orderSubscriptionManager(c),
                    orderCalendar(c),
                    orderCalendar(c),
                    orderEventCleaner(c));
        }
    }

    public static final class OrdersComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<orders.OrdersViewModel> ordersViewModelProvider;
        @SuppressWarnings("unchecked")
        public OrdersComponentImpl(AppComponent2 c) {
            this.appComponent = c;
            this.ordersViewModelProvider = (Provider) new orders.MainViewModelProvider(
                    (Provider) new app.orders.dispatch.ProviderFactory(c.retrofitOrderRepoProvider, c.userPrefsProvider, c.viewModelProvider, c.userPrefsProvider, 0), // OrdersUseCase
                    defaultEventService(c),
                    orderCalendar(c),
                    orderSubscriptionManager(c),
                    (Provider) new app.factory.ServiceFactory(c.concurrentCacheProvider, c.viewModelProvider, 1),                          // OrderContext
                    orderEventCleaner(c));
        }
    }

    public static final class SearchComponentImpl {       // ChatFragment reads `provider` and `self`
        public final AppComponent2 self;
        public final Provider<chat.ChatViewModel> provider;
        @SuppressWarnings("unchecked")
        public SearchComponentImpl(AppComponent2 c) {
            this.self = c;
            this.provider = (Provider) new chat.ViewModelFactory(
                    (Provider) new app.addressbook4.IndexedProviderFactory(c.retrofitOrderRepoProvider, c.viewModelProvider, 4),           // ChatMessagesUsecase
                    (Provider) new app.factory.ServiceFactory(c.retrofitOrderRepoProvider, c.viewModelProvider, 3),                        // ChatQuickMessageUsecase
                    (Provider) new chat.usecase.ViewModelFactory(c.userPrefsProvider, c.retrofitOrderRepoProvider, c.viewModelProvider, 0),// SendChatMessageUsecase
                    defaultEventService(c),
                    (Provider) new app.factory.LocalServiceFactory(c.concurrentCacheProvider, 3),                                          // chat.usecase.OrderViewModel (notify seen)
                    (Provider) new app.profile.support.UseCaseProviderFactory(c.concurrentCacheProvider, c.viewModelProvider, 2),          // chat.usecase.DateOrderViewModel (receive)
                    (Provider) new app.email.usecase.ServiceProvider(c.userPrefsProvider, c.retrofitOrderRepoProvider, 2),                 // chat.usecase.CustomerOrderViewModel (seen)
                    orderEventCleaner(c));
        }
    }

    public static final class FeedbackComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<feedback.FeedbackViewModel> feedbackViewModelProvider;
        @SuppressWarnings("unchecked")
        public FeedbackComponentImpl(AppComponent2 c) {
            this.appComponent = c;
            this.feedbackViewModelProvider = (Provider) new app.addressbook4.IndexedProviderFactory(
                    (Provider) new account.AccountViewModelProvider(c.retrofitOrderRepoProvider, c.userPrefsProvider, c.viewModelProvider, 1), // SendRateUsecase
                    (Provider) new orders.ServiceProvider(c.retrofitOrderRepoProvider, c.userPrefsProvider, 2),                               // rating.FeedbackSource
                    5);
        }
        /**
         * The dialog gets a mutable one-entry map and a new time-slot object through setters. Both
         * must be in place before it creates its view model.
         */
        public void inject(app.delivery.client.features.Main.OrderDetails.FeedBack.View.OrderFeedBackDialog dialog) {
            dialog.setViewModelFactory(new ViewModelFactory(new HashMap<>(Collections.singletonMap(feedback.FeedbackViewModel.class, feedbackViewModelProvider))));
            dialog.setDate(appComponent.viewModelProvider.get());
        }
    }

    public static final class CancelReasonComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<app.orderdetails.cancelreason.OrderCancelReasonViewModel> cancelReasonViewModelProvider;
        @SuppressWarnings("unchecked")
        public CancelReasonComponentImpl(AppComponent2 c) {
            this.appComponent = c;
            this.cancelReasonViewModelProvider = (Provider) new app.orderdetails.cancelreason.OrderCancelViewModelProviderFactory(
                    (Provider) new app.factory.SessionFactory(c.ondemandOrderRepoProvider, 1),                                             // OndemandOrderCancelReasonUsecase
                    (Provider) new orders.ServiceProvider(c.ondemandOrderRepoProvider, c.userPrefsProvider, 1),                            // SendOndemandOrderCancelReasonUsecase
                    (Provider) new cancelreason.SingleProviderFactory(c.pickupDeliveryOrderRepoProvider, 0),                               // PickupDeliveryOrderCancelReasonUsecase
                    () -> new cancelreason.SendPickupDeliveryOrderCancelReasonUsecase(c.pickupDeliveryOrderRepoProvider.get(), c.userPrefsProvider.get()),
                    0);
        }
    }

    public static final class EventsComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<app.orders.events.EventsViewModel> eventsViewModelProvider;
        @SuppressWarnings("unchecked")
        public EventsComponentImpl(AppComponent2 c) {
            this.appComponent = c;
            this.eventsViewModelProvider = (Provider) new app.factory.SessionFactory(
                    (Provider) new addressSearch.ViewModelProvider2(c.pickupDeliveryOrderRepoProvider, c.userPrefsProvider, c.viewModelProvider, 1), // EventsUsecase
                    2);
        }
    }

    public static final class ReceiptComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<z5.ReceiptViewModel> receiptViewModelProvider;
        @SuppressWarnings("unchecked")
        public ReceiptComponentImpl(AppComponent2 c) {
            this.appComponent = c;
            this.receiptViewModelProvider = (Provider) new app.factory.ViewModelFactory(
                    new app.factory.ServiceFactory(c.userPrefsProvider, c.retrofitOrderRepoProvider, 4),                                   // receipt.ReceiptUsecase (default case)
                    4);
        }
    }

    public static final class UploadServicePhotoComponentImpl {
        public final AppComponent2 appComponent;
        public final Provider<app.orderdetails.photo.UploadServicePhotoViewModel> uploadServicePhotoViewModelProvider;
        @SuppressWarnings("unchecked")
        public UploadServicePhotoComponentImpl(AppComponent2 c) {
            this.appComponent = c;
            this.uploadServicePhotoViewModelProvider = (Provider) new app.addressbook2.SearchOnMapViewModelFactory(
                    (Provider) new chat.usecase.ViewModelFactory(c.userPrefsProvider, c.ondemandOrderRepoProvider, c.viewModelProvider, 1), // UploadServicePhotoUsecase
                    1);
        }
    }

    /**
     * Collects the modules before build(). The fields are public, and idConstants has no setter,
     * so it stays null unless assigned directly and build() then creates a default.
     */
    public static final class Builder {
        public AppModule appModule;
        public NetworkModule networkModule;
        public DatabaseModule databaseModule;
        public IdConstants idConstants;

        public Builder() {}

        /**
         * Returns the builder for chaining. A null argument is later replaced by a default
         * NetworkModule.
         */
        public Builder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = networkModule;
            return this;
        }

        /**
         * Required: a null here makes build() throw.
         */
        public Builder setAppModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * A null argument is later replaced by a default DatabaseModule.
         */
        public Builder setDatabaseModule(DatabaseModule databaseModule) {
            this.databaseModule = databaseModule;
            return this;
        }

        /**
         * Checks the required module, fills defaults, then constructs. The defaults are written
         * back into the builder's fields, so a second build() reuses the same module objects but
         * returns a new component with its own singletons.
         */
        public AppComponent build() {
            AppModule appModule = this.appModule;
            if (appModule == null) {
                // The message is AppModule's canonical name followed by " must be set". No
                // component is created.
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                // The network, database and ID defaults are created with no-argument constructors
                // only when the field is still null.
                networkModule = new NetworkModule();
            }
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            if (idConstants == null) {
                idConstants = new IdConstants();
            }
            // The constructor receives the four modules in this fixed order; none of them is null
            // at this point.
            return new AppComponent2(appModule, networkModule, databaseModule, idConstants);
        }
    }
}
