/*
 * Looks an event up by name in the AddressStore, deletes its row from the device calendar through
 * the application context's ContentResolver, then drops it from the store. Nothing happens when
 * the name is unknown, the context is null or WRITE_CALENDAR is not granted.
 */
package app.factory;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import app.address.data.AddressStore;
import app.delivery.client.AndroidApplication;
import app.model.CalenderEventModel;
import usecase.UseCase;

public final class OrderCalendarViewModel extends UseCase {
    public final AddressStore orderLocalRepo;

    public OrderCalendarViewModel(AddressStore orderLocalRepo) {
        this.orderLocalRepo = orderLocalRepo;
    }

    public final void deleteCalendarEvent(String eventName) {
        CalenderEventModel model = this.orderLocalRepo.findByName(eventName);
        if (model != null) {
            Context context = AndroidApplication.appContext;
            // 0 equals PackageManager.PERMISSION_GRANTED.
            if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR") == 0) {
                try {
                    // An event id of 42 yields the Events content URI ending in /42, so only that
                    // row is deleted.
                    Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, model.eventId);
                    Context appContext = AndroidApplication.appContext;
                    ContentResolver contentResolver;
                    if (appContext != null) {
                        contentResolver = appContext.getContentResolver();
                    } else {
                        contentResolver = null;
                    }

                    if (contentResolver != null) {
                        contentResolver.delete(uri, (String)null, (String[])null);
                    }

                    // The model is removed from the store even when no resolver was there to
                    // delete the row.
                    this.orderLocalRepo.remove(model);
                } catch (Exception e) {
                    // A failure before remove leaves the store entry in place; the exception is
                    // only printed.
                    e.printStackTrace();
                }
            }
        }

    }
}
