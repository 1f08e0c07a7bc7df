/*
 * Fills the support screen when the support data loads, as a one-argument Kotlin function bound to
 * a SupportFragment and fed by its result LiveData. It reverses the failure path: the error panel
 * and spinner are hidden, and the item list is shown and animated in. A new SupportAdapter over
 * the model's messages is installed, with the fragment as item listener. It then attaches click
 * listeners carrying the model to the call and FAQ rows and their arrow images, and sets those
 * labels' gravity for the layout direction.
 */
package app.delivery.client.features.Main.Main.Profile.Support.View;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;

import app.support.SupportAdapter;

import listeners2.AddressBookActionClickListener;
import listeners2.AddressBookDeleteClickListener;

import kotlin.jvm.functions.Function1;


import app.prefs.ResourceUtils;

import app.model.SupportModel;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.Checks;
import ph.vroomvroom.R;

import kotlin.Unit;

import clicks.ViewClickListener;

import views.ViewUtils;

public final class SupportSuccessCallback extends FunctionReferenceImpl implements Function1 {

    public SupportSuccessCallback(Object receiver) {
        // Names the fragment method this wraps and its JVM signature for Kotlin reflection.
        super(1, receiver, SupportFragment.class, "handleGetSupportSuccess", "handleGetSupportSuccess(Lapp/delivery/client/Model/SupportModel;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        SupportModel supportModel = (SupportModel)p1;
        Checks.parameterNotNull(supportModel, "p0");
        SupportFragment receiver = (SupportFragment) this.receiver;
        int receiverCode = SupportFragment.DEFAULT_RECEIVER_CODE;

        // Hiding the error panel matters after a retry, because an earlier failed load leaves it
        // visible.
        ConstraintLayout errorLayout = (ConstraintLayout) (receiver.findCachedView(R.id.parentError));
        Checks.expressionNotNull(errorLayout, "parentError");
        ViewUtils.hide(errorLayout);
        ConstraintLayout itemsLayout = (ConstraintLayout) (receiver.findCachedView(R.id.itemsParent));
        Checks.expressionNotNull(itemsLayout, "itemsParent");
        ViewUtils.show(itemsLayout);
        RadialProgressView progressBar = (RadialProgressView) (receiver.findCachedView(R.id.supportProgressBar));
        Checks.expressionNotNull(progressBar, "supportProgressBar");
        ViewUtils.hide(progressBar);
        ConstraintLayout itemsParent = (ConstraintLayout) (receiver.findCachedView(R.id.itemsParent));
        Checks.expressionNotNull(itemsParent, "itemsParent");
        Context context = receiver.requireContext();
        Checks.expressionNotNull(context, "requireContext()");
        ViewUtils.animateIn(itemsParent, context);
        // A fresh adapter is built on every delivery, so a repeated result replaces the list
        // instead of adding to it; item taps reach the fragment's onResultItem.
        SupportAdapter adapter = new SupportAdapter(supportModel.getMessages(), receiver);
        ((RecyclerView) (receiver.findCachedView(R.id.problemRcy))).setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ((BoldTextView) (receiver.findCachedView(R.id.callTextView))).setOnClickListener(new AddressBookDeleteClickListener(receiver, supportModel, 1));
        // Gravity.RIGHT for right-to-left layouts, Gravity.LEFT otherwise
        ((BoldTextView) (receiver.findCachedView(R.id.callTextView))).setGravity(((ResourceUtils.isRtl) ? 5 : 3));
        ((BoldTextView) (receiver.findCachedView(R.id.faqTextView))).setGravity(((ResourceUtils.isRtl) ? 5 : 3));
        ((AppCompatImageView) (receiver.findCachedView(R.id.callSupportArrowImageView))).setOnClickListener(new AddressBookActionClickListener(receiver, supportModel, 1));
        ((BoldTextView) (receiver.findCachedView(R.id.faqTextView))).setOnClickListener(new AddressBookDeleteClickListener(receiver, supportModel, 1));
        ((AppCompatImageView) (receiver.findCachedView(R.id.faqArrowImageView))).setOnClickListener(new ViewClickListener(receiver, supportModel, 0));
        // Unit is the Kotlin result for a function with no return value.
        return Unit.INSTANCE;
    }
}
