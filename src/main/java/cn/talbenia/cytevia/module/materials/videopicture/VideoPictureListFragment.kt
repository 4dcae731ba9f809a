/*
 * Shows a grid of photos and videos and keeps a caller-owned selection list. The host must call
 * setPhotoData first, because the selection methods dereference both lists with !!. The adapter's
 * photo-click handler toggles items in the selection after checks on duration, resolution and a
 * 30-minute total. A grid item click opens PreviewPhotoFragment, which shares the same lists
 * through PreviewStore and writes its result back. Both paths report changes through the listeners
 * the host registers.
 */
package cn.talbenia.cytevia.module.materials.videopicture

import android.os.Bundle
import android.view.View

import app.common.UiUtils
import app.resources.LayoutConstants
import app.resources.StringResources

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.util.VideoFileInfo
import cn.talbenia.cytevia.module.materials.databinding.FragmentVideoPictureListBinding
import cn.talbenia.cytevia.module.materials.picture.multiselect.PhotoSelectAdapter
import cn.talbenia.cytevia.module.materials.picture.multiselect.preview.PreviewPhotoFragment

import com.hi.dhl.binding.viewbind.FragmentViewBinding

import store.PreviewStore

class VideoPictureListFragment : BaseFragment<BasePresenter<*, *>>() {

    private val binding by FragmentViewBinding(FragmentVideoPictureListBinding::class.java, this)

    private var adapter: PhotoSelectAdapter? = null
    /**
     * Both fields stay null until setPhotoData and hold the caller's own list objects, so add and
     * remove here change the caller's list in place.
     */
    private var selectedPhotos: ArrayList<Photo>? = null
    private var showPhotos: ArrayList<Photo>? = null

    private var previewFragment: PreviewPhotoFragment? = null

    // 已用时长（毫秒），需加到总时长校验中
    private var usedVideoDuration: Long = 0L

    private var selectionChangedListener: (() -> Unit)? = null
    private var previewConfirmedListener: (() -> Unit)? = null

