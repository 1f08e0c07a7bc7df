/*
 * A bottom sheet that shows a surcharge's description and photo from a SurchargeModel. The model
 * comes from the argument constructor, is saved to the bundle as a Parcelable, and is read back in
 * onViewCreated before the views are filled. An empty description hides its views, and an empty
 * photo hides the image. Each of these also hides the divider line1. Views are found through
 * findCachedView, whose cache clearViews and onDestroyView empty.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.prefs.ResourceUtils;
import app.model.SurchargeModel;
import app.util.Checks;
import ph.vroomvroom.R;
import views.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SurchargeInfoBottomSheet extends BaseBottomSheetDialog<MainActivity> {
    /**
     * Null after the no-argument constructor. In that case onViewCreated fills nothing unless
     * saved state holds a model.
     */
    public SurchargeModel surchargeModel;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_surcharge_info;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    public SurchargeInfoBottomSheet() {
    }

    public SurchargeInfoBottomSheet(SurchargeModel surchargeModel) {
        this.surchargeModel = surchargeModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Checks.checkParameterNotNull(outState, "outState");
        // putParcelable requires SurchargeModel to be Parcelable. A null model is stored as null,
        // and the restore step skips it.
        outState.putParcelable("surchargeModel", this.surchargeModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The field is overwritten only by a non-null saved model, so a null entry never replaces
        // a model the constructor gave.
        if (savedInstanceState != null && savedInstanceState.getParcelable("surchargeModel") != null) {
            this.surchargeModel = (SurchargeModel) savedInstanceState.getParcelable("surchargeModel");
        }
        SurchargeModel currentModel = this.surchargeModel;
        // With no model every view keeps its layout state.
        if (currentModel != null) {
            // An empty or missing description hides the text, its icon and divider line1.
            if (currentModel.getDescription() == null || currentModel.getDescription().length() == 0) {
                SimpleTextView simpleTextView = (SimpleTextView) findCachedView(R.id.descriptionTextView);
                Checks.checkExpressionNotNull(simpleTextView, "descriptionTextView");
                ViewUtils.hide(simpleTextView);
                AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.notesImageView);
                Checks.checkExpressionNotNull(appCompatImageView, "notesImageView");
                ViewUtils.hide(appCompatImageView);
                View findCachedView = findCachedView(R.id.line1);
                Checks.checkExpressionNotNull(findCachedView, "line1");
                ViewUtils.hide(findCachedView);
            } else {
                // Gravity 5 (RIGHT) is used in right-to-left mode and 3 (LEFT) otherwise, with no
                // vertical flag.
                ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                ((SimpleTextView) findCachedView(R.id.descriptionTextView)).setGravity(ResourceUtils.isRtl ? 5 : 3);
                SurchargeModel describedModel = this.surchargeModel;
                ((SimpleTextView) findCachedView(R.id.descriptionTextView)).setText(describedModel == null ? null : describedModel.getDescription());
            }
            SurchargeModel photoModel = this.surchargeModel;
            Checks.checkNotNull(photoModel);
            // line1 is hidden here too, so it stays visible only when both the description and the
            // photo are present. For example, description "Toll" with photo "" hides the photo and
            // line1.
            if (photoModel.getPhoto() == null || photoModel.getPhoto().length() == 0) {
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) findCachedView(R.id.photoImageView);
                Checks.checkExpressionNotNull(appCompatImageView3, "photoImageView");
                ViewUtils.hide(appCompatImageView3);
                View findCachedView2 = findCachedView(R.id.line1);
                Checks.checkExpressionNotNull(findCachedView2, "line1");
                ViewUtils.hide(findCachedView2);
            } else {
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) findCachedView(R.id.photoImageView);
                Checks.checkExpressionNotNull(appCompatImageView2, "photoImageView");
                SurchargeModel loadedModel = this.surchargeModel;
                Checks.checkNotNull(loadedModel);
                // Unlike the images in the address dialog, this load passes no placeholder
                // drawable.
                ViewUtils.loadImage(appCompatImageView2, loadedModel.getPhoto());
            }
        }
    }

    /**
     * The first call for an id searches the root view and caches a hit, and later calls return the
     * cached view. When there is no view or no match it returns null without caching, so the next
     * call searches again.
     */
    public View findCachedView(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View cachedView = map.get(Integer.valueOf(i));
        if (cachedView == null) {
            View view = getView();
            if (view != null) {
                findViewById = view.findViewById(i);
            } else {
                findViewById = null;
            }
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return cachedView;
    }
}
