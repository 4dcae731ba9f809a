/*
 * Binds each MusicCatChildrenBean row in one of two looks, chosen once from the constructor's
 * displayMode and highlightPosition. When displayMode is 1 and highlightPosition is 0, a row
 * becomes a square cover tile with a caption strip, sized so that three tiles fit across the
 * screen. The cover icon is picked from six drawables by row position. In any other case, the row
 * is a plain text label. In both looks, a row whose name is empty shows no content.
 */
package cn.talbenia.cytevia.module.materials.music.search

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.StringUtils
import app.common.UiUtils
import app.resources.DrawableRes
import app.resources.ViewIds
import cn.talbenia.cytevia.lib.common.domain.MusicCatAttrBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MusicCatalogueChildrenAdapter(
    layoutResId: Int, data: MutableList<MusicCatAttrBean.MusicCatChildrenBean>?, displayMode: Int,
    highlightPosition: Int
) : BaseQuickAdapter<MusicCatAttrBean.MusicCatChildrenBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Tile edge in pixels: the screen width minus 130dp, split three ways. For example, with a
     * 1080 px screen where 130dp is 390 px, each tile is (1080 - 390) / 3 = 230 px.
     */
    private val itemSize = (UiUtils.getScreenWidth() - UiUtils.dpToPx(130)) / 3
    private val childIcons = intArrayOf(DrawableRes.ic_soundtrack_child_one, DrawableRes.ic_soundtrack_child_two, DrawableRes.ic_soundtrack_child_three, DrawableRes.ic_soundtrack_child_four,
        DrawableRes.ic_soundtrack_child_five, DrawableRes.ic_soundtrack_child_six)
    private var displayMode = 1
    private var highlightPosition: Int? = -1

    /**
     * These overwrite the field defaults of 1 and -1 with the constructor values, which then stay
     * fixed for every row.
     */
    init {
        this.displayMode = displayMode
        this.highlightPosition = highlightPosition
    }

    override fun convert(helper: BaseViewHolder, item: MusicCatAttrBean.MusicCatChildrenBean?) {
        val tvText = helper.getView<TextView>(ViewIds.tv_cat_child_item)
        val rlMusicTwoParent = helper.getView<FrameLayout>(ViewIds.rl_music_two_parent)
        val ivCover = helper.getView<ImageView>(ViewIds.iv_cover)
        val tvDesc = helper.getView<TextView>(ViewIds.tv_desc)
        val flDescAlphaBg = helper.getView<FrameLayout>(ViewIds.fl_desc_alpha_bg)
        if (displayMode == 1 && highlightPosition == 0) {
            val coverParams = (ivCover.layoutParams as FrameLayout.LayoutParams).apply {
                width = itemSize
                height = itemSize
            }
            ivCover.layoutParams = coverParams

            val descParams = (tvDesc.layoutParams as FrameLayout.LayoutParams).apply {
                width = itemSize
                // The caption strip is 40% of the tile height, so a 230 px tile gets (230 *
                // 0.4).toInt() = 92 px.
                height = (itemSize * 0.4).toInt()
            }
            tvDesc.layoutParams = descParams
            // The same params instance is given to both views, so the translucent background
            // always matches the caption size.
            flDescAlphaBg.layoutParams = descParams
            if (!StringUtils.isEmpty(item?.name)) {
                rlMusicTwoParent.visibility = View.VISIBLE
                tvText.visibility = View.GONE
                rlMusicTwoParent.layoutParams
                tvDesc.text = item?.name
                // The modulo keeps the index inside the six icons; for example, row 7 gets index 1
                // and row 12 wraps back to 0.
                val index = helper.layoutPosition % 6
                ivCover.setImageResource(childIcons[index])
            } else {
                // INVISIBLE keeps the empty tile's space, so the tiles after it stay aligned in
                // the grid.
                rlMusicTwoParent.visibility = View.INVISIBLE
            }
        } else {
            // Text mode hides the tile with GONE, so it takes no space.
            rlMusicTwoParent.visibility = View.GONE
            if (!StringUtils.isEmpty(item?.name)) {
                tvText.visibility = View.VISIBLE
                tvText.text = item?.name
            } else {
                tvText.visibility = View.GONE
            }
        }
    }

}