    override fun initData() {
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getBindingRootView() = binding.root

    override fun setListener() {
        binding.cpsPhotosGrid.setOnItemClickListener { _, _, position, _ ->
            // 点击图片预览
            showPreview(position)
        }
    }

    private fun toggleSelection(view: View, position: Int) {
        // A position past the end of showPhotos is ignored instead of throwing.
        if (position > showPhotos!!.size - 1) {
            return
        }

        val photo = showPhotos!![position]
        // Only items with a local video path get the duration and resolution checks; photos go
        // straight to the toggle.
        if (photo.localVideoPath != null) {
            val videoDuration = photo.localVideoDuration ?: 0L
            // A missing duration counts as 0, so it is rejected the same way as a zero-length
            // video.
            if (videoDuration == 0L) {
                UiUtils.showStringResToast(StringResources.video_time_must_more_than_zero)
                return
            }

            val videoFileInfo = VideoFileInfo(photo.localVideoPath!!)
            // Either orientation is rejected only when both sides exceed the limit; for example,
            // 3840x2160 passes, while 4096x2304 is rejected.
            if (videoFileInfo.width > 3840 && videoFileInfo.height > 2160 || videoFileInfo.width > 2160 && videoFileInfo.height > 3840) {
                // 尺寸不能超过4k
                UiUtils.showStringResToast(StringResources.video_resolution_too_large)
                return
            }
        }

        // Removing an item needs no duration check; only adding one is limited.
        if (selectedPhotos!!.contains(photo)) {
            selectedPhotos!!.remove(photo)
            selectionChangedListener?.invoke()
        } else {
            if (willExceedMaxDuration(photo)) {
                // 视频加上照片时间不能超过30min
                UiUtils.showStringResToast(StringResources.video_time_must_less_than_30_minutes)
                return
            }
            selectedPhotos!!.add(photo)

            selectionChangedListener?.invoke()
        }
    }

    private fun showPreview(position: Int) {
        // Ignores the tap when UiUtils.isRapidClick(1500) is true.
        if (UiUtils.isRapidClick(1500)) {
            return
        }

        previewFragment = PreviewPhotoFragment().apply {
            arguments = Bundle().apply {
                // The lists go to PreviewStore as references, not into the bundle, so the preview
                // works on the same objects this fragment holds.
                PreviewStore.photos = this@VideoPictureListFragment.showPhotos
                PreviewStore.selectedPhotos = this@VideoPictureListFragment.selectedPhotos
                putInt("position", position)
                putBoolean("is_cut_video", true)
                // The duration is read when the preview is created, so setUsedVideoDuration must
                // be called before the preview opens.
                putLong("used_video_duration", this@VideoPictureListFragment.usedVideoDuration)
            }

            setSelectionCallback(object : PreviewPhotoFragment.SelectionCallback{
                override fun onConfirm(select: MutableList<Photo>) {
                    this@VideoPictureListFragment.selectedPhotos?.clear()
                    this@VideoPictureListFragment.selectedPhotos?.addAll(select)

                    this@VideoPictureListFragment.selectionChangedListener?.invoke()
                }

                // It replaces the selection like onConfirm, but it also fires
                // previewConfirmedListener.
                override fun onSelectionChanged(select: MutableList<Photo>) {
                    this@VideoPictureListFragment.selectedPhotos?.clear()
                    this@VideoPictureListFragment.selectedPhotos?.addAll(select)

                    this@VideoPictureListFragment.selectionChangedListener?.invoke()
                    this@VideoPictureListFragment.previewConfirmedListener?.invoke()
                }

            })
        }
        previewFragment?.show(childFragmentManager, PreviewPhotoFragment.TAG)
    }

    //定义一个校验视频时长的方法
    private fun willExceedMaxDuration(newPhoto: Photo): Boolean {
        // 计算总时长（毫秒）
        var totalDuration = 0L
        // Each selected video adds its duration, with a missing value counted as 0, and each photo
        // adds a fixed 3000 ms.
        selectedPhotos!!.forEach {
            if (it.localVideoPath != null) {
                val duration = it.localVideoDuration ?: 0L
                totalDuration += duration
            } else {
                totalDuration += 3000
            }
        }

        val newDuration = if (newPhoto.localVideoPath != null) {
            newPhoto.localVideoDuration ?: 0L
        } else {
            3_000L
        }
        totalDuration += newDuration
        // The limit is 1,800,000 ms; for example, two photos (6,000) plus a new 1,795,000 ms video
        // gives 1,801,000, which exceeds it when usedVideoDuration is 0.
        return totalDuration+usedVideoDuration > 30 * 60 * 1_000
    }

    fun setPhotoData(photos: ArrayList<Photo>, selectedPhoto: ArrayList<Photo>) {
        showPhotos = photos
        selectedPhotos = selectedPhoto

        // The first call creates the adapter and wires the click handler to toggleSelection; later
        // calls only swap the data into the existing adapter.
        if (adapter == null) {
            adapter = PhotoSelectAdapter(
                context as BaseActivity<*>?,
                LayoutConstants.item_select_picture,
                photos,
                selectedPhoto
            )
            binding.cpsPhotosGrid.adapter = adapter
            adapter?.setOnPhotoClickListener { view, position ->
                toggleSelection(view, position)
            }
        } else {
            adapter?.updateData(photos, selectedPhoto)
        }
        // The grid redraws fully in both cases, because no item ranges are tracked.
        adapter?.notifyDataSetChanged()
    }

    fun setSelectionChangedListener(l: (() -> Unit)?) {
        this.selectionChangedListener = l
    }

    fun setPreviewConfirmedListener(l: (() -> Unit)?) {
        this.previewConfirmedListener = l
    }

    /**
     * This only affects later toggles and previews; it does not recheck the current selection.
     */
    fun setUsedVideoDuration(duration: Long) {
        usedVideoDuration = duration
    }

    fun getSelectionChangedListener(): (() -> Unit)? {
        return selectionChangedListener
    }

    fun getPreviewConfirmedListener(): (() -> Unit)? {
        return previewConfirmedListener
    }

    fun refreshAdapter() {
        // Does nothing until setPhotoData has created the adapter.
        adapter?.notifyDataSetChanged()
    }
}
