/*
 * Builds the audio editing menu panel and forwards taps on its six action entries to an
 * AudioMenuCallback. getContentView inflates the layout, keeps each entry view and registers this
 * menu as their click listener. onClick then maps the tapped view's id to one callback method. The
 * callback is optional and assigned from outside, so taps made while it is null do nothing.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.common.UiUtils
import app.res2.LayoutRes
import app.res2.ViewIds
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu

/**
 * 音频菜单
 */
class AudioMenu(context: Context, attrs: AttributeSet): BaseCutMenu(context, attrs), View.OnClickListener {
    /**
     * Receiver of every action; it is read at click time, so it can be swapped or cleared at any
     * point.
     */
    var audioMenuCallback: AudioMenuCallback? = null
    private lateinit var llReplace: View
    private lateinit var llClose: View
    private lateinit var llSplit: View
    private lateinit var llCopy: View
    private lateinit var llVolume: View
    private lateinit var llDelete: View

    override fun clear() {

    }

    /**
     * Inflating with a null parent builds a detached tree, so the layout's root gets no layout
     * params from a parent; each entry is stored and given this menu as its click listener.
     */
    override fun getContentView(): View {
        val rootView = LayoutInflater.from(context).inflate(LayoutRes.menu_cut_video_audio, null)
        llReplace = rootView.findViewById(ViewIds.ll_replace)
        llClose = rootView.findViewById(ViewIds.ll_close)
        llSplit = rootView.findViewById(ViewIds.ll_split)
        llVolume = rootView.findViewById(ViewIds.ll_volume)
        llCopy = rootView.findViewById(ViewIds.ll_copy)
        llDelete = rootView.findViewById(ViewIds.ll_delete)

        llReplace.setOnClickListener(this)
        llClose.setOnClickListener(this)
        llSplit.setOnClickListener(this)
        llVolume.setOnClickListener(this)
        llCopy.setOnClickListener(this)
        llDelete.setOnClickListener(this)

        return rootView
    }

    override fun getMenuType(): String {
        return "audio"
    }

    override fun refresh() {

    }

    /**
     * Dispatch goes by view id rather than by the stored fields; when UiUtils.isFastClick returns
     * true, the tap is dropped before any callback.
     */
    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_close -> audioMenuCallback?.onClose()
            ViewIds.ll_replace -> audioMenuCallback?.onReplace()
            ViewIds.ll_split -> audioMenuCallback?.onSplit()
            ViewIds.ll_volume -> audioMenuCallback?.onVolume()
            ViewIds.ll_copy -> audioMenuCallback?.onCopy()
            ViewIds.ll_delete -> audioMenuCallback?.onDelete()
        }
    }

    interface AudioMenuCallback {
        fun onReplace()
        fun onClose()
        fun onSplit()
        fun onVolume()
        fun onCopy()
        fun onDelete()
    }
}
