// Starts the app in its host (Robolectric) against the server stand-in and prints what the screen it
// reaches shows: its visible texts, and a PNG screenshot (target/start-screen.png).
// Run: see README.md (mvn -q test -Dtest=StartApp ...)
package run;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.delivery.client.features.MainActivity.View.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Runs as a JUnit test only to get the Robolectric host. Native graphics mode makes drawing the
 * decor view into a bitmap produce real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port. Its base URL goes into both app.baseUrl and
        // app.socketUrl before the activity is built, so the app reads them at start.
        StubServer server = new StubServer(0).start();
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("app.socketUrl", server.baseUrl());
        // Only when start.customer is set is a customer created and its id and tokens written to
        // userData, the keys the app reads for a session. Otherwise the app starts with no stored
        // customer.
        if (System.getProperty("start.customer") != null) {
            String id = server.addCustomer("9123456789", "Ana", "Cruz", "ana@example.com");
            RuntimeEnvironment.getApplication().getSharedPreferences("userData", 0).edit().putString("customerId", id)
                    .putString("accessToken", server.customer(id).accessToken).putString("refreshToken", server.customer(id).refreshToken).commit();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of idling the main looper with 40 ms sleeps give about two seconds for
        // background work to post results before the screen is read.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(40);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== The screen shows:");
        print(root);
        // Math.max(1, ...) keeps the bitmap at least 1x1, since createBitmap rejects a zero width
        // or height when the view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Screenshot: target/start-screen.png");
        server.stop();
    }

    /**
     * Walks the view tree depth first and prints every non-empty TextView text. A view that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
