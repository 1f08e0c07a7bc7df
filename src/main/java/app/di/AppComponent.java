package app.di;

import app.delivery.client.AndroidApplication;

/**
 * Root dependency graph of the application. Each getter returns the subcomponent for one screen or
 * feature, and inject fills the application's own fields.
 */
public interface AppComponent {

    app.worker.WorkerComponent getWorkerFactory();

    /**
     * Unlike the getters, this takes a ScopeModule, so every call builds a separate scope from the
     * module passed in.
     */
    app.scope.ScopeComponent createScope(app.scope.ScopeModule module);

    app.feed.RetrofitFeedRepo getRetrofitFeedRepo();

    app.splash.SplashComponent getSplashComponent();

    app.login.LoginComponent getLoginComponent();

    app.register.RegisterComponent getRegisterComponent();

    app.verification.VerificationComponent getVerificationComponent();

    app.home.HomeComponent getHomeComponent();

    app.orders.OrdersComponent getOrdersComponent();

    app.orderdetails.OrderDetailsComponent getOrderDetailsComponent();

    app.tracking.TrackingComponent getTrackingComponent();

    app.payment.PaymentComponent getPaymentComponent();

    app.wallet.WalletComponent getWalletComponent();

    app.profile.ProfileComponent getProfileComponent();

    app.settings.SettingsComponent getSettingsComponent();

    app.address.AddressComponent getAddressComponent();

    app.notification.NotificationComponent getNotificationComponent();

    app.support.SupportComponent getSupportComponent();

    app.chat.ChatComponent getChatComponent();

    app.language.LanguageComponent getLanguageComponent();

    app.about.AboutComponent getAboutComponent();

    app.search.SearchComponent getSearchComponent();

    app.cart.CartComponent getCartComponent();

    app.checkout.CheckoutComponent getCheckoutComponent();

    app.catalog.CatalogComponent getCatalogComponent();

    app.favorites.FavoritesComponent getFavoritesComponent();

    app.history.HistoryComponent getHistoryComponent();

    app.invoice.InvoiceComponent getInvoiceComponent();

    app.rating.RatingComponent getRatingComponent();

    app.promotion.PromotionComponent getPromotionComponent();

    app.referral.ReferralComponent getReferralComponent();

    app.map.MapComponent getMapComponent();

    app.courier.CourierComponent getCourierComponent();

    app.receipt.ReceiptComponent getReceiptComponent();

    app.password.PasswordComponent getPasswordComponent();

    app.onboarding.OnboardingComponent getOnboardingComponent();

    app.terms.TermsComponent getTermsComponent();

    app.privacy.PrivacyComponent getPrivacyComponent();

    app.contact.ContactComponent getContactComponent();

    app.faq.FaqComponent getFaqComponent();

    app.camera.CameraComponent getCameraComponent();

    app.gallery.GalleryComponent getGalleryComponent();

    app.discount.DiscountComponent getDiscountComponent();

    app.schedule.ScheduleComponent getScheduleComponent();

    app.report.ReportComponent getReportComponent();

    app.feedback.FeedbackComponent getFeedbackComponent();

    /**
     * Must be called with the running application before anything reads its injected fields.
     */
    void inject(AndroidApplication androidApplication);

}
