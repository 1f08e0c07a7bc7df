/*
 * Shows a newly loaded drawable in an ImageView by fading from the view's current drawable over
 * the configured number of milliseconds.
 */
package app.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

public class CrossFadeTransition implements Transition {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    public boolean performTransition(Object objectCurrent, Transition.TransitionTarget transitionTarget) {
        // The casts throw ClassCastException unless the resource is a Drawable and the target is
        // an ImageViewTarget.
        Drawable drawableNew = (Drawable) objectCurrent;
        ViewTarget imageViewTarget = (ImageViewTarget) transitionTarget;
        Drawable drawableOld = ((ImageView) imageViewTarget.getView()).getDrawable();
        if (drawableOld == null) {
            // Color 0 is fully transparent, so an empty view fades in from nothing.
            drawableOld = new ColorDrawable(0);
        }

        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawableOld, drawableNew});
        // With cross fade off, the old layer stays opaque while the new one fades in on top of it.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);
        ((ImageView) imageViewTarget.getView()).setImageDrawable(transitionDrawable);
        // Returning true tells the caller that the view's drawable was already set here.
        return true;
    }
}
