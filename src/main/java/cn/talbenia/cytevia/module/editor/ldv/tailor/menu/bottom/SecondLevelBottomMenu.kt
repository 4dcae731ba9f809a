/*
 * Shows a second-level menu for the selected caption or audio item, chooses which entries are
 * visible from a numeric type, and passes that type along with each tap. getContentView inflates
 * the layout, keeps every entry view in a lateinit field and registers this view as their click
 * listener. It has to run before refresh, because refresh hides and shows those fields. refresh
 * reads the type from mAudioInfo when that is set and otherwise from mCaptionInfo, then switches
 * the visible set. onClick derives the type the same way at tap time and forwards it to the
 * SecondLevelMenuListener.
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
 * 裁剪视频底部控制菜单，主要用于二级底部菜单
 */
class SecondLevelBottomMenu(context: Context, attrs: AttributeSet): BaseCutMenu(context, attrs), View.OnClickListener {
    companion object

    /**
     * Optional receiver of every tap; while it is null, taps are consumed with no effect.
     */
    var bottomControlListener: SecondLevelMenuListener? = null
    private lateinit var llMenuClose: View
    private lateinit var llEditCaption: View
    private lateinit var llCaptionStyle: View
    private lateinit var llCaptionFont: View
    private lateinit var llCaptionFloralWord: View
    private lateinit var llCaptionAnimation: View
    private lateinit var llSoundEffect: View
    private lateinit var llDivisionSort: View
    private lateinit var llCaptionCopy: View
    private lateinit var llCaptionSegmentation: View
    private lateinit var llCaptionDelete: View

    override fun clear() {

    }

    /**
     * Resets the ten action entries to GONE; llMenuClose is not touched, so the close entry keeps
     * whatever visibility the layout gave it.
     */
    private fun hideAllMenus() {
        llEditCaption.visibility = GONE
        llCaptionStyle.visibility = GONE
        llCaptionFont.visibility = GONE
        llCaptionFloralWord.visibility = GONE
        llCaptionAnimation.visibility = GONE
        llSoundEffect.visibility = GONE
        llDivisionSort.visibility = GONE
        llCaptionCopy.visibility = GONE
        llCaptionSegmentation.visibility = GONE
        llCaptionDelete.visibility = GONE
    }

    private fun setSecondLevelMenuType(type: Int) {
        // 先隐藏全部，再按类型显示对应菜单项
        hideAllMenus()
        // Only the entries listed in a branch become VISIBLE, and all others stay GONE from
        // hideAllMenus, so showing an entry for a type means adding it to that branch. For
        // example, type 12 shows edit, floral word, segmentation and delete, while a type with no
        // branch, such as 7, leaves every action entry hidden.
        when (type) {
            10 -> {
                llEditCaption.visibility = VISIBLE
                llCaptionFont.visibility = VISIBLE
                llCaptionFloralWord.visibility = VISIBLE
                llCaptionAnimation.visibility = VISIBLE
                llCaptionCopy.visibility = VISIBLE
                llCaptionDelete.visibility = VISIBLE
            }
            0 -> {
                llEditCaption.visibility = VISIBLE
                llCaptionFont.visibility = VISIBLE
                llCaptionFloralWord.visibility = VISIBLE
                llCaptionAnimation.visibility = VISIBLE
                llCaptionDelete.visibility = VISIBLE
            }
            11 -> {
                llEditCaption.visibility = VISIBLE
                llCaptionStyle.visibility = VISIBLE
                llCaptionAnimation.visibility = VISIBLE
                llCaptionCopy.visibility = VISIBLE
                llCaptionDelete.visibility = VISIBLE
            }
            12 -> {
                llEditCaption.visibility = VISIBLE
                llCaptionFloralWord.visibility = VISIBLE
                llCaptionSegmentation.visibility = VISIBLE
                llCaptionDelete.visibility = VISIBLE
            }
            5 -> {
                llCaptionSegmentation.visibility = VISIBLE
                llSoundEffect.visibility = VISIBLE
                llCaptionCopy.visibility = VISIBLE
            }
            6 -> {
                llCaptionSegmentation.visibility = VISIBLE
                llSoundEffect.visibility = VISIBLE
                llCaptionDelete.visibility = VISIBLE
            }
        }
    }

