/*
 * Checks that a reply to a support message reaches the server. start() only signs in; the test
 * seeds one message, opens the profile tab and then the support screen, taps the message title to
 * open the reply sheet, types a text and sends it. It then reads the replies the server recorded.
 */
package app.delivery.client.features.Main.Main.Profile.Support.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.vroomvroom.R;

/** Support, from the profile tab: the server's support messages; a reply to one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private AppDriver app;
    /**
     * Customer id from sign-in; the first field of the recorded reply must equal it.
     */
    private String id;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        id = ProfileTab.signIn(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void replyToASupportMessageIsSent() {
        // Seeded before the screen opens, so the list loaded on opening holds exactly this one
        // message.
        String messageId = app.server.addSupportMessage("Late order", "My order came late");
        ProfileTab.open(app);
        app.click(R.id.supportTextView);
        assertEquals(R.id.supportFragment, app.destination());
        SupportFragment support = (SupportFragment) app.screen();
        RecyclerView list = support.getView().findViewById(R.id.problemRcy);
        assertEquals(1, list.getAdapter().getItemCount());

        AppDriver.usable(list.getChildAt(0).findViewById(R.id.problemTitleTextView)).performClick();
        AppDriver.settle();
        assertNotNull(support.sendProblemSheet);
        View sheet = support.sendProblemSheet.getView();
        ((TextView) AppDriver.usable(sheet.findViewById(R.id.detailsEditText))).setText("It was 40 minutes late");
        AppDriver.usable(sheet.findViewById(R.id.sendButton)).performClick();
        AppDriver.settle();

        // Each recorded reply is a string array read as customer id, message id and text, in that
        // order.
        assertEquals(1, app.server.supportReplies().size());
        String[] reply = app.server.supportReplies().get(0);
        assertEquals(id, reply[0]);
        assertEquals(messageId, reply[1]);
        assertEquals("It was 40 minutes late", reply[2]);
    }
}
