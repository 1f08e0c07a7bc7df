/*
 * Picks how a loaded Glide drawable appears: memory cache results get the shared no-op transition,
 * and every other source gets a cross fade using the constructor's duration.
 */
package app.transition;

import android.graphics.drawable.Drawable;

public class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public CrossFadeTransition crossFadeTransition;

    public DrawableTransitionFactory(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
    }

    // Memory cache hits are shown without a transition; the cross fade is created lazily
    public Transition<Drawable> createTransition(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        if (dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE) {
            return (Transition<Drawable>) NoTransition.noTransition;
        } else {
            // One instance is created and then reused for all later loads that are not from the
            // memory cache; isFirstResource plays no part in the choice.
            if (crossFadeTransition == null) {
                crossFadeTransition = new CrossFadeTransition(duration, false);
            }
            return crossFadeTransition;
        }
    }
}
