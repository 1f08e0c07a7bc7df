/*
 * A full-screen dialog that shows a live camera preview, takes a picture and decodes it into a
 * bitmap. onViewCreated configures the CameraView: it adds a listener that hands each taken
 * picture to a PictureBitmapCallback bound to this dialog, sets click handlers on the capture and
 * switch-camera views, autofocuses on the preview centre, and sets flash, preview type and pinch
 * and tap gestures. onResume and onPause open and close the camera, and onDestroyView destroys it.
 * Every view lookup goes through findCachedView, which keeps found views in viewCache3 until
 * clearViews empties it.
 */
package app.delivery.client.core.Utils.Gallery;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import ph.vroomvroom.R;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.metering.MeteringRegions;
import com.otaliastudios.cameraview.size.Size;

import capture.PictureBitmapCallback;

import gallery.AvatarClickListener;
import gallery.ClickListener;
import gallery.OnBitmapReadyListener;
import gallery.OnCloseListener;
import gallery.OnDoneListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CameraDialog extends BaseDialogFragment<MainActivity> implements OnDoneListener {

    public OnBitmapReadyListener pictureListener;
    public OnCloseListener dismissListener;

    /**
     * Only this constructor sets the two listener fields; the no-argument one leaves them null.
     */
    public CameraDialog(OnBitmapReadyListener listener, OnCloseListener iDismissGalleryBottomSheet) {
        super();
        this.pictureListener = listener;
        this.dismissListener = iDismissGalleryBottomSheet;
    }

    public CameraDialog() {
        super();
    }

    @Override
    public void onDone() {
        // dismissAllowingStateLoss does not throw when the fragment's state has already been
        // saved, so onDone can run at any point in the lifecycle.
        this.dismissAllowingStateLoss();
    }

    @Override
    public int getTheme() {
        return R.style.DarkDialogTheme;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_camera;
    }

    @Override
    public void onDestroyView() {
        // The camera is destroyed before clearViews runs, because the lookup still finds the
        // CameraView in the cache at this point.
        super.onDestroyView();
        ((CameraView) findCachedView(R.id.camera)).destroy();
        clearViews();
    }

    @Override
    public void onPause() {
        // close here pairs with open in onResume, so the camera is held only while the dialog is
        // resumed.
        super.onPause();
        ((CameraView) findCachedView(R.id.camera)).close();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CameraView) findCachedView(R.id.camera)).open();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored instance is built with the no-argument constructor and has no listeners, so
        // it dismisses itself; the setup below still runs for this call.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        ((CameraView) findCachedView(R.id.camera)).setLifecycleOwner(getViewLifecycleOwner());
        CameraView cameraView = (CameraView) findCachedView(R.id.camera);
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraError(CameraException exception) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null to the snackbar.
                showSnackbar(view, String.valueOf(exception.getMessage()));
            }

            @Override
            public void onPictureTaken(PictureResult result) {
                CameraDialog dialog = CameraDialog.this;
                // The callback receives this dialog, so the decoded bitmap is delivered through it
                // and not through the camera listener.
                PictureBitmapCallback callback = new PictureBitmapCallback(dialog);
                PictureFormat format = result.getFormat();
                // Decode the captured picture; only JPEG, and DNG from API 24 on, are supported
                if (format == PictureFormat.JPEG) {
                    result.toBitmap(-1, -1, callback);
                } else {
                    // This branch is reached only for non-JPEG results; anything other than DNG on
                    // API 24 or later throws inside the listener instead of calling back.
                    if (format != PictureFormat.DNG || Build.VERSION.SDK_INT < 24) {
                        throw new UnsupportedOperationException(
                                "PictureResult.toBitmap() does not support this picture format: " + result.getFormat());
                    }
                    result.toBitmap(-1, -1, callback);
                }
            }
        };
        cameraView.addCameraListener(cameraListener);

        ((AppCompatButton) findCachedView(R.id.takePictureImageView)).setOnClickListener(new AvatarClickListener(this, 0));

        ((AppCompatImageView) findCachedView(R.id.switchCameraButton)).setOnClickListener(new ClickListener(this, 0));


        ((CameraView) findCachedView(R.id.camera)).setPictureSnapshotMetering(true);
        // Meter and focus on the center of the preview
        CameraView meteringCameraView = (CameraView) findCachedView(R.id.camera);
        // The focus point is the centre of the view: for a 1080 by 1920 view, x is 540 and y is
        // 960.
        float x = ((CameraView) findCachedView(R.id.camera)).getWidth() / 2.0F;
        float y = ((CameraView) findCachedView(R.id.camera)).getHeight() / 2.0F;
        // Half of a non-negative width always lies between 0 and that width, so these checks pass;
        // an unmeasured view of width 0 gives x = 0, which also passes.
        if (x < 0.0F || x > meteringCameraView.getWidth()) {
            throw new IllegalArgumentException("x should be >= 0 and <= getWidth()");
        }
        if (y < 0.0F || y > meteringCameraView.getHeight()) {
            throw new IllegalArgumentException("y should be >= 0 and <= getHeight()");
        }
        Size size = new Size(meteringCameraView.getWidth(), meteringCameraView.getHeight());
        PointF point = new PointF(x, y);
        MeteringRegions regions = MeteringRegions.fromPoint(size, point);
        // Autofocus starts at the centre point computed above; after that, tap gestures move the
        // focus point.
        meteringCameraView.startAutoFocus(x, y);

        ((CameraView) findCachedView(R.id.camera)).setFlash(Flash.AUTO);
        ((CameraView) findCachedView(R.id.camera)).setPreview(Preview.GL_SURFACE);


        ((CameraView) findCachedView(R.id.camera)).mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        ((CameraView) findCachedView(R.id.camera)).mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
    }

    @Override
    public void clearViews() {
        // Drops every cached view so that lookups after the view is recreated do not return views
        // from the old hierarchy.
        viewCache3.clear();
    }

    /**
     * Maps a view id to the view found for it; it is filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache3 = new LinkedHashMap<>();

    /**
     * Returns the cached view for id, or on a miss searches the current root view and caches any
     * hit; it returns null without caching when there is no root view or no view with that id, so
     * a later call searches again.
     */
    public View findCachedView(int id) {
        View view = viewCache3.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(id);
                if (view != null) {
                    viewCache3.put(id, view);
                    return view;
                }
            }
            return null;
        }
        return view;
    }
}
