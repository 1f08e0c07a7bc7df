/*
 * Reacts to an updated order on the order details screen, choosing dialogs by status and then
 * always rendering the order. For statuses other than DriverCanceled and SupportCanceled, it
 * dismisses and clears any open confirm and progress dialogs. DriverCanceled rebuilds
 * progressDialog as a non-cancelable notice carrying the status message, and SupportCanceled
 * rebuilds confirmDialog as a cancelable one. Both cancel branches dismiss the cancel confirmation
 * and delete the local copy of a scheduled order.
 */
package app.delivery.client.features.Main.OrderDetails.View

import app.model.OrderModel
import dialogs.AppDialog
import kotlin.jvm.internal.FunctionReferenceImpl
import gallery.ActionClickListener
import gallery.ClickListener
import orderdetails.ResourceStringHelper
import ph.vroomvroom.R

class UpdatedOrderHandler(receiver: Any?) :
            FunctionReferenceImpl(
                1,
                receiver,
                OrderDetailsFragment::class.java,
                "handleUpdatedOrder",
                "handleUpdatedOrder(Lapp/delivery/client/Model/OrderModel;)V",
                0
            ),
            (OrderModel) -> Any? {
                override fun invoke(orderModel: OrderModel) {
                    val receiver = this.receiver as OrderDetailsFragment
                    // Example: status "Started" takes this branch, closing both dialogs and
                    // setting both fields to null.
                    if (orderModel.status != "SupportCanceled" && orderModel.status != "DriverCanceled") {
                        receiver.confirmDialog?.run {
                            dismiss()
                            receiver.confirmDialog = null
                        }
                        receiver.progressDialog?.run {
                            dismiss()
                            receiver.progressDialog = null
                        }
                    } else if (orderModel.status == "DriverCanceled") {
                        receiver.cancelConfirmDialog?.dismiss()
                        // statusMessage becomes the dialog body, and the title comes from the
                        // driverCancelOrder string.
                        val message = orderModel.statusMessage
                        // Any existing progress dialog is closed before the field is overwritten,
                        // so the old one is not left showing without a reference.
                        receiver.progressDialog?.run {
                            dismiss()
                            receiver.progressDialog = null
                        }
                        receiver.progressDialog = AppDialog.Builder(
                            receiver.requireContext(),
                            ResourceStringHelper.getString(receiver, "requireContext()", R.string.driverCancelOrder),
                            message
                        ).run {
                            positiveButtonText = ResourceStringHelper.getString(receiver, "requireContext()", R.string.ok)
                            this.clickListener = ActionClickListener(receiver, 8)
                            // This driver-cancel notice is non-cancelable, while the
                            // support-cancel dialog below is cancelable.
                            cancelable = false
                            create()
                        }
                        receiver.progressDialog?.show()

                        if (orderModel.scheduled) {
                            receiver.viewModel?.deleteLocalOrder(orderModel.id)
                        }
                    } else if (orderModel.status == "SupportCanceled") {
                        // Unlike the driver branch, this one reuses confirmDialog and leaves any
                        // progressDialog untouched.
                        receiver.cancelConfirmDialog?.dismiss()
                        val message = orderModel.statusMessage
                        receiver.confirmDialog?.run {
                            dismiss()
                            receiver.confirmDialog = null
                        }
                        receiver.confirmDialog = AppDialog.Builder(
                            receiver.requireContext(),
                            ResourceStringHelper.getString(receiver, "requireContext()", R.string.supportCancelOrder),
                            message
                        ).run {
                            this.clickListener = ClickListener(receiver, 10)
                            cancelable = true
                            positiveButtonText = ResourceStringHelper.getString(receiver, "requireContext()", R.string.ok)
                            create()
                        }
                        receiver.confirmDialog?.show()

                        if (orderModel.scheduled) {
                            receiver.viewModel?.deleteLocalOrder(orderModel.id)
                        }
                    }
                    // This runs for every status after the dialog handling, since no branch
                    // returns early.
                    receiver.renderOrder(orderModel)
                }
            }
