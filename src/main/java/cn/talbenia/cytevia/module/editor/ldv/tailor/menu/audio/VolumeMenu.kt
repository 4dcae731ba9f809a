/*
 * Lets the user set the gain of the current audio or video clip with a seek bar that runs from 0
 * to 100. Seeking applies the gain immediately, scaled to 0–3 for mAudio or 0–2 for mVideo, and
 * mAudio wins when both are set. refresh maps the stored left gain back onto the bar. Close and
 * ensure both only hide the menu, because the gain is already applied while seeking.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.common.UiUtils
import app.res2.LayoutRes
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import com.warkiz.widget.SeekParams
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu

/**
 * 音量调节菜单
 */
class VolumeMenu constructor(context: Context, attrs: AttributeSet) : BaseCutMenu(context, attrs), View.OnClickListener {

    private lateinit var ivCloseVolume: View
    private lateinit var ivVolumeEnsure: View

    private lateinit var bisVolumeSet: ButtonIndicatorSeekbar

    override fun clear() {
    }

    /**
     * Only the left gain is read, and a missing gain counts as 1. For example, an audio gain of
     * 1.5 gives 50, a video gain of 1.0 gives 50, and a missing audio gain gives about 33.3.
     */
    override fun refresh() {
        if (mAudio != null) {
            bisVolumeSet.setProgress((mAudio?.volumeGain?.leftVolume ?: 1f) / 3 * 100)  // 0<<>>3
        } else if (mVideo != null) {
            bisVolumeSet.setProgress(100 * (mVideo?.volumeGain?.leftVolume ?: 1f) / 2)  // 0<<>>2
        }
    }

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutRes.menu_volume_control,
                this, false)
        ivCloseVolume = view.findViewById(ViewIds.iv_close_volume)
        ivVolumeEnsure = view.findViewById(ViewIds.iv_volume_ensure)
        bisVolumeSet = view.findViewById(ViewIds.bis_volume_set)
        setListeners()
        return view
    }

    override fun getMenuType(): String {
        return AUDIO_VOLUME
    }

    fun close() {
        hide()
    }

    fun setListeners() {
        ivCloseVolume.setOnClickListener(this)
        ivVolumeEnsure.setOnClickListener(this)
        // Set before the callback is attached, so this starting value of 30 writes no gain.
        bisVolumeSet.setProgress(30f)
        bisVolumeSet.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
            if (mAudio != null) {
                // Both channels get the same value. For example, progress 50 gives an audio gain
                // of 1.5, or a video gain of 1.0 on the branch below.
                mAudio?.setVolumeGain(seekParams.progress / SEEK_MAX * 3, seekParams.progress / SEEK_MAX * 3)
            } else {
                if (mVideo != null) {
                    mVideo?.setVolumeGain(2.0f * seekParams.progress / SEEK_MAX, 2.0f * seekParams.progress / SEEK_MAX)
                }
            }
            }
        }
    }


    fun showMenu() {
        show()
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_close_volume, ViewIds.iv_volume_ensure -> close()
        }
    }

    companion object {
        /**
         * Top of the seek bar's range, used to turn progress into a fraction before scaling.
         */
        private const val SEEK_MAX = 100.0f
        private const val AUDIO_VOLUME = "audio_volume"
    }
}
