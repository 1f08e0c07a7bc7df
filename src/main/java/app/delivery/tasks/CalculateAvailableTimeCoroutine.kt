/*
 * Suspends until the dialog's date object loads time slots for its start, end and step, then posts
 * a TaskRunnable with those slots and zero to the UI thread.
 */
package app.delivery.tasks

import app.delivery.client.core.Widget.TimePicker.View.TimePickerBottomSheetDialog
import app.model.ScheduleDaysModel
import app.prefs.ResourceUtils
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun calculateAvailableTimeForSchedule(dialog: TimePickerBottomSheetDialog) {
    // loadSlots receives the raw continuation, and its return value is used directly unless it is
    // COROUTINE_SUSPENDED, in which case resuming the continuation supplies the list.
    val timeSlots = suspendCoroutineUninterceptedOrReturn<ArrayList<ScheduleDaysModel>> { dialog.date
        .loadSlots(
            dialog.startMillis,
            dialog.endMillis,
            dialog.step, it
        ) }
    ResourceUtils.runOnUiThread(
        TaskRunnable(dialog, timeSlots, 0)
    )
}