    override fun getContentView(): View {
        val rootView = LayoutInflater.from(context).inflate(LayoutRes.menu_second_level_bottom_control, this, false)
        llMenuClose = rootView.findViewById(ViewIds.ll_menu_close)
        llEditCaption = rootView.findViewById(ViewIds.ll_edit_caption)
        llCaptionFont = rootView.findViewById(ViewIds.ll_caption_font)
        llCaptionFloralWord = rootView.findViewById(ViewIds.ll_caption_floral_word)
        llCaptionAnimation = rootView.findViewById(ViewIds.ll_caption_animation)
        // This field is bound to the ll_sound_volume id, which onClick routes to onSoundVolume.
        llSoundEffect = rootView.findViewById(ViewIds.ll_sound_volume)
        llDivisionSort = rootView.findViewById(ViewIds.ll_division_sort)
        llCaptionCopy = rootView.findViewById(ViewIds.ll_caption_copy)
        llCaptionSegmentation = rootView.findViewById(ViewIds.ll_caption_segmentation)
        llCaptionDelete = rootView.findViewById(ViewIds.ll_caption_delete)
        llCaptionStyle = rootView.findViewById(ViewIds.ll_caption_style)

        llMenuClose.setOnClickListener(this)
        llEditCaption.setOnClickListener(this)
        llCaptionStyle.setOnClickListener(this)
        llCaptionFont.setOnClickListener(this)
        llCaptionFloralWord.setOnClickListener(this)
        llCaptionAnimation.setOnClickListener(this)
        llSoundEffect.setOnClickListener(this)
        llDivisionSort.setOnClickListener(this)
        llCaptionCopy.setOnClickListener(this)
        llCaptionDelete.setOnClickListener(this)
        llCaptionSegmentation.setOnClickListener(this)

        return rootView
    }

    override fun getMenuType(): String {
        return "second_bottom_control"
    }

    /**
     * A non-null mAudioInfo wins even if mCaptionInfo is also set. When both are null, or the
     * chosen type is null, type 0 is used, which shows edit, font, floral word, animation and
     * delete.
     */
    override fun refresh() {
        val type = if (mAudioInfo != null) {
            mAudioInfo!!.type
        } else {
            mCaptionInfo?.captionType
        }
        setSecondLevelMenuType(type?: 0)
    }

    /**
     * The type is read again here instead of being cached from refresh. If the selected item
     * changed without a refresh, the listener gets the new type even though the visible entries
     * reflect the old one. A null type is sent as 0, and close is the only action sent without a
     * type.
     */
    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        val captionType = if (mAudioInfo != null) {
            mAudioInfo!!.type
        } else {
            mCaptionInfo?.captionType
        }
        when (v.id) {
            ViewIds.ll_menu_close -> bottomControlListener?.onMenuClose()
            ViewIds.ll_edit_caption -> bottomControlListener?.onEditCaption(captionType?: 0)
            ViewIds.ll_caption_style -> bottomControlListener?.onCaptionStyle(captionType?: 0)
            ViewIds.ll_caption_font -> bottomControlListener?.onCaptionFont(captionType?: 0)
            ViewIds.ll_caption_floral_word -> bottomControlListener?.onCaptionFloralWord(captionType?: 0)
            ViewIds.ll_caption_animation -> bottomControlListener?.onCaptionAnimation(captionType?: 0)
            ViewIds.ll_sound_volume -> bottomControlListener?.onSoundVolume(captionType?: 0)
            ViewIds.ll_division_sort -> bottomControlListener?.onDivisionSort(captionType?: 0)
            ViewIds.ll_caption_copy -> bottomControlListener?.onCaptionCopy(captionType?: 0)
            ViewIds.ll_caption_segmentation -> bottomControlListener?.onCaptionSegmentation(captionType?: 0)
            ViewIds.ll_caption_delete -> bottomControlListener?.onCaptionDelete(captionType?: 0)
        }
    }

    /**
     * Every method except onMenuClose receives the type resolved in onClick, so one handler can
     * serve all types by branching on it.
     */
    interface SecondLevelMenuListener {
        /** 编辑字幕 */
        fun onEditCaption(type: Int)
        /** 字幕样式 */
        fun onCaptionStyle(type: Int)
        /** 字幕字体 */
        fun onCaptionFont(type: Int)
        /** 字幕花字 */
        fun onCaptionFloralWord(type: Int)
        /** 字幕动画 */
        fun onCaptionAnimation(type: Int)
        /** 声音大小 */
        fun onSoundVolume(type: Int)
        /** 字幕排序 */
        fun onDivisionSort(type: Int)
        /** 字幕复制 */
        fun onCaptionCopy(type: Int)
        /** 字幕分割 */
        fun onCaptionSegmentation(type: Int)
        /** 字幕删除 */
        fun onCaptionDelete(type: Int)
        /** 关闭菜单 */
        fun onMenuClose()
    }
}
