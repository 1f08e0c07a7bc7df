/*
 * Drives the settings screen under the profile tab and checks what each action leaves in the
 * customer record on the driver's server. start() signs in, opens the profile tab and clicks
 * through to the settings destination, and stop() ends the driver after each test. The toggle
 * tests compare each switch's checked state with the customer record the server keeps for the
 * signed-in id. The avatar test feeds PNG bytes through the content resolver, the gallery sheet,
 * the chooser result and the crop dialog, then reads the avatar URL the server stored.
 */
package app.delivery.client.features.Main.Main.Profile.Setting.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.AppDriver;
import app.delivery.client.ProfileTab;
import app.delivery.client.core.Utils.Gallery.CropDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import ph.vroomvroom.R;

/** Settings, from the profile tab: the notification and email toggles and a new avatar from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private AppDriver app;
    /**
     * Customer id returned by ProfileTab.signIn; every server lookup in the tests is keyed by it.
     */
    private String id;
    private SettingFragment setting;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        id = ProfileTab.signIn(app);
        ProfileTab.open(app);
        app.click(R.id.settingTextView);
        // Setup fails here if the click landed on any other destination, so the cast below always
        // sees the settings screen.
        assertEquals(R.id.settingFragment, app.destination());
        setting = (SettingFragment) app.screen();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Looks a switch up in the fragment's root view; the parameter shadows the customer id field,
     * so inside this helper id is a view id.
     */
    private SwitchCompat toggle(int id) {
        return setting.getView().findViewById(id);
    }

    @Test
    public void togglesTurnNotificationsAndEmailsOffOnTheServer() {
        // Both switches start checked, so each single click below turns its setting off.
        assertTrue(toggle(R.id.notificationSwitch).isChecked());
        assertTrue(toggle(R.id.emailSwitch).isChecked());

        AppDriver.usable(toggle(R.id.notificationSwitch)).performClick();
        AppDriver.settle();
        // The server record is read after settling, so the change must have been sent to the
        // server, not only shown on the switch.
        assertFalse(app.server.customer(id).receiveNotification);
        assertFalse(toggle(R.id.notificationSwitch).isChecked());

        AppDriver.usable(toggle(R.id.emailSwitch)).performClick();
        AppDriver.settle();
        assertFalse(app.server.customer(id).receiveEmail);
        // Read again after the email click: turning emails off must leave notifications off rather
        // than send them back on.
        assertFalse(app.server.customer(id).receiveNotification);
        assertFalse(toggle(R.id.emailSwitch).isChecked());
    }

    @Test
    public void aFailedChangePutsTheToggleBack() {
        // With the server stopped the request fails; the switch must end checked again and the
        // check-connection text show in the snackbar.
        app.server.stop();
        AppDriver.usable(toggle(R.id.notificationSwitch)).performClick();
        AppDriver.settle();
        assertTrue(toggle(R.id.notificationSwitch).isChecked());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.checkConnection), app.snackbarText());
    }

    @Test
    public void anImagePickedFromTheGalleryBecomesTheAvatar() throws Exception {
        Uri picked = Uri.parse("content://media.test/images/7");
        // A real PNG, as a gallery app hands over.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Writes a 400 by 300 RGB image as PNG bytes with the desktop ImageIO, so the crop view
        // gets data it can decode.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // The supplier builds a fresh stream over the same bytes on every call, so each time the
        // app opens the picked URI it reads the whole image from the start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));

        AppDriver.usable(setting.getView().findViewById(R.id.avatarImageView)).performClick();
        AppDriver.settle();
        assertNotNull(setting.galleryBottomSheet);
        RecyclerView tiles = setting.galleryBottomSheet.getView().findViewById(R.id.rcy);
        // The second tile opens the system picker.
        AppDriver.usable(tiles.findViewHolderForAdapterPosition(1).itemView).performClick();
        AppDriver.settle();
        ShadowActivity shadow = Shadows.shadowOf(app.activity);
        // The next activity started for a result must be a chooser; the test answers it with the
        // picked URI as the result's data.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, asked.intent.getAction());
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppDriver.settle();

        // The crop dialog is taken as the first child fragment of the gallery sheet, so it has to
        // be the first fragment that sheet added.
        CropDialog crop = (CropDialog) setting.galleryBottomSheet.getChildFragmentManager().getFragments().get(0);
        com.isseiaoki.simplecropview.CropImageView cropView = crop.getView().findViewById(R.id.cropImageImageView);
        // The picked image is shown under the crop frame.
        assertNotNull(cropView.getDrawable());
        // Crop, then confirm, with a settle after each; the avatar is read from the server only
        // after both.
        AppDriver.usable(crop.getView().findViewById(R.id.cropImageButton)).performClick();
        AppDriver.settle();
        AppDriver.usable(crop.getView().findViewById(R.id.confirmButton)).performClick();
        AppDriver.settle();

        // The assertion message is the stored URL itself, so a failure shows what the server
        // received; the path must contain this customer's id.
        assertTrue(app.server.customer(id).avatarPhoto, app.server.customer(id).avatarPhoto.startsWith("https://example.com/avatar/" + id + "/"));
    }
}
