package usecase

import app.model.OrderAddressModel

/*
 * Positions of an order address when ReOrderUsecase destructures it into a new-order address:
 * place, address, coordinates, contact, notes, floor, room, block, schedule window, e-mail.
 */
operator fun OrderAddressModel.component1(): String? = placeId
operator fun OrderAddressModel.component2(): String? = address
operator fun OrderAddressModel.component3(): Array<Double>? = coordinates
operator fun OrderAddressModel.component4(): String? = fullName
operator fun OrderAddressModel.component5(): String? = phone
operator fun OrderAddressModel.component6(): String? = customerDescription
operator fun OrderAddressModel.component7(): String? = floor
operator fun OrderAddressModel.component8(): String? = room
operator fun OrderAddressModel.component9(): String? = buildingBlock
/**
 * component10 is the before bound and component11 the after bound. Both are Long, so swapping them
 * would still compile, and the order matters.
 */
operator fun OrderAddressModel.component10(): Long = scheduleDateBefore
operator fun OrderAddressModel.component11(): Long = scheduleDateAfter
operator fun OrderAddressModel.component12(): String? = email
