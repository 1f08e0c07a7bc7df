/*
 * One click listener class serves many screens. The integer type picks an action, and target is
 * cast to the object that action works on, so the two constructor arguments must agree: type 0
 * needs a CropDialog, 1 an AddressBookFragment, and so on up to 11, while any other type needs a
 * DialogCallback. Most actions go back in navigation, switch a screen to its loading state before
 * a view model reloads, or close a dialog. Each case runs a Kotlin non-null check on the cast
 * target before acting, and a target of the wrong class fails at the cast with a
 * ClassCastException.
 */
package gallery;

import android.app.Dialog;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Utils.Gallery.CropDialog;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.features.Main.Main.Profile.AddressBook.View.AddressBookFragment;
import app.delivery.client.features.Main.Main.Profile.PaymentMethods.View.PaymentMethodsFragment;
import app.delivery.client.features.Main.Main.Profile.Support.SendProblem.View.SendProblemBottomSheet;
import app.delivery.client.features.Main.Main.Profile.Transaction.View.TransactionFragment;
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleGuideBottomSheetDialog;
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.View.NewOrderFragment;
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment;
import app.delivery.client.features.start.ChangeLanguage.View.LanguageDialogFragment;
import app.delivery.client.features.start.SIgnIn.View.SignInFragment;
import app.delivery.client.features.start.Verify.View.VerifyFragment;

import callbacks.CancelCallback;
import app.model.ServiceModel;
import app.model.ServiceScheduleSettingModel;
import app.payment.methods.GetPaymentMethodsJob;
import app.payment.methods.PaymentMethodsViewModel;
import sendproblem.SendProblemCoroutine;
import sendproblem.SendProblemViewModel;
import transaction.TransactionViewModel;
import app.prefs.ResourceUtils;
import views.ViewUtils;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.io.ByteArrayOutputStream;

