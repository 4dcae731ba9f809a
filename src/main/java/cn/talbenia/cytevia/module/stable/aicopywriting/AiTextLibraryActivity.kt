/*
 * Shows a paged list of saved AI-generated texts and lets the user delete, copy, edit or open each
 * entry in the script editor, and also return it to the caller. loadData asks the presenter for
 * page pageNo, and the AiTextEditView callbacks below take in the answers: showEditList appends a
 * page, setEditable closes the refresh state, setSelectedIndex removes a deleted row and
 * showTitleAt shows an edited text. pageNo and contentList are shared by all of these. Editing
 * goes through CommonTextEditActivity, and editPosition remembers the row so onActivityResult can
 * send the new text back through the presenter.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.StringUtils
import app.common.UiUtils
import app.resource2.R
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import router.Router
import statusbar.StatusBarUtils

/**
 * AI文本结果
 */
@Route(path = "/stable/aitext/lib/result")
class AiTextLibraryActivity : BaseActivity<AiTexLibPresenter>(), AiTextEditView, View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    private lateinit var loadView: LoadingView
    private lateinit var rvAiData: RecyclerView
    /**
     * Built with contentList as its data on the first refreshAdapter call and attached to
     * rvAiData. Later calls only notify it of changes.
     */
    private var adapter: RatioAdapter? = null
    lateinit var ivBack: ImageView
    lateinit var holderStatusBar: View
    lateinit var llHolderParent: LinearLayout
    lateinit var prlFilterAiCatContent: SmartRefreshLayout
    /**
     * Next page to request, starting at 1. A value of 1 also means the incoming page replaces the
     * list instead of being appended to it.
     */
    private var pageNo = 1
    /**
     * Row that was last opened in the editor. While it is -1, onActivityResult ignores edit
     * results.
     */
    var editPosition = -1

    /**
     * Both flags are overwritten from the intent in initData, with defaults true and false. The
     * adapter reads them on every bind to show or hide the insert and script buttons.
     */
    private var showAiTextInsert: Boolean? = true
    private var showCreateScript: Boolean? = false
    private var contentList: ArrayList<AiTextContent?>? = ArrayList()

    companion object {
        // Request code used when starting CommonTextEditActivity, and matched again in
        // onActivityResult.
        private val REQUEST_EDIT_TEXT = 3
        val requestCode: Int
            get() = REQUEST_EDIT_TEXT
    }

    private fun loadData() {
        // Requests the page numbered pageNo. pageNo itself is only advanced in showEditList.
        presenter(this).loadTextList(pageNo)
    }

    private fun deleteItem(position: Int) {
        // Nothing is sent when the entry or its id is null. The position travels with the request
        // so the same row can be removed afterwards.
        contentList?.get(position)?.id?.let {
            presenter(this).deleteContent(it.toInt(), position)
        }
    }

    private fun refreshAdapter() {
        if (adapter == null) {
            // The first call creates the adapter. Every later call reuses it.
            adapter = RatioAdapter(R.layout.item_ai_text_lib_show, contentList)
            rvAiData.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun showConfirmDelete(position: Int) {
        CyteviaCommonDialog.showSimpleDialog(this.supportFragmentManager, "确定删除此文案？", "", "确定", "我再想想") {
            deleteItem(position)
        }
    }


    /**
     * Requires a non-null id at position, because of the !! below. The entry's title is sent
     * unchanged and only the content is new.
     */
    private fun updateContent(position: Int, content: String) {
        val id = contentList?.get(position)?.id
        val title = contentList?.get(position)?.title
        presenter(this).updateContent(id!!, title, content, position)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes showEditList clear the old rows before adding the fresh page.
        pageNo = 1
        loadData()
    }

    override fun showEditList(list: ArrayList<AiTextContent?>?, isEmpty: Boolean?) {
        // On page 1 the list is replaced; on page 3, for example, the new rows are appended after
        // the existing ones.
        if (pageNo == 1) contentList?.clear()
        list?.let {
            contentList?.addAll(it)
        }
        refreshAdapter()
        // After the first page pageNo becomes 2. A later page with isEmpty true ends load-more
        // with no more data; otherwise load-more simply finishes.
        if (pageNo == 1)
            prlFilterAiCatContent.finishRefresh()
        else if (isEmpty == true)
            prlFilterAiCatContent.finishLoadMoreWithNoMoreData()
        else
            prlFilterAiCatContent.finishLoadMore()
        // Incremented only after the page is handled, so the next onLoadMore asks for the
        // following page.
        ++pageNo
        loadView.setLoadFinish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_text_lib
    }

    override fun showTitleAt(position: Int, title: String) {
        // Writes the new text into the row at editPosition, not the position argument. The title
        // parameter carries the content.
        contentList?.get(editPosition)?.content = title
        adapter?.notifyDataSetChanged()
    }

    override fun showTitle(title: String?) {
        UiUtils.showToastText(title)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Defaults: the insert button is shown and the create-script button is hidden unless the
        // caller says otherwise.
        showAiTextInsert = intent.getBooleanExtra("show_ai_text_insert", true)
        showCreateScript = intent.getBooleanExtra("is_show_create_script", false)
        StatusBarUtils.setImmersive(this)
        StatusBarUtils.setStatusBarStyle(this)
        UiUtils.setStatusBarHeight(holderStatusBar)
        // The header is made 44dp plus the status bar height so it extends under the immersive
        // status bar. The cast requires the parent to be a RelativeLayout.
        val layoutParams = llHolderParent.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = UiUtils.dpToPx(44) + UiUtils.getStatusBarHeight()
        llHolderParent.layoutParams = layoutParams
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rvAiData.layoutManager = linearLayoutManager
        // The loading view stays until showEditList or setEditable changes its state.
        loadView.setLoading()
        loadData()
    }

    /**
     * initData and setListener use these fields, so they must run after this method.
     */
    override fun initView() {
        super.initView()
        rvAiData = findViewById(R.id.rv_ai_data)
        loadView = findViewById(R.id.loadingview)
        holderStatusBar = findViewById(R.id.holder_status_bar)
        llHolderParent = findViewById(R.id.ll_holder_parent)
        ivBack = findViewById(R.id.iv_back)
        prlFilterAiCatContent = findViewById(R.id.refrehlayout)
    }

    override fun setListener() {
        // A reload after a failure starts again from page 1.
        loadView.setReloadListener {
            pageNo = 1
            loadData()
        }
        prlFilterAiCatContent.setOnRefreshLoadMoreListener(this)
        ivBack.setOnClickListener(this)

        rvAiData.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // isFastClick drops repeated taps so a double tap does not run an action twice.
                if (UiUtils.isFastClick()) return
                when (view?.id) {
                    R.id.ll_remover_my_ai_text -> showConfirmDelete(position)
                    R.id.ll_save_insert_ai_text -> {
                        val content = contentList?.get(position)?.content
                        // Insert returns the text to the caller under the "content" extra with
                        // RESULT_OK and closes this screen. An empty text does nothing.
                        if (!StringUtils.isEmpty(content)) {
                            val intent = Intent().apply {
                                putExtra("content", content)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            StatisticsTracker.sendButtonClick("AI文案插入点击", content)
                            finish()
                        }
                    }
                    R.id.ll_copy_ai_text -> {
                        val content = contentList?.get(position)?.content
                        val clipboard = this@AiTextLibraryActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clip = ClipData.newPlainText(null, content)
                        clipboard?.setPrimaryClip(clip)
                        UiUtils.showToastText("复制成功")
                        StatisticsTracker.sendButtonClick("AI文案复制点击")
                    }
                    R.id.ll_create_script -> {
                        // Opens the script editor route with a MouthScriptBean that carries only
                        // this row's content.
                        Router.build("/main/quick/script/edit")
                            .withSerializable("script_data", MouthScriptBean().apply {
                                content = contentList?.get(position)?.content
                            })
                            .navigation()
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (UiUtils.isFastClick()) return
                val content = contentList?.get(position)?.content
                if (!StringUtils.isEmpty(content)) {
                    // Remembered so the edited text can be written back to this row when the
                    // editor returns.
                    editPosition = position
                    val intent = Intent(this@AiTextLibraryActivity, CommonTextEditActivity::class.java)
                    intent.putExtra("text_content", content)
                    this@AiTextLibraryActivity.startActivityForResult(intent, AiTextLibraryActivity.requestCode)
                }
            }
        })
    }

    override fun showContent(content: String?) {
        UiUtils.showToastText(content)
    }

    override fun createPresenter(): AiTexLibPresenter {
        return AiTexLibPresenter()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the current pageNo, which showEditList has already advanced past the last loaded
        // page.
        loadData()
    }

    override fun setSelectedIndex(position: Int) {
        // Removes the row at the given position. When this removes the last row, the empty state
        // is shown.
        if (!contentList.isNullOrEmpty()) {
            contentList?.removeAt(position)
            adapter?.notifyDataSetChanged()
            if (contentList?.isEmpty() == true) {
                loadView.setLoadEmpty()
            }
            UiUtils.showToastText("移除成功")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_EDIT_TEXT -> {
                    // The edited text comes back under "text_content". A missing intent or empty
                    // text leaves the row unchanged.
                    data ?: return
                    val title = data.getStringExtra("text_content")
                    if (StringUtils.isEmpty(title)) return
                    if (editPosition != -1) {
                        updateContent(editPosition, title!!)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (UiUtils.isFastClick()) return
        when (v?.id) {
            R.id.iv_back -> finish()
        }
    }

    /**
     * When canDel is true, this closes the pending refresh (page 1) or ends load-more with no more
     * data, then shows either the empty state or the list. When it is false, the failure view is
     * shown.
     */
    override fun setEditable(canDel: Boolean) {
        if (canDel) {
            if (pageNo == 1)
                prlFilterAiCatContent.finishRefresh()
            else
                prlFilterAiCatContent.finishLoadMoreWithNoMoreData()
            if (contentList?.isEmpty() == true) {
                loadView.setLoadEmpty()
            } else {
                loadView.setLoadFinish()
            }
        } else {
            loadView.setLoadFail()
        }
    }

    inner class RatioAdapter(layoutResId: Int, data: ArrayList<AiTextContent?>?) :
            BaseQuickAdapter<AiTextContent?, BaseViewHolder>(layoutResId, data) {

        /**
         * Binds one row. The four child buttons are registered here so their taps reach
         * onItemChildClick.
         */
        override fun convert(helper: BaseViewHolder, item: AiTextContent?) {
            val tv: TextView = helper.getView(R.id.et_result_content)
            val aiTextInsert: LinearLayout = helper.getView(R.id.ll_save_insert_ai_text)
            val scriptCreate: LinearLayout = helper.getView(R.id.ll_create_script)
            helper.addOnClickListener(R.id.ll_remover_my_ai_text)
                    .addOnClickListener(R.id.ll_save_insert_ai_text)
                    .addOnClickListener(R.id.ll_copy_ai_text)
                    .addOnClickListener(R.id.ll_create_script)
            if (!StringUtils.isEmpty(item?.content)) {
                tv.text = item?.content
            } else {
                tv.text = ""
            }
            // Both flags are read on every bind, so all rows follow the intent's settings.
            if (showAiTextInsert == true) {
                aiTextInsert.visibility = View.VISIBLE
            } else {
                aiTextInsert.visibility = View.GONE
            }
            if (showCreateScript == true) {
                scriptCreate.visibility = View.VISIBLE
            } else {
                scriptCreate.visibility = View.GONE
            }
        }
    }
}
