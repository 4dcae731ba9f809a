/*
 * A public zero-argument callback whose invoke calls ViewGroupViewBinding.reset(null) and does not
 * use owner.
 */
package com.hi.dhl.binding.viewbind

import kotlin.jvm.internal.Lambda
import v7.VoidCallback

class ViewGroupViewBindingLambda3(private val owner: ViewGroupViewBinding) : Lambda<Unit>(0), VoidCallback {
    override fun invoke() {
        ViewGroupViewBinding.reset(null)
    }
}
