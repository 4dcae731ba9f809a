/*
 * Lets the user pick one resolution and one frame rate from fixed option views in an inflated
 * layout. onClick maps the tapped view's id to a value and passes it to setResolution or setFps.
 * Those setters store the value, re-mark the options through refreshSelection, and report the
 * current pair through the callback. The two private fields are the only selection state.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.common.UiUtils
import app.res2.LayoutRes
import app.res2.ViewIds

class ResolutionFpsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    View.OnClickListener {

    /**
     * Starts at 1080 and 30, so the first refreshSelection in init marks those options; the
     * callback is not invoked for these defaults.
     */
    private var resolution = 1080
    private var fps = 30

    // Called with (resolution, fps) whenever either selection changes
    var onResolutionFpsChangeCallback: ((Int, Int) -> Unit)? = null

    private val tvResolution720p: View
    private val tvResolution1080p: View
    private val tvResolution4k: View
    private val tvFps24: View
    private val tvFps25: View
    private val tvFps30: View
    private val tvFps50: View
    private val tvFps60: View

    init {
        // Inflated with attachToRoot true, so the option views become children of this FrameLayout
        // and can be found from the returned view.
        val view = LayoutInflater.from(context).inflate(LayoutRes.view_resolution_fps, this, true)
        tvResolution720p = view.findViewById(ViewIds.tv_resolution_720p)
        tvResolution1080p = view.findViewById(ViewIds.tv_resolution_1080p)
        tvResolution4k = view.findViewById(ViewIds.tv_resolution_4k)
        tvFps24 = view.findViewById(ViewIds.tv_fps_24)
        tvFps25 = view.findViewById(ViewIds.tv_fps_25)
        tvFps30 = view.findViewById(ViewIds.tv_fps_30)
        tvFps50 = view.findViewById(ViewIds.tv_fps_50)
        tvFps60 = view.findViewById(ViewIds.tv_fps_60)
        // Listeners are bound only after every view field is assigned, since onClick and
        // refreshSelection read these fields.
        bindClickListeners()
        refreshSelection()
    }

    private fun setFps(fps: Int) {
        // The early return on an unchanged value stops the callback from firing when an already
        // selected option is tapped again.
        if (this.fps == fps) {
            return
        }
        this.fps = fps
        refreshSelection()
        onResolutionFpsChangeCallback?.invoke(this.resolution, this.fps)
    }

    private fun setResolution(resolution: Int) {
        if (this.resolution == resolution) {
            return
        }
        this.resolution = resolution
        refreshSelection()
        onResolutionFpsChangeCallback?.invoke(this.resolution, this.fps)
    }

    /**
     * An option is selected only when the stored value equals its number, so at most one option
     * per group is highlighted.
     */
    private fun refreshSelection() {
        tvResolution720p.isSelected = this.resolution == 720
        tvResolution1080p.isSelected = this.resolution == 1080
        // The 4K option is tied to 2160, the same number onClick passes for tv_resolution_4k.
        tvResolution4k.isSelected = this.resolution == 2160

        tvFps24.isSelected = this.fps == 24
        tvFps25.isSelected = this.fps == 25
        tvFps30.isSelected = this.fps == 30
        tvFps50.isSelected = this.fps == 50
        tvFps60.isSelected = this.fps == 60
    }

    private fun bindClickListeners() {
        tvResolution720p.setOnClickListener(this)
        tvResolution1080p.setOnClickListener(this)
        tvResolution4k.setOnClickListener(this)
        tvFps24.setOnClickListener(this)
        tvFps25.setOnClickListener(this)
        tvFps30.setOnClickListener(this)
        tvFps50.setOnClickListener(this)
        tvFps60.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Taps that UiUtils.isFastClick flags are dropped before any state changes.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.tv_resolution_720p -> {
                setResolution(720)
            }
            ViewIds.tv_resolution_1080p -> {
                setResolution(1080)
            }
            ViewIds.tv_resolution_4k -> {
                setResolution(2160)
            }
            ViewIds.tv_fps_24 -> {
                setFps(24)
            }
            ViewIds.tv_fps_25 -> {
                setFps(25)
            }
            ViewIds.tv_fps_30 -> {
                setFps(30)
            }
            ViewIds.tv_fps_50 -> {
                setFps(50)
            }
            ViewIds.tv_fps_60 -> {
                setFps(60)
            }
        }
    }
}