import ph.vroomvroom.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; values 0 to 11 map to specific screens and every other value
     * falls to the default confirm callback.
     */
    public final int type;
    /**
     * Receiver of the action; its runtime class must be the one that the case for type casts it
     * to.
     */
    public final Object target;

    /**
     * Note the argument order: target first, then type.
     */
    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        String guidelines = null;
        Object obj = this.target;

        switch (i) {
            case 0: {
                CropDialog cropDialog = (CropDialog) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cropDialog, "this$0");
                // The crop dialog's already cropped bitmap is the source; what gets passed on is a
                // downscaled copy that has been recompressed as JPEG.
                Bitmap source = cropDialog.croppedBitmap;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int width = source.getWidth();
                int height = source.getHeight();
                float widthF = (float) width;
                // Both scales start at 1 because each value is divided by itself, so images
                // narrower than 800 px keep their size.
                float scaleX = widthF / widthF;
                float heightF = (float) height;
                float scaleY = heightF / heightF;
                // Wider images are shrunk by a factor of 2, 3 or 4 before compressing
                if (width >= 800 && width < 1400) {
                    float divisor = 2.0f;
                    scaleY = heightF / divisor / heightF;
                    scaleX = widthF / divisor / widthF;
                } else if (width >= 1400 && width < 2500) {
                    float divisor = 3.0f;
                    scaleY = heightF / divisor / heightF;
                    scaleX = widthF / divisor / widthF;
                } else if (width >= 2500) {
                    float divisor = 4.0f;
                    scaleY = heightF / divisor / heightF;
                    scaleX = widthF / divisor / widthF;
                }
                // Example: a 1000 x 600 bitmap falls in the first band, both scales become 1 / 2 =
                // 0.5, and the new bitmap is 500 x 300; a 3000 px wide image uses 0.25 instead.
                Matrix matrix = new Matrix();
                // Both axes use the same factor, so the aspect ratio is kept; the band depends on
                // width only, so a tall, narrow image is not shrunk.
                matrix.postScale(scaleX, scaleY);
                // The scaled bitmap is written to memory as JPEG at quality 50 out of 100.
                Bitmap.createBitmap(source, 0, 0, width, height, matrix, false).compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Decoding the JPEG bytes again means the listener receives the compressed result,
                // not the scaled bitmap itself.
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                // Listeners run in a fixed order: bitmap result, then close, then done, and the
                // dialog is dismissed last; any listener left null is skipped.
                OnBitmapReadyListener onBitmapReadyListener = cropDialog.resultListener;
                if (onBitmapReadyListener != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "bitMap");
                    onBitmapReadyListener.onBitmapReady(bitmap);
                }
                OnCloseListener onCloseListener = cropDialog.dismissListener;
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
                OnDoneListener onDoneListener = cropDialog.listener;
                if (onDoneListener != null) {
                    onDoneListener.onDone();
                }
                // dismissAllowingStateLoss avoids an exception when the click arrives after the
                // host's state has been saved.
                cropDialog.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                AddressBookFragment addressBookFragment = (AddressBookFragment) obj;
                int flag = AddressBookFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addressBookFragment, "this$0");
                // Pops the current destination off the navigation back stack, returning to the
                // previous screen.
                FragmentKt.findNavController(addressBookFragment).popBackStack();
                return;
            }
            case 2: {
                PaymentMethodsFragment paymentMethodsFragment = (PaymentMethodsFragment) obj;
                int flag = PaymentMethodsFragment.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethodsFragment, "this$0");
                // Puts the screen into its loading state before the request starts: the progress
                // bar is shown, and the error panel and list are hidden.
                RadialProgressView radialProgressView = (RadialProgressView) paymentMethodsFragment.getCachedView(R.id.progressBar);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(radialProgressView, "progressBar");
                ViewUtils.show(radialProgressView);
                ConstraintLayout constraintLayout = (ConstraintLayout) paymentMethodsFragment.getCachedView(R.id.parentError);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "parentError");
                ViewUtils.hide(constraintLayout);
                RecyclerView recyclerView = (RecyclerView) paymentMethodsFragment.getCachedView(R.id.paymentMethodsRcy);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "paymentMethodsRcy");
                ViewUtils.hide(recyclerView);
                PaymentMethodsViewModel paymentMethodsViewModel = paymentMethodsFragment.viewModel;
                if (paymentMethodsViewModel != null) {
                    // Launches GetPaymentMethodsJob in the view model's scope, which is cancelled
                    // when the view model is cleared; when viewModel is null, no request is made.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(paymentMethodsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetPaymentMethodsJob(paymentMethodsViewModel).run(continuation));
                    return;
                }
                return;
            }
            case 3: {
                SendProblemBottomSheet sendProblemBottomSheet = (SendProblemBottomSheet) obj;
                int flag = SendProblemBottomSheet.DEFAULT_RECEIVER_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendProblemBottomSheet, "this$0");
                // The sending flag blocks repeat taps: it is set before the request launches, so a
                // second click during a send does nothing.
                if (!sendProblemBottomSheet.sending) {
                    sendProblemBottomSheet.setSending(true);
                    SendProblemViewModel sendProblemViewModel = sendProblemBottomSheet.viewModel;
                    if (sendProblemViewModel != null) {
                        String messageId = sendProblemBottomSheet.messageId;
                        // The details text is read at click time and passed on as a plain string;
                        // messageId must be non-null or the check below throws.
                        String details = String.valueOf(((SimpleEditText) sendProblemBottomSheet.findCachedView(R.id.detailsEditText)).getText());
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageId, "messageId");
                        // Runs SendProblemCoroutine with the message id and details in the view
                        // model's scope.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(sendProblemViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SendProblemCoroutine(sendProblemViewModel, messageId, details).invokeSuspend(continuation));
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                TransactionFragment transactionFragment = (TransactionFragment) obj;
                int flag = TransactionFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
                // Only the progress bar stays visible: the list, the error panel and all three
                // empty-state views are hidden so that no stale state shows while loading.
                RadialProgressView radialProgressView2 = (RadialProgressView) transactionFragment.findCachedView(R.id.transactionProgressBar);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(radialProgressView2, "transactionProgressBar");
                ViewUtils.show(radialProgressView2);
                AnimatedRecyclerView animatedRecyclerView = (AnimatedRecyclerView) transactionFragment.findCachedView(R.id.transactionRcy);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(animatedRecyclerView, "transactionRcy");
                ViewUtils.hide(animatedRecyclerView);
                ConstraintLayout constraintLayout2 = (ConstraintLayout) transactionFragment.findCachedView(R.id.parentError);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout2, "parentError");
                ViewUtils.hide(constraintLayout2);
                SimpleTextView simpleTextView = (SimpleTextView) transactionFragment.findCachedView(R.id.noTransactionDescTextView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleTextView, "noTransactionDescTextView");
                ViewUtils.hide(simpleTextView);
                BoldTextView boldTextView = (BoldTextView) transactionFragment.findCachedView(R.id.noTransactionTextView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(boldTextView, "noTransactionTextView");
                ViewUtils.hide(boldTextView);
                AppCompatImageView appCompatImageView = (AppCompatImageView) transactionFragment.findCachedView(R.id.boxImageView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "boxImageView");
                ViewUtils.hide(appCompatImageView);
                TransactionViewModel transactionViewModel = transactionFragment.viewModel;
                if (transactionViewModel != null) {
                    // Reloads from the fragment's current page value.
                    transactionViewModel.loadTransactionList(transactionFragment.currentPage);
                    return;
                }
                return;
            }
            case 5: {
                ProfileFragment profileFragment = (ProfileFragment) obj;
                int flag = ProfileFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Goes through the profile menu handler as if the item labelled Message had been
                // chosen.
                profileFragment.handleMenuItem("Message");
                return;
            }
            case 6: {
                ScheduleFragment scheduleFragment = (ScheduleFragment) obj;
                int flag = ScheduleFragment.DEFAULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleFragment, "this$0");
                ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                Context requireContext = scheduleFragment.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The title comes from the scheduleGuide string resource; requireContext throws if
                // the fragment is no longer attached.
                String title = ResourceUtils.getString(requireContext, R.string.scheduleGuide);
                ServiceModel serviceModel = scheduleFragment.service;
                if (serviceModel != null) {
                    // Walks from service to schedule setting to guidelines, leaving guidelines
                    // null if any link is null.
                    ServiceScheduleSettingModel scheduleSetting = serviceModel.getScheduleSetting();
                    if (scheduleSetting != null) {
                        guidelines = scheduleSetting.getGuidelines();
                    }
                }
                // Returns when the service, its schedule setting or its guidelines are null, so the
                // guide sheet never opens without text.
                if (guidelines == null) {
                    return;
                }
                // Shown through the child fragment manager, so the sheet belongs to this fragment;
                // the tag is an empty string.
                new ScheduleGuideBottomSheetDialog(title, guidelines, false).show(scheduleFragment.getChildFragmentManager(), "");
                return;
            }
            case 7: {
                NewOrderFragment newOrderFragment = (NewOrderFragment) obj;
                int flag = NewOrderFragment.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newOrderFragment, "this$0");
                // Closes the discard dialog, if one exists, before navigating.
                AppCompatDialog appCompatDialog = newOrderFragment.discardDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                // Bundle.get returns null for a missing key and String.valueOf turns that into
                // "null", so only an explicit "orderDetails" origin takes the single pop;
                // requireArguments throws if the fragment has no arguments.
                if (kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(newOrderFragment.requireArguments().get("from")), "orderDetails")) {
                    FragmentKt.findNavController(newOrderFragment).popBackStack();
                } else {
                    // Otherwise pops every destination above mainFragment and keeps mainFragment
                    // itself, since inclusive is false.
                    FragmentKt.findNavController(newOrderFragment).popBackStack(R.id.mainFragment, false);
                }
                return;
            }
            case 8: {
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) obj;
                int flag = OrderDetailsFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
                Dialog dialog = orderDetailsFragment.progressDialog;
                if (dialog != null) {
                    Boolean bool = dialog.isShowing();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bool);
                    // Only a progress dialog that is currently showing is dismissed and cleared; a
                    // hidden one keeps its reference.
                    if (bool.booleanValue()) {
                        AppCompatDialog dialogToDismiss = orderDetailsFragment.progressDialog;
                        if (dialogToDismiss != null) {
                            dialogToDismiss.dismiss();
                        }
                        // Clearing the field means a later click finds null and does nothing.
                        orderDetailsFragment.progressDialog = null;
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                LanguageDialogFragment languageDialogFragment = (LanguageDialogFragment) obj;
                int flag = LanguageDialogFragment.DEFAULT_ARG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageDialogFragment, "this$0");
                languageDialogFragment.dismiss();
                return;
            }
            case 10: {
                SignInFragment signInFragment = (SignInFragment) obj;
                int flag = SignInFragment.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                // Same back navigation as the address book case.
                FragmentKt.findNavController(signInFragment).popBackStack();
                return;
            }
            case 11: {
                VerifyFragment verifyFragment = (VerifyFragment) obj;
                int flag = VerifyFragment.NO_CODE_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verifyFragment, "this$0");
                FragmentKt.findNavController(verifyFragment).popBackStack();
                return;
            }
            default:
                // Every type outside 0 to 11 lands here, so target must be a DialogCallback; the
                // click only calls its confirm method.
                q9.DialogCallback callback = (q9.DialogCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.onConfirm();
                return;
        }
    }
}
