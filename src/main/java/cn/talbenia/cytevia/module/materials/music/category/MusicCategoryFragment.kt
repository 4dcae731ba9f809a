/*
 * Shows music categories as a vertical list and offers a search row that hands off to the host
 * activity. bindViews fills the lateinit views, so it must run before initData, setListener or the
 * presenter callbacks touch them. initData reads topicId and fileType, which setArguments copies
 * from the bundle, so arguments need to be set first. The presenter answers through showCategories
 * or showEmptyState, and both end the loading indicator that initData starts.
 */
package cn.talbenia.cytevia.module.materials.music.category

import app.account.AccountManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.common.domain.MusicCatAttrBean.MusicCatParentBean
import cn.talbenia.cytevia.module.materials.music.MusicCategoryAdapter
import cn.talbenia.cytevia.module.materials.music.SelectMusicActivity
import app.common.PrefsUtils
import app.common.UiUtils
import music.MusicCategoryView
import music.MusicCatPresenter
import app.resources.LayoutConstants
import app.resources.ViewIds

@SuppressLint("ValidFragment")
class MusicCategoryFragment : BaseFragment<MusicCatPresenter?>(), MusicCategoryView,
    View.OnClickListener {
    lateinit var rlCat: RecyclerView
    lateinit var catIsEmpty: LinearLayout
    lateinit var searchMall: RelativeLayout
    private var fileType = 0
    private var topicId = 0L
    private var fromEditorType = 0
    private var layoutManager: LinearLayoutManager? = null
    private var titles: MutableList<MusicCatParentBean>? = mutableListOf()
    private var adapter: MusicCategoryAdapter? = null
    private var music: String? = null
    private var haveTemplateMusic = false
    private var productType = -1
    /**
     * The same titles instance is cleared and refilled rather than replaced, and the adapter is
     * built from it on the first call only. Later calls just signal a full data change. music,
     * haveTemplateMusic, fromEditorType and productType reach the adapter only as they stand on
     * that first call.
     */
    override fun showCategories(titles: List<MusicCatParentBean>) {
        dismissLoading()
        // Hides the empty view in case an earlier showEmptyState made it visible.
        catIsEmpty.visibility = View.GONE
        this.titles?.clear()
        this.titles?.addAll(titles)
        // titles starts as an empty list and is never set to null here, so the elvis fallback
        // below is not taken.
        if (adapter == null) {
            adapter = MusicCategoryAdapter(
                LayoutConstants.item_cat_music_parent,
                this.titles ?: titles.toMutableList(),
                1,
                music,
                haveTemplateMusic,
                fromEditorType,
                productType
            )
            rlCat.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): MusicCatPresenter {
        return MusicCatPresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rlCat = rootView.findViewById(ViewIds.rl_cat)
        catIsEmpty = rootView.findViewById(ViewIds.ll_music_cat_is_empty)
        searchMall = rootView.findViewById(ViewIds.rl_music_search)
        // The search row is forced visible whatever the layout's default is.
        searchMall.visibility = View.VISIBLE
    }

    override fun getRootView(): Int {
        return LayoutConstants.fragment_music_cat
    }

    override fun showEmptyState() {
        dismissLoading()
        catIsEmpty.visibility = View.VISIBLE
    }

    override fun initData() {
        showLoading()
        // Vertical orientation makes the category groups scroll top to bottom.
        layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rlCat.layoutManager = layoutManager
        presenter(this)?.loadCategories(topicId, fileType)
        // The stored flag is set only when a special user sees the toast, so each such user gets
        // it at most once per stored prefs. Others leave the flag false and may see the toast
        // later if they become special users.
        val labelShown = PrefsUtils.getBoolean("is_show_vip_enjoy_label_10", false)
        if (AccountManager.getInstance().isSpecialUser() && !labelShown) {
            PrefsUtils.putBoolean("is_show_vip_enjoy_label_10", true)
            UiUtils.showVipToastOnMain("尊贵的会员，已为您提供正版专属音乐", 44)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == ViewIds.rl_music_search) {
            // Fast repeated taps are dropped so the paid-music screen is not opened twice.
            if (UiUtils.isFastClick()) {
                return
            }
            val activity = activity
            // The host must be a SelectMusicActivity; any other host makes this cast throw
            // ClassCastException.
            if (activity != null) {
                (activity as SelectMusicActivity).onMorePaidMusicClick()
            }
        }
    }

    /**
     * Values are copied into fields when the bundle is set, so later edits to the bundle are not
     * seen. A null bundle keeps the field defaults. Missing keys fall back to file type 2, topic
     * 0, editor type 0 and product type -1. The fragment manager sets the kept bundle again when it
     * recreates the fragment.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        if (bundle != null) {
            fileType = bundle.getInt("file_type", 2)
            topicId = bundle.getLong("topicId", 0)
            music = bundle.getString("music")
            fromEditorType = bundle.getInt("from_editor_type")
            haveTemplateMusic = bundle.getBoolean("have_template_music", false)
            productType = bundle.getInt("product_type", -1)
        }
    }

    override fun setListener() {
        searchMall.setOnClickListener(this)
    }

    companion object {
        private val TAG: String = "MyMusicFragment"
    }
}
