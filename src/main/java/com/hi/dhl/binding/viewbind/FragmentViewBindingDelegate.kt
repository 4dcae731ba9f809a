/*
 * Lazily supplies a fragment's view binding and caches it, so later reads return the same
 * instance. On the first read it inflates a new binding if the fragment has no view yet, and
 * otherwise binds to the existing view. Both are static methods found by reflection, which is why
 * they are invoked with a null receiver.
 */
package com.hi.dhl.binding.viewbind

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.ViewBindingHelper
import com.hi.dhl.binding.base.FragmentDelegate
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(classes: Class<T>, fragment: Fragment) : FragmentDelegate<T>(fragment) {

    private val inflateMethod = ViewBindingHelper.getInflateMethod(classes)
    private val bindMethod = ViewBindingHelper.getBindMethod(classes)

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        getCachedBinding()?.let {
            return it
        }

        // Exceptions here are only printed, and the binding is still built. These include the
        // error for a destroyed view lifecycle and the one thrown when no view lifecycle owner
        // exists.
        try {
            if (!thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                error("cannot use binding in before onCreateView() or after onDestroyView() from 1.1.4. about [issue](https://binding.example/issues/31#issuecomment-1109733307)")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val binding = if (thisRef.view == null) {
            inflateMethod.invoke(null, thisRef.layoutInflater) as T
        } else {
            bindMethod.invoke(null, thisRef.view) as T
        }

        cacheBinding(binding)
        return binding
    }

}
