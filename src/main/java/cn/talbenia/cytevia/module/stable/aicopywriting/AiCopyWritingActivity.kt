/*
 * Shows a row of category chips above a pager that holds one content fragment per category, and
 * can hand a chosen text back to its caller. initData reads the launch flags and the starting tab,
 * then asks the presenter for categories, which answers through showCategories or hideCategories.
 * showCategories refills the shared tab and fragment lists, starting with a tab of id -1, and
 * picks the selected id before it refreshes the chip adapter and builds the pager. Tapping a chip
 * moves the pager to the same position. A text returned by the result page is passed back to the
 * caller and also posted on the event bus.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.CustomViewPager
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.module.stable.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import event.TextContentEvent

import router.Router

import org.greenrobot.eventbus.EventBus

import statusbar.StatusBarUtils

import app.common.PrefsUtils
import app.common.UiUtils

@Route(path = "/stable/copy/writing")
class AiCopyWritingActivity : BaseActivity<AiCopyWritingPresenter>(), AiCategoryView,
    View.OnClickListener {
    /**
     * Every lateinit view here is assigned in initView, and reading one before that throws.
     */
    lateinit var vpAi: CustomViewPager
    lateinit var ivBack: ImageView
    lateinit var tvMyAiText: TextView
    lateinit var aiCatRecyclerView: RecyclerView
    lateinit var loadingView: LoadingView
    lateinit var holderStatusBar: View
    lateinit var llHolderParent: LinearLayout
    lateinit var whistleBlowing: View

    /**
     * Taken from the launch extra "type". It must be set before loadCategories, because
     * showCategories reads it to choose the starting tab.
     */
    private var initialTab = 0

    private var categoryAdapter: AiCategoryAdapter? = null

    /**
     * Compared with each tab's id to style the chips. After a load it holds the id of the tab the
     * pager opens on.
     */
    private var selectedCategoryId: Int? = 0
    /**
     * Both launch flags go unchanged to the result page and to every content fragment, and the ?:
     * defaults at those reads match the intent defaults.
     */
    private var showAiTextInsert: Boolean? = true
    private var showCreateScript: Boolean? = false

    /**
     * Returns nothing; the outcome arrives later through showCategories or hideCategories.
     */
    private fun loadCategories() {
        presenter(this).loadCategoryList()
    }

    private fun openResultPage() {
        val postcard = Router.build("/stable/aitext/lib/result")
        postcard.withBoolean("show_ai_text_insert", showAiTextInsert ?: true)
        postcard.withBoolean("is_show_create_script", showCreateScript ?: false)
        // onActivityResult checks for this same request code before it forwards the returned
        // content.
        postcard.navigation(this@AiCopyWritingActivity, 2023728)
    }

    /**
     * The first call creates the adapter over categoryTabs and attaches it. Later calls only
     * re-bind, which restyles each chip against the current selectedCategoryId.
     */
    private fun refreshCategoryAdapter() {
        if (categoryAdapter == null) {
            categoryAdapter = AiCategoryAdapter(
                R.layout.rv_item_ai_category,
                categoryTabs
            )
            aiCatRecyclerView.adapter = categoryAdapter
        } else {
            categoryAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Builds one fragment per tab in tab order, so a page index always matches its chip index. A
     * tab with a null id or bizType just lacks that argument. It depends on showCategories having
     * refilled categoryTabs and cleared fragments first.
     */
    private fun setupViewPager() {
        for (i in categoryTabs.indices) {
            val category: AiTextCategoryInfo = categoryTabs[i]
            val bundle = Bundle()
            if (category.id != null) {
                bundle.putInt("category_id", category.id!!)
            }
            if (category.bizType != null) {
                bundle.putInt("biz_type", category.bizType!!)
            }
            bundle.putBoolean("show_ai_text_insert", showAiTextInsert ?: true)
            bundle.putBoolean("is_show_create_script", showCreateScript ?: false)
            val contentFragment = AiCategoryContentFragment()
            contentFragment.arguments = bundle
            fragments.add(contentFragment)
        }
        vpAi.adapter =
            CategoryPagerAdapter(
                supportFragmentManager
            )
        vpAi.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // A limit equal to the page count keeps every page attached, so switching chips does not
        // recreate fragments.
        vpAi.offscreenPageLimit = fragments.size
        vpAi.currentItem = initialTab
    }

    /**
     * Nested rather than inner, because it reads only the companion lists and needs no activity
     * reference; each title comes from categoryTabs at the fragment's index.
     */
    private class CategoryPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return categoryTabs[position].name
        }
    }


    /**
     * Inner, so that convert can compare each item's id with the activity's selectedCategoryId.
     * The matching chip gets bold white text on the selected background, and the others get normal
     * dark text.
     */
    inner class AiCategoryAdapter(layoutId: Int, data: ArrayList<AiTextCategoryInfo>) :
        BaseQuickAdapter<AiTextCategoryInfo, BaseViewHolder>(
            layoutId,
            data
        ) {
        override fun convert(helper: BaseViewHolder, item: AiTextCategoryInfo) {
            val tvTabName = helper.getView<TextView>(R.id.tv_tab_name)
            tvTabName.text = item.name
            if (selectedCategoryId == item.id) {
                tvTabName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tvTabName.setBackgroundResource(R.drawable.shape_bg_blue_r)
                tvTabName.setTextColor(UiUtils.getColorById(R.color.white))
            } else {
                tvTabName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tvTabName.setBackgroundResource(R.drawable.shape_bg_f5f6f9_r)
                tvTabName.setTextColor(UiUtils.getColorById(R.color.c_333333))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_copywriting
    }

    /**
     * Uses views assigned in initView, so initView must run before this.
     */
    override fun initData(bundle: Bundle?) {
        //清除缓存
        PrefsUtils.putString("ai_text_generate_result_in_cache", "")
        showAiTextInsert = intent.getBooleanExtra("show_ai_text_insert", true)
        showCreateScript = intent.getBooleanExtra("is_show_create_script", false)
        loadingView.setLoading()

        // fragments lives in the companion object and outlives the activity, so it is emptied
        // before a new load adds to it.
        fragments.clear()
        aiCatRecyclerView.layoutManager =
            LinearLayoutManager(this@AiCopyWritingActivity, RecyclerView.HORIZONTAL, false)
        // Read before loadCategories, because the reply handler reads initialTab.
        initialTab = intent.getIntExtra("type", 0)
        loadCategories()
        //设置头部的适配。
        StatusBarUtils.setStatusBarTransparent(this)
        StatusBarUtils.setStatusBarLightMode(this)
        UiUtils.setStatusBarHeight(holderStatusBar)
        val layoutParams = llHolderParent.layoutParams as LinearLayout.LayoutParams
        // The status bar is made transparent and the header draws under it, so the header needs
        // both heights; for example, 132px for 44dp at density 3 plus a 72px bar gives 204px.
        layoutParams.height = UiUtils.dpToPx(44) + UiUtils.getStatusBarHeight()
        llHolderParent.layoutParams = layoutParams
    }

    override fun initView() {
        loadingView = findViewById(R.id.loading)
        aiCatRecyclerView = findViewById(R.id.rv_ai_category)
        vpAi = findViewById(R.id.vp_ai)
        vpAi.setNoScroll(true)
        ivBack = findViewById(R.id.iv_back)
        tvMyAiText = findViewById(R.id.tv_my_ai_text)
        holderStatusBar = findViewById(R.id.holder_status_bar)
        llHolderParent = findViewById(R.id.ll_holder_parent)
        whistleBlowing = findViewById(R.id.whistle_blowing)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        loadingView.setReloadListener {
            loadCategories()
        }
        tvMyAiText.setOnClickListener(this)
        whistleBlowing.setOnClickListener(this)
        aiCatRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            // A chip position equals a page position because both come from categoryTabs in the
            // same order. Re-binding every chip afterwards leaves only the new selection styled as
            // selected.
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                selectedCategoryId = categoryTabs[position].id
                vpAi.setCurrentItem(position)
                categoryAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Needs a non-empty list because it reads categoryData[0], and the presenter only calls it
     * with one. For example, three categories and initialTab 7 give four tabs, and coerceIn picks
     * index 3, the last tab's id.
     */
    override fun showCategories(categoryData: ArrayList<AiTextCategoryInfo>) {
        loadingView.setLoadFinish()
        categoryTabs?.clear()
        fragments.clear()
        // The leading tab has id -1 and borrows the first category's bizType, and its fragment
        // receives both as arguments.
        val allInfo = AiTextCategoryInfo()
        allInfo.id = -1
        allInfo.name = "全部"
        allInfo.bizType = categoryData[0].bizType
        categoryTabs.add(allInfo)
        categoryTabs.addAll(categoryData)
        selectedCategoryId = categoryTabs[initialTab.coerceIn(0, categoryTabs.lastIndex)].id
        refreshCategoryAdapter()
        setupViewPager()
    }

    override fun hideCategories() {
        loadingView.setLoadFail()
    }

    override fun createPresenter(): AiCopyWritingPresenter {
        return AiCopyWritingPresenter()
    }

    /**
     * Acts only on RESULT_OK with the request code sent by openResultPage and a non-null data
     * intent; any other result leaves this activity open. The content is set as this activity's
     * result and also posted as a TextContentEvent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2023728) {
            data?.let {
                val content = it.getStringExtra("content")
                val resultIntent = Intent()
                resultIntent.putExtra("content", content)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
                EventBus.getDefault().post(TextContentEvent(content))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        // Returns early when UiUtils.isFastClick reports a rapid repeat, so one burst of taps does
        // not open a page twice.
        if (UiUtils.isFastClick()) return
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_my_ai_text -> {
                //我的文案
                openResultPage()
            }
            // Opens the report page in the app's web view through the router, with a fixed title
            // and address.
            R.id.whistle_blowing -> {
                Router.build("/main/webview/product")
                    .withString("title", "免责&举报")
                    .withString("url", "https://forms.example/ls/report?appclient=true")
                    .navigation()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * These static lists are shared by every instance of this activity and by
     * CategoryPagerAdapter. They keep their contents after the activity is destroyed until the
     * next load clears them.
     */
    companion object {
        private var categoryTabs = ArrayList<AiTextCategoryInfo>()
        private val fragments = ArrayList<Fragment>()
    }

}
