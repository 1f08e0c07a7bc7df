/*
 * Checks scheduled ordering from the new-order screen, driven through an AppDriver against its
 * in-process server. Each test first rewrites the service's schedule settings with
 * scheduleSetting, then opens the screen so that it loads them. openTimePicker walks from the
 * schedule button to the sheet and then to the pickup's time picker. It returns the picker and
 * hands the sheet back through a one-element array. The tests then choose a slot or tap the guide
 * icon, and check the price text, the toast, the guide sheet and the orders the server recorded.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.core.Widget.TimePicker.View.TimePickerBottomSheetDialog;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleGuideBottomSheetDialog;
import app.prefs.ResourceUtils;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ph.vroomvroom.R;
import stubserver.Records;

/**
 * A scheduled order: the schedule sheet of the new-order screen, a day and a pickup slot from
 * the service's schedule settings, its price and the order the server makes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleOrderTest {
    /**
     * One hour in milliseconds, used as the slot step and the range bounds; the first test also
     * expects each stored slot window to be this long.
     */
    private static final long HOUR = 3600000L;
    private AppDriver app;
    private String customerId;
    private String serviceId;

    /**
     * Runs before each test; the service is added after the customer so its id can be kept for
     * scheduleSetting and the pricing call.
     */
    @Before
    public void start() throws Exception {
        app = new AppDriver();
        customerId = NewOrderScreen.customer(app);
        app.server.addTurnover(customerId, 100, "Top-up");
        serviceId = app.server.addService("Courier", "Ondemand", false, false);
        // The service is priced at 30, which is the amount the first test expects on the schedule
        // sheet.
        app.server.setServicePricing(serviceId, 30, 0);
    }

    @After
    public void stop() {
        NewOrderScreen.close();
        app.stop();
    }

    /** Scheduling on, slots of an hour from rangeAfter to two days on. */
    private void scheduleSetting(long rangeAfter) {
        // The edit is made while holding the store's monitor, the same lock the tests take for
        // every direct change to server data.
        synchronized (app.server.store()) {
            // Edits the service's stored scheduleSetting object in place; every test calls this
            // before NewOrderScreen.open, so the screen loads the changed settings.
            JsonObject s = app.server.serviceJson(serviceId).getAsJsonObject("scheduleSetting");
            s.addProperty("isActive", true);
            s.addProperty("scheduleDateStep", HOUR);
            // A negative rangeAfter puts the start of the range in the past: with -3 * HOUR the
            // earliest slot lies three hours back.
            s.addProperty("scheduleDateRangeAfter", rangeAfter);
            s.addProperty("scheduleDateRangeBefore", 48 * HOUR);
            s.addProperty("guidelines", "Book at least two hours ahead.");
        }
    }

    /**
     * Returns the first child fragment of the given type that is still added, or null when there
     * is none; the isAdded check skips dismissed fragments that the manager still lists.
     */
    private static <T extends Fragment> T shown(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    /** Opens the schedule sheet and, in it, the pickup's time picker with its slots loaded. */
    private TimePickerBottomSheetDialog openTimePicker(NewOrderFragment screen, ScheduleFragment[] schedule) {
        assertEquals(View.VISIBLE, app.view(R.id.scheduleButton).getVisibility());
        app.click(R.id.scheduleButton);
        schedule[0] = shown(screen, ScheduleFragment.class);
        assertTrue("the schedule sheet is open", schedule[0] != null);
        RecyclerView rows = (RecyclerView) schedule[0].findViewCached(R.id.addressRcy);
        // The sheet lists exactly one row, the pickup's, and its set-time button opens the picker.
        assertEquals(1, rows.getAdapter().getItemCount());
        AppDriver.usable(rows.getChildAt(0).findViewById(R.id.setTimeButton)).performClick();
        AppDriver.settle();
        // The picker is looked up only after settle, so its dialog has been added under the
        // sheet's child fragment manager.
        TimePickerBottomSheetDialog picker = shown(schedule[0], TimePickerBottomSheetDialog.class);
        assertTrue("the time picker is open", picker != null);
        // A visible items view is taken as a sign that the slots have loaded.
        assertEquals(View.VISIBLE, picker.findViewCached(R.id.items).getVisibility());
        return picker;
    }

    @Test
    public void scheduledOrderCarriesThePickupSlot() {
        scheduleSetting(2 * HOUR);
        // now is read before the screen opens, so the lower bound checked at the end is never
        // later than the one the screen used.
        long now = System.currentTimeMillis();
        NewOrderFragment screen = NewOrderScreen.open(app);
        ScheduleFragment[] schedule = new ScheduleFragment[1];
        TimePickerBottomSheetDialog picker = openTimePicker(screen, schedule);

        RecyclerView days = (RecyclerView) picker.findViewCached(R.id.daysRcy);
        // At least two days must be listed so that child 1, the second day, exists; with the range
        // ending 48 hours ahead there is room for it.
        assertTrue(days.getAdapter().getItemCount() >= 2);
        AppDriver.usable(days.getChildAt(1)).performClick();
        AppDriver.settle();
        NumberPicker slots = (NumberPicker) picker.findViewCached(R.id.intervalsPicker);
        // Chooses the second slot of that day.
        slots.setValue(1);
        AppDriver.usable(picker.findViewCached(R.id.saveButton)).performClick();
        AppDriver.settle();

        TextView price = (TextView) schedule[0].findViewCached(R.id.priceTextView);
        // The price shown is the service's 30, formatted in USD.
        assertEquals(ResourceUtils.formatPrice(30, "USD"), price.getText().toString());
        AppDriver.usable(schedule[0].findViewCached(R.id.orderButton)).performClick();
        AppDriver.settle();
        assertEquals(R.id.orderDetails, app.destination());
        // The customer's first order id is taken, because this is the only order the test places.
        Records.Order order = app.server.order(app.server.orderIds(customerId).get(0));
        assertTrue(order.scheduled);
        long after = order.pickup.get("scheduleDateAfter").getAsLong();
        long before = order.pickup.get("scheduleDateBefore").getAsLong();
        // The range starts two hours from now, so a slot on the second day has to start after now
        // + 2 hours.
        assertTrue("the slot is on a later day", after > now + 2 * HOUR);
        // A slot lasts exactly one step: before - after = 3600000 ms.
        assertEquals(HOUR, before - after);
    }

    @Test
    public void slotThatHasEndedIsRefusedAndTheGuideIsShown() {
        // Slot 0 is the earliest one in a range that starts three hours in the past, and the test
        // expects that slot to have ended already.
        scheduleSetting(-3 * HOUR);
        NewOrderFragment screen = NewOrderScreen.open(app);
        ScheduleFragment[] schedule = new ScheduleFragment[1];
        TimePickerBottomSheetDialog picker = openTimePicker(screen, schedule);
        ((NumberPicker) picker.findViewCached(R.id.intervalsPicker)).setValue(0);
        AppDriver.usable(picker.findViewCached(R.id.saveButton)).performClick();
        AppDriver.settle();
        // The refusal appears only as a toast; the price stays at the "..." placeholder because no
        // slot was accepted.
        assertEquals("The chosen time is not available.", ShadowToast.getTextOfLatestToast());
        assertTrue("the picker stays open", picker.isAdded());
        assertEquals("...", ((TextView) schedule[0].findViewCached(R.id.priceTextView)).getText().toString());

        // The picker is dismissed first so that the info tap reaches the schedule sheet.
        picker.dismiss();
        AppDriver.settle();
        AppDriver.usable(schedule[0].findViewCached(R.id.infoImageView)).performClick();
        AppDriver.settle();
        ScheduleGuideBottomSheetDialog guide = shown(schedule[0], ScheduleGuideBottomSheetDialog.class);
        assertTrue("the guide is open", guide != null);
        assertEquals("Book at least two hours ahead.",
                ((TextView) guide.getView().findViewById(R.id.guideTextView)).getText().toString());
        // The refused slot must not lead to any order on the server.
        assertEquals(0, app.server.orderIds(customerId).size());
    }

    @Test
    public void theGuideInfoOfAServiceWithoutGuidelinesOpensNothing() {
        scheduleSetting(2 * HOUR);
        synchronized (app.server.store()) {
            // guidelines is set to an explicit JSON null rather than removed, so the key is still
            // there but has no value.
            app.server.serviceJson(serviceId).getAsJsonObject("scheduleSetting").add("guidelines", JsonNull.INSTANCE);
        }
        NewOrderFragment screen = NewOrderScreen.open(app);
        app.click(R.id.scheduleButton);
        ScheduleFragment schedule = shown(screen, ScheduleFragment.class);
        assertTrue("the schedule sheet is open", schedule != null);
        AppDriver.usable(schedule.findViewCached(R.id.infoImageView)).performClick();
        AppDriver.settle();
        // With no guidelines the info tap adds no guide sheet, and the app stays on the new-order
        // screen.
        assertEquals(null, shown(schedule, ScheduleGuideBottomSheetDialog.class));
        assertTrue("the schedule sheet stays", schedule.isAdded());
        assertEquals(R.id.newOrderFragment, app.destination());
    }
}
