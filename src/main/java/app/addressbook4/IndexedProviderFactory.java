/*
 * Acts as one Provider that builds one of six objects, chosen by the index fixed at construction.
 * Each get() call asks both wrapped providers for a value, casts the two values to the argument
 * types that index expects and passes them to a new instance, so every call returns a fresh
 * object. Any index other than 0 to 4 falls through to the feedback view model.
 */
package app.addressbook4;

import app.address.data.AddressApi;
import app.api.OrderApi;
import chat.usecase.ChatMessagesUsecase;
import app.data.RemoteApi;
import app.data.UserPreferences;
import feedback.FeedbackViewModel;
import javax.inject.Provider;
import geo.GeoRepository;
import app.di.modules.CreatePickupDeliveryOrderUsecase;
import app.payments.api.RemoteDataSource;
import rating.FeedbackSource;
import rating.SendRateUsecase;
import sendproblem2.SendProblemUsecase;
import setting2.ChangeAvatarUsecase;
import app.timeslot.TimeSlotProvider;

public final class IndexedProviderFactory implements Provider {

    public final int index;
    public final Provider first;
    public final Provider second;

    public IndexedProviderFactory(Provider first, Provider second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        // The order of first and second matters: each case casts first to its constructor's first
        // parameter type, so swapping the two providers makes the casts fail with
        // ClassCastException.
        switch (index) {
            case 0:
                return new AddressBookDeleteAddressUsecase((UserPreferences) first.get(), (GeoRepository) second.get());
            case 1:
                return new ChangeAvatarUsecase((UserPreferences) first.get(), (RemoteApi) second.get());
            case 2:
                return new SendProblemUsecase((RemoteDataSource) first.get(), (UserPreferences) second.get());
            case 3:
                return new CreatePickupDeliveryOrderUsecase((OrderApi) first.get(), (UserPreferences) second.get());
            case 4:
                return new ChatMessagesUsecase((AddressApi) first.get(), (TimeSlotProvider) second.get());
            default:
                return new FeedbackViewModel((SendRateUsecase) first.get(), (FeedbackSource) second.get());
        }
    }
}
