/*
 * Shows the saved video work records in a three-column grid and lets the user open, edit or delete
 * them. reloadRecords appends the records from TailorUtils to the shared videos list, builds a
 * fresh adapter over that list, and switches the "create video" panel and emptyListener on whether
 * the list is empty. Tapping a card or choosing edit in the bottom dialog opens the tailor screen,
 * but only after every segment file is found on disk. Deleting removes the record from the same
 * list, refreshes the adapter and saves the reduced list. The EventBus registration in initData is
 * paired with the unregister in onDestroyView, so refresh events only arrive while the view
 * exists.
 */
package com.cytevia.smartshot.main.record

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.common.DeviceInfo
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.module.editor.ldv.tailor.TailorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cytevia.smartshot.R
import com.cytevia.smartshot.main.script.ScriptBottomDialog
import event.VideoListRefreshEvent
import router.Router
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pl.droidsonroids.gif.GifImageView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class VideoWorkRecordFragment : BaseFragment<BasePresenter<*, *>>() {
  private lateinit var rvVideoRecord: RecyclerView
  private lateinit var llCreateVideo: LinearLayout

  private val videos = ArrayList<VideoRecord>()
  /**
   * One tenth of the screen height, used as the create panel's top margin; for example, a 2000 px
   * screen gives 200 px.
   */
  private var topMargin: Int = UiUtils.getScreenHeight() / 10
  private var adapter: VideoRecordAdapter? = null
  /**
   * Receives true when records exist and false when the list is empty; it is called on every
   * reload and when a delete empties the list.
   */
  var emptyListener: ((Boolean) -> Unit)? = null

  override fun bindViews(rootView: View) {
    super.bindViews(rootView)
    rvVideoRecord = rootView.findViewById(R.id.rv_video_record)
    llCreateVideo = rootView.findViewById(R.id.ll_create_video)
  }

  override fun setListener() {
    rvVideoRecord.addOnItemTouchListener(object : OnItemClickListener() {
      override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Drops rapid repeated taps so a double tap opens no second dialog.
        if (UiUtils.isFastClick()) {
          return
        }
        // The cast is to a nullable type, so a missing item returns early instead of throwing.
        val item = adapter?.getItem(position) as VideoRecord? ?: return

        if (view.id == R.id.iv_more) {
          showMoreOperations(item)
        }
      }

      override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (UiUtils.isFastClick()) {
          return
        }
        val item = adapter?.getItem(position) as VideoRecord? ?: return
        openVideoTailor(item)
      }
    })
    llCreateVideo.setOnClickListener { openVideoSelector() }
  }

  override fun initData() {
    EventBus.getDefault().register(this)
    rvVideoRecord.layoutManager = GridLayoutManager(mActivity, 3)
    rvVideoRecord.addItemDecoration(SpaceItemDecoration(UiUtils.dpToPx(4)))
    val layoutParams: FrameLayout.LayoutParams =
      llCreateVideo.layoutParams as FrameLayout.LayoutParams
    layoutParams.topMargin = topMargin
    reloadRecords()
  }

  override fun createPresenter(): BasePresenter<*, *>? {
    return null
  }

  override fun getRootView(): Int {
    return R.layout.fragment_video_work_record
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe
  fun onVideoListRefresh(event: VideoListRefreshEvent) {
    // reloadRecords appends with addAll, so the list must be cleared first or every record would
    // appear twice.
    videos.clear()
    reloadRecords()
  }

  /**
   * Expects videos to be empty on entry; initData calls it while the list is still new, and the
   * refresh handler clears the list before calling it.
   */
  private fun reloadRecords() {
    videos.addAll(TailorUtils.getVideoWorkRecords())
    if (videos.isEmpty()) {
      emptyListener?.invoke(false)
      llCreateVideo.visibility = View.VISIBLE
    } else {
      emptyListener?.invoke(true)
      llCreateVideo.visibility = View.GONE
    }
    // The adapter is given the fragment's own videos list, so later removals in showDeleteConfirm
    // only need notifyDataSetChanged.
    adapter = VideoRecordAdapter(R.layout.item_video_work_record, videos)
    rvVideoRecord.adapter = adapter
  }

  private fun openVideoSelector() {
    val postcard = Router.build("/materials/video/picture/select")
    postcard.withBoolean("show_video", true)
    postcard.withBoolean("is_cut_video", true)
    postcard.navigation()
    mActivity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    StatisticsTracker.sendButtonClick("作品记录创建作品点击")
  }

  private fun showMoreOperations(videoRecord: VideoRecord) {
    // The first callback reuses the tap path to the tailor screen and the third leads to the
    // delete confirmation; the null slot and the trailing false are passed through as given.
    ScriptBottomDialog.show({ openVideoTailor(videoRecord) }, null, { showDeleteConfirm(videoRecord) }, childFragmentManager, false)
  }

  private fun openVideoTailor(record: VideoRecord) {
    // A record without a segment list does nothing.
    val videos = record.videos ?: return
    // The first segment whose file is gone shows a toast and aborts, so the tailor screen is never
    // opened with some of its files missing.
    for (video in videos) {
      // A segment without a path counts as missing
      if (video.path == null || !File(video.path!!).exists()) {
        UiUtils.showStringResToast(R.string.work_record_no_exist)
        return
      }
    }
    // The whole record travels to the tailor screen as a Serializable extra under "video_record".
    Router.build("/ldv/video/tailor").withSerializable("video_record", record).navigation()
  }

  private fun showDeleteConfirm(videoRecord: VideoRecord) {
    val msg = UiUtils.getStringById(R.string.msg_delete_work_record)
    // Only the confirm callback acts, and it persists the deletion by saving whatever remains in
    // videos.
    CyteviaCommonDialog.showDialog(
      childFragmentManager, null, msg, rightCallback = {
        videos.remove(videoRecord)
        adapter?.notifyDataSetChanged()
        if (videos.isEmpty()) {
          // Only the empty case is handled here, because the list held at least this record before
          // the removal.
          emptyListener?.invoke(false)
          llCreateVideo.visibility = View.VISIBLE
        }
        UiUtils.showStringResToast(R.string.delete_succeed)
        TailorUtils.saveVideoWorkRecords(videos)
      }
    )
  }

  inner class VideoRecordAdapter(layoutRes: Int, data: List<VideoRecord>?) : BaseQuickAdapter<VideoRecord, BaseViewHolder>(layoutRes, data) {
    /**
     * Screen width minus 48 dp, split three ways; for example, a 1080 px width at density 3 gives
     * (1080 − 144) / 3 = 312 px.
     */
    private val cardSize = (DeviceInfo.getScreenWidth() - UiUtils.dpToPx(16 * 3)) / 3

    override fun convert(helper: BaseViewHolder, item: VideoRecord) {
      val itemCover = helper.getView<GifImageView>(R.id.gif_iv_work_record)
      val title = helper.getView<TextView>(R.id.totalDuration)
      val subTitle = helper.getView<TextView>(R.id.tv_modify_time)
      val imgContainer = helper.getView<CardView>(R.id.cv_container)

      val params = itemCover.layoutParams
      (params as FrameLayout.LayoutParams).width = cardSize
      // Both the cover and its card container are forced to the same cardSize square.
      params.height = cardSize
      itemCover.layoutParams = params

      val containerParams = imgContainer.layoutParams as LinearLayout.LayoutParams
      containerParams.width = cardSize
      containerParams.height = cardSize
      imgContainer.layoutParams = containerParams

      ImageLoader.loadFile(activity, item.cover, itemCover)
      title.text = formatDuration(item.videoDuration)
      subTitle.text = SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault()).format(item.timestamp)
      // Registers the more button so its clicks reach onItemChildClick.
      helper.addOnClickListener(R.id.iv_more)
    }
  }

  private fun formatDuration(duration: Long): String {
    // Dividing by 1000 twice treats duration as microseconds, and toInt drops any fraction of a
    // second.
    val allSeconds = (duration / 1000 / 1000).toInt()
    val hours = allSeconds / 3600
    val minutes = allSeconds % 3600 / 60
    val seconds = allSeconds % 60
    // For example, 3,725,000,000 gives 3725 s and "01:02:05", while 125,000,000 gives 125 s and
    // "02:05", with the hours part dropped.
    return if (hours > 0) {
      String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
      String.format("%02d:%02d", minutes, seconds)
    }
  }
}
