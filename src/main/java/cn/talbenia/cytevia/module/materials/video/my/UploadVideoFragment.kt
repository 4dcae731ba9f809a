/*
 * Shows the user's uploaded videos in a three-column grid that pages in more on load-more, with a
 * used/total storage line, and hands a tapped video back to the hosting activity as its result.
 * initData sets up the grid and calls loadStorageAndVideos, which starts a storage lookup and asks
 * the presenter for page pageIndex. The presenter answers with onVideosLoaded or onLoadError.
 * Successful pages go into the shared videos list, which the adapter holds by reference, and
 * advance pageIndex. The load-more and reload listeners both re-enter loadStorageAndVideos, so
 * they always request the current pageIndex.
 */
package cn.talbenia.cytevia.module.materials.video.my

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker
import cn.talbenia.cytevia.lib.common.domain.FolderBean
import cn.talbenia.cytevia.lib.common.domain.VideoBean
import cn.talbenia.cytevia.lib.common.domain.VideoInfo
import cn.talbenia.cytevia.lib.common.util.TimeUtils
import cn.talbenia.cytevia.lib.common.util.bindArgument as argument
import cn.talbenia.cytevia.module.materials.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.ViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import image.ImageLoader

import java.io.File
import java.io.IOException
import java.text.DecimalFormat

import org.json.JSONObject

import app.callback.json.JsonCallback as PayCallback
import app.callback.json.BuyVipDialogs as PayHelper

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

import utils.DisplayUtils
import utils.DisplayUtils as ScreenUtils

