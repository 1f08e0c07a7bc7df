/*
 * Adds a calendar event with a ten-minute reminder for an order once Dexter reports that calendar
 * permission is granted, and on denial shows a dialog offering the settings screen. The start and
 * end strings are reformatted, split into fields and turned into milliseconds through one shared
 * GregorianCalendar, then written with the content resolver. The event id returned by the insert
 * is stored with the fragment's order id in the local order store, which lets stored events be
 * deleted later once their order is no longer scheduled.
 */
package orderdetails

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment
import app.model.CalenderEventModel
import app.prefs.ResourceUtils
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import dialogs.ConfirmDialog
import clicks.ViewClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.jvm.internal.Ref
import ph.vroomvroom.R

class CalendarPermissionListener(private val orderDetailsFragment: OrderDetailsFragment,
                                 private val startDate: String,
                                 private val endDate: String,
                                 private val title: String,
                                 private val description: String) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse?) {

        val cal: Calendar = GregorianCalendar()
        var startDateTimeMill : Long
        var endDateTimeMill : Long


        val sdf =  SimpleDateFormat("yyyy-MM-dd HH:mm")
        val newSdf = SimpleDateFormat("yyyy,MM,dd,HH,mm")
        var startDateTime = startDate
        var endDateTime = endDate
        try {
            // A value in the form yyyy-MM-dd HH:mm is rewritten as yyyy,MM,dd,HH,mm; if the start
            // fails to parse, the end is not tried and both keep their raw text.
            startDateTime = newSdf.format(sdf.parse(startDate))
            endDateTime = try {
                newSdf.format(sdf.parse(endDate))
            } catch (e: ParseException) {
                endDate
            }
        } catch (e: ParseException) {
            startDateTime = startDate
        }

        // The destructuring needs at least five comma-separated fields, and this code sits outside
        // the try blocks, so it throws otherwise.
        val (year, month, day, hour, minute) = startDateTime.split(",".toRegex()).toTypedArray()

        // Calendar months start at zero, so a month field of 03 becomes index 2.
        cal.set(year.toInt(), month.toInt() - 1, day.toInt(), hour.toInt(), minute.toInt())
        startDateTimeMill = cal.timeInMillis
        val (year1, month1, day1, hour1, minute1) = endDateTime.split(",".toRegex()).toTypedArray()
//       end time
        cal.set(year1.toInt(), month1.toInt() - 1, day1.toInt(), hour1.toInt(), minute1.toInt())
        endDateTimeMill = cal.timeInMillis

        try {
            val cr = orderDetailsFragment.requireActivity().contentResolver
            val values = ContentValues()
            values.put(CalendarContract.Events.DTSTART, startDateTimeMill)
            values.put(CalendarContract.Events.DTEND, endDateTimeMill)
            values.put(CalendarContract.Events.TITLE, title)
            values.put(CalendarContract.Events.DESCRIPTION, description)
            values.put(CalendarContract.Events.HAS_ALARM, 1)
            values.put(CalendarContract.Events.STATUS, 1)
            values.put(CalendarContract.Events.CALENDAR_ID, 1)
            values.put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().timeZone.id)

            println(Calendar.getInstance().timeZone.id)

            // Permission is checked again before writing; if it is not granted, nothing is
            // inserted or stored and no toast is shown.
            if (ContextCompat.checkSelfPermission(orderDetailsFragment.requireContext(),
                    Manifest.permission.WRITE_CALENDAR) == PackageManager
                    .PERMISSION_GRANTED) { // We can write to the Calendar

                val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)
                // The new event's row id is the last path segment of the returned URI; a null URI
                // or segment throws and ends in the catch below, so no reminder or stored entry is
                // made.
                val eventId: Long = uri!!.lastPathSegment!!.toLong()
                val reminders = ContentValues()
                reminders.put(CalendarContract.Reminders.EVENT_ID, eventId)
                reminders.put(CalendarContract.Reminders.METHOD, "1")
                // The reminder is set ten minutes before the event.
                reminders.put(CalendarContract.Reminders.MINUTES, 10)

                orderDetailsFragment.requireContext().contentResolver
                    .insert(Uri.parse("content://com.android.calendar/reminders"), reminders)


                // When the fragment has no view model, the event stays in the calendar but is not
                // recorded locally.
                orderDetailsFragment.viewModel?.apply {
                    // Only an order with no stored entry is added, together with the new event id.
                    if (!this.usecase.orderLocalRepo.exists(orderDetailsFragment.orderId)) {
                        this.usecase.orderLocalRepo.add(CalenderEventModel(orderDetailsFragment.orderId, eventId))
                    }
                }


                Toast.makeText(orderDetailsFragment.requireContext(),
                    ResourceUtils.getString(orderDetailsFragment.requireContext(), R.string.eventSaveToCalendar),
                    Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
        // The request goes straight on to the system prompt without showing a rationale.
        token?.continuePermissionRequest()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {

        // The reference is created empty so the click listener can hold it before the dialog
        // exists; it is filled right after build.
        val clickedDialog : Ref.ObjectRef<Dialog> = Ref.ObjectRef()

        val confirmDialog: ConfirmDialog.ConfirmDialogBuilder =
            ConfirmDialog.ConfirmDialogBuilder(
                orderDetailsFragment.requireContext(),
                ResourceUtils.getString(orderDetailsFragment.requireContext(), R.string.permissionRequest),
                ResourceUtils.getString(orderDetailsFragment.requireContext(), R.string.writeCalendarPermissionRequest))

        confirmDialog.setPositiveText(ResourceUtils.getString(orderDetailsFragment.requireContext(), R.string.setting))
        confirmDialog.setNegativeText(ResourceUtils.getString(orderDetailsFragment.requireContext(), R.string.cancel))
        confirmDialog.setClickListener(ViewClickListener(clickedDialog, orderDetailsFragment, 3))
        clickedDialog.element = confirmDialog.build()
        clickedDialog.element.show()
    }
}
