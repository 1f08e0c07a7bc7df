/*
 * Removes device calendar events for orders that the local store still holds but that are missing
 * from the given list of scheduled order ids. It runs as the block passed to withContext. Each
 * removal goes through the use case's deleteCalendarEvent, and only while an app context exists
 * and calendar write permission is granted.
 */
package app.orders.dispatch

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.delivery.client.AndroidApplication
import kotlinx.coroutines.CoroutineScope

/*
    deletes the stored calendar events whose order is not in the given list
 */
class CalendarSyncAction(private val list: ArrayList<String>,
                         private val useCase: OrdersUseCase) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // An empty list can match no id, so the else branch deletes every stored entry without the
        // contains check.
        if (list.isNotEmpty()) {
            useCase.orderLocalRepo.getAll().forEach {
                if (!list.contains(it.orderId)) {
                    val context = AndroidApplication.appContext
                    if (context != null && ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                        // We can write to the Calendar
                        useCase.deleteCalendarEvent(it)
                    }
                }
            }
        } else {
            useCase.orderLocalRepo.getAll().forEach {

                val context = AndroidApplication.appContext
                if (context != null && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    // We can write to the Calendar
                    useCase.deleteCalendarEvent(it)
                }
            }
        }
    }
}
