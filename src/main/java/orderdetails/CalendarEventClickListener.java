/*
 * Handles clicks for two unrelated screens, chosen by switchId. A nonzero id opens an update URL
 * from the splash screen, finishes the activity and dismisses the confirm dialog. Zero builds a
 * calendar event from an order's pickup and drop-off addresses. It formats start and end times
 * from the schedule window, builds a description listing every address, and passes both to a
 * listener that Dexter calls after checking WRITE_CALENDAR. It then shows the calendar icons and a
 * confirm dialog whose buttons reach the dialog through a shared reference.
 */
package orderdetails;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.delivery.client.features.start.Splash.View.SplashFragment;

import app.ui.listeners.ActionClickListener;
import app.ui.click.DialogClickListener2;
import kotlin.collections.CollectionsKt;

import app.model.OrderAddressModel;
import app.model.UpdateModel;
import app.util.Checks;
import kotlin.jvm.internal.Ref.ObjectRef;
import ph.vroomvroom.R;
import app.prefs.ResourceUtils;

import com.karumi.dexter.Dexter;

import dialogs.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import views.ViewUtils;

/**
 * The three captures are untyped because their meaning depends on switchId: a splash fragment, an
 * update model and a dialog, or a pickup model, an order details fragment and a list of drop-off
 * models.
 */
