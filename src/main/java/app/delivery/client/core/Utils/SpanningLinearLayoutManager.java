/*
 * Linear layout manager that sizes every child to an equal share of the list's inner extent so all
 * items fit without scrolling. Each layout-params factory routes its result through applySpanSize,
 * which sets width when horizontal or height when vertical; scrolling is disabled in both
 * directions.
 */
package app.delivery.client.core.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpanningLinearLayoutManager extends LinearLayoutManager {

    public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Divides the space inside the padding by the item count and rounds. Example: width 1000, left
     * and right padding 20 each, 4 items gives 960 / 4 = 240 pixels. Only the dimension along the
     * orientation changes; the other keeps the value from the base class.
     */
    public final RecyclerView.LayoutParams applySpanSize(RecyclerView.LayoutParams layoutParams) {
        if (this.getOrientation() == HORIZONTAL) {
            layoutParams.width = (int) Math.round(
                    (double) (this.getWidth() - this.getPaddingRight() - this.getPaddingLeft()) / getItemCount());
        } else if (this.getOrientation() == VERTICAL) {
            layoutParams.height = (int) Math.round(
                    (double) (this.getHeight() - this.getPaddingBottom() - this.getPaddingTop()) / getItemCount());
        }
        return layoutParams;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Size comes from getWidth and getHeight at the moment of the call, so params made before
        // layout use the size known then.
        RecyclerView.LayoutParams originalLayoutParams = super.generateDefaultLayoutParams();
        return applySpanSize(originalLayoutParams);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams originalLayoutParams = super.generateLayoutParams(lp);
        return applySpanSize(originalLayoutParams);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        RecyclerView.LayoutParams originalLayoutParams = super.generateLayoutParams(context, attrs);
        return applySpanSize(originalLayoutParams);
    }

    /**
     * Items are sized to fit, so scrolling is turned off on both axes.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
