package app.model

// The order repositories name the empty order singleton of OrderModel directly.
@JvmField
val EmptyOrderModel: OrderModel.EmptyOrderModel = OrderModel.EmptyOrderModel.INSTANCE
