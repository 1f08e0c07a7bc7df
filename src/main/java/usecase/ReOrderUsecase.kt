/*
 * Rebuilds the inputs for repeating an earlier order. It fetches the service for the option
 * group's id, marks on that service the options the earlier order had chosen, and builds a list of
 * NewOrderAddressModel entries from the pickup address and the dropoffs. How that list is built
 * depends on the service's order types and on its address details setting. On success both are
 * returned in one map under the keys "service" and "addresses". A repository error is passed
 * through as Outcome.Error, and no addresses are built.
 */
package usecase

import app.model.NewOrderAddressModel
import app.model.OptionGroup
import app.model.OrderAddressModel
import app.result.Outcome
import app.result.Result
import service.ServiceRepository
import usecase.UseCase

class ReOrderUsecase(private val serviceRepo: ServiceRepository) :
    UseCase() {
    /**
     * The map is typed String to Any?, so callers must cast the "service" value back to the
     * fetched service type and the "addresses" value to ArrayList<NewOrderAddressModel>.
     */
    suspend fun reOrder(
        optionGroup: OptionGroup,
        orderAddress: OrderAddressModel,
        dropoffs: ArrayList<OrderAddressModel>
    ): Outcome<HashMap<String, Any?>> =

        when (val result = serviceRepo.fetchService(optionGroup.id)) {

            is Result.Success -> {
                // The marking below changes the fetched service object in place, so the service
                // put into the result map carries the selections.
                val service = result.data
                val rawServiceOptions = service.options
                val rawOptionGroup = optionGroup.options
                // Mark the service options that were selected in the original order
                rawServiceOptions.forEach { rawServiceOption ->
                    rawOptionGroup.forEach { rawSpecificOptionGroup ->
                        if (rawSpecificOptionGroup.id == rawServiceOption.id) {
                            // Entries are matched by id in a nested loop. A boolean option is
                            // marked as a whole. Any other type marks only the data entries whose
                            // optionId equals the group entry's dataId. For example, a group entry
                            // with id 5, a non-boolean type and dataId 2 marks the data entry with
                            // optionId 2 under service option 5. Flags are only ever set to true
                            // here, never cleared.
                            if (rawSpecificOptionGroup.type == "boolean") {
                                rawServiceOption.selected = true
                            } else
                                rawServiceOption.data.forEach { RawOptionData ->
                                    if (rawSpecificOptionGroup.dataId == RawOptionData.optionId) {
                                        RawOptionData.selected = true
                                    }
                                }
                        }
                    }
                }
                service.options = rawServiceOptions

                // Ondemand wins when the service lists both types. If it lists neither, oderType
                // stays empty, and the dropoff steps below then add nothing unless exactly one
                // dropoff is given.
                var oderType: String = ""
                if (service.orderTypes.contains("Ondemand")) {
                    oderType = "Ondemand"
                } else if (service.orderTypes.contains("PickupDelivery")) {
                    oderType = "PickupDelivery"
                }

                // In both branches the pickup entry comes first, with 10 as its first argument and
                // position 0. Dropoff entries follow, with 11 as their first argument and
                // positions counted from 1.
                val address = ArrayList<NewOrderAddressModel>().apply {
                    if (service.setting.addressDetailsActive) {
                        add(
                            NewOrderAddressModel(
                                10,
                                orderAddress.placeId,
                                orderAddress.address,
                                orderAddress.coordinates,
                                orderAddress.fullName,
                                orderAddress.phone,
                                orderAddress.customerDescription,
                                orderAddress.floor,
                                orderAddress.room,
                                orderAddress.buildingBlock,
                                0,
                                0, 0, orderAddress.email
                            )
                        )
                        // For PickupDelivery with other than one dropoff, only the first dropoff
                        // is added, at position 1. Ondemand, or exactly one dropoff, falls to the
                        // else branch, which adds every dropoff. For example, PickupDelivery with
                        // three dropoffs yields the pickup plus one dropoff, while Ondemand with
                        // three yields the pickup plus positions 1, 2 and 3.
                        if (oderType != "Ondemand" && dropoffs.size != 1) {
                            if (oderType == "PickupDelivery") {
                                // Destructuring takes the first nine components and the twelfth,
                                // skipping the tenth and eleventh, so those values are not carried
                                // into the new entry.
                                dropoffs[0].let { (placeId, address, coordinates, fullName, phone, customerDescription, floor, room, buildingBlock,
                                                      _, _, email) ->
                                    add(
                                        NewOrderAddressModel(
                                            11,
                                            placeId,
                                            address,
                                            coordinates,
                                            fullName,
                                            phone,
                                            customerDescription,
                                            floor,
                                            room,
                                            buildingBlock,
                                            1,
                                            0, 0, email
                                        )
                                    )
                                }
                            }
                        } else
                            dropoffs.forEachIndexed { position, (placeId, address, coordinates, fullName, phone, customerDescription, floor, room, buildingBlock,
                                                                  _, _, email) ->
                                add(
                                    NewOrderAddressModel(
                                        11,
                                        placeId,
                                        address,
                                        coordinates,
                                        fullName,
                                        phone,
                                        customerDescription,
                                        floor,
                                        room,
                                        buildingBlock,
                                        position + 1,
                                        0, 0, email
                                    )
                                )
                            }
                    } else {
                        // Without address details, only placeId, address and coordinates are kept.
                        // The name, phone, description, floor, room, block and email fields become
                        // blank strings.
                        add(
                            NewOrderAddressModel(
                                10,
                                orderAddress.placeId,
                                orderAddress.address,
                                orderAddress.coordinates,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                0,
                                0,
                                0,
                                ""
                            )
                        )
                        // Dropoffs are selected the same way as in the address-details branch, but
                        // each entry keeps only its first three components.
                        if (oderType != "Ondemand" && dropoffs.size != 1) {
                            if (oderType == "PickupDelivery") {
                                dropoffs[0].let { (placeId, address, coordinates) ->
                                    add(
                                        NewOrderAddressModel(
                                            11,
                                            placeId,
                                            address,
                                            coordinates,
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            1, 0, 0, ""
                                        )
                                    )
                                }
                            }
                        } else
                            dropoffs.forEachIndexed { position, (placeId, address, coordinates) ->
                                add(
                                    NewOrderAddressModel(
                                        11,
                                        placeId,
                                        address,
                                        coordinates,
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        position + 1, 0, 0, ""
                                    )
                                )
                            }
                    }
                }
                // The returned service is the same instance fetched and marked above, not a copy.
                Outcome.Success(
                    hashMapOf(
                        Pair("service", service),
                        Pair("addresses", address)
                    )
                )
            }

            is Result.Error -> Outcome.Error(result.error)
        }
}
