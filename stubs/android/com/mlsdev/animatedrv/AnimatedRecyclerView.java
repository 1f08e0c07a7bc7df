// Stand-in for the animated RecyclerView library (not served by any registry here): the layouts use
// it as a plain RecyclerView, which is all the app calls on it.
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {
    /**
     * Plays no item animation, unlike the library's view.
     */
    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
