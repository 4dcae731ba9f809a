/*
 * Caption-editing page that only provides its layout resource. It creates no presenter, and its
 * binding, data and listener hooks add nothing beyond the base class.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment

import android.view.View
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import app.res2.LayoutRes

//文字编辑
class CaptionEditFragment : BaseFragment<BasePresenter<*, *>>() {

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_caption_edit
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {

    }

    override fun setListener() {

    }

}
