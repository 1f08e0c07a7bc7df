package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.delivery.client.features.Main.NewOrder.AddressDetails.View.AddressDetailsBottomSheet;

/**
 * The select-contact row of the address details sheet: opens the system picker over the phone
 * entries of the contacts; the picked row comes back through the sheet's contactLauncher.
 */
public final class ParentClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ParentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The cast holds only because this listener is built with the address details sheet as its
        // target. The kind is not read.
        AddressDetailsBottomSheet sheet = (AddressDetailsBottomSheet) this.target;
        Uri uri = Uri.parse("content://contacts");
        Intent intent = new Intent("android.intent.action.PICK", uri);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        // Going through the sheet's launcher sends the picked row to the sheet, not to this
        // listener.
        sheet.contactLauncher.launch(intent);
    }
}
