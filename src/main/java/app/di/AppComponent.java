/*
 * Declares the accessors callers use to reach each nested component type of AppComponent2, plus
 * one entry point that takes the application object. Accessor names often differ from the type
 * they return (getPaymentRepository yields SortComponentImpl, chatComponent yields
 * SearchComponentImpl), so choose a method by its return type, not its name.
 */
package app.di;

import app.delivery.client.AndroidApplication;

public interface AppComponent {

    /**
     * The activity-wide component: the locale view model every activity applies on creation, and
     * the sign-in component of the start screen.
     */
    AppComponent2.ActivityComponentImpl activityComponent();

    /**
     * The splash screen's component.
     */
    AppComponent2.SortComponentImpl getPaymentRepository();

    AppComponent2.SignInComponentImpl signInComponent();

    AppComponent2.ContactComponentImpl contactComponent();

    AppComponent2.ShareComponentImpl shareComponent();

    AppComponent2.OrderTrackComponentImpl getAddressRepository();

    AppComponent2.ProfileComponentImpl getProfileComponent();

    /**
     * Despite its name, this returns ChatComponentImpl, while the accessor named chatComponent
     * returns SearchComponentImpl.
     */
    AppComponent2.ChatComponentImpl recoverPasswordComponent();

    AppComponent2.ProductListComponentImpl getProductListComponent();

    /**
     * The only accessor that takes an argument: every call needs a module.SymbolState instance
     * from the caller.
     */
    AppComponent2.ThemeComponentImpl createScope(module.SymbolState module);

    /**
     * Returns ViewModelComponent, one of four accessors here whose return type lacks the Impl
     * suffix, along with SubComponent, FragmentComponent and ActivitySubcomponent.
     */
    AppComponent2.ViewModelComponent getStatusRepository();

    AppComponent2.MainComponentImpl mainComponent();

    AppComponent2.ServiceComponentImpl getRetrofitStatusRepo();

    AppComponent2.SetPickupComponentImpl setPickupComponent();

    AppComponent2.FragmentComponentImpl fragmentComponent();

    AppComponent2.AddressComponentImpl getTariffRepository();

    AppComponent2.SubComponent subComponent();

    /**
     * FragmentComponent is a different return type from the FragmentComponentImpl that
     * fragmentComponent returns, so these two accessors are not interchangeable.
     */
    AppComponent2.FragmentComponent addressDetailsComponent();

    AppComponent2.PaymentComponentImpl paymentComponent();

    AppComponent2.NewOrderComponentImpl getNewOrderComponent();

    AppComponent2.CategoryComponentImpl getCategoryComponent();

    AppComponent2.CartComponentImpl cartComponent();

    AppComponent2.SettingComponentImpl settingComponent();

    AppComponent2.ManagePaymentMethodComponentImpl managePaymentMethodComponent();

    AppComponent2.MessagesComponentImpl messagesComponent();

    AppComponent2.MapComponentImpl getMapComponent();

    AppComponent2.TransactionComponentImpl transactionComponent();

    AppComponent2.WishlistComponentImpl getRetrofitSessionRepo();

    AppComponent2.DeliveryComponentImpl getRetrofitAuthRepo();

    AppComponent2.SettingsComponentImpl getSettingsComponent();

    AppComponent2.HistoryComponentImpl getCustomerInfoUsecase();

    AppComponent2.PaymentMethodsComponentImpl paymentMethodsComponent();

    AppComponent2.ActivitySubcomponent getActivityComponent();

    AppComponent2.SubcomponentImpl getComponent();

    AppComponent2.BannerComponentImpl getAuthRepository();

    AppComponent2.SplashComponentImpl getSubcomponent();

    AppComponent2.OrderDetailsComponentImpl orderDetailsComponent();

    AppComponent2.OrdersComponentImpl ordersComponent();

    AppComponent2.SearchComponentImpl chatComponent();

    AppComponent2.FeedbackComponentImpl feedbackComponent();

    AppComponent2.CancelReasonComponentImpl cancelReasonComponent();

    AppComponent2.EventsComponentImpl eventsComponent();

    AppComponent2.ReceiptComponentImpl receiptComponent();

    AppComponent2.UploadServicePhotoComponentImpl uploadServicePhotoComponent();

    /**
     * The only void method: it acts on the application object passed in rather than returning a
     * component.
     */
    void inject(AndroidApplication androidApplication);

}
