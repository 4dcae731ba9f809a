// Stand-in for hi-dhl Binding (not served here): the library's property delegates
// viewbind.ActivityViewBinding / FragmentViewBinding are the project's ActivityViewBindingDelegate /
// FragmentViewBindingDelegate under these names.
package com.hi.dhl.binding.viewbind

typealias ActivityViewBinding<T> = ActivityViewBindingDelegate<T>

typealias FragmentViewBinding<T> = FragmentViewBindingDelegate<T>
