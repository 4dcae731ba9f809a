/*
 * Shows a cover video element as a still image. getContentView inflates the layout and binds the
 * image and play views. setViewData then loads the element's normalized videoCover URL into the
 * image view.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.common.UiUtils
import app.image.ImageLoader
import app.res2.LayoutRes
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.util.MediaUtils

/**
 * 封面视频控件
 * 显示视频封面图和播放按钮
 */
class VideoWidget(context: Context, element: LdElement) : LdBaseWidget(context, element) {

    private var ivImage: ImageView? = null
    private var ivPlay: ImageView? = null

    override fun getContentView(): View {
        val view = UiUtils.inflateLayout(LayoutRes.ld_widget_video)
        ivImage = view.findViewById(ViewIds.iv_image)
        ivPlay = view.findViewById(ViewIds.iv_play)
        // FIT_XY stretches the cover bitmap to the view's bounds in both axes, ignoring its aspect
        // ratio.
        ivImage?.scaleType = android.widget.ImageView.ScaleType.FIT_XY
        return view
    }

    override fun setViewData(ldElement: LdElement) {
        val coverUrl = MediaUtils.normalizeCropUrl(ldElement.property?.videoCover)
        // The bitmap arrives in a callback. If getContentView has not run, ivImage is null and the
        // loaded bitmap is dropped.
        ImageLoader.loadBitmapFromString(context, coverUrl) { ivImage?.setImageBitmap(it) }
    }
}
