/*
 * Shows sticker materials from MaterialLibraryPresenter in a four-column grid, with an empty entry
 * first, and passes the tapped one to the host through selectCallback. Data arrives in
 * showMaterials, which refills the effects list that StickerAdapter renders. The selection is
 * stored as selectedId, and each item's id is compared against it while binding. The selection is
 * seeded from the CaptionInfo's bubbleUuid when the page is shown, or when new caption info
 * arrives after that. rvStickerStyle is lateinit, so bindViews has to have run before initData,
 * setListener or showMaterials touch it.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DeviceInfo
import app.common.UiUtils
import app.image.ImageLoader
import material.MaterialLibraryView
import app.res2.LayoutRes
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.MaterialEffect
import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.MaterialLibraryPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

class CaptionStickerFragment : BaseFragment<MaterialLibraryPresenter>(), MaterialLibraryView {

    private val effects = mutableListOf<MaterialEffect>()
    private var stickerAdapter: StickerAdapter? = null
    /**
     * Only the true branch of setUserVisibleHint writes this, so once the page has been shown it
     * stays true, and setCaptionInfo then updates the highlight at once.
     */
    private var userVisible: Boolean = false
    private lateinit var rvStickerStyle: RecyclerView
    private lateinit var loadingView: LoadingView
    private var captionInfo: CaptionInfo? = null
    /**
     * Holds the id of the highlighted entry. Taps overwrite it, and so does the caption's
     * bubbleUuid.
     */
    private var selectedId: String? = null
    /**
     * Receives the tapped item's id, fontFamily and memberFreeFlag, in that order.
     */
    var selectCallback: ((String?, String?, Boolean) -> Unit)? = null

    override fun getRootView(): Int = LayoutRes.fragment_sticker_style
    override fun initData() {
        // This column count must match the divisor used for itemWidth in StickerAdapter, or cells
        // will not fill a row.
        rvStickerStyle.layoutManager = GridLayoutManager(activity, 4)
        presenter(this).loadMaterialList(3, "2", "2")
    }

    /**
     * Hide events are ignored. On show, bubbleUuid is read again, so a CaptionInfo stored while
     * hidden is reflected in the highlight.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            userVisible = isVisibleToUser
            selectedId = captionInfo?.bubbleUuid
            stickerAdapter?.notifyDataSetChanged()
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvStickerStyle = rootView.findViewById(ViewIds.rv_video_title_style)
        loadingView = rootView.findViewById(ViewIds.loading_view)
    }

    override fun createPresenter(): MaterialLibraryPresenter = MaterialLibraryPresenter()
    override fun setListener() {
        rvStickerStyle.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Clicks on positions with no item are dropped.
                val item = adapter.getItem(position) as MaterialEffect? ?: return
                // The lambda given to MaterialDownloader is what forwards the choice to
                // selectCallback. The highlight below is set right after startDownload returns,
                // whenever that lambda runs.
                val downloader = MaterialDownloader(item) {
                    selectCallback?.invoke(item.id, item.fontFamily, item.memberFreeFlag)
                }
                downloader.startDownload()
                selectedId = item.id
                stickerAdapter?.notifyDataSetChanged()
            }
        })
    }

    fun setCaptionInfo(captionInfo: CaptionInfo?) {
        this.captionInfo = captionInfo
        if (userVisible) {
            selectedId = captionInfo?.bubbleUuid
            stickerAdapter?.notifyDataSetChanged()
        }
    }

    override fun showMaterials(fontEffects: ArrayList<MaterialEffect>) {
        // Refilling in place keeps the list instance the adapter was built with, so
        // notifyDataSetChanged is enough on later loads.
        effects.clear()
        // Empty entry shown as the "no sticker" item at position 0
        effects.add(MaterialEffect())
        effects.addAll(fontEffects)
        if (stickerAdapter == null) {
            stickerAdapter = StickerAdapter(LayoutRes.item_select_sticker, effects)
            rvStickerStyle.adapter = stickerAdapter
        } else {
            stickerAdapter?.notifyDataSetChanged()
        }
    }

    override fun showLoadError() {
    }

    inner class StickerAdapter(layout: Int, data: MutableList<MaterialEffect>) :
        BaseQuickAdapter<MaterialEffect, BaseViewHolder>(layout, data) {
        private val itemWidth: Int
        private val itemHeight: Int

        init {
            // Takes the screen width minus 48dp and splits it in four with integer division. For
            // example, a 1080px screen where 48dp is 144px gives (1080 - 144) / 4 = 234px per
            // cell.
            itemWidth = (DeviceInfo.getScreenWidth() - UiUtils.dpToPx(48)) / 4
            itemHeight = UiUtils.dpToPx(64)
        }

        override fun convert(helper: BaseViewHolder, item: MaterialEffect) {
            val position = helper.layoutPosition
            val ivSticker = helper.getView<SimpleDraweeView>(ViewIds.iv_sticker)
            val stickerParams = ivSticker.layoutParams as FrameLayout.LayoutParams
            stickerParams.height = itemHeight
            stickerParams.width = itemWidth
            ivSticker.layoutParams = stickerParams

            val selectedView = helper.getView<View>(ViewIds.view_selected)
            val selectedViewParams = selectedView.layoutParams as RelativeLayout.LayoutParams
            selectedViewParams.height = itemHeight
            selectedViewParams.width = itemWidth
            selectedView.layoutParams = selectedViewParams

            val tvInstall = helper.getView<TextView>(ViewIds.tv_sticker)
            val tvParams = tvInstall.layoutParams as FrameLayout.LayoutParams
            tvParams.height = itemHeight
            tvParams.width = itemWidth
            tvInstall.layoutParams = tvParams
            helper.getView<View>(ViewIds.iv_vip_free).visibility = if (item.memberFreeFlag) View.VISIBLE else View.GONE
            // Position 0 is the empty entry added in showMaterials, so it shows the text view
            // instead of an image.
            if (position == 0) {
                tvInstall.visibility = View.VISIBLE
                ivSticker.visibility = View.GONE
            } else {
                tvInstall.visibility = View.GONE
                ivSticker.visibility = View.VISIBLE
            }
            // Only the item whose id equals selectedId shows the overlay. That id can come from a
            // tap or from the caption's bubbleUuid.
            if (selectedId == item.id) {
                selectedView.visibility = View.VISIBLE
            } else {
                selectedView.visibility = View.GONE
            }
            // Cover URLs containing ".webp" get a Fresco controller with animation autoplay, so
            // animated covers play. Other URLs go through ImageLoader.
            item.coverUrl?.let {
                if (it.contains(".webp")) {
                    val uri = Uri.parse(it)
                    ivSticker.controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build()
                } else {
                    ImageLoader.loadIfNotEmpty(mContext, it, ivSticker)
                }
            }
        }

    }

}
