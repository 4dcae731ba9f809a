/*
 * Provides the shared base for bottom editing menus that slide in and out of view. Each bind
 * method sets its own clip pair, sets the other two pairs to null, and then calls refresh so the
 * subclass redraws from that one kind of clip. Subclasses supply the content view, the type string
 * the manager looks menus up by, and clear and refresh. Show and hide toggle visibility with slide
 * animations.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.res2.AnimationIds
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip

abstract class BaseCutMenu(context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs) {

    /**
     * 花字片段
     */
    var mCaption: NvsTimelineCaption? = null
    var mCaptionInfo: CaptionInfo? = null

    /**
     * 音频片段
     */
    var mAudio: NvsAudioClip? = null
    var mAudioInfo: AudioInfo? = null

    /**
     * 视频片段
     */
    var mVideo: NvsVideoClip? = null
    var mVideoInfo: VideoSegment? = null

    /**
     * Set by the manager when the menu is registered through addMenu.
     */
    var mMenuHeightChangeListener: MenuHeightChangeListener? = null

    init {
        // Fills the parent's width and wraps its height, so the menu's height follows its content
        // view.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The content view is built and added during construction, so getContentView runs from
        // this base initializer.
        addView(getContentView())
    }

    /**
     * Sent to the manager's height callback on every switch; a menu that doesn't override this
     * reports 0.
     */
    open fun getMenuHeight(): Int {
        return 0
    }

    /**
     * 获取内容视图
     */
    abstract fun getContentView(): View

    /**
     * 获取当前菜单的类型
     */
    abstract fun getMenuType(): String

    /**
     * 清空菜单，在[hide]中自动调用
     */
    abstract fun clear()

    /**
     * 绑定数据后刷新菜单
     */
    abstract fun refresh()

    /**
     * Stores the pair as given, nulls included, so refresh only ever sees audio data bound.
     */
    fun bindAudio(clip: NvsAudioClip?, audioInfo: AudioInfo?) {
        mCaption = null
        mCaptionInfo = null
        mVideo = null
        mVideoInfo = null
        mAudio = clip
        mAudioInfo = audioInfo
        refresh()
    }

    fun bindVideo(clip: NvsVideoClip?, segment: VideoSegment?) {
        mCaption = null
        mCaptionInfo = null
        mAudio = null
        mAudioInfo = null
        mVideo = clip
        mVideoInfo = segment
        refresh()
    }

    fun bindCaption(caption: NvsTimelineCaption?, captionInfo: CaptionInfo?) {
        mAudio = null
        mAudioInfo = null
        mVideo = null
        mVideoInfo = null
        mCaption = caption
        mCaptionInfo = captionInfo
        refresh()
    }

    /**
     * 显示菜单，在子菜单中可根据需要重写该方法
     */
    open fun show() {
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, AnimationIds.base_slide_in_from_bottom))
    }

    /**
     * 隐藏菜单，此方法自动调用[clear]，在子菜单中可根据需要重写该方法
     */
    open fun hide() {
        // Clear runs first, before the view becomes GONE and the slide-out animation starts.
        clear()
        visibility = View.GONE
        startAnimation(AnimationUtils.loadAnimation(context, AnimationIds.base_slide_out_to_bottom))
    }

    companion object

    interface MenuHeightChangeListener
}
