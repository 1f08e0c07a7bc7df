/*
 * Fetches the vehicle types for a destination from MapRepository and prepares them for selection
 * before returning them as an Outcome. getVehicleTypes picks the coordinates and calls
 * getRouteSteps with the customer id. On success it clears every selection flag, adds a leading
 * "no" entry to list-type options, and marks the first vehicle as selected.
 */
package app.di.modules

import app.data.UserPreferences
import app.delivery.client.AndroidApplication
import app.model.ServiceOptionItemModel as OptionItem
import app.model.VehicleTypeModel
import app.payments.api.PaymentApi
import app.prefs.ResourceUtils
import repository.MapRepository
import app.result.Outcome
import app.result.Result
import usecase.UseCase
import ph.vroomvroom.R

class VehicleTypeUsecase constructor(
    val vehicleTypeRepo: MapRepository,
    val appLocalRepo: PaymentApi,
    val customerLocalRepo: UserPreferences
) : UseCase() {
    suspend fun getVehicleTypes(
        destination: String,
        coordinates: Array<Double>
    ): Outcome<ArrayList<VehicleTypeModel>> {
        val result: Outcome<ArrayList<VehicleTypeModel>>
        var coordinate = coordinates
        // No coordinates given: fall back to the locally stored ones
        if (coordinate[0] == 0.0 && coordinate[1] == 0.0) {
            coordinate = appLocalRepo.getAmounts()
        }
        // The second element is passed first and the first element second.
        val response =
            vehicleTypeRepo.getRouteSteps(
                coordinate[1],
                coordinate[0],
                destination = destination,
                id = customerLocalRepo.getId()
            )
        when (response) {
            is Result.Error -> {
                result = error(response.error)
            }
            is Result.Success -> {
                val vehicleTypeList = response.data
                vehicleTypeList.forEach {
                    it.selected = false

                    it.options.forEach {
                        if (it.type == "list") {
                            it.data.forEach {
                                it.selected = false
                            }
                            // Prepend a "no" entry unless the list already starts with one
                            if (it.data.size > 0 && it.data[0].title != (AndroidApplication.appContext?.let {
                                    ResourceUtils.getString(
                                        AndroidApplication.appContext!!, R.string.no
                                    )
                                } ?: "")) {
                                it.data.add(
                                    0, OptionItem(
                                        "", AndroidApplication.appContext?.let {
                                            ResourceUtils.getString(AndroidApplication.appContext!!, R.string.no)
                                        } ?: "", true
                                    )
                                )
                            }
                        }

                        if (it.type == "boolean") {
                            it.selected = false
                        }
                    }
                }

                // An empty reply still returns success, with nothing selected.
                if (vehicleTypeList.size > 0) {
                    vehicleTypeList[0].selected = true
                }

                result = success(vehicleTypeList)
            }
        }

        return result
    }
}