class UploadVideoFragment : BaseFragment<UploadVideoPresenter>(), UploadVideoView, View.OnClickListener {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: UploadVideoAdapter
    private var usedSpaceView: TextView? = null
    private var upgradeLayout: LinearLayout? = null
    /**
     * Read from the fragment arguments, with 0 when absent; passed to both the storage checker and
     * the pay dialog.
     */
    private val productType: Int by argument("product_type", 0)
    /**
     * Next page to request; only onVideosLoaded advances it, so a failed page is asked for again
     * on retry.
     */
    private var pageIndex = 1
    private var folder: FolderBean? = null
    /**
     * The adapter is built on this same list, so changes made here show after notifyDataSetChanged
     * without handing over a new list.
     */
    private val videos = arrayListOf<VideoBean>()
    private var storageChecker: CloudStorageChecker? = null
    private var upgradeText: TextView? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.srl)
        loadingView = rootView.findViewById(R.id.loading_view)
        recyclerView = rootView.findViewById(R.id.rv_videos)
        usedSpaceView = rootView.findViewById(R.id.tv_used_material_space)
        upgradeLayout = rootView.findViewById(R.id.ll_upgrade_capacity)
        upgradeText = rootView.findViewById(R.id.tv_upgrade_capacity_text)
    }

    override fun getRootView(): Int = R.layout.fragment_my_upload_video

    override fun initData() {
        // Pull-to-refresh is off, so new data comes only from load-more or the reload button.
        refreshLayout.setEnableRefresh(false)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        recyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(4)))
        loadingView.setLoading()
        loadStorageAndVideos()
        // If the config, its benefit limit or its storage entry is missing, the text ends up with
        // an empty capacity.
        val upgradeCapacity: String = Global.getAppConfig()?.memberBenefitLimit?.storage?.svip
                ?: ""
        upgradeText?.text = "扩容至$upgradeCapacity"
    }

    override fun createPresenter() = UploadVideoPresenter()

    override fun onVideosLoaded(results: List<VideoBean>, end: Boolean?, page: Int) {
        // Page 1 replaces the list and later pages append, so a reload from the first page does
        // not duplicate items.
        if (page == 1) {
            videos.clear()
        }
        videos.addAll(results)
        // The empty state is judged on the whole list, not on this page, so an empty later page
        // keeps the grid visible.
        val isEmpty = videos.isEmpty()
        if (isEmpty) {
            loadingView.setLoadEmpty()
            loadingView.setEmptyText("还没有上传视频")
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter is created once, on the first result, and is only notified after that.
        if (!this::adapter.isInitialized) {
            adapter = UploadVideoAdapter(R.layout.item_select_picture_mall, videos)
            recyclerView.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
        // A null end flag counts as "more to load". When it is true, load-more finishes after 500
        // ms and is marked as having no more data.
        if (end == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        pageIndex++
    }

    override fun onClick(view: View?) {
        if (DisplayUtils.isFastClick()) {
            return
        }

        when (view?.id) {
            R.id.ll_upgrade_capacity -> {
                // Opens the pay dialog. On a result, the storage line is re-read from the checker
                // created by the latest loadStorageAndVideos call.
                PayHelper.showVipDialog(activity, 271, productType, false, false,
                        object : PayCallback {
                            override fun onResult(result: JSONObject?) {
                                // Refresh the storage figures after the capacity upgrade was paid
                                storageChecker?.refreshStatus({
                                    val totalSpace = storageChecker?.info?.total ?: 0L
                                    val usedSpace = storageChecker?.info?.occupied ?: 0L
                                    val total = formatStorage(totalSpace)
                                    val used = formatStorage(usedSpace)
                                    usedSpaceView?.text = Html.fromHtml("素材空间已用 <font color='#F44033'>$used</font>/$total")
                                })
                            }
                        })
            }
        }
    }

    override fun setListener() {
        refreshLayout.setOnLoadMoreListener { loadStorageAndVideos() }
        upgradeLayout?.setOnClickListener(this)


        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Taps within 200 ms of the last one are ignored, so one selection does not fire
                // twice.
                if (DisplayUtils.isFastClick(200)) return

                val item = adapter.getItem(position) as VideoBean?
                item?.let {
                    returnSelectedVideo(it)
                }
            }

        })

        loadingView.setReloadListener {
            loadStorageAndVideos()
        }
    }

    /**
     * A failed first page switches the loading view to its fail state, whose reload listener
     * retries. A failed later page only ends the load-more spinner as unsuccessful.
     */
    override fun onLoadError(page: Int) {
        if (page == 1) {
            loadingView.setLoadFail()
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    inner class UploadVideoAdapter(layoutResId: Int, data: MutableList<VideoBean>?) : BaseQuickAdapter<VideoBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Three square cells fill the width minus 48 dp of spacing, using integer division. For
         * example, on a 1080 px screen where dp2px(48) is 144, each cell is 936 / 3 = 312 px.
         */
        private val itemWidth = (ScreenUtils.getScreenWidth() - DisplayUtils.dp2px(48)) / 3
        private val itemHeight = itemWidth
        override fun convert(helper: BaseViewHolder, item: VideoBean) {
            val thumb = helper.getView<GifImageView>(R.id.tb)
            val duration = helper.getView<TextView>(R.id.tv_duration)
            duration.visibility = View.VISIBLE
            // The size is set on every bind because recycled views carry the previous layout
            // params. The cast needs the thumbnail's parent to be a FrameLayout.
            thumb.layoutParams = (thumb.layoutParams as FrameLayout.LayoutParams).apply {
                width = itemWidth
                height = itemHeight
            }
            helper.setGone(R.id.tv_member_flag, false)
            helper.setGone(R.id.ll_price_container, false)
            loadThumbnail(item, thumb)
            val selected = helper.getView<ImageView>(R.id.iv_selected)
            val preview = helper.getView<ImageView>(R.id.img_preview)
            selected.visibility = View.GONE
            preview.visibility = View.GONE
            // The duration is scaled by 1000 before formatting.
            helper.setText(R.id.tv_duration, TimeUtils.formatMinutesSeconds(item.videoDuration.toInt() * 1000))

        }

        private fun loadThumbnail(bean: VideoBean, imageView: GifImageView) {
            val url = bean.imageUrl
            // Any URL that contains ".gif" is downloaded as a file and decoded into an animated
            // drawable. Other URLs, including a null one, go to ImageLoader.
            if (url != null && url.contains(".gif")) {
                Glide.with(mContext).load(url).downloadOnly(GifTarget(imageView))
            } else {
                ImageLoader.load(mContext, url, imageView)
            }
        }


    }

    // Shows a downloaded GIF file as an animated drawable
    private class GifTarget(private val gifView: GifImageView) : ViewTarget<GifImageView, File>(gifView) {
        @Throws(IOException::class)
        fun showGif(resource: File, glideAnimation: GlideAnimation<in File>) {
            val gifDrawable = GifDrawable(resource)
            gifView.setImageDrawable(gifDrawable)
        }

        /**
         * A decode failure is only logged, so the view keeps whatever drawable it already had.
         */
        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            try {
                showGif(resource, glideAnimation)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    private fun returnSelectedVideo(bean: VideoBean?) {
        // The fragment must be attached, because the result is set on its activity.
        if (!isAdded) {
            return
        }
        // A video without a path is not returned at all.
        if (bean == null || bean.path == null) {
            return
        }
        val videoInfo = VideoInfo()
        videoInfo.path = bean.path
        videoInfo.transcodePath = bean.transcodePath
        videoInfo.thumbPath = bean.imageUrl
        videoInfo.duration = (bean.videoDuration * 1000).toInt()
        videoInfo.width = bean.resolutionW
        videoInfo.height = bean.resolutionH
        videoInfo.id = bean.id
        val intent = Intent()
        intent.putExtra("video_info", videoInfo)
        // The result is set before onBackPressed so that it is delivered when the activity closes.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.onBackPressed()
    }

    // Formats a byte count as megabytes, or as gigabytes from 1024 MB up
    private fun formatStorage(size: Long): String {
        // Dividing by 1024 twice gives megabytes, shown with one decimal. For example, 1610612736
        // bytes is 1536 MB, which is at least 1024, so it shows "1.5G". 524288000 bytes is 500 MB,
        // so it shows "500.0M".
        val sizeInMb = size / 1024f / 1024f
        val format = DecimalFormat("0.0")
        return if (sizeInMb >= 1024f) {
            format.format((sizeInMb / 1024f).toDouble()) + "G"
        } else {
            format.format(sizeInMb.toDouble()) + "M"
        }
    }

    private fun loadStorageAndVideos() {
        // Each call replaces the checker, so later reads of storageChecker see the newest one.
        storageChecker = CloudStorageChecker(activity, productType)
        // The storage text is filled in asynchronously. It does not wait for, and is not waited on
        // by, the video request below.
        storageChecker?.getInfo({
            val totalSpace = storageChecker?.info?.total ?: 0L
            val usedSpace = storageChecker?.info?.occupied ?: 0L
            val total = formatStorage(totalSpace)
            val used = formatStorage(usedSpace)
            usedSpaceView?.text = Html.fromHtml("素材空间已用 <font color='#F44033'>$used</font>/$total")
        })
        // When folder is null, -1 is sent as the folder id.
        presenter(this).loadVideos(folder?.id ?: -1, 3, pageIndex)
    }
}
