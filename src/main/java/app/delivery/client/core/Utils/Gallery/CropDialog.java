/*
 * A dialog that lets the user crop an image in a fixed square frame. onViewCreated starts in mode
 * 1, has Glide load either the preset bitmap or, if that is null, imageUri into the crop view,
 * styles that view and attaches click listeners to five buttons, each built with this dialog.
 * updateModeVisibility switches between two sets of views: mode 1 shows the crop view with its
 * crop and rotate controls, and any other mode shows the cropped-image view with the confirm and
 * crop buttons. View lookups are cached in viewCache4 until onDestroyView calls clearViews. The
 * bitmaps and listener fields are public and are set through the constructor or by direct
 * assignment.
 */
package app.delivery.client.core.Utils.Gallery;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.parents.BaseDialogFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import ph.vroomvroom.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.isseiaoki.simplecropview.CropImageView;

import gallery.BackClickListener;
import gallery.ClickListener2;
import listeners.CropClickListener;
import gallery.ActionClickListener;
import gallery.EditNameClickListener;
import gallery.OnBitmapReadyListener;
import gallery.OnCloseListener;
import gallery.OnDoneListener;

import java.util.LinkedHashMap;
import java.util.Map;

import views.ViewUtils;

public final class CropDialog extends BaseDialogFragment<MainActivity> {

    /**
     * When non-null, this bitmap is shown instead of imageUri.
     */
    public Bitmap bitmap;
    /**
     * Read only when bitmap is null.
     */
    public Uri imageUri;
    public OnBitmapReadyListener resultListener;
    public OnCloseListener dismissListener;
    public OnDoneListener listener;


    public CropDialog() {
    }

    /**
     * bitmap is not set here, so an instance built this way loads imageUri unless bitmap is
     * assigned before the view is created.
     */
    public CropDialog(Uri imageUri, OnBitmapReadyListener resultListener, OnCloseListener dismissListener) {
        this.imageUri = imageUri;
        this.resultListener = resultListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public int getTheme() {
        return R.style.DarkDialogTheme;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_crop;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored instance comes from the no-argument constructor and has neither image nor
        // listeners, so it dismisses itself; the setup below still runs.
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss();
        }

        // The crop controls are made visible before the image is requested, so the dialog opens in
        // cropping mode.
        updateModeVisibility(1);

        // bitmap takes priority: for example, with both bitmap and imageUri set, Glide loads
        // bitmap and ignores the URI.
        RequestBuilder requestBuilder = Glide.with(requireContext()).asBitmap();
        if (this.bitmap == null) {
            requestBuilder = requestBuilder.load(this.imageUri);
        } else {
            requestBuilder = requestBuilder.load(this.bitmap);
        }
        // Glide fills the crop view asynchronously, and the settings that follow are applied right
        // away: a square crop frame at least 200 dp wide, 4 dp handles, 8 dp touch padding, a 1 dp
        // guide stroke, a 2 dp frame stroke and colours taken from resources.
        requestBuilder
                .into
                (((CropImageView) findCachedView(R.id.cropImageImageView)));
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setCropMode(CropImageView.CropMode.SQUARE);
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setMinFrameSizeInDp(200);
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.backgroundCrop));
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setOverlayColor(ContextCompat.getColor(requireContext(), R.color.overlayCrop));
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setFrameColor(ContextCompat.getColor(requireContext(), R.color.frame));
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setHandleColor(ContextCompat.getColor(requireContext(), R.color.handle));
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setGuideColor(ContextCompat.getColor(requireContext(), R.color.guide));
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setHandleSizeInDp(4);
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setTouchPaddingInDp(8);
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setGuideStrokeWeightInDp(1);
        ((CropImageView) findCachedView(R.id.cropImageImageView))
                .setFrameStrokeWeightInDp(2);


        ((BoldTextView) findCachedView(R.id.cropImageButton))
                .setOnClickListener(
                        new CropClickListener(this, 0)
                );

        ((AppCompatImageView) findCachedView(R.id.confirmButton))
                .setOnClickListener(
                        new ActionClickListener(this, 0)
                );

        ((AppCompatImageView) findCachedView(R.id.rotateButton))
                .setOnClickListener(
                        new ClickListener2(this, 0)
                );

        ((AppCompatImageView) findCachedView(R.id.backButton))
                .setOnClickListener(
                        new BackClickListener(this, 0)
                );

        ((AppCompatImageView) findCachedView(R.id.cropButton))
                .setOnClickListener(
                        new EditNameClickListener(this, 0)
                );
    }

    // Mode 1 shows the cropping controls; any other mode shows the cropped result
    public final void updateModeVisibility(int mode) {
        // For mode 1, the crop image button, crop view and rotate button are shown; the confirm
        // button is made invisible, and the cropped preview and crop button are made gone.
        if (mode == 1) {
            BoldTextView cropImageButton = ((BoldTextView) findCachedView(R.id.cropImageButton));
            ViewUtils.visible(cropImageButton);
            AppCompatImageView confirmButton = ((AppCompatImageView) findCachedView(R.id.confirmButton));
            ViewUtils.invisible(confirmButton);

            CropImageView cropImageImageView = ((CropImageView) findCachedView(R.id.cropImageImageView));
            ViewUtils.visible(cropImageImageView);
            AppCompatImageView rotateButton = ((AppCompatImageView) findCachedView(R.id.rotateButton));
            ViewUtils.visible(rotateButton);

            AppCompatImageView croppedImageView = ((AppCompatImageView) findCachedView(R.id.croppedImageView));
            ViewUtils.gone(croppedImageView);
            AppCompatImageView cropButton = ((AppCompatImageView) findCachedView(R.id.cropButton));
            ViewUtils.gone(cropButton);
        } else {
            BoldTextView cropImageButton = ((BoldTextView) findCachedView(R.id.cropImageButton));
            ViewUtils.gone(cropImageButton);
            AppCompatImageView confirmButton = ((AppCompatImageView) findCachedView(R.id.confirmButton));
            ViewUtils.visible(confirmButton);

            CropImageView cropImageImageView = ((CropImageView) findCachedView(R.id.cropImageImageView));
            ViewUtils.gone(cropImageImageView);
            AppCompatImageView rotateButton = ((AppCompatImageView) findCachedView(R.id.rotateButton));
            ViewUtils.gone(rotateButton);

            AppCompatImageView croppedImageView = ((AppCompatImageView) findCachedView(R.id.croppedImageView));
            ViewUtils.visible(croppedImageView);
            AppCompatImageView cropButton = ((AppCompatImageView) findCachedView(R.id.cropButton));
            ViewUtils.visible(cropButton);
        }
    }

    public Bitmap croppedBitmap;

    /**
     * Called from onDestroyView, so views from a destroyed hierarchy are not returned after the
     * view is recreated.
     */
    @Override
    public void clearViews() {
        viewCache4.clear();
    }

    /**
     * Maps a view id to the view found for it; it is filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache4 = new LinkedHashMap<>();

    /**
     * Returns the cached view for id, or on a miss searches the current root view and caches any
     * hit; it returns null without caching when there is no root view or no matching id, so a
     * later call searches again.
     */
    public View findCachedView(int id) {
        View view = viewCache4.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(id);
                if (view != null) {
                    viewCache4.put(id, view);
                    return view;
                }
            }
            return null;
        }
        return view;
    }
}
