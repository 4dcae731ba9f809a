/*
 * Base for fragments hosted in AccountActivity. It gives subclasses typed access to that activity
 * and makes the root view swallow touches. It also shows or hides an iv_close button according to
 * showClose; when shown, that button pops the fragment.
 */
package cn.talbenia.cytevia.lib.common.login.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.login.AccountActivity

import app.resource.ResourceIds

abstract class BaseAccountFragment<P : BasePresenter<*, *>> : BaseFragment<P>() {

    /**
     * Read only in onViewCreated, so it must be set before the view is created; later changes have
     * no effect on the close button.
     */
    var showClose = false

    private fun onCloseClick(view: View) {
        getAccountActivity()?.popFragment()
    }

    /**
     * Returns null when detached or when hosted by any other activity, so callers use ?. and then
     * simply do nothing.
     */
    fun getAccountActivity(): AccountActivity? {
        val activity = activity
        if (activity is AccountActivity) {
            return activity
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 防穿透
        view.isClickable = true
        if (showClose) {
            view.findViewById<ImageView>(ResourceIds.iv_close)?.apply {
                visibility = View.VISIBLE
                setOnClickListener { onCloseClick(it) }
            }
        } else {
            view.findViewById<ImageView>(ResourceIds.iv_close)?.visibility = View.GONE
        }
    }

    /**
     * Default is no presenter; subclasses that need one override this.
     */
    override fun createPresenter(): P? {
        return null
    }

}
