/*
 * Checks the payment methods list and the manage-card screen against two cards seeded on the stub
 * server. The profile row for this screen is hidden, so openCards asserts that and calls the menu
 * handler directly. openFirstCard then opens the first card's screen. One test removes that card
 * and returns to a shorter list. The other deletes the card on the server first, so the remove is
 * refused and the screen stays with the server's message.
 */
package app.delivery.client.features.Main.Main.Profile.PaymentMethods.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ph.vroomvroom.R;

/**
 * Payment methods: the saved cards from the server, and removing one on its manage screen. The
 * profile hides the row on every bind, so the screen is opened through the menu handler that row
 * is wired to.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {
    private AppDriver app;
    private String id;
    /**
     * Server id of the first card, used to delete it behind the app's back in the failure test.
     */
    private String visa;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        id = ProfileTab.signIn(app);
        // Number "4242" with expiry "7" and "29" is shown as "**** 4242" and "7 / 29" on the
        // manage screen.
        visa = app.server.addCard(id, "visa", "4242", "7", "29");
        app.server.addCard(id, "mastercard", "5555", "1", "30");
    }

    @After
    public void stop() {
        app.stop();
    }

    private RecyclerView openCards() {
        ProfileFragment profile = ProfileTab.open(app);
        // Confirms the profile row cannot be tapped, which is why the menu handler is called
        // instead.
        assertNotEquals(View.VISIBLE, profile.getView().findViewById(R.id.paymentMethodTextView).getVisibility());
        profile.handleMenuItem("PaymentMethods");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.settle();
        assertEquals(R.id.paymentMethodsFragment, app.destination());
        return app.screen().getView().findViewById(R.id.paymentMethodsRcy);
    }

    /**
     * Reads the label of the row bound at a position; findViewHolderForAdapterPosition returns
     * null if that position is not bound.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.paymentMethodTextView)).getText().toString();
    }

    private void openFirstCard(RecyclerView list) {
        AppDriver.usable(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.paymentMethodTextView)).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.settle();
        assertEquals(R.id.managePaymentMethodsFragment, app.destination());
        assertEquals("**** 4242", ((TextView) app.screen().getView().findViewById(R.id.cardNumberTextView)).getText().toString());
        assertEquals("7 / 29", ((TextView) app.screen().getView().findViewById(R.id.expireDateTextView)).getText().toString());
    }

    @Test
    public void savedCardsAreListedAndACardIsRemoved() {
        RecyclerView list = openCards();
        // The two cards and the add-card row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("**** 4242", row(list, 0));
        assertEquals("**** 5555", row(list, 1));

        openFirstCard(list);
        app.click(R.id.removeTextView);
        // Checked before idling: the server already holds one of the two cards once the remove
        // call returns.
        assertEquals(1, app.server.records().cards.get(id).size());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.settle();
        assertEquals(R.id.paymentMethodsFragment, app.destination());
        // The list is looked up again because navigating back shows the list screen anew.
        list = app.screen().getView().findViewById(R.id.paymentMethodsRcy);
        // Two items: the remaining card and the add-card row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("**** 5555", row(list, 0));
    }

    @Test
    public void aFailedRemoveKeepsTheCardScreenAndSaysWhy() {
        RecyclerView list = openCards();
        openFirstCard(list);
        // The card went meanwhile (removed elsewhere), so the server refuses.
        synchronized (app.server.store()) {
            // Deletes the first card straight from the server's records while holding the store's
            // monitor, so the app's remove request finds no such card.
            app.server.records().cards.get(id).removeIf(k -> k.id.equals(visa));
        }
        app.click(R.id.removeTextView);
        assertEquals(R.id.managePaymentMethodsFragment, app.destination());
        // The snackbar carries the server's refusal text.
        assertEquals("Card not found", app.snackbarText());
        assertEquals(View.VISIBLE, app.screen().getView().findViewById(R.id.removeTextView).getVisibility());
    }
}
