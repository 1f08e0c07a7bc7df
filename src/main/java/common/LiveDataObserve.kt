package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.LiveDataObserver

/**
 * `observe(viewModel, owner, liveData, handler)`: the same binding as LiveDataObserver.observe,
 * for handler objects whose declared value type differs only in nullability from the LiveData's.
 */
@Suppress("UNCHECKED_CAST")
fun observe(viewModel: ViewModel, owner: LifecycleOwner, liveData: LiveData<*>, body: (Nothing) -> Unit) =
    LiveDataObserver.observe(viewModel, owner, liveData as LiveData<Any?>, body as (Any?) -> Unit)
