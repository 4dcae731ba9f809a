/*
 * Shows one category of AI text items as a vertically scrolling, paged list and passes a chosen
 * text back to the screen that opened it. Arguments set the category and business type. loadData
 * asks AiCategoryContentPresenter for the page in pageIndex, and the presenter answers through
 * showTexts or setLoadingState. Those two methods update the shared categoryList, the adapter, the
 * refresh layout and the loading view. Tapping an item opens the detail page for a result; a
 * returned text becomes the host activity's result, the activity finishes, and a TextContentEvent
 * is posted.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.StringUtils
import app.common.UiUtils
import app.image.ImageLoader
import resource.R

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.util.MediaUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import event.TextContentEvent

import com.scwang.smartrefresh.layout.api.RefreshLayout

import router.Router

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

class AiCategoryContentFragment : BaseFragment<AiCategoryContentPresenter>(), AiCopywritingListView, View.OnClickListener,
    com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: CatContentAdapter? = null
    private var loadingView: LoadingView? = null
    /**
     * Null when the arguments bundle was null, which makes loadData skip the request; 0 when the
     * bundle lacks category_id, since Bundle.getInt falls back to 0.
     */
    private var categoryId: Int? = -1
    /**
     * Next page to request, starting at 1; showTexts adds one after each non-empty page, and
     * refresh or reload puts it back to 1.
     */
    private var pageIndex = 1
    /**
     * loadData turns a null value back into 6 before each request.
     */
    private var bizType: Int? = 6
    /**
     * Backing list for the adapter, which is built on this same instance, so item clicks index it
     * by adapter position and it must be changed in place, never replaced.
     */
    private var categoryList: ArrayList<AiTextCategoryContent>? = ArrayList()
    lateinit var prlFilterAiCatContent: SmartRefreshLayout
    /**
     * Both flags are passed unchanged to the detail page, where null falls back to true and false.
     */
    private var showAiTextInsert : Boolean? = true
    private var showCreateScript : Boolean? = false

    override fun bindViews(rootView: View) {
        recyclerView = rootView.findViewById(R.id.rv_ai_cat_content)
        prlFilterAiCatContent = rootView.findViewById(R.id.refrehlayout)
        loadingView = rootView.findViewById(R.id.loading)
    }

    override fun getRootView(): Int {
        return R.layout.fragement_ai_copywriting_cat_content
    }

    override fun initData() {
        loadingView?.setLoading()
        val layoutManager =
            LinearLayoutManager(requireActivity())
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager
        loadData()
    }

    /**
     * No request is sent while categoryId is null; bizType is non-null after the first line, so
     * the !! cannot fail.
     */
    private fun loadData() {
        bizType = bizType ?: 6
        categoryId?.let {
            presenter(this).getAiTextCategoryContent(pageIndex, it, bizType!!)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadData()
    }

    /**
     * Requests pageIndex as left by the last showTexts, which already moved it past the page
     * shown.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    /**
     * Called for an empty page (true) or a failed request (false), and pageIndex is not advanced
     * here. An empty first page finishes the refresh and shows the empty view; an empty later page
     * stops load-more and keeps the list shown.
     */
    override fun setLoadingState(isSuccess: Boolean) {
        if (isSuccess) {
            if (pageIndex == 1) {
                prlFilterAiCatContent.finishRefresh()
            } else {
                prlFilterAiCatContent.finishLoadMoreWithNoMoreData()
            }
            if (categoryList?.isEmpty() == true) {
                loadingView?.setLoadEmpty()
            } else {
                loadingView?.setLoadFinish()
            }
        } else {
            loadingView?.setLoadFail()
        }
    }

    /**
     * Handles only the detail page's result for REQUEST_CODE. The text under content is set as the
     * host activity's result before it finishes so the caller receives it, and it is also posted
     * as a TextContentEvent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data == null) return
            val ttsText = data.getStringExtra("content")
            val intent = Intent().apply { putExtra("content",ttsText) }
            requireActivity().setResult(Activity.RESULT_OK,intent)
            requireActivity().finish()
            EventBus.getDefault().post(TextContentEvent(ttsText))
        }
    }

    override fun onClick(v: View?) {
        if (UiUtils.isFastClick()) {
            return
        }
        when (v?.id) {

        }
    }

    /**
     * Page 1 replaces the list and later pages append to it; the adapter is created once over
     * categoryList and later calls only notify it.
     */
    override fun showTexts(categoryData: ArrayList<AiTextCategoryContent>) {
        if (pageIndex == 1) {
            categoryList?.clear()
        }
        categoryList?.addAll(categoryData)
        if (adapter == null) {
            categoryList?.let {
                adapter = CatContentAdapter(
                    R.layout.item_ai_text_cat_content, it
                )
                recyclerView?.adapter = adapter
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
        // Only later pages check their size: for example, page 3 returning 12 items ends
        // load-more, while 30 items keeps it open.
        when (pageIndex) {
            1 -> {
                prlFilterAiCatContent.finishRefresh()
            }
            else -> {
                // A page with fewer than 30 items is the last one
                if (categoryData.size < 30) {
                    prlFilterAiCatContent.finishLoadMoreWithNoMoreData()
                } else {
                    prlFilterAiCatContent.finishLoadMore()
                }
            }
        }
        // For example, after page 1 is shown pageIndex becomes 2, the number the next onLoadMore
        // requests.
        pageIndex++
        loadingView?.setLoadFinish()
    }

    /**
     * Missing keys yield 0 for the two ints and the given defaults for the booleans; a null bundle
     * leaves all four null.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        categoryId = args?.getInt("category_id")
        bizType = args?.getInt("biz_type")
        showAiTextInsert = args?.getBoolean("show_ai_text_insert", true)
        showCreateScript = args?.getBoolean("is_show_create_script", false)
    }

    override fun setListener() {
        // The footer is coloured only when one is set.
        val classicsFooter = prlFilterAiCatContent.refreshFooter as ClassicsFooter?
        classicsFooter?.setBackgroundColor(Color.parseColor("#F0F1F5"))
        prlFilterAiCatContent.setOnRefreshLoadMoreListener(this)

        // Clicks are read from touches on the RecyclerView; position indexes categoryList, which
        // is the adapter's own list.
        recyclerView?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val content = categoryList?.get(position)
                val postcard = Router.build("/stable/ai/category/detail")
                    .withSerializable("bean_data", content)
                    .withBoolean("show_ai_text_insert", showAiTextInsert?:true)
                    .withBoolean("is_show_create_script", showCreateScript?:false)
                // REQUEST_CODE ties the detail page's result back to onActivityResult.
                startActivityForResult(postcard, REQUEST_CODE)
            }
        })

        // Reloading after a failure starts again from page 1.
        loadingView?.setReloadListener {
            pageIndex = 1
            loadData()
        }
    }

    override fun createPresenter(): AiCategoryContentPresenter {
       return AiCategoryContentPresenter()
    }

    inner class CatContentAdapter(layoutResId: Int, data: ArrayList<AiTextCategoryContent>) :
        BaseQuickAdapter<AiTextCategoryContent, HotPushViewHolder>(layoutResId, data) {
        override fun createBaseViewHolder(view: View): HotPushViewHolder {
            return HotPushViewHolder(view)
        }

        /**
         * Skips a null holder or item; otherwise it stores the item in the holder before bind
         * reads it.
         */
        override fun convert(holder: HotPushViewHolder?, item: AiTextCategoryContent?) {
            if (holder == null) return
            if (item == null) return
            holder.setItem(item)
            holder.bind(holder.layoutPosition)
        }
    }

    inner class HotPushViewHolder internal constructor(view: View) : BaseViewHolder(view) {

        private var content: AiTextCategoryContent? = null
        /**
         * Views are looked up on every bind. A null or empty desc sets an empty text so that a
         * reused row does not keep an earlier description.
         */
        fun bind(position: Int) {
            if (content == null) return
            val rcvCover = itemView.findViewById<ImageView>(R.id.rcv_cover)
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
            val tvDes = itemView.findViewById<TextView>(R.id.tv_des)

            // content was checked non-null above, so the !! holds.
            val cover = MediaUtils.normalizeCropUrl(content!!.icon)
            if (content?.desc != null) {
                if (!StringUtils.isEmpty(content?.desc)) {
                    tvDes.text = content?.desc
                } else {
                    tvDes.text = ""
                }
            } else {
                tvDes.text = ""
            }
            tvDes.setTextColor(UiUtils.getColorById(R.color.c_999999))
            tvTitle.text = content?.name
            ImageLoader.loadNoAnimation(requireActivity(), cover, rcvCover)
        }

        fun setItem(item: AiTextCategoryContent?) {
            content = item
        }
    }

    companion object {
        // Request code for opening the category detail page
        val REQUEST_CODE = 2
    }
}
