/*
 * A javax.inject Provider that builds a fresh use case on each get() call, pulling new
 * dependencies from its three providers each time.
 */
package chat.usecase;

import app.address.data.AddressApi;

import app.data.UserPreferences;

import usecase.SetOndemandOrderPromoCode;

import app.remote.RemoteApi;

import app.timeslot.TimeSlotProvider;

import app.uploadphoto.UploadServicePhotoUsecase;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    public final int factoryType;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider dateProvider;


    public ViewModelFactory(Provider firstProvider, Provider secondProvider, Provider dateProvider,int factoryType) {
        this.factoryType = factoryType;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.dateProvider = dateProvider;
    }

    // factoryType selects which object is built from the three providers
    @Override
    public final Object get() {
        // Each case casts the provider results to the types it needs; a provider of the wrong type
        // causes a ClassCastException.
        switch (factoryType) {
            case 0:
                // Case 0: the first provider must give UserPreferences and the second an
                // AddressApi, which builds a SendChatMessageUsecase.
                UserPreferences localRepo = (UserPreferences) firstProvider.get();
                AddressApi addressApi = (AddressApi) secondProvider.get();
                TimeSlotProvider date = (TimeSlotProvider) dateProvider.get();
                return new SendChatMessageUsecase(localRepo, addressApi, date);
            case 1:
                // Case 1: the second provider must give a RemoteApi instead, which builds an
                // UploadServicePhotoUsecase.
                UserPreferences customerLocalRepo = (UserPreferences) firstProvider.get();
                RemoteApi remoteApi = (RemoteApi) secondProvider.get();
                // The local dateProvider shadows the field, so the field is reached through this.
                TimeSlotProvider dateProvider = (TimeSlotProvider) this.dateProvider.get();
                return new UploadServicePhotoUsecase(customerLocalRepo, remoteApi, dateProvider);
            default:
                // Any other factoryType, such as 2 or -1, lands here, and the first two providers
                // swap roles: RemoteApi comes first and UserPreferences second.
                RemoteApi apiRepo = (RemoteApi) firstProvider.get();
                UserPreferences repo = (UserPreferences) secondProvider.get();
                TimeSlotProvider provider = (TimeSlotProvider) this.dateProvider.get();
                return new SetOndemandOrderPromoCode(apiRepo, repo, provider);
        }
    }
}
