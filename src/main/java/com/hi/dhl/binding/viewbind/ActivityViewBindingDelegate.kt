/*
 * Lazily supplies an activity's view binding. The first read checks the activity, calls the
 * binding class's static inflate method with the activity's layout inflater, sets the root as the
 * content view and caches the binding. Later reads return the cached binding.
 */
package com.hi.dhl.binding.viewbind

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.ViewBindingHelper
import com.hi.dhl.binding.base.ActivityDelegate
import kotlin.reflect.KProperty

class ActivityViewBindingDelegate<T: ViewBinding>(classes: Class<T>, activity: Activity) : ActivityDelegate<T>(activity) {

    private val activity = activity

    private var inflateMethod = ViewBindingHelper.getInflateMethod(classes)

    operator fun getValue(thisRef: Activity, property: KProperty<*>): T {
        getCachedBinding()?.let {
            // the binding is already stored
            return it
        }

        checkActivity(activity)

        val binding = inflateMethod.invoke(null, thisRef.layoutInflater) as T
        thisRef.setContentView(binding.root)
        cacheBinding(binding)
        return binding
    }
}
