/*
 * Shows the user's saved scripts as a paged, pull-to-refresh list and sends row taps to editing,
 * copying, deleting or capture. Requests go through MouthVideoPresenter, which calls back into the
 * MainView methods here. Each list result is added to the shared scriptList that the adapter also
 * holds, and then pageNum moves forward. Refresh, EventBus events and the add, delete and copy
 * callbacks all reset paging and reload from the first page. initData registers for events and
 * starts the first load, and onDestroyView unregisters, so the subscription lasts as long as the
 * view.
 */
package com.cytevia.smartshot.main.script

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.LocaleUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cytevia.smartshot.R
import com.cytevia.smartshot.main.MainView
import com.cytevia.smartshot.main.MouthVideoPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import app.common.PrefsUtils
import app.common.StringUtils
import app.common.UiUtils

import event.MessageEvent

import router.Router

import refresh.ScriptListRefreshEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import java.util.ArrayList

class MyScriptFragment :
    BaseFragment<MouthVideoPresenter>(),
    MainView {

    private lateinit var rvMyScriptFragment: RecyclerView
    private lateinit var createScriptLayout: LinearLayout
    private lateinit var srlScriptLayout: SmartRefreshLayout
    /**
     * Read on every row tap and every bind. When true, a row tap hands the script to the hosting
     * ScriptActivity instead of opening the editor.
     */
    var isSelectMode = false
    /**
     * Called with true when the list has at least one script and false when it is empty, after
     * each list result and each delete.
     */
    private var emptyStateListener: ((Boolean) -> Unit)? = null
    private var scriptAdapter: ScriptAdapter? = null
    /**
     * Next page to request. It is reset to 1 for a full reload and raised by one after each list
     * result, so a refresh followed by a load-more asks for pages 1 then 2.
     */
    private var pageNum = 1
    /**
     * The same instance backs ScriptAdapter, so it is only cleared, appended to and trimmed, never
     * replaced. Row positions from click callbacks index into it.
     */
    private var scriptList = arrayListOf<MouthScriptBean>()
    /**
     * Top margin of the empty-state create button, a tenth of the screen height by default: 240 px
     * on a 2400 px screen. initData applies it, so setTopMarginPx must be called before initData
     * to have an effect.
     */
    private var topMarginPx = UiUtils.getScreenHeight() / 10

    public fun setEmptyStateListener(listener: ((Boolean) -> Unit)?) {
        emptyStateListener = listener
    }

    public fun setTopMarginPx(px: Int) {
        topMarginPx = px
    }

    /**
     * Receives one page from the presenter. Page 1 replaces the list and ends the refresh
     * animation, and later pages are appended. Items that are not MouthScriptBean are dropped.
     */
    override fun showScriptList(tplList: ArrayList<*>?, noMore: Boolean?, currentPage: Int) {
        if (currentPage == 1) {
            scriptList.clear()
            srlScriptLayout.finishRefresh()
        }
        tplList?.let {
            scriptList.addAll(it.filterIsInstance<MouthScriptBean>())
        }
        // An empty list gets a sample script once, in the app's language
        val addDefault = PrefsUtils.getBoolean("is_add_default_script", false)
        // The preference is set only in onAddSuccess. If the add fails, it stays false and the
        // sample is requested again on the next empty result.
        if (scriptList.isEmpty() && !addDefault) {
            val defaultScript = if (LocaleUtils.isOverseasRegion()) {
                defaultScriptEn
            } else {
                defaultScriptZh
            }
            presenter(this).addScript(-1, defaultScript, false)
        }
        // An empty list turns off refresh and load-more and shows the create button in their
        // place.
        if (scriptList.isEmpty()) {
            emptyStateListener?.invoke(false)
            createScriptLayout.visibility = View.VISIBLE
            srlScriptLayout.setEnableRefresh(false)
            srlScriptLayout.setEnableLoadMore(false)
        } else {
            emptyStateListener?.invoke(true)
            createScriptLayout.visibility = View.GONE
            srlScriptLayout.setEnableRefresh(true)
            srlScriptLayout.setEnableLoadMore(true)
        }

        // With no more data, the footer finishes after 500 ms and is marked as having no more
        // data. Otherwise it finishes at once as a success.
        if (noMore == true) {
            srlScriptLayout.finishLoadMore(500, true, true)
        } else {
            srlScriptLayout.finishLoadMore(true)
        }
        // Advanced after every page, page 1 included, so the next load-more requests the page
        // after this one.
        pageNum++
        scriptAdapter?.notifyDataSetChanged()
        setRefreshFooterColor()
    }

    /**
     * Marks the sample as added so showScriptList won't request it again, then reloads from page 1
     * to show it.
     */
    override fun onAddSuccess(scriptId: Int, isTemp: Boolean) {
        PrefsUtils.putBoolean("is_add_default_script", true)
        pageNum = 1
        loadScripts()
    }

    override fun onDeleteSuccess(position: Int) {
        UiUtils.showStringResToast(R.string.delete_succeed)
        // Removes the row locally using the position that was sent with the request, then updates
        // the empty state before the reload below.
        scriptList.removeAt(position)
        if (scriptList.isEmpty()) {
            emptyStateListener?.invoke(false)
            createScriptLayout.visibility = View.VISIBLE
            srlScriptLayout.setEnableRefresh(false)
            srlScriptLayout.setEnableLoadMore(false)
        } else {
            emptyStateListener?.invoke(true)
            createScriptLayout.visibility = View.GONE
            srlScriptLayout.setEnableRefresh(true)
            srlScriptLayout.setEnableLoadMore(true)
        }
        // This fragment also subscribes to ScriptListRefreshEvent, so posting it reloads this list
        // from page 1 as well as reaching any other registered subscriber.
        EventBus.getDefault().post(ScriptListRefreshEvent())
    }

    override fun onCopySuccess() {
        UiUtils.showStringResToast(R.string.copy_succeed)
        // The posted event reloads this list from page 1, so the new copy appears.
        EventBus.getDefault().post(ScriptListRefreshEvent())
    }

    override fun showToast(msg: String) {
        UiUtils.showToastText(msg)
        // Reapplies the footer background, as showScriptList does.
        setRefreshFooterColor()
    }

    override fun onJsonResult(jsonObject: JSONObject) {
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        rvMyScriptFragment = view.findViewById(R.id.rv_my_script_fragment)
        createScriptLayout = view.findViewById(R.id.ll_create_script)
        srlScriptLayout = view.findViewById(R.id.refresh_layout)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_my_script
    }

    override fun initData() {
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice, so both calls are needed.
        EventBus.getDefault().register(this)
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvMyScriptFragment.layoutManager = layoutManager
        // An adapter that already exists is kept, attached to the new view and notified, so its
        // backing list survives view recreation.
        if (scriptAdapter == null) {
            scriptAdapter = ScriptAdapter(R.layout.rv_item_my_script, scriptList)
            rvMyScriptFragment.adapter = scriptAdapter
        } else {
            rvMyScriptFragment.adapter = scriptAdapter
            scriptAdapter?.notifyDataSetChanged()
        }
        // The cast requires the create layout's parent to be a FrameLayout.
        val layoutParams = createScriptLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = topMarginPx
        loadScripts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Any MessageEvent reloads the list from page 1, whatever it carries.
        pageNum = 1
        loadScripts()
    }

    @Subscribe
    fun onScriptListRefresh(event: ScriptListRefreshEvent) {
        pageNum = 1
        loadScripts()
    }

    override fun setListener() {
        // Pull-to-refresh restarts paging. Load-more keeps the current pageNum, which
        // showScriptList has already advanced.
        srlScriptLayout.setOnRefreshListener {
            pageNum = 1
            loadScripts()
        }

        srlScriptLayout.setOnLoadMoreListener {
            loadScripts()
        }
        // Shown only while the list is empty. It opens the script editor route with no script
        // attached and records the click.
        createScriptLayout.setOnClickListener {
            Router.build("/main/quick/script/edit").navigation()
            StatisticsTracker.sendButtonClick("新建脚本按钮点击")
        }
        // Row and child clicks both arrive through this touch listener. Child views report here
        // only because ScriptAdapter.convert registers their ids.
        rvMyScriptFragment.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Quick repeated taps are ignored, so one tap can't open two screens.
                if (UiUtils.isFastClick()) {
                    return
                }
                val bean = scriptList[position]
                if (isSelectMode) {
                    openScriptEditor(bean)
                    return
                }
                // A script with empty content opens nothing.
                if (!StringUtils.isEmpty(bean.content)) {
                    val intent = Intent(activity, ScriptEditActivity::class.java)
                    intent.putExtra("script_data", bean)
                    startActivity(intent)
                }
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (UiUtils.isFastClick()) {
                    return
                }
                val id = view?.id
                if (id == R.id.ll_script_more) {
                    // The three callbacks are edit, copy and delete, in that order. Each one reads
                    // scriptList at the captured position when it runs.
                    ScriptBottomDialog.show(
                        {
                            val bean = scriptList[position]
                            val intent = Intent(activity, ScriptEditActivity::class.java)
                            intent.putExtra("script_data", bean)
                            startActivity(intent)
                        },
                        {
                            // The result of the copy comes back through onCopySuccess.
                            presenter(this@MyScriptFragment)
                                .copyScript(scriptList[position].id)
                        },
                        {
                            showDeleteConfirm(position)
                        },
                        childFragmentManager
                    )
                } else if (id == R.id.tv_script_edit) {
                    val bean = scriptList[position]
                    val intent = Intent(activity, ScriptEditActivity::class.java)
                    intent.putExtra("script_data", bean)
                    startActivity(intent)
                } else if (id == R.id.ll_go_capture) {
                    val bean = scriptList[position]
                    // Capture is opened by route, with the script serialized under the same
                    // script_data key the editor uses.
                    Router.build("/ldv/video/capture")
                        .withSerializable("script_data", bean)
                        .navigation()
                }
            }
        })
    }

    override fun createPresenter(): MouthVideoPresenter {
        return MouthVideoPresenter()
    }

    /**
     * An inner class, so convert can read the fragment's isSelectMode.
     */
    inner class ScriptAdapter(layoutResId: Int, data: ArrayList<MouthScriptBean>) :
        BaseQuickAdapter<MouthScriptBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: MouthScriptBean?) {
            val textView = helper.getView<TextView>(R.id.tv_script_content)
            // Registering these ids is what lets onItemChildClick receive taps on them.
            helper.addOnClickListener(R.id.ll_go_capture)
                .addOnClickListener(R.id.ll_script_more)
                .addOnClickListener(R.id.tv_script_edit)
            // Null or empty content sets empty text, so a recycled row never shows another
            // script's text.
            if (!StringUtils.isEmpty(item?.content)) {
                textView.text = item?.content
            } else {
                textView.text = ""
            }
            // In selection mode only the edit entry is shown
            if (isSelectMode) {
                helper.setGone(R.id.tv_script_edit, true)
                helper.setGone(R.id.ll_go_capture, false)
                helper.setGone(R.id.ll_script_more, false)
            }
        }
    }

    private fun showDeleteConfirm(position: Int) {
        val message = UiUtils.getStringById(R.string.msg_delete_script)
        // Deletion waits for the dialog's confirm callback, and the dialog has an empty title.
        CyteviaCommonDialog.showSimpleDialog(
            mActivity.supportFragmentManager,
            "",
            message
        ) {
            deleteScript(position)
        }
    }

    private fun deleteScript(position: Int) {
        // The id is read before the request is sent, while the position still points at this
        // script.
        val id = scriptList[position].id
        // The position travels with the request so onDeleteSuccess can remove the same row.
        presenter(mActivity).deleteScript(id, position)
    }

    private fun loadScripts() {
        // Requests a page of 30 scripts, and the result arrives in showScriptList.
        presenter(this).getVideoScriptList(pageNum, 30)
    }

    private fun openScriptEditor(bean: MouthScriptBean) {
        // Only a ScriptActivity host receives the selection. Under any other host the tap does
        // nothing.
        if (activity is ScriptActivity) {
            (activity as ScriptActivity).selectItem(bean)
        }
    }

    private fun setRefreshFooterColor() {
        // Called after each list result and each toast. If there is no footer, nothing is
        // recolored.
        val footer = srlScriptLayout.refreshFooter as ClassicsFooter?
        footer?.setBackgroundColor(Color.parseColor("#111111"))
    }


        /**
         * Sample content for non-overseas regions. showScriptList inserts it when the list is
         * empty and the sample has never been added.
         */
        private val defaultScriptZh =
            "嗨，欢迎体验『提词蛙』这款口播视频拍剪神器！有了它，你完全不必费力背词，就能华丽转身成为爆款口播博主，轻轻松松掌握副业赚钱的财富密码！\n" +
            "提词蛙具备强大的文案提取与 AI 脚本功能，更有热门话题贴心推荐，分分钟助你打造一篇爆款脚本。\n" +
            "我们提供的提词器功能也非常好用，支持智能跟随口播语言节奏的 AI 语速模式，无论你语速快慢，都能精准配合。不仅如此，提词板、悬浮提词等功能还可与其他专业设备协同创作，不得不说还是太全面了！\n" +
            "此外，我们还提供了虚拟背景功能，无需专业的绿幕背景和复杂的后期技术，只要有一面白墙，即可一秒实现背景切换。我们提供了超多背景图供你选择，如果没有挑选到满意的背景，还支持自定义上传图片背景，让你随心拍摄，想去哪儿拍就去哪儿拍！\n" +
            "同时，提词蛙还提供了专业的剪辑功能和精美的视频素材，只用我们这一款工具，即可从脚本创作到拍摄、再到剪辑，一站式完成创作！不会剪辑怎么办？别担心！可以使用我们提供的一键包装模板，智能匹配套系素材，点一下就能完成剪辑，既好看又好用！\n" +
            "提词蛙更有丰富的美颜美妆、AI快剪等强大功能，满足口播视频拍剪的所有需求，快来尽情体验吧！"
            /**
             * Sample content used instead when LocaleUtils reports an overseas region.
             */
            private val defaultScriptEn =
            "Hi! Welcome to the Teleprompter - AI Camera app, which is the All-in-One Teleprompter & Video Editing App! \n" +
            "This app has powerful functions of extracting text and AI scripts generator. The teleprompter function we offer is also extremely user-friendly. It supports the AI speed mode that can intelligently follow the rhythm of speakers. Moreover, functions such as the teleprompter panel and floating teleprompter can cooperate with other apps for creative work. \n" +
            "In addition, we also provide the function of virtual backgrounds. There is no need for a professional green screen background or complicated post-production techniques. As long as you have a white wall, you can switch the background instantly. We offer a large number of background images for you to choose from. If you can't find a satisfactory background, you can also upload your own images!\n" +
            "This app also provides professional editing functions and exquisite video stickers to editing in one stop! What if you don't know how to edit? Don't worry! You can use the quick match templates we provide. They can intelligently match the stickers, and you can complete the editing with just one click!\n" +
            "This app has powerful functions such as retouch and makeup effects, and AI editing, which can meet all the needs of shooting and editing. We hope you really enjoy using it!"
    }
