/*
 * Shows the user's work pictures in a three-column grid with pull-to-refresh and load-more, using
 * WorkPicturePresenter for paging. The fragment keeps one backing list that the adapter shares.
 * The page field holds the next page to request: showWorks advances it after each success, and
 * failures leave it unchanged so a retry fetches the same page again. Tapping a tile's preview
 * icon opens a preview of the whole list, and tapping elsewhere hands the picture's path to the
 * host SelectPictureActivity.
 */
package cn.talbenia.cytevia.module.materials.picture.my.work

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.ListStore
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity
import cn.talbenia.cytevia.module.materials.picture.my.upload.UploadPictureAdapter
import cn.talbenia.cytevia.module.materials.picture.preview.local.LocalPicturePreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import contract.WorkPictureView
import utils.DisplayUtils

class WorkPictureFragment : BaseFragment<WorkPicturePresenter>(), WorkPictureView {

    private lateinit var srl: SmartRefreshLayout

    private lateinit var loadingView: LoadingView

    private lateinit var rvPictures: RecyclerView

    /**
     * The adapter holds this same list, so changing it in place only needs notifyDataSetChanged.
     */
    private val works = ArrayList<Photo>()
    private var adapter: UploadPictureAdapter? = null
    private var page = 1

    override fun getRootView() = R.layout.fragment_work_picture

    override fun createPresenter() = WorkPicturePresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        srl = rootView.findViewById(R.id.srl)
        loadingView = rootView.findViewById(R.id.loading_view)
        rvPictures = rootView.findViewById(R.id.rv_pictures)
    }

    override fun initData() {
        loadingView.setLoading()
        rvPictures.layoutManager = GridLayoutManager(context, 3)
        rvPictures.addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPx(4)))
        loadWorks()
    }

    private fun openPreview(position: Int) {
        // The preview screen reads the picture list from the shared cache
        ListStore.instance.localPreviewPhotos = ArrayList(works)
        val intent = Intent(activity, LocalPicturePreviewActivity::class.java)
        intent.putExtra("position", position)
        startActivity(intent)
    }

    override fun setListener() {
        srl.setOnRefreshListener { refreshWorks() }
        srl.setOnLoadMoreListener { loadWorks() }
        loadingView.setReloadListener {
            // A retry from the error state restarts from the first page.
            page = 1
            loadWorks()
        }
        rvPictures.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (view?.id == R.id.img_preview) {
                    openPreview(position)
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                selectPath((adapter.getItem(position) as Photo?)?.path)
            }
        })
    }

    private fun loadWorks() {
        presenter(this).loadWorkPictures(page)
    }

    private fun refreshWorks() {
        // Clears any no-more-data state left by an earlier last page. Refresh asks for page 1
        // without touching the page field, and showWorks then sets it to 2.
        srl.resetNoMoreData()
        presenter(this).loadWorkPictures(1)
    }

    private fun selectPath(path: String?) {
        if (!isAdded) return
        if (path == null) return
        val activity = activity
        // Only a SelectPictureActivity host receives the selection; under any other host the tap
        // does nothing.
        if (activity is SelectPictureActivity) {
            activity.selectImageUrl(path)
        }
    }

    override fun showWorks(works: List<Photo>, end: Boolean?, page: Int) {
        // Page 1 replaces the list, whether it came from the first load, a refresh or a retry.
        if (page == 1) {
            this.works.clear()
            srl.finishRefresh()
        }
        this.works.addAll(works)
        if (this.works.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        if (adapter == null) {
            adapter = UploadPictureAdapter(R.layout.item_select_picture_mall, this.works)
            rvPictures.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        if (end == true) {
            // Marks that there is no more data, so load-more stops firing until a refresh resets
            // it.
            srl.finishLoadMore(500, true, true)
        } else {
            srl.finishLoadMore(true)
        }
        // For example, a successful page 2 sets page to 3 for the next load-more.
        this.page = page + 1
    }

    override fun onLoadFailed(page: Int) {
        if (page == 1) {
            // With no adapter, nothing has been shown yet, so the whole view switches to its
            // failure state. Otherwise the refresh ends as failed and the current list stays.
            if (adapter == null) {
                loadingView.setLoadFail()
            } else {
                srl.finishRefresh(false)
            }
        } else {
            srl.finishLoadMore(false)
        }
    }
}
