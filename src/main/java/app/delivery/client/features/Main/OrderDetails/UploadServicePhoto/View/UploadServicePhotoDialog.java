/*
 * Dialog fragment that takes a cropped photo through OnBitmapReadyListener, shows it, and reports
 * the upload outcome. onCreate builds the view-model factory from the DI component. onViewCreated
 * gets the view model, observes its uploaded order and error message, and wires the clicks.
 * setLoading swaps the upload label for a spinner. findCachedViewById caches view look-ups until
 * onDestroyView clears them and notifies the dismiss listener.
 */
package app.delivery.client.features.Main.OrderDetails.UploadServicePhoto.View;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.di.AppComponent2;
import app.orderdetails.photo.UploadServicePhotoViewModel;
import app.prefs.ResourceUtils;
import app.ui.click.ActionClickListener;
import app.ui.click.DialogClickListener;
import app.viewmodel.ViewModelFactory;
import callbacks.DismissListener;
import callbacks.ResultListener;
import gallery.OnBitmapReadyListener;
import kotlin.Unit;
import livedata.LiveDataObserver;
import ph.vroomvroom.R;
import views.ViewUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lets the customer add a photo to an on-demand order's service: pick from the gallery or camera,
 * crop, then upload (POST order/ondemand/photo). The updated order goes back to the order screen.
 */
public final class UploadServicePhotoDialog extends BaseDialogFragment<MainActivity> implements OnBitmapReadyListener {

    public static final int initialPosition = 0;

    /**
     * All four strings start empty, so a dialog built with the no-arg constructor holds no nulls;
     * only the six-argument constructor fills them.
     */
    public String serviceType = "";
    public String orderId = "";
    public String photoServiceType = "";
    public String status = "";
    /**
     * Either listener may be null; each call site in this class checks before calling it.
     */
    public ResultListener resultListener;
    public DismissListener dismissListener;
    public UploadServicePhotoViewModel viewModel;
    /**
     * photoBitmap and isSaving are set together, in onBitmapReady, once a photo is ready.
     */
    public Bitmap photoBitmap;
    public boolean isSaving;
    public boolean isLoading;
    /**
     * Keyed by resource id and filled only while the fragment's view exists; emptied in
     * onDestroyView so no destroyed view stays referenced.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Leaves the defaults above in place, so a dialog made this way has no listeners.
     */
    public UploadServicePhotoDialog() {
    }

    public UploadServicePhotoDialog(String serviceType, String orderId, String photoServiceType, String status, ResultListener resultListener, DismissListener dismissListener) {
        this.serviceType = serviceType;
        this.orderId = orderId;
        this.photoServiceType = photoServiceType;
        this.status = status;
        this.resultListener = resultListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_upload_service_photo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.UploadServicePhotoComponentImpl component =
                (AppComponent2.UploadServicePhotoComponentImpl) getAppComponent().uploadServicePhotoComponent();
        // The factory maps the view-model class to the component's provider; onViewCreated reads
        // it back through getViewModelFactory, so it must be set here, which the fragment
        // lifecycle runs first.
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(UploadServicePhotoViewModel.class, component.uploadServicePhotoViewModelProvider));
        date = component.appComponent.viewModelProvider.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments of the constructor are not kept across recreation.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }
        UploadServicePhotoViewModel model = ViewModelProviders.of(this, getViewModelFactory()).get(UploadServicePhotoViewModel.class);
        // On success the spinner stops, the updated order goes to the result listener if there is
        // one, and the dialog closes; dismissAllowingStateLoss does not throw if the host already
        // saved its state.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getUploadedPhoto(), order -> {
            setLoading(false);
            if (resultListener != null) {
                resultListener.onResultReceived(order);
            }
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        });
        // On failure the spinner stops and the message shows as a toast, while the dialog stays
        // open.
        LiveDataObserver.observe(model, getViewLifecycleOwner(), model.getErrorMessage(), message -> {
            setLoading(false);
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        });
        viewModel = model;
        // Photo and upload clicks go to listener objects that take this dialog; the close icon
        // calls dismiss, which leads to onDestroyView and the dismiss listener.
        findCachedViewById(R.id.photoImageView).setOnClickListener(new DialogClickListener(this, 9));
        findCachedViewById(R.id.uploadButton).setOnClickListener(new ActionClickListener(this, 9));
        findCachedViewById(R.id.closeImageView).setOnClickListener(v -> dismiss());
    }

    /** The cropped photo is ready: it is shown and can be uploaded. */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The image kept here is the one to upload; the upload button switches to the primary
        // background once a photo exists.
        photoBitmap = bitmap;
        isSaving = true;
        ((AppCompatImageView) findCachedViewById(R.id.photoImageView)).setImageBitmap(bitmap);
        findCachedViewById(R.id.uploadButton).setBackgroundResource(R.drawable.button_primary);
    }

    public final void setLoading(boolean loading) {
        isLoading = loading;
        BoldTextView uploadButton = (BoldTextView) findCachedViewById(R.id.uploadButton);
        RadialProgressView progressBar = (RadialProgressView) findCachedViewById(R.id.uploadProgressBar);
        // Either view is null when the fragment has no view, before it exists or after
        // onDestroyView, and then only the flag changes.
        if (uploadButton == null || progressBar == null) {
            return;
        }
        if (loading) {
            // While loading, the label is blanked so only the spinner shows on the button; the
            // label comes back through the ResourceUtils string cache.
            uploadButton.setText("");
            ViewUtils.show(progressBar);
        } else {
            uploadButton.setText(ResourceUtils.getString(requireContext(), R.string.upload));
            ViewUtils.hide(progressBar);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view model and cached views keeps nothing of the old view alive; the
        // dismiss listener runs on every view destruction, including the early dismiss after
        // recreation.
        viewModel = null;
        viewCache.clear();
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public View findCachedViewById(int resId) {
        View view = viewCache.get(resId);
        // A miss is not cached: with no view or an id absent from the layout, null is returned and
        // the next call searches again; the first call for uploadButton runs findViewById and
        // stores it, and the second returns the stored view.
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(resId);
                if (view != null) {
                    viewCache.put(resId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
