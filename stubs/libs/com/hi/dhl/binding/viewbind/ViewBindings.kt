// Stand-in for hi-dhl Binding (not served here): the library's property delegates
// viewbind.ActivityViewBinding / FragmentViewBinding (and ActivityViewBinding's shortened name a_2)
// are the project's ActivityViewBindingDelegate / FragmentViewBindingDelegate under these names.
package com.hi.dhl.binding.viewbind

typealias ActivityViewBinding<T> = ActivityViewBindingDelegate<T>

typealias a_2<T> = ActivityViewBindingDelegate<T>

typealias FragmentViewBinding<T> = FragmentViewBindingDelegate<T>
