/*
 * Tests uploading a service photo for a running on-demand order. Setup signs in, grants location
 * and storage permissions and places the order. It turns on the customer-photo setting in the
 * service's JSON on the server, opens the details and taps the upload entry. pickAndCrop then goes
 * through the gallery sheet, the system chooser and the crop dialog until the upload dialog holds
 * a bitmap. Both tests start from that cropped photo. One uploads it and checks the photo URL the
 * server keeps; the other removes the order first and checks that the dialog stays open with the
 * server's message.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.Orders;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Utils.Gallery.CropDialog;
import app.delivery.client.core.Utils.Gallery.GalleryBottomSheet;
import app.delivery.client.features.Main.OrderDetails.UploadServicePhoto.View.UploadServicePhotoDialog;

import com.karumi.dexter.Dexter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import ph.vroomvroom.R;

/**
 * The details of a running on-demand order of a service that takes customer photos offer a
 * service photo: the customer picks an image from the gallery, crops it and uploads it; the server
 * keeps it on the order.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServicePhotoTest {
    private AppDriver app;
    private String orderId;
    private UploadServicePhotoDialog dialog;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        String customerId = ProfileTab.signIn(app);
        // A new process has no permission request under way; location and photos were allowed before.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        orderId = Orders.place(app, customerId, "Ondemand");
        // The order's service takes photos of the customer's service.
        synchronized (app.server.store()) {
            // The setting is changed under the store's lock and before the details open, since the
            // upload entry is checked visible right after opening.
            app.server.serviceJson(app.server.order(orderId).serviceId).getAsJsonObject("setting").addProperty("enableCustomerPhoto", true);
        }
        Orders.openFromOrdersTab(app, 0);
        OrderDetailsFragment details = (OrderDetailsFragment) app.screen();
        assertEquals(View.VISIBLE, app.view(R.id.uploadServicePhotoTextView).getVisibility());
        app.click(R.id.uploadServicePhotoTextView);
        dialog = details.uploadPhotoDialog;
        assertNotNull(dialog);
        pickAndCrop();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Taps the photo, lets the storage permission through, picks a PNG from the gallery and crops it. */
    private void pickAndCrop() throws Exception {
        // The content URI serves only as the key for the content-resolver registration below; the
        // image behind it is generated in memory.
        Uri picked = Uri.parse("content://media.test/images/9");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 400 by 300 RGB image is encoded as PNG with the JVM's ImageIO, so anything that
        // opens the URI gets real PNG bytes.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // The supplier builds a fresh stream on each open, so every read of the URI starts from
        // the first byte.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));

        AppDriver.usable(dialog.requireView().findViewById(R.id.photoImageView)).performClick();
        AppDriver.settle();
        // Storage is allowed, so Dexter answers without asking.
        assertNull(Shadows.shadowOf(app.activity).getNextStartedActivity());

        GalleryBottomSheet gallery = (GalleryBottomSheet) only(dialog);
        RecyclerView tiles = gallery.requireView().findViewById(R.id.rcy);
        // Taps adapter position 1; the check that follows expects this tap to start a chooser for
        // a result.
        AppDriver.usable(tiles.findViewHolderForAdapterPosition(1).itemView).performClick();
        AppDriver.settle();
        ShadowActivity shadow = Shadows.shadowOf(app.activity);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, asked.intent.getAction());
        // Answers the chooser with the registered URI as if the user had chosen it; the crop
        // dialog is then expected as the gallery's only child.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppDriver.settle();

        CropDialog crop = (CropDialog) only(gallery);
        // Crop first, then confirm; the bitmap left on the upload dialog is what both tests
        // upload.
        AppDriver.usable(crop.requireView().findViewById(R.id.cropImageButton)).performClick();
        AppDriver.settle();
        AppDriver.usable(crop.requireView().findViewById(R.id.confirmButton)).performClick();
        AppDriver.settle();
        assertNotNull(dialog.photoBitmap);
    }

    /**
     * Asserts the parent hosts exactly one child fragment and returns it, so an extra dialog fails
     * here instead of being picked by position.
     */
    private static Fragment only(Fragment parent) {
        assertEquals(1, parent.getChildFragmentManager().getFragments().size());
        return parent.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void aCroppedGalleryImageIsUploadedAndKeptOnTheOrder() {
        // Before the upload, the order's photo field is an empty string.
        assertEquals("", app.server.order(orderId).customerPhoto);
        AppDriver.usable(dialog.requireView().findViewById(R.id.uploadButton)).performClick();
        AppDriver.settle();
        String photo = app.server.order(orderId).customerPhoto;
        // The stored URL must start with the test server's photo base followed by the order id and
        // a dash; the photo value is the failure message.
        assertTrue(String.valueOf(photo), photo != null && photo.startsWith("https://example.com/photos/" + orderId + "-"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anOrderTheServerNoLongerHasKeepsTheDialogOpenWithItsMessage() {
        synchronized (app.server.store()) {
            // Deleting the record under the store lock makes the upload reach the server for an
            // order it no longer has.
            app.server.records().orders.remove(orderId);
        }
        AppDriver.usable(dialog.requireView().findViewById(R.id.uploadButton)).performClick();
        AppDriver.settle();
        assertEquals("Order not found", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertFalse(dialog.isLoading);
        // After the failure, the loading flag and the progress bar both return to idle while the
        // dialog stays added.
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.uploadProgressBar).getVisibility());
    }
}
