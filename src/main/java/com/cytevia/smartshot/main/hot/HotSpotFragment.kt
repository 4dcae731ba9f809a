/*
 * Shows one tab of hot words as a ranked RecyclerView list. initData reads the tab id passed by
 * HotLibraryActivity, shows the loading state and asks HotLibraryPresenter for that id's detail.
 * showLibrary then fills HotSpotAdapter from the returned hotWordsMap, while showToast marks the
 * load as failed. Tapping a row opens GenerateScriptActivity with the chosen HotWord for
 * logged-in, non-tourist users, and otherwise opens the login dialog.
 */
package com.cytevia.smartshot.main.hot

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.domain.SlidingTabBean
import cn.talbenia.cytevia.lib.common.login.base.LoginFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cytevia.smartshot.R
import com.cytevia.smartshot.main.script.GenerateScriptActivity

import app.account.AccountManager
import app.common.SessionStore
import app.common.UiUtils

import hot.HotLibraryView

class HotSpotFragment : BaseFragment<HotLibraryPresenter>(), HotLibraryView {

    private var adapter: HotSpotAdapter? = null
    private lateinit var rvHotWord: RecyclerView
    private lateinit var hotSpotLoadingView: LoadingView
    /**
     * Id of the tab this page shows; the retry listener reuses it, so it must be set in initData
     * before any reload.
     */
    private var hotWordId = 8
    override fun showLibrary(bean: HotLibraryBean?) {
        val list = bean?.hotWordsMap
        hotSpotLoadingView.setLoadFinish()
        // Null covers both a missing bean and a bean without hotWordsMap.
        if (list == null || list.size == 0) {
            hotSpotLoadingView.setLoadEmpty()
            return
        }


        // A new adapter is created on every successful load, so a retry replaces the list rather
        // than appending to it.
        adapter = HotSpotAdapter(R.layout.item_hot_word, list)
        rvHotWord.adapter = adapter
    }

    override fun showLibraryList(list: ArrayList<SlidingTabBean>?) {

    }


    override fun createPresenter(): HotLibraryPresenter {
        return HotLibraryPresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvHotWord = rootView.findViewById(R.id.rv_hot_spot)
        hotSpotLoadingView = rootView.findViewById(R.id.hot_spot_loading_view)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_hot_spot
    }

    override fun initData() {
        rvHotWord.layoutManager = LinearLayoutManager(mActivity)
        // The fallback 8 applies only when arguments is null; a Bundle that lacks the key makes
        // getInt return 0.
        hotWordId = arguments?.getInt("hot_word_id") ?: 8

        hotSpotLoadingView.setLoading()

        presenter(this).getHotSearchByIdList(hotWordId)

    }

    override fun showToast(msg: String) {
        hotSpotLoadingView.setLoadFail()
    }

    override fun setListener() {

        rvHotWord.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Taps for which UiUtils.isFastClick returns true are ignored.
                if (UiUtils.isFastClick()) return
                // Only logged-in, non-tourist users may generate a script
                if (SessionStore.isLoggedIn() && !AccountManager.getInstance().isTourist) {
                    // Items are HotWord because the adapter is built from hotWordsMap; the whole
                    // object goes to the next screen as the hot_word extra.
                    val hotWord = adapter?.getItem(position) as HotWord
                    val intent = Intent(mActivity, GenerateScriptActivity::class.java)
                    intent.putExtra("hot_word", hotWord)
                    startActivity(intent)
                } else {
                    UiUtils.showStringResToast(R.string.ai_script_need_real_name)
                    onNeedLogin()
                }
            }
        })

        hotSpotLoadingView.setReloadListener { presenter(this).getHotSearchByIdList(hotWordId) }

    }

    private fun onNeedLogin() {
        LoginFragment.newInstance().show(childFragmentManager, LoginFragment.TAG)
    }


    /**
     * Inner so it can read the fragment's resources when colouring rows.
     */
    inner class HotSpotAdapter(layoutResId: Int, data: MutableList<HotWord>)
        : BaseQuickAdapter<HotWord, BaseViewHolder>(layoutResId, data) {


        override fun convert(helper: BaseViewHolder, item: HotWord) {
            // layoutPosition is zero-based, so position 0 shows rank 1 and positions 0 to 2 are
            // the top three.
            val position = helper.layoutPosition
            val llHotWork = helper.getView<LinearLayout>(R.id.ll_hot_work)
            val tvHotWorkTitle = helper.getView<TextView>(R.id.tv_hot_work_title)
            val tvHotWorkNum = helper.getView<TextView>(R.id.tv_hot_work_num)
            val tvHotWorkHot = helper.getView<TextView>(R.id.tv_hot_work_hot)
            val tvHotWorkNew = helper.getView<TextView>(R.id.tv_hot_work_new)
            tvHotWorkNum.text = "${position + 1}"
            tvHotWorkTitle.text = "${item.title}"
            // Rows are recycled, so each flag sets VISIBLE or GONE explicitly; without the else
            // branch a badge from an earlier item would stay visible.
            if (item.isHot == 1) {
                tvHotWorkHot.visibility = View.VISIBLE
            } else {
                tvHotWorkHot.visibility = View.GONE
            }
            if (item.isNew == 1) {
                tvHotWorkNew.visibility = View.VISIBLE
            } else {
                tvHotWorkNew.visibility = View.GONE
            }

            // The top three entries are highlighted
            if (position == 0 || position == 1 || position == 2) {
                tvHotWorkNum.setTextColor(resources.getColor(R.color.white))
                tvHotWorkTitle.setTextColor(resources.getColor(R.color.white))
                llHotWork.setBackgroundResource(R.drawable.shape_bg_gradation_ff3232_r100)
            } else {
                tvHotWorkNum.setTextColor(resources.getColor(R.color.c_cccccc))
                tvHotWorkTitle.setTextColor(resources.getColor(R.color.c_cccccc))
                llHotWork.setBackgroundResource(R.drawable.shape_bg_gradation_f5f6f9_8b8b8b_r100)
            }
        }
    }
}
