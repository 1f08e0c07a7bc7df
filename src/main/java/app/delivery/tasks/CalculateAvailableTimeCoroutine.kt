package app.delivery.tasks

import app.delivery.client.core.Widget.TimePicker.View.TimePickerBottomSheetDialog
import app.prefs.ResourceUtils

/**
 * Loads slots off the dialog's window, then hands them to the UI thread starting at index 0.
 */
suspend fun calculateAvailableTimeForSchedule(dialog: TimePickerBottomSheetDialog) {
    val timeSlots = dialog.timeSlotProvider
        .loadSlots(
            dialog.startTime,
            dialog.endTime,
            dialog.duration
        )
    // Dialog updates must happen on the UI thread, not in this coroutine.
    ResourceUtils.runOnUiThread(
        TaskRunnable(dialog, timeSlots, 0)
    )
}
