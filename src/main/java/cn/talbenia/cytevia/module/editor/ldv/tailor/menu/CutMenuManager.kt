/*
 * Keeps the registered bottom menus and decides which one is visible. The show methods map a
 * clip's numeric type to a menu type string, switch to that menu and bind the clip to it. A switch
 * hides the old menu and shows the new one only when the type changes, then reports the menu's
 * height if a callback is set.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip
import callback.ValueCallback

class CutMenuManager : BaseCutMenu.MenuHeightChangeListener {

    private var heightCallback: ValueCallback? = null

    private val menus = ArrayList<BaseCutMenu>()
    /**
     * Starts as bottom_control, so a first switch to that type neither hides nor shows anything.
     */
    private var currentMenuType = "bottom_control"

    /**
     * Returns the first registered menu with a matching type, so an earlier addMenu wins on
     * duplicates.
     */
    private fun findMenu(type: String): BaseCutMenu? {
        for (menu in menus) {
            if (menu.getMenuType() == type) {
                return menu
            }
        }
        return null
    }

    // 根据素材类型值确定对应的菜单类型
    private fun menuTypeFor(type: Int?): String {
        // For example, a captionType of 11 gives second_bottom_control; null or any unlisted value
        // gives bottom_control.
        return when (type) {
            0, 10, 11, 12 -> "second_bottom_control"
            6, 61 -> "audio"
            88 -> "video"
            else -> "bottom_control"
        }
    }

    fun addMenu(menu: BaseCutMenu) {
        menu.mMenuHeightChangeListener = this
        menus.add(menu)
    }

    fun getCurrentMenuType(): String {
        return currentMenuType
    }

    fun showAudio(clip: NvsAudioClip?, audioInfo: AudioInfo?) {
        switchMenu(menuTypeFor(audioInfo?.type))?.bindAudio(clip, audioInfo)
    }

    fun showVideo(clip: NvsVideoClip?, segment: VideoSegment?) {
        switchMenu(menuTypeFor(88))?.bindVideo(clip, segment)
    }

    fun showCaption(caption: NvsTimelineCaption?, captionInfo: CaptionInfo?) {
        switchMenu(menuTypeFor(captionInfo?.captionType))?.bindCaption(caption, captionInfo)
    }

    fun switchMenu(type: String): BaseCutMenu? {
        val menu = findMenu(type)
        // If no menu has the requested type, the old one is still hidden and the current type
        // still changes; null is returned, so no bind follows.
        if (type != currentMenuType) {
            findMenu(currentMenuType)?.hide()
            menu?.show()
            currentMenuType = type
        }
        menu?.let { heightCallback?.invoke(it.getMenuHeight()) }
        return menu
    }
}
