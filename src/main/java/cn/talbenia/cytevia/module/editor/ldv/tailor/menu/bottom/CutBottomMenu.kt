/*
 * Provides the top-level editing menu, whose nine entries open the main editing features, and
 * routes taps on them to a BottomControlListener. getContentView inflates the layout and registers
 * this view as the click listener for each entry, and onClick turns the tapped id into the
 * matching listener call. No entry view is kept in a field, because after registration only the id
 * of the clicked view is needed. Like the other menus, it ignores a tap when UiUtils.isFastClick
 * returns true and does nothing while no listener is set.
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
 * 裁剪视频底部控制菜单，主要用于一级底部菜单
 * 视频剪辑、高亮字幕、添加文字、添加贴图、添加文字贴纸、添加标题、设置音乐、添加音效、快速成片、
 */
class CutBottomMenu(context: Context, attrs: AttributeSet): BaseCutMenu(context, attrs), View.OnClickListener {
    /**
     * Optional; it is looked up on each click, so assigning it after the content view exists still
     * takes effect.
     */
    var bottomControlListener: BottomControlListener? = null

    override fun clear() {

    }

    override fun getContentView(): View {
        // Passing this as parent with attach set to false gives the layout's root layout params
        // generated by this view without adding the tree; the tree is only returned.
        val rootView = LayoutInflater.from(context).inflate(LayoutRes.menu_cut_bottom_control, this, false)
        val llCutVideo = rootView.findViewById<View>(ViewIds.ll_cut_video)
        val llCaptionHighlight = rootView.findViewById<View>(ViewIds.ll_caption_highlight)
        val llAddText = rootView.findViewById<View>(ViewIds.ll_add_text)
        val llAddTextSticker = rootView.findViewById<View>(ViewIds.ll_add_text_sticker)
        val llAddTextTitle = rootView.findViewById<View>(ViewIds.ll_add_text_title)
        val llAddImageSticker = rootView.findViewById<View>(ViewIds.ll_add_image_sticker)
        val llSetMusic = rootView.findViewById<View>(ViewIds.ll_set_music)
        val llAddSound = rootView.findViewById<View>(ViewIds.ll_add_sound)
        val llFastPack = rootView.findViewById<View>(ViewIds.ll_fast_pack)

        llCutVideo.setOnClickListener(this)
        llCaptionHighlight.setOnClickListener(this)
        llAddText.setOnClickListener(this)
        llAddTextSticker.setOnClickListener(this)
        llAddTextTitle.setOnClickListener(this)
        llAddImageSticker.setOnClickListener(this)
        llSetMusic.setOnClickListener(this)
        llAddSound.setOnClickListener(this)
        llFastPack.setOnClickListener(this)
        return rootView
    }

    /**
     * A fixed key that tells this menu apart from the audio menu ("audio") and the second-level
     * menu ("second_bottom_control").
     */
    override fun getMenuType(): String {
        return "bottom_control"
    }

    override fun refresh() {

    }

    /**
     * Each entry id maps to exactly one listener method; ids not listed fall through the when with
     * no effect.
     */
    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_cut_video -> bottomControlListener?.onCutVideo()
            ViewIds.ll_caption_highlight -> bottomControlListener?.onCaptionHighlight()
            ViewIds.ll_add_text -> bottomControlListener?.onAddText()
            ViewIds.ll_add_text_sticker -> bottomControlListener?.onAddTextSticker()
            ViewIds.ll_add_text_title -> bottomControlListener?.onAddTextTitle()
            ViewIds.ll_add_image_sticker -> bottomControlListener?.onAddImageSticker()
            ViewIds.ll_set_music -> bottomControlListener?.onSetMusic()
            ViewIds.ll_add_sound -> bottomControlListener?.onAddSound()
            ViewIds.ll_fast_pack -> bottomControlListener?.onFastPack()
        }
    }

    interface BottomControlListener {
        fun onCutVideo()
        fun onCaptionHighlight()
        fun onAddText()
        fun onAddTextSticker()
        fun onAddTextTitle()
        fun onAddImageSticker()
        fun onSetMusic()
        fun onAddSound()
        fun onFastPack()
    }
}
