package chat.usecase;

import app.address.data.AddressApi;

import app.data.UserPreferences;

import usecase.SetOndemandOrderPromoCode;

import app.remote.RemoteApi;

import app.timeslot.TimeSlotProvider;

import app.uploadphoto.UploadServicePhotoUsecase;

import eh.a_2;

public final class ViewModelFactory implements a_2 {
    public final int factoryType;
    public final a_2 firstProvider;
    public final a_2 secondProvider;
    public final a_2 dateProvider;


    public ViewModelFactory(a_2 firstProvider, a_2 secondProvider, a_2 dateProvider,int factoryType) {
        this.factoryType = factoryType;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.dateProvider = dateProvider;
    }

    // factoryType selects which object is built from the three providers
    @Override
    public final Object get() {
        switch (factoryType) {
            case 0:
                // Providers are queried on every get(), so nothing built here is cached between
                // calls.
                UserPreferences localRepo = (UserPreferences) firstProvider.get();
                AddressApi addressApi = (AddressApi) secondProvider.get();
                TimeSlotProvider date = (TimeSlotProvider) dateProvider.get();
                return new AddressEntity(localRepo, addressApi, date);
            // Case 1 needs a RemoteApi from the second provider; a provider of the wrong type
            // fails with ClassCastException.
            case 1:
                UserPreferences customerLocalRepo = (UserPreferences) firstProvider.get();
                RemoteApi remoteApi = (RemoteApi) secondProvider.get();
                TimeSlotProvider dateProvider = (TimeSlotProvider) this.dateProvider.get();
                return new UploadServicePhotoUsecase(customerLocalRepo, remoteApi, dateProvider);
            // Any other value, negatives included, lands here, where the first provider must
            // supply the RemoteApi and the second the preferences.
            default:
                RemoteApi apiRepo = (RemoteApi) firstProvider.get();
                UserPreferences repo = (UserPreferences) secondProvider.get();
                TimeSlotProvider provider = (TimeSlotProvider) this.dateProvider.get();
                return new SetOndemandOrderPromoCode(apiRepo, repo, provider);
        }
    }
}
