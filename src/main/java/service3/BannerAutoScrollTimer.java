/*
 * Scrolls the service screen's banner list by one position on each tick of a periodic task. The
 * task is created with 8 for both of its timing values, in the unit the caller passes. Each tick
 * reads the fragment's current banner position and its last-banner flag.
 */
package service3;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.features.Main.Main.Service.View.ServiceFragment;

import app.prefs.PeriodicTask;

import java.util.concurrent.TimeUnit;

import ph.vroomvroom.R;

public final class BannerAutoScrollTimer extends PeriodicTask {

    public final ServiceFragment fragment;

    public BannerAutoScrollTimer(ServiceFragment serviceFragment, TimeUnit timeUnit) {
        super(8L, 8L, timeUnit);
        this.fragment = serviceFragment;
    }

    @Override
    public void onTick() {
        // On the last banner the list scrolls back one, otherwise forward one: with bannerPosition
        // 3 that is position 2 or 4. This timer never changes bannerPosition itself.
        if (this.fragment.onLastBanner) {
            ((RecyclerView) this.fragment.findViewCached(R.id.bannerRcy)).smoothScrollToPosition(this.fragment.bannerPosition - 1);
        } else {
            ((RecyclerView) this.fragment.findViewCached(R.id.bannerRcy)).smoothScrollToPosition(this.fragment.bannerPosition + 1);
        }
    }
}
