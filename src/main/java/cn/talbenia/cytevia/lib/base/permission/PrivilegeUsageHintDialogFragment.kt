/*
 * A dialog fragment that shows a title and a body text in a full-screen window while a permission
 * request is pending. show() creates it, stores both strings in fields and shows it under one
 * shared tag. The strings go into the saved-instance bundle and come back in onCreate, so a
 * recreated dialog keeps its text. bindViews finds the two TextViews, and initData then copies the
 * fields into them, so bindViews must run first.
 */
package cn.talbenia.cytevia.lib.base.permission

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.res.ColorResources
import app.res.IdRes
import app.res.LayoutIds
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter

/**
 * createPresenter returns null, so this dialog runs without a presenter.
 */
class PrivilegeUsageHintDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    /**
     * Title and content may be null; a null value leaves its TextView empty.
     */
    private var title: String? = null
    private var content: String? = null

    /**
     * Assigned in bindViews; reading it before then throws.
     */
    private lateinit var tvTitle: TextView

    private lateinit var tvContent: TextView

    override fun getRootView(): Int =
        LayoutIds.base_fragment_dialog_privilege_usage_hint

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTitle = rootView.findViewById(IdRes.tv_title)
        tvContent = rootView.findViewById(IdRes.tv_content)
    }

    override fun setListener() {}

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setContent(content: String?) {
        this.content = content
    }

    /**
     * The bundle is read only on recreation; on first creation the values set by show() stay in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            title = it.getString(KEY_TITLE)
            content = it.getString(KEY_CONTENT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_CONTENT, content)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Relies on the lateinit views that bindViews has assigned.
     */
    override fun initData() {
        tvTitle.text = title
        tvContent.text = content
    }

    /**
     * The window is adjusted in onStart because the dialog window exists by then.
     */
    override fun onStart() {
        super.onStart()
        //设置dialog宽占满屏幕：
        dialog?.run {
            setCanceledOnTouchOutside(false) //触摸外层不消失
            // The back key still cancels the dialog; only outside touches are ignored.
            setCancelable(true)
            window?.run {
                val params: WindowManager.LayoutParams? = attributes
                params?.run {
                    width =  ViewGroup.LayoutParams.MATCH_PARENT
                    height =  ViewGroup.LayoutParams.MATCH_PARENT
                }
                // The attributes are assigned back so the window applies the new full-screen size.
                attributes = params
                setStatusBarColor(resources.getColor(ColorResources.black_trans_30))
            }
        }
    }

    companion object {

        private val TAG = PrivilegeUsageHintDialogFragment::class.java.simpleName

        private const val KEY_TITLE = "title"

        private const val KEY_CONTENT = "content"

        /**
         * Every instance from show() uses this tag in the FragmentManager.
         */
        val tag: String
            get() = TAG

        /**
         * The fragment is returned so the caller can dismiss it later. DialogFragment.show commits
         * asynchronously, so the fragment may not be attached yet when this returns.
         */
        fun show(fragmentManager: FragmentManager, title: String?, content: String?): PrivilegeUsageHintDialogFragment {
            val fragment = PrivilegeUsageHintDialogFragment()
            fragment.setTitle(title)
            fragment.setContent(content)
            fragment.show(fragmentManager, tag)
            return fragment
        }
    }

}
