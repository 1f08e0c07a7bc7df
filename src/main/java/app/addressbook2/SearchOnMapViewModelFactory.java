/*
 * Supplies one of two view models on each get(): a search-on-map view model for kind 0, and an
 * upload-service-photo view model for any other kind. Both are built from the single wrapped
 * provider.
 */
package app.addressbook2;

import app.orderdetails.photo.UploadServicePhotoViewModel;

import app.uploadphoto.UploadServicePhotoUsecase;

import javax.inject.Provider;

import geosearch.SearchOnMapUsecase;

public final class SearchOnMapViewModelFactory implements Provider {
  public final int kind;

  public final Provider provider;

  public SearchOnMapViewModelFactory(Provider provider, int kind) {
    this.kind = kind;
    this.provider = provider;
  }

  @Override
  public Object get() {
    // The wrapped provider must yield the use case that the chosen branch casts to; a mismatch
    // throws ClassCastException here.
    switch (this.kind) {
      case 0:
        {
          SearchOnMapUsecase searchOnMapUsecase = (SearchOnMapUsecase) this.provider.get();
          return new SearchOnMapViewModel(searchOnMapUsecase);
        }
      default:
        {
          UploadServicePhotoUsecase uploadServicePhotoUsecase = (UploadServicePhotoUsecase) this.provider.get();
          return new UploadServicePhotoViewModel(uploadServicePhotoUsecase);
        }
    }
  }
}
