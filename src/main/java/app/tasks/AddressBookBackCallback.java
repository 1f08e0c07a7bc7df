/*
 * Back-press handler for the address-book address screen, written as a one-argument Kotlin
 * function object. It pops the navigation back stack and has the host activity slide the map out.
 * It then schedules a follow-up task 150 ms later, which runs only if the fragment still has a
 * view at that time.
 */
package app.tasks;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View.AddressBookAddressFragment;
import app.prefs.ResourceUtils;

import kotlin.jvm.functions.Function1;

import app.util.Checks;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AddressBookBackCallback extends Lambda implements Function1 {
    
    public final AddressBookAddressFragment fragment;
    
    public AddressBookBackCallback(AddressBookAddressFragment fragment) {
        // Arity 1 matches the single OnBackPressedCallback receiver passed to invoke.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object callback) {
        // The cast comes before the null check, so any argument other than an
        // OnBackPressedCallback fails with ClassCastException.
        Checks.checkNotNullParameter((OnBackPressedCallback) callback, "$this$addCallback");
        
        // Navigate back
        NavController navController = FragmentKt.findNavController(fragment);
        navController.popBackStack();
        
        fragment.getHostActivity().slideOutMap();
        
        // Run the follow-up task after 150 ms
        ActivityTask task = new ActivityTask(fragment, 0);
        ResourceUtils.postDelayed(() -> {
            // The view is checked when the delay fires, not when the task is posted, because
            // popping the back stack may have destroyed it in the meantime.
            if (fragment.getView() != null) {
                task.run();
            }
        }, 150L);
        
        // Function1 needs a return value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
