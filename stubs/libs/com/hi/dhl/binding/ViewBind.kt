// Stand-in for hi-dhl Binding (not served here): the `by viewbind<XBinding>()` extension for
// activities, a shorthand for the ActivityViewBinding delegate.
package com.hi.dhl.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.viewbind.ActivityViewBindingDelegate

inline fun <reified T : ViewBinding> Activity.viewbind() = ActivityViewBindingDelegate(T::class.java, this)
