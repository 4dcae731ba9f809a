/*
 * Plays a list of videos passed in the launching intent, one per ViewPager page, with a
 * "current/total" counter above them. initData needs the views that initView binds. It reads the
 * extras and finishes at once when the list is missing or empty. Otherwise it attaches a
 * VideoPreviewAdapter positioned at the requested index. Whenever the page changes and when the
 * activity is destroyed, every Jzvd player is released so no video keeps playing off screen, and
 * destruction also calls ImageLoader.clearMemory.
 */
package cn.talbenia.cytevia.module.materials.video

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.jzvd.Jzvd
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker
import cn.talbenia.cytevia.module.materials.R

import com.alibaba.android.arouter.facade.annotation.Route

import image.ImageLoader

import utils.LogUtils

@Route(path = "/materials/video/preview")
class VideoPreviewActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener,
    ViewPager.OnPageChangeListener {

    private lateinit var ivBack: View
    private lateinit var videoPreviewViewpager: ViewPager
    private lateinit var videoPreviewPercent: TextView

    private var currentPosition = 0
    private var videoList: List<*>? = null
    private var isLocalPicture = false
    private var previewAdapter: VideoPreviewAdapter? = null
    private var location = 0
    private var productType = 0
    private var cloudStorageChecker: CloudStorageChecker? = null

    /**
     * 释放掉所有正在播放的视频
     */
    private fun releaseVideos() {
        // Any failure while releasing is logged and swallowed, so page changes and onDestroy still
        // complete.
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            LogUtils.printStackTrace(e)
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId() = R.layout.activity_preview_video

    /**
     * It touches the lateinit ViewPager and counter, which throw
     * UninitializedPropertyAccessException if initView has not assigned them yet.
     */
    override fun initData(bundle: Bundle?) {
        currentPosition = intent.getIntExtra("position", 0)
        isLocalPicture = intent.getBooleanExtra("is_local_picture", false)
        videoList = intent.getSerializableExtra("video") as java.util.ArrayList<*>?
        location = intent.getIntExtra("location", 0)
        // This is -1 when the extra is absent, and it is only handed to CloudStorageChecker.
        productType = intent.getIntExtra("product_type", -1)
        videoList.let {
            // isNullOrEmpty covers both a missing extra and an empty list, and either way the
            // screen closes without showing anything.
            if (it.isNullOrEmpty()) {
                finish()
            } else {
                previewAdapter = VideoPreviewAdapter(this, it, isLocalPicture)
                videoPreviewViewpager.adapter = previewAdapter
                videoPreviewViewpager.currentItem = currentPosition
                videoPreviewViewpager.addOnPageChangeListener(this)
                videoPreviewViewpager.isEnabled = false
                // The counter is one-based, so for position 2 in a list of 5 the text is "3/5".
                videoPreviewPercent.text = "${currentPosition + 1}/${it.size}"

                cloudStorageChecker = CloudStorageChecker(this, productType)
            }
        }
    }

    override fun initView() {
        super.initView()

        ivBack = findViewById(R.id.rl_video_priview_pic_back)
        videoPreviewViewpager = findViewById(R.id.video_preview_viewpager)
        videoPreviewPercent = findViewById(R.id.video_preview_percent)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_video_priview_pic_back -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseVideos()

        ImageLoader.clearMemory()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        videoList?.let {
            videoPreviewPercent.text = "${currentPosition + 1}/${it.size}"
            // Releasing on every selection stops the video on the page just left.
            releaseVideos()
        }
    }
}
