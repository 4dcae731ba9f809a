/*
 * Shows a bottom menu with six buttons and passes each click on to a callback set by the caller.
 * getContentView inflates the layout, binds the six views and registers this menu as their click
 * listener. onClick drops rapid repeat clicks, then picks one videoMenuCallback method by view id.
 * If no callback is set, clicks do nothing.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.common.UiUtils
import res.R
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu

class VideoMenu(context: Context, attrs: AttributeSet) : BaseCutMenu(context, attrs), View.OnClickListener {

    /**
     * These lateinit views are assigned only in getContentView, so reading any of them before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var llClose: View
    private lateinit var llSplit: View
    private lateinit var llVolume: View
    private lateinit var llSort: View
    private lateinit var llCopy: View
    private lateinit var llDelete: View

    override fun getMenuType() = "video"

    override fun clear() {}

    override fun refresh() {}

    override fun getContentView(): View {
        // Inflating with a null parent means the layout params of the layout's root element are
        // not applied at this point.
        val view = LayoutInflater.from(context).inflate(R.layout.menu_cut_video_video, null)
        llClose = view.findViewById(R.id.ll_close)
        llSplit = view.findViewById(R.id.ll_split)
        llVolume = view.findViewById(R.id.ll_volume)
        llSort = view.findViewById(R.id.ll_sort)
        llCopy = view.findViewById(R.id.ll_copy)
        llDelete = view.findViewById(R.id.ll_delete)
        llClose.setOnClickListener(this)
        llSplit.setOnClickListener(this)
        llVolume.setOnClickListener(this)
        llSort.setOnClickListener(this)
        llCopy.setOnClickListener(this)
        llDelete.setOnClickListener(this)
        return view
    }

    /**
     * Stays null until a caller assigns it; while null, every click is silently dropped after the
     * fast-click check.
     */
    var videoMenuCallback: VideoMenuCallback? = null

    interface VideoMenuCallback {
        fun onClose()
        fun onSplit()
        fun onSort()
        fun onCopy()
        fun onVolume()
        fun onDelete()
    }

    override fun onClick(v: View) {
        // Ignore rapid repeated clicks
        if (UiUtils.isFastClick()) {
            return
        }
        // Any id other than these six falls through with no action.
        when (v.id) {
            R.id.ll_close -> videoMenuCallback?.onClose()
            R.id.ll_split -> videoMenuCallback?.onSplit()
            R.id.ll_volume -> videoMenuCallback?.onVolume()
            R.id.ll_sort -> videoMenuCallback?.onSort()
            R.id.ll_copy -> videoMenuCallback?.onCopy()
            R.id.ll_delete -> videoMenuCallback?.onDelete()
        }
    }
}
