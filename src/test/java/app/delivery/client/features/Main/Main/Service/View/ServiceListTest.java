/*
 * Checks that the services tab shows the services seeded on the server, in the order they were
 * added, and that launching fetches them with a single request to the service endpoint.
 */
package app.delivery.client.features.Main.Main.Service.View;

import static org.junit.Assert.assertEquals;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ph.vroomvroom.R;

/** The main screen's services tab lists the services the server has (GET /service). */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void servicesTabListsTheServersServices() {
        // Signed in before the services are added and before the app launches, so the first fetch
        // already sees both.
        String id = ProfileTab.signIn(app);
        app.server.addService("Parcel", "Ondemand", false, false);
        app.server.addService("Groceries", "PickupDelivery", false, false);

        app.launch();
        AppDriver.settle();

        RecyclerView services = app.view(R.id.serviceRcy);
        assertEquals(View.VISIBLE, services.getVisibility());
        List<String> titles = new ArrayList<>();
        // Titles are read from laid-out child rows, so only rows actually bound and shown are
        // counted.
        for (int i = 0; i < services.getChildCount(); i++) {
            titles.add(((TextView) services.getChildAt(i).findViewById(R.id.serviceTitleTextView)).getText().toString());
        }
        assertEquals(Arrays.asList("Parcel", "Groceries"), titles);
        // The path is built from the StubServer.API prefix; a second fetch during launch would
        // make this 2.
        assertEquals(1, app.server.callCount(stubserver.StubServer.API + "/service"));
    }
}
