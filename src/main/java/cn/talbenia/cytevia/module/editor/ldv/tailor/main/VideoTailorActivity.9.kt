package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.TimelineData
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ColorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.CutMenuManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.SoundEffectMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.SecondLevelBottomMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker.CaptionStickerMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CompileVideoFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), KeywordsContract,
    CaptionCallback, View.OnClickListener {
    private var timeline: NvsTimeline? = null
    private var currentCaption: NvsTimelineCaption? = null
    private var currentCaptionInfo: CaptionInfo? = null

    private lateinit var captionEditMenu: CaptionEditMenu
    private lateinit var secondLevelBottomMenu: SecondLevelBottomMenu
        private lateinit var captionStickerMenu: CaptionStickerMenu

    private lateinit var soundEffectMenu: SoundEffectMenu
    private lateinit var menuController: CutMenuManager

    private var captionInfoList = ArrayList<CaptionInfo>()
    private var timelineCaptions = ArrayList<NvsTimelineCaption>()
    private lateinit var extraCaptionList: ArrayList<CaptionInfo>
    private var stickerCaptions = ArrayList<NvsTimelineCaption>()
    private val audioInfos = ArrayList<AudioInfo>()
    private var audioInfoList = ArrayList<AudioInfo>()

    private fun applyCaptionBackground(color: String, syncOutline: Boolean = false) {
        if (TextUtils.isEmpty(color)) {
            val nvsColor = ColorUtils.parseColor("")
            currentCaption?.setBackgroundColor(nvsColor)
            currentCaptionInfo?.apply {
                setUsedBackgroundFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                setCaptionBackground("")
            }
        } else {
            val nvsColor = ColorUtils.parseColor(color)
            currentCaption?.setBackgroundColor(nvsColor)
            currentCaptionInfo?.apply {
                setUsedBackgroundFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                setCaptionBackground(color)
                setCaptionBackgroundAlpha(100)
            }
        }
        currentCaptionInfo?.let { info ->
            if (info.isVideoCaption && syncOutline) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    private fun applyCaptionScale(scale: Float) {
        timelineCaptions.forEach { caption ->
            caption.scaleX = scale
            caption.scaleY = scale
        }
        captionInfoList.forEach { info ->
            info.setUsedScaleRotationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
            info.scaleFactorX = scale
            info.scaleFactorY = scale
        }
    }

    private lateinit var timelineGroup: TimelineGroupView
    private var compileFragment: CompileVideoFragment? = null
    private var tabLayout: CommonTabLayout? = null
    private var containerLayout: FrameLayout? = null
    private var viewPager: ViewPager? = null
    private var imageView: ImageView? = null
    private var resolutionFpsView: ResolutionFpsView? = null
    private var resFpsContainer: View? = null
    private fun setupSecondLevelMenu() {
        secondLevelBottomMenu.setBottomControlListener(object : SecondLevelBottomMenu.SecondLevelMenuListener {
            override fun onSoundVolume(code: Int) {}
            override fun onEditCaption(code: Int) {
                refreshCaptionAt(code)
            }
            override fun onCaptionAnimation(code: Int) {
                when (code) {
                    0,
                    10 -> captionEditMenu.selectPage(2)
                    11 -> captionStickerMenu.selectPage(2)
                }
            }
            override fun onMenuClose() {
                syncAudioMenuState()
            }
            override fun onCaptionDelete(code: Int) {
                handleEmptyText()
            }
            override fun onCaptionFloralWord(code: Int) {
                when (code) {
                    0,
                    10 -> captionEditMenu.selectPage(1)
                    12 -> captionTitleEditMenu.setCurrentTab(1)
                }
            }
            override fun onCaptionFont(code: Int) {
                captionEditMenu.selectPage(3)
            }
            override fun onDivisionSort(code: Int) {}
            override fun onCaptionSegmentation(code: Int) {
                val position = currentTimelinePosition()
                seekTimelineTo(position)
            }
            override fun onCaptionStyle(code: Int) {
                when (code) {
                    0,
                    10 -> captionEditMenu.selectPage(4)
                    11 -> captionStickerMenu.selectPage(1)
                }
            }
            override fun onCaptionCopy(code: Int) {
                resetToolbar()
            }
        })
        menuController.addMenu(secondLevelBottomMenu)
    }

    private fun clearCaptionSpans() {
        currentCaption?.resetTextColorState()
        val textSpanList = currentCaption?.textSpanList
        textSpanList?.clear()
        currentCaption?.textSpanList = textSpanList
        currentCaptionInfo?.setList(textSpanList)
        currentCaptionInfo?.fontSpanList?.clear()
        currentCaptionInfo?.renderSpanList?.clear()
        currentCaptionInfo?.setHighLightUuId(null)
        currentCaptionInfo?.setHighLightScale(10)
        updateCurrentPosition()
    }

    private fun setupSoundEffectMenu() {
        soundEffectMenu.setSoundEffectListener(object : SoundEffectMenu.SoundEffectListener {
            override fun onAudioSelected(audioInfo: AudioInfo, isVolume: Boolean) {
                if (isVolume) {
                    applyAudioVolume(audioInfo, 6)
                } else {
                    val position = currentTimelinePosition()
                    applyAudioInfo(audioInfo, position)
                }
            }
        })
        menuController.addMenu(soundEffectMenu)
    }

    private fun applyCaptionPadding(padding: Double, syncOutline: Boolean = false) {
        currentCaption?.setBoundaryPaddingRatio(padding.toFloat())
        currentCaptionInfo?.apply {
            setUsedBackgroundPaddingFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
            setCaptionBackgroundPadding(padding.toFloat())
        }
        currentCaptionInfo?.let { info ->
            if (info.isVideoCaption && syncOutline) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    private fun clearTimelineData() {
        TimelineData.instance().clear()
    }

    private fun setupCaptionStickerMenu() {
        captionStickerMenu.setCaptionStickerListener(object : CaptionStickerMenu.CaptionStickerListener {
            override fun onCaptionConfirmed(txt: String) {
                if (TextUtils.isEmpty(txt)) {
                    handleEmptyText()
                }
            }
            override fun onCaptionStyleChanged(first: String?, second: String?, flag: Boolean) {
                applyStringPair(first, second, flag)
            }
            override fun onCaptionTextChanged(text: String) {
                var words = text
                if (TextUtils.isEmpty(words)) {
                    words = getDefaultCaptionText()
                }
                applyRecognizedCaptionText(words)
                refreshCaptionUi()
            }
            override fun onCaptionAnimationChanged(animation: String?, animationIndex: Int?, isAnimated: Boolean) {
                applyCaptionStyle(animation ?: "", animationIndex ?: 3, false, isAnimated)
            }
        })
        menuController.addMenu(captionStickerMenu)
    }

    private fun resetTimeline() {
        timelineCaptions.forEach { timeline!!.removeCaption(it) }
        timelineCaptions.clear()
        captionInfoList.clear()
        stickerCaptions.forEach { timeline!!.removeCaption(it) }
        stickerCaptions.clear()
        audioInfoList.clear()
        for (i in timeline!!.audioTrackCount() - 1 downTo 0) {
            timeline!!.removeAudioTrack(i)
        }
        audioInfos.clear()
        timelineGroup.resetTracks()
    }

    companion object
}
