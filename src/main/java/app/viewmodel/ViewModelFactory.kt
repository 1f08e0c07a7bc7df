/*
 * Builds ViewModels from a map of classes to injected Providers. An exact class match wins;
 * otherwise the first entry in map iteration order whose key can be assigned to the requested
 * class is used. An unknown class throws IllegalArgumentException, and a failure inside the
 * Provider is rethrown wrapped in RuntimeException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory constructor(
    val creators: Map<Class<out ViewModel?>, Provider<out ViewModel?>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class that the requested one can be assigned from
            for ((key, value) in creators) {
                // Matches a key that is the requested class or a subclass of it, so asking for a
                // base type returns the first registered subtype.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        }
        try {
            // Every call goes through Provider.get, so whether a fresh instance comes back depends
            // on that provider's scope; the result is cast to T unchecked.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