public final class CalendarEventClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;

    public CalendarEventClickListener(Object first, Object second, Object third, int i) {
        this.switchId = i;
        this.firstCapture = first;
        this.secondCapture = second;
        this.thirdCapture = third;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switchId;
        // Any nonzero switchId, not only one, takes the splash update branch.
        if (i != 0) {
            ConfirmDialog confirmDialog = null;
            BaseFragment baseFragment = (BaseFragment) this.firstCapture;
            SplashFragment splashFragment = (SplashFragment) baseFragment;
            UpdateModel updateModel = (UpdateModel) this.secondCapture;
            ConfirmDialog confirmDialog2 = (ConfirmDialog) this.thirdCapture;
            int i2 = SplashFragment.DEFAULT_FLAGS;
            Checks.checkNotNullParameter(baseFragment, "this$0");
            Checks.checkNotNullParameter(updateModel, "$model");
            ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
            // The update URL opens in the host activity before the activity is finished, so the
            // browser intent is sent while the activity is still alive.
            ResourceUtils.openUrl((MainActivity) splashFragment.getHostActivity(), updateModel.getUrl());
            ((MainActivity) splashFragment.getHostActivity()).finish();
            if (confirmDialog2 != null) {
                confirmDialog = confirmDialog2;
            }
            confirmDialog.dismiss();
            return;
        }
        // The pickup model and the drop-off list may each be null; only the fragment is checked.
        OrderAddressModel orderAddressModel = (OrderAddressModel) this.firstCapture;
        OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.secondCapture;
        ArrayList arrayList = (ArrayList) this.thirdCapture;
        int i3 = OrderDetailsFragment.DEFAULT_FLAG;
        Checks.checkNotNullParameter(orderDetailsFragment, "this$0");
        // A missing bound of the schedule window is derived from the other one with a 15-minute span
        String str = "";
        // str2 is the event end. Both bounds set gives scheduleDateBefore. Only after set gives
        // after plus 900000. Only before set gives before. Neither set, or a null model, leaves it
        // empty.
        String str2 = (orderAddressModel == null || orderAddressModel.getScheduleDateAfter() <= 0 || orderAddressModel.getScheduleDateBefore() <= 0) ? (orderAddressModel == null || orderAddressModel.getScheduleDateAfter() <= 0) ? (orderAddressModel == null || orderAddressModel.getScheduleDateBefore() <= 0) ? str : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(orderAddressModel.getScheduleDateBefore())) : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(orderAddressModel.getScheduleDateAfter() + 900000)) : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(orderAddressModel.getScheduleDateBefore()));
        // str is the event start and mirrors the end rule. For example, after 0 and before 1000000
        // gives a start of 100000 and an end of 1000000. With both bounds at or below zero, both
        // strings stay empty.
        if (orderAddressModel != null) {
            if (orderAddressModel.getScheduleDateAfter() <= 0 || orderAddressModel.getScheduleDateBefore() <= 0) {
                if (orderAddressModel.getScheduleDateAfter() <= 0) {
                    if (orderAddressModel.getScheduleDateBefore() > 0) {
                        str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(orderAddressModel.getScheduleDateBefore() - 900000));
                        Checks.checkNotNullExpressionValue(str, "SimpleDateFormat(\"yyyy-M\u2026duleDateBefore - 900000))");
                    }
                } else {
                    str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(orderAddressModel.getScheduleDateAfter()));
                    Checks.checkNotNullExpressionValue(str, "SimpleDateFormat(\"yyyy-M\u2026dress.scheduleDateAfter))");
                }
            } else {
                str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(orderAddressModel.getScheduleDateAfter()));
                Checks.checkNotNullExpressionValue(str, "SimpleDateFormat(\"yyyy-M\u2026dress.scheduleDateAfter))");
            }
        }
        StringBuilder sb = new StringBuilder();
        ResourceUtils resourceUtils2 = ResourceUtils.INSTANCE;
        Context requireContext = orderDetailsFragment.requireContext();
        Checks.checkNotNullExpressionValue(requireContext, "requireContext()");
        sb.append(ResourceUtils.getString(requireContext, R.string.pickUp)).append(": ");
        // A null pickup model makes StringBuilder append the text null here.
        sb.append(orderAddressModel == null ? null : orderAddressModel.getAddress()).append("\n\n");
        String stringPlus = sb.toString();
        if (arrayList != null) {
            int i4 = 0;
            // i4 is the zero-based index and i5 the one-based stop number shown to the user.
            for (Object obj : arrayList) {
                int i5 = i4 + 1;
                // A negative index means the int counter wrapped past Integer.MAX_VALUE, which the
                // Kotlin runtime reports as an index overflow.
                if (i4 >= 0) {
                    OrderAddressModel orderAddressModel2 = (OrderAddressModel) obj;
                    // Numbers are added only when there are two or more drop-offs. Two stops give
                    // "dropOff 1: …" and "dropOff 2: …", while a single stop gets no number.
                    if (arrayList.size() > 1) {
                        ResourceUtils resourceUtils3 = ResourceUtils.INSTANCE;
                        Context requireContext2 = orderDetailsFragment.requireContext();
                        Checks.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        stringPlus = Checks.stringPlus(stringPlus, ResourceUtils.getString(requireContext2, R.string.dropOff) + ' ' + i5 + ": " + ((Object) orderAddressModel2.getAddress()) + "\n\n");
                    } else {
                        ResourceUtils resourceUtils4 = ResourceUtils.INSTANCE;
                        Context requireContext3 = orderDetailsFragment.requireContext();
                        Checks.checkNotNullExpressionValue(requireContext3, "requireContext()");
                        stringPlus = Checks.stringPlus(stringPlus, ((Object) ResourceUtils.getString(requireContext3, R.string.dropOff)) + ": " + ((Object) orderAddressModel2.getAddress()) + "\n\n");
                    }
                    i4 = i5;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        ResourceUtils resourceUtils5 = ResourceUtils.INSTANCE;
        Context requireContext4 = orderDetailsFragment.requireContext();
        Checks.checkNotNullExpressionValue(requireContext4, "requireContext()");
        String string = ResourceUtils.getString(requireContext4, R.string.appNameOrder);
        Object[] objArr = new Object[1];
        Context requireContext5 = orderDetailsFragment.requireContext();
        Checks.checkNotNullExpressionValue(requireContext5, "requireContext()");
        objArr[0] = ResourceUtils.getString(requireContext5, R.string.showing_app_name);
        // The appNameOrder resource is a format string that takes the showing_app_name resource as
        // its only argument.
        String format = String.format(string, Arrays.copyOf(objArr, 1));
        Checks.checkNotNullExpressionValue(format, "format(format, *args)");
        // Dexter checks or requests the permission and reports the result to
        // CalendarPermissionListener. That listener receives the fragment, start, end, formatted
        // name and address text in this order.
        Dexter.withContext(orderDetailsFragment.requireContext()).withPermission("android.permission.WRITE_CALENDAR").withListener(new CalendarPermissionListener(orderDetailsFragment, str, str2, format, stringPlus)).check();
        BoldTextView boldTextView = (BoldTextView) orderDetailsFragment.findViewCached(R.id.addToCalenderTextView);
        Checks.checkNotNullExpressionValue(boldTextView, "addToCalenderTextView");
        // These views are shown straight after the permission check starts, not from the
        // permission listener.
        ViewUtils.show(boldTextView);
        AppCompatImageView appCompatImageView = (AppCompatImageView) orderDetailsFragment.findViewCached(R.id.addToCalendarImageView);
        Checks.checkNotNullExpressionValue(appCompatImageView, "addToCalendarImageView");
        ViewUtils.show(appCompatImageView);
        // The reference is created before the dialog exists so both button listeners can capture
        // it. Its element stays null until it is assigned after build.
        ObjectRef dialogRef = new ObjectRef<>();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(orderDetailsFragment.requireContext(), ResourceUtils.INSTANCE.getString(orderDetailsFragment.requireContext(), R.string.eventSaveToCalendar), ResourceUtils.INSTANCE.getString(orderDetailsFragment.requireContext(), R.string.eventSaveToCalendarDesc));
        ResourceUtils resourceUtils6 = ResourceUtils.INSTANCE;
        Context requireContext6 = orderDetailsFragment.requireContext();
        Checks.checkNotNullExpressionValue(requireContext6, "requireContext()");
        confirmDialogBuilder.positiveText = ResourceUtils.getString(requireContext6, R.string.ok);
        ResourceUtils resourceUtils7 = ResourceUtils.INSTANCE;
        Context requireContext7 = orderDetailsFragment.requireContext();
        Checks.checkNotNullExpressionValue(requireContext7, "requireContext()");
        confirmDialogBuilder.negativeText = ResourceUtils.getString(requireContext7, R.string.goToCalendar);
        // The ints 7 and 4 pick the behaviour inside those shared listener classes.
        confirmDialogBuilder.positiveListener = new DialogClickListener2(dialogRef, 7);
        confirmDialogBuilder.negativeListener = new ActionClickListener(orderDetailsFragment, dialogRef, 4);
        Dialog dialog = confirmDialogBuilder.build();
        // The reference is set before show, so any button press finds the built dialog.
        dialogRef.element = dialog;
        dialog.show();
    }
}
