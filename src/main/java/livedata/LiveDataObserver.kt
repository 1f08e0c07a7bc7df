package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * Binds a view model's LiveData to a handler for as long as the owner (usually the fragment's
 * view lifecycle) is active; the handler gets every value the LiveData emits.
 */
object LiveDataObserver {
    @JvmStatic
    fun <T> observe(viewModel: ViewModel, owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Any?) {
        // The observer is dropped when the owner is destroyed. The viewModel argument is not used.
        liveData.observe(owner) { body(it) }
    }
}

/** Kotlin spelling: `viewModel.observe(owner, liveData) { ... }`. */
fun <T> ViewModel.observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Any?) =
    LiveDataObserver.observe(this, owner, liveData, body)
