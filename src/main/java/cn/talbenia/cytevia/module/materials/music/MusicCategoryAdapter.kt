/*
 * Binds each parent music category to a row that shows its name, an icon when catType is 1, and a
 * nested three-column grid of its child categories. Before the grid is built, the child list is
 * padded in place with placeholder children whose id is -1, so the last row is full. In catType 1,
 * tapping a real child opens MallMusicActivity. The constructor's music, editor and product
 * settings go with it, and the host SelectMusicActivity starts it for result with request code
 * 217.
 */
package cn.talbenia.cytevia.module.materials.music

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.UiUtils
import app.resources.DrawableRes
import app.resources.LayoutConstants
import app.resources.ViewIds
import cn.talbenia.cytevia.lib.common.domain.MusicCatAttrBean
import cn.talbenia.cytevia.lib.common.domain.MusicCatAttrBean.MusicCatParentBean
import cn.talbenia.cytevia.module.materials.music.mall.MallMusicActivity
import cn.talbenia.cytevia.module.materials.music.search.MusicCatalogueChildrenAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlin.random.Random

class MusicCategoryAdapter(
    layoutResId: Int,
    list: MutableList<MusicCatParentBean>?,
    private var catType: Int,
    private var music: String?,
    private var haveTemplateMusic: Boolean,
    private var fromEditorType: Int,
    private var productType: Int
) : BaseQuickAdapter<MusicCatParentBean, BaseViewHolder>(layoutResId, list) {

    private val iconIds = intArrayOf(
        DrawableRes.ic_music_cat_free, DrawableRes.ic_music_cat_instrument, DrawableRes.ic_music_cat_schools, DrawableRes.ic_music_cat_recommend, DrawableRes.ic_music_cat_emotion, DrawableRes.ic_music_cat_theme,
        DrawableRes.ic_music_cat_purpose, DrawableRes.ic_soundtrack_cat_hot, DrawableRes.ic_soundtrack_cat_free, DrawableRes.ic_soundtrack_cat_recommend, DrawableRes.ic_soundtrack_cat_eleven
    )

    /**
     * Ten icons, indexed by row position, so rows 0 to 9 always get the same icon.
     */
    private val iconOrder = intArrayOf(
        DrawableRes.ic_soundtrack_cat_hot, DrawableRes.ic_music_cat_purpose, DrawableRes.ic_music_cat_emotion, DrawableRes.ic_music_cat_instrument, DrawableRes.ic_music_cat_theme,
        DrawableRes.ic_soundtrack_cat_free, DrawableRes.ic_soundtrack_cat_recommend, DrawableRes.ic_soundtrack_cat_eleven, DrawableRes.ic_music_cat_schools, DrawableRes.ic_music_cat_recommend
    )

    override fun convert(helper: BaseViewHolder, item: MusicCatParentBean?) {
        val tvMusicOneTitle: TextView = helper.getView(ViewIds.tv_music_one_title)
        val ivCatIcon: ImageView = helper.getView(ViewIds.iv_cat_icon)
        val rvMusicChildrenCategory: RecyclerView = helper.getView(ViewIds.rv_music_category_two_level)

        tvMusicOneTitle.text = item?.name

        if (catType == 1) {
            // From row 10 on, the icon is picked at random from all ten. For example, row 12 can
            // show a different icon each time it is rebound.
            if (helper.layoutPosition < iconOrder.size) {
                ivCatIcon.setImageResource(iconOrder[helper.layoutPosition])
            } else {
                val random = (0..9).random(Random)
                ivCatIcon.setImageResource(iconOrder[random])
            }
        }

        // The span count of 1 passed here is replaced by 3 on the next line.
        val gridLayoutManager = GridLayoutManager(mContext, 1)
        gridLayoutManager.spanCount = 3
        rvMusicChildrenCategory.layoutManager = gridLayoutManager

        // Pad the children with placeholders so every grid row is full
        val childCategory = item?.childCategory as MutableList<MusicCatAttrBean.MusicCatChildrenBean>?
        if (childCategory != null && childCategory.size % 3 != 0) {
            // Example: 7 children gives 7 % 3 = 1, so 2 placeholders are added and the list grows
            // to 9. Because this list is the item's own, a later rebind finds the size already a
            // multiple of 3 and adds nothing.
            val add = 3 - childCategory.size % 3
            for (i in 1..add) {
                childCategory.add(MusicCatAttrBean.MusicCatChildrenBean(-1L, ""))
            }
        }

        // The child adapter gets the same padded list and the parent's row position.
        val adapter = MusicCatalogueChildrenAdapter(
            LayoutConstants.item_cat_music_children, childCategory, catType, helper.layoutPosition
        )
        rvMusicChildrenCategory.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (catType != 1 || UiUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            if (item?.childCategory != null) {
                // The position indexes the padded list, and placeholders carry id -1, so tapping a
                // filler cell does nothing.
                if (item.childCategory!![position].id != -1L) {
                    val intent = Intent(mContext, MallMusicActivity::class.java)
                    intent.putExtra("id", item.childCategory!![position].id)
                    intent.putExtra("title", item.childCategory!![position].name)
                    if (null != music) intent.putExtra("music", music)
                    intent.putExtra("file_type", 2)
                    intent.putExtra("from_editor_type", fromEditorType)
                    intent.putExtra("have_template_music", haveTemplateMusic)
                    // The editor type, template-music flag and product type are forwarded
                    // unchanged. The activity is started through mContext cast to
                    // SelectMusicActivity, which receives the result for request code 217.
                    intent.putExtra("product_type", productType)
                    (mContext as SelectMusicActivity).startActivityForResult(intent, 217)
                }
            }
        }
    }
}
