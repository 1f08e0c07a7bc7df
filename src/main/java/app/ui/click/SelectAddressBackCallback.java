/*
 * Back-press handler for address-selection screens, written as a one-argument Kotlin function
 * object. It pops the navigation back stack and has the host activity slide the map out. When the
 * pin, pin-point and moving pin-point image views are all found, it also posts a follow-up task
 * 150 ms later.
 */
package app.ui.click;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.parents.BaseSelectAddressFragment;
import app.prefs.ResourceUtils;

import kotlin.jvm.functions.Function1;

import app.util.Checks;
import kotlin.jvm.internal.Lambda;
import ph.vroomvroom.R;

import kotlin.Unit;

public final class SelectAddressBackCallback extends Lambda implements Function1 {
    
    public final BaseSelectAddressFragment fragment;
    
    public SelectAddressBackCallback(BaseSelectAddressFragment fragment) {
        // Arity 1 matches the single OnBackPressedCallback receiver passed to invoke.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object callback) {
        // Casting first means any argument other than an OnBackPressedCallback fails with
        // ClassCastException.
        Checks.checkNotNullParameter((OnBackPressedCallback) callback, "$this$addCallback");
        
        // Navigate back
        NavController navController = FragmentKt.findNavController(fragment);
        navController.popBackStack();
        
        fragment.getHostActivity().slideOutMap();
        
        // Check if all UI elements are available before proceeding
        Object pinImageView = fragment.requireView().findViewById(R.id.pinImageView);
        if (pinImageView != null) {
            Object pinPointImageView = fragment.requireView().findViewById(R.id.pinPointImageView);
            if (pinPointImageView != null) {
                Object pinMovingPointImageView = fragment.requireView().findViewById(R.id.pinMovingPointImageView);
                if (pinMovingPointImageView != null) {
                    // Run the follow-up task after 150 ms
                    Runnable task = new FragmentPinTask(fragment, 0);
                    ResourceUtils.postDelayed(task, 150L);
                }
            }
        }
        
        // Function1 needs a return value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
