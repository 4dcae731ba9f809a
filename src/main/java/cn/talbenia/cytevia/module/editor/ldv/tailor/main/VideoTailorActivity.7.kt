package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.graphics.Bitmap
import android.graphics.Matrix
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.CutMenuManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.WordBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title.CaptionTitleEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.meicam.sdk.NvsCaptionSpan
import com.meicam.sdk.NvsFontSizeRatioSpan
import com.meicam.sdk.NvsRendererIdSpan
import com.meicam.sdk.NvsTimelineCaption
import app.common.AssetCopyTask
import app.common.StringUtils
import app.common.UiUtils
import config.AppPaths
import java.io.File
import app.res2.StringIds

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), KeywordsContract, CaptionCallback, View.OnClickListener {

    private var videoRecord: VideoRecord? = null
    private var bottomBarView: View? = null
    private var instructionLayout: View? = null
    private var videoFragment: VideoFragment? = null

    private var timelineCaption: NvsTimelineCaption? = null
    private var coverPath: String? = null

    private var tabLayout: CommonTabLayout? = null
    private var containerLayout: FrameLayout? = null
    private lateinit var timelineGroup: TimelineGroupView
    private var viewPager: ViewPager? = null
    private var llUserInstruction: View? = null
    private var imageView: ImageView? = null
    private var durationText: TextView? = null

    private var captionTabView: View? = null
    private var contentView: View? = null
    private var menuPanelView: View? = null
    private lateinit var mCaptionEditMenu: CaptionEditMenu
    private lateinit var mCaptionTitleEditMenu: CaptionTitleEditMenu

    private var resFpsContainer: View? = null
    private var resolutionFpsView: ResolutionFpsView? = null
    private val menuController: CutMenuManager
    private val captionHint: String
    private val cropWidth: Int
    private val cropHeight: Int

    companion object

    private fun setupCaptionEditMenu() {
        mCaptionEditMenu.captionEditListener = object : CaptionEditMenu.CaptionEditListener {
            override fun onCaptionConfirmed(txt: String) {
                // Confirming an empty text removes the selected caption; non-empty text triggers
                // nothing here.
                if (TextUtils.isEmpty(txt)) {
                    deleteSelectedCaption()
                }
            }

            override fun onStrokeWidthChanged(value: Int, commit: Boolean) {
                forwardOutlineAlpha(value, commit)
            }

            override fun onFloralWordChanged(style: String?, commit: Boolean, refresh: Boolean) {
                applyBubbleStyle(style, commit, refresh)
            }

            override fun onCaptionTextChanged(text: String?, commit: Boolean) {
                var recognizedText = text
                if (TextUtils.isEmpty(recognizedText)) {
                    // An emptied text box falls back to the hint, so the caption never renders
                    // blank. captionHint is a non-null val, so the !! below cannot throw.
                    recognizedText = captionHint
                }
                applyRecognizedCaptionText(recognizedText!!)
                forwardRefreshLayout()
                refreshCaptionUi()
            }

            override fun onSpacingChanged(value: Int, commit: Boolean) {
                applyShadowOption(value, commit)
            }

            override fun onScaleChanged(value: Double, commit: Boolean) {
                applyOpacity(value, commit)
            }

            override fun onFontChanged(font: String?, commit: Boolean, refresh: Boolean) {
                getCaptionInfo(this@VideoTailorActivity)?.fontFamily = font ?: ""
                // A font name maps to FONT_DIR + name + ".ttf". A null or empty name yields an
                // empty path and an empty fontFamily.
                val fontPath = if (!TextUtils.isEmpty(font)) {
                    AppPaths.FONT_DIR + font + ".ttf"
                } else {
                    ""
                }
                applyCaptionStyle(fontPath, commit, refresh)
            }

            override fun onBgAlphaChanged(value: Int, commit: Boolean) {
                applyCaptionSize(value, commit)
            }

            override fun onShadowChanged(value: Int, commit: Boolean) {
                if (getCaption2(this@VideoTailorActivity) == null) {
                    return
                }
                // Maps the 0–100 slider onto 0.25 to 7.75 unit sizes: 0 gives 0.25 units, 10 gives
                // exactly 1.0 and 100 gives 7.75. captionSize keeps the raw slider value, not the
                // computed size.
                val actualSize =
                    (0.25f + value / 100.0f * 7.5f) * getUnitSize(this@VideoTailorActivity)
                getCaption2(this@VideoTailorActivity)?.fontSize = actualSize
                getCaptionInfo(this@VideoTailorActivity)?.apply {
                    captionSize = value.toFloat()
                    // The timeline strip is redrawn only for video captions, and only when the
                    // change is committed.
                    if (this.isVideoCaption && commit) {
                        this@VideoTailorActivity.refreshTimelineView()
                    }
                }
                this@VideoTailorActivity.refreshCaptionPanel()
            }

            override fun onColorIndexChanged(value: Int, commit: Boolean) {
                forwardOutlineWidth(value, commit)
            }

            override fun onApplyAllTextChanged(text: String?, commit: Boolean) {
                val info = getCaptionInfo(this@VideoTailorActivity)
                // Only committed changes to a video caption redraw the timeline.
                if (info?.isVideoCaption == true && commit) {
                    this@VideoTailorActivity.refreshTimelineView()
                }
            }

            override fun onStrokeColorChanged(color: String, commit: Boolean) {
                applyStringOption(color, commit)
            }

            override fun onShadowColorChanged(color: String, commit: Boolean) {
                forwardOutlineColor(color, commit)
            }

            override fun onLetterSpacingChanged(value: Int, commit: Boolean) {
                applyIntOption(value, commit)
            }

            override fun onAnimationChanged(style: String?, value: Int?, commit: Boolean, refresh: Boolean) {
                // A null value falls back to 3 and a null style to an empty string.
                applyCaptionStyle(style ?: "", value ?: 3, commit, refresh)
            }

            override fun onTextColorChanged(color: String, commit: Boolean) {
                applyCaptionFontOrStyle(color, commit)
            }

            override fun onBgColorChanged(color: String, commit: Boolean) {
                applyShadowColor(color, commit)
            }

            override fun onAlignChanged(value: Int, commit: Boolean) {
                applyCaptionAlign(value, commit)
            }
        }
        // The menu is registered only after its listener is set, so the controller never holds it
        // without callbacks.
        menuController.addMenu(mCaptionEditMenu)
    }

    private fun postTimelineRefresh() {
        val activity = this
        UiUtils.postDelayed(100L) {
            // The caption is read when the delay fires, not when the task was posted. A caption
            // changed or cleared in the meantime decides the scroll, and null means no scroll.
            val caption = activity.timelineCaption
            if (caption != null) {
                activity.timelineGroup.scrollToCaption(caption)
            }
        }
    }

    // Scales the bitmap to cover the crop size, then cuts out its centre.
    private fun cropCenterBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        val scale = MediaUtils.maxScaleRatio(width, height, cropWidth, cropHeight)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        val scaledWidth = scaledBitmap.width
        val scaledHeight = scaledBitmap.height
        // The horizontal start is clamped to zero and the width is trimmed to what remains, so the
        // crop never runs past the scaled bitmap's right edge. For example, a 1200×800 scaled
        // bitmap with an 800×800 crop starts at x = 200.
        val startX = Math.max((scaledWidth - cropWidth) / 2, 0)
        var cropWidthActual = cropWidth
        if (startX + cropWidthActual > scaledWidth) {
            cropWidthActual = scaledWidth - startX
        }
        val startY = (scaledHeight - cropHeight) / 2
        var cropHeightActual = cropHeight
        if (startY + cropHeightActual > scaledHeight) {
            cropHeightActual = scaledHeight - startY
        }
        return Bitmap.createBitmap(scaledBitmap, startX, startY, cropWidthActual, cropHeightActual)
    }

    private fun setupTitleEditMenu() {
        mCaptionTitleEditMenu.captionEditListener = object : CaptionTitleEditMenu.CaptionEditListener {
            override fun onCaptionConfirmed(txt: String) {
                if (TextUtils.isEmpty(txt)) {
                    deleteSelectedCaption()
                }
            }

            override fun onTitleTextColorChanged(color: String) {
                applyTitleTextColor(color)
            }

            override fun onTitleStrokeColorChanged(color: String) {
                applyTitleStrokeColor(color)
            }

            override fun onTitleStrokeWidthChanged(width: Int) {
                applyTitleStrokeWidth(width)
            }

            override fun onTitleOpacityChanged(opacity: Double) {
                applyOpacity(opacity)
            }

            override fun onTitleShadowChanged(shadow: Int) {
                applyTitleShadow(shadow)
            }

            override fun onTitleSpacingChanged(spacing: Int) {
                applyTitleSpacing(spacing)
            }

            override fun onTitleLetterSpacingChanged(letterSpacing: Int) {
                applyTitleLetterSpacing(letterSpacing)
            }

            override fun onTitleAlignChanged(align: Int) {
                applyTitleAlign(align)
            }

            override fun onTitleShadowColorChanged(color: String) {
                applyTitleShadowColor(color)
            }

            override fun onTitleBgColorChanged(color: String) {
                applyTitleBgColor(color)
            }

            override fun onTitleBubbleChanged(bubbleStyle: String?, persist: Boolean) {
                // Title bubble changes are never committed here; persist is passed on as the
                // refresh flag.
                applyBubbleStyle(bubbleStyle, false, persist)
            }

            override fun onTitleConfirmed(confirmedText: String?) {
                var recognizedText = confirmedText
                if (TextUtils.isEmpty(recognizedText)) {
                    // An empty title falls back to the localized prompt text instead of deleting
                    // the caption. Unlike the caption path, no layout refresh runs before the UI
                    // refresh.
                    recognizedText = UiUtils.getString(StringIds.please_enter_title)
                }
                applyRecognizedCaptionText(recognizedText!!)
                refreshCaptionUi()
            }

            override fun onTitleFontChanged(fontName: String?, persist: Boolean) {
                getCaptionInfo(this@VideoTailorActivity)?.fontFamily = fontName ?: ""
                val fontPath = if (!TextUtils.isEmpty(fontName)) {
                    AppPaths.FONT_DIR + fontName + ".ttf"
                } else {
                    ""
                }
                // As with bubbles, title font changes pass commit as false and use persist as the
                // refresh flag.
                applyCaptionStyle(fontPath, false, persist)
            }

            override fun onTitleSizeChanged(size: Int) {
                if (getCaption2(this@VideoTailorActivity) == null) {
                    return
                }
                // This uses the same mapping as the caption menu, so slider 10 equals one unit
                // size and 100 equals 7.75 units. Unlike that path, no timeline refresh follows
                // here.
                val actualSize =
                    (0.25f + size / 100.0f * 7.5f) * getUnitSize(this@VideoTailorActivity)
                getCaption2(this@VideoTailorActivity)?.fontSize = actualSize
                getCaptionInfo(this@VideoTailorActivity)?.captionSize = size.toFloat()
                this@VideoTailorActivity.refreshCaptionPanel()
            }

            override fun setBgAlpha(alpha: Int) {
                applyTitleBgAlpha(alpha)
            }
        }
        // The title menu follows the same rule as the caption menu: its listener is attached
        // before the menu is registered.
        menuController.addMenu(mCaptionTitleEditMenu)
    }

    private fun copyCaptionStyle(
        captionSource1: NvsTimelineCaption,
        sourceInfo: CaptionInfo,
        captionSource2: NvsTimelineCaption,
        targetInfo: CaptionInfo
    ) {
        // Each setter on the target caption is paired with the matching CaptionInfo field, which
        // keeps the rendered caption and its stored description in step. Renderer, bubble, the
        // three animations, font and size always copy.
        val richWordUuid = sourceInfo.richWordUuid
        captionSource2.applyModularCaptionRenderer(richWordUuid)
        targetInfo.richWordUuid = richWordUuid
        val bubbleUuid = sourceInfo.bubbleUuid
        captionSource2.applyModularCaptionContext(bubbleUuid)
        targetInfo.bubbleUuid = bubbleUuid
        captionSource2.applyModularCaptionInAnimation(captionSource1.modularCaptionInAnimationPackageId)
        captionSource2.modularCaptionInAnimationDuration = captionSource1.modularCaptionInAnimationDuration
        targetInfo.marchInAnimationUuid = sourceInfo.marchInAnimationUuid
        targetInfo.marchInAnimationDuration = sourceInfo.marchInAnimationDuration
        captionSource2.applyModularCaptionAnimation(captionSource1.modularCaptionAnimationPackageId)
        captionSource2.modularCaptionAnimationPeroid = captionSource1.modularCaptionAnimationPeroid
        targetInfo.combinationAnimationUuid = sourceInfo.combinationAnimationUuid
        targetInfo.combinationAnimationDuration = sourceInfo.combinationAnimationDuration
        captionSource2.applyModularCaptionOutAnimation(captionSource1.modularCaptionOutAnimationPackageId)
        captionSource2.modularCaptionOutAnimationDuration = captionSource1.modularCaptionOutAnimationDuration
        targetInfo.marchOutAnimationUuid = sourceInfo.marchOutAnimationUuid
        targetInfo.marchOutAnimationDuration = sourceInfo.marchOutAnimationDuration
        captionSource2.setFontByFilePath(captionSource1.fontFilePath)
        targetInfo.captionFont = sourceInfo.captionFont
        targetInfo.fontFamily = sourceInfo.fontFamily
        captionSource2.fontSize = captionSource1.fontSize
        targetInfo.captionSize = sourceInfo.captionSize
        // Colour, outline, shadow and background carry over only when the source has no bubble.
        // With a bubble set, the target keeps its own values for these.
        if (TextUtils.isEmpty(bubbleUuid)) {
            // Text colour is copied only when the source recorded an explicit colour, so a source
            // without one does not overwrite the target's colour.
            if (!StringUtils.isEmpty(sourceInfo.captionColor)) {
                captionSource2.textColor = captionSource1.textColor
                targetInfo.usedColorFlag = sourceInfo.usedColorFlag
                targetInfo.captionColor = sourceInfo.captionColor
                targetInfo.captionColorAlpha = sourceInfo.captionColorAlpha
            }
            captionSource2.drawOutline = captionSource1.drawOutline
            captionSource2.outlineColor = captionSource1.outlineColor
            captionSource2.outlineWidth = captionSource1.outlineWidth
            targetInfo.usedOutlineFlag = sourceInfo.usedOutlineFlag
            targetInfo.isHasOutline = sourceInfo.isHasOutline
            targetInfo.outlineColor = sourceInfo.outlineColor
            targetInfo.outlineWidth = sourceInfo.outlineWidth
            targetInfo.outlineColorAlpha = sourceInfo.outlineColorAlpha
            captionSource2.drawShadow = captionSource1.drawShadow
            captionSource2.shadowOffset = captionSource1.shadowOffset
            captionSource2.shadowColor = captionSource1.shadowColor
            targetInfo.usedShadowFlag = sourceInfo.usedShadowFlag
            targetInfo.isShadow = sourceInfo.isShadow
            targetInfo.shadowColor = sourceInfo.shadowColor
            targetInfo.shadowOpacity = sourceInfo.shadowOpacity
            captionSource2.backgroundColor = captionSource1.backgroundColor
            captionSource2.boundaryPaddingRatio = captionSource1.boundaryPaddingRatio
            captionSource2.backgroundRadius = captionSource1.backgroundRadius
            targetInfo.usedBackgroundFlag = sourceInfo.usedBackgroundFlag
            targetInfo.captionBackground = sourceInfo.captionBackground
            targetInfo.captionBackgroundAlpha = sourceInfo.captionBackgroundAlpha
            targetInfo.usedBackgroundPaddingFlag = sourceInfo.usedBackgroundPaddingFlag
            targetInfo.captionBackgroundPadding = sourceInfo.captionBackgroundPadding
            targetInfo.usedBackgroundRadiusFlag = sourceInfo.usedBackgroundRadiusFlag
            targetInfo.captionBackgroundRadius = sourceInfo.captionBackgroundRadius
        }
        // VIP markers follow the source whichever branch ran above, so a paid style carried across
        // stays flagged.
        targetInfo.isVipArt = sourceInfo.isVipArt
        targetInfo.isVipAnim = sourceInfo.isVipAnim
        targetInfo.isVipFont = sourceInfo.isVipFont
        targetInfo.isVipSticker = sourceInfo.isVipSticker
    }

    // Copies the caption renderer package and its licence, then installs them.
    private fun prepareCaptionAssets() {
        val assetsPath = AssetPathUtils.getAssetDir(18)
        val captionRendererAsset = "$assetsPath/4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.1.captionrenderer"
        val licenseAsset = "$assetsPath/4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.lic"
        // Copying and installing run only when this file is missing. The licence is copied before
        // the install, so both files are in place when the renderer is installed.
        if (!File("4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.1.captionrenderer").exists()) {
            AssetCopyTask("4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.1.captionrenderer", assetsPath).run()
            AssetCopyTask("4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.lic", assetsPath).run()
            installCaptionRenderer(captionRendererAsset, licenseAsset)
        }
    }

    private fun seekFragment(position: Long) {
        videoFragment?.seekTo(position, 2)
    }

    private fun applyHighlightSpans(
        positions: ArrayList<Int>,
        uuid: String,
        scale: Float,
        caption: NvsTimelineCaption
    ) {
        val rendererSpans = ArrayList<NvsRendererIdSpan>()
        // Each highlighted index gets a one-character span from position to position + 1.
        // Duplicate indices produce duplicate spans, and an empty list leaves the caption with no
        // spans at all.
        positions.forEach { position ->
            rendererSpans.add(NvsRendererIdSpan(position, position + 1).apply {
                rendererId = uuid
            })
        }
        val fontSpans = ArrayList<NvsFontSizeRatioSpan>()
        // This uses the same 0.25 + scale/100 × 7.5 curve as the font size sliders, so scale 10
        // gives ratio 1.0 and scale 40 gives 3.25. A zero or negative scale means no enlargement.
        val ratio = if (scale > 0.0f) {
            0.25f + scale / 100.0f * 7.5f
        } else {
            1.0f
        }
        positions.forEach { position ->
            fontSpans.add(NvsFontSizeRatioSpan(position, position + 1).apply {
                this.fontSizeRatio = ratio
            })
        }
        caption.resetTextColorState()
        // Renderer spans go first, then font spans. This combined list replaces whatever spans the
        // caption had before.
        val spanList = ArrayList<NvsCaptionSpan>()
        spanList.addAll(rendererSpans)
        spanList.addAll(fontSpans)
        caption.textSpanList = spanList
        // Null text is treated as empty, which leaves wordBeanList empty.
        val captionText = caption.text ?: ""
        findCaptionInfo(caption)?.apply {
            highLightUuId = uuid
            // The scale is stored as an Int, so a fractional scale loses its decimals here.
            highLightScale = scale.toInt()
            renderSpanList = rendererSpans
            fontSpanList = fontSpans
            list = spanList
            // The list is rebuilt from scratch with one entry per character of the current text,
            // so its indices line up with the span positions. Characters at highlighted indices
            // are marked selected.
            wordBeanList = ArrayList()
            captionText.forEachIndexed { index, char ->
                wordBeanList.add(
                    WordBean().apply {
                        word = char.toString()
                        if (positions.contains(index)) {
                            isSelect = true
                        }
                    }
                )
            }
        }
    }
}
