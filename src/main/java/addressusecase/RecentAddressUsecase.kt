package addressusecase

import app.address.data.AddressStore
import usecase.UseCase

/**
 * The addresses kept on the device (app.prefs.UserPrefs serves the store); the search screen's view
 * model takes it but shows only server results.
 */
class RecentAddressUsecase(val addressStore: AddressStore) : UseCase()
