/*
 * Provides an editor menu panel where the user picks single characters of a caption and gives them
 * a highlight effect and scale, either for one caption or for all captions at once. setCaptionData
 * hands over the captions and splits each text into per-character WordBeans, and refresh then
 * finds the current caption, builds the character grid and syncs the effect fragment and scale
 * seekbar. Character taps, effect picks, seekbar moves, the apply-to-all toggle and caption
 * switching update the shared CaptionInfo objects or the current index, and each reports through
 * CaptionHighLightListener.onHighLightChanged. renderSpanList and fontSpanList are working copies
 * of the spans of the caption at position.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.highlight

import app.account.AccountManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.VideoFloralWordFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.WordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.flyco.tablayout.SlidingTabLayout
import com.meicam.sdk.NvsFontSizeRatioSpan
import com.meicam.sdk.NvsRendererIdSpan
import com.meicam.sdk.NvsTimelineCaption
import com.warkiz.widget.SeekParams
import org.json.JSONObject
import app.common.UiUtils
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback

/**
 * getContentView must run before setCaptionData or refresh, because the lists those methods touch
 * are only created in initData during inflation.
 */
class CaptionHighLightMenu(context: Context, attrs: AttributeSet) : BaseCutMenu(context, attrs), View.OnClickListener {

    private lateinit var rvSelectWord: RecyclerView
    private lateinit var ivPreCaption: ImageView
    private lateinit var ivNextCaption: ImageView
    private lateinit var stlHighLightMenu: SlidingTabLayout
    private lateinit var vpHighLightMenu: ViewPager
    private lateinit var bisZoomIn: ButtonIndicatorSeekbar
    private lateinit var cbSetHighLightAll: CheckBox
    private lateinit var tvSetHighLightAll: TextView
    private lateinit var ivCloseHighLight: ImageView
    private lateinit var ivHighLightEnsure: ImageView
    private lateinit var llBottomMenu: LinearLayout
    private lateinit var llBuyVipHint: View
    private lateinit var tvUpgradeVip: View

    /**
     * Index of the current caption, shared by captionInfoList, wordsList and timeLineCaptionList;
     * it is also the element index used by every listener callback.
     */
    private var position = 0
    /**
     * Holds the touch listener currently attached to rvSelectWord, so the next refreshSelectWords
     * can remove it before attaching a new one.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var wordAdapter: SelectWordAdapter? = null
    private lateinit var floralWordFragment: VideoFloralWordFragment
    private lateinit var fragments: ArrayList<Fragment>
    private lateinit var titles: ArrayList<TabEntity>
    private lateinit var captionInfoList: ArrayList<CaptionInfo>
    private lateinit var timeLineCaptionList: ArrayList<NvsTimelineCaption> //时间线上的所有字幕，用于切换字幕时定位
    private lateinit var wordsList: ArrayList<ArrayList<WordBean>> //每条字幕拆分出的单字列表
    /**
     * Spans of the current caption, one per selected character, each covering [i, i+1) for
     * character index i; kept in step with fontSpanList.
     */
    private lateinit var renderSpanList: ArrayList<NvsRendererIdSpan>
    private lateinit var fontSpanList: ArrayList<NvsFontSizeRatioSpan>
    /**
     * VIP flag of the highlight in effect; it is passed along with every onHighLightChanged call.
     */
    private var vipHighlight = false
    /**
     * bindViews has to come first, since initData already uses rvSelectWord and bisZoomIn.
     */
    override fun getContentView(): View {
        val mView = LayoutInflater.from(context).inflate(R.layout.caption_high_light, this, false)
        bindViews(mView)
        initData()
        bindListeners()
        return mView
    }

    /**
     * Finds the caption by text equality, so if two captions share the same text the later one
     * wins, and if none matches the previous position is kept.
     */
    override fun refresh() {
        if (mCaptionInfo != null) {
            vipHighlight = mCaptionInfo!!.isVipHighlight
        }
        var i = 0
        for (captionInfoItem in captionInfoList) {
            if (captionInfoItem.text == mCaption?.text) {
                position = i
            }
            i++
        }

        refreshSelectWords(position)
        // Resyncs the effect fragment and the scale seekbar to the stored values of the chosen
        // caption.
        floralWordFragment.updateSelectedId(captionInfoList[position].highLightUuId)
        bisZoomIn.setProgress(captionInfoList[position].highLightScale.toFloat())
        updateCaptionArrows()
    }

    override fun show() {
        super.show()
        // The upgrade hint is shown only to accounts that are not special users.
        llBuyVipHint.visibility = if(AccountManager.getInstance().isSpecialUser) View.GONE else View.VISIBLE
    }

    override fun clear() {

    }

    override fun getMenuType(): String {
        return "caption_high_light"
    }

    /**
     * Reports 1 while visible and 0 otherwise, not a pixel height.
     */
    override fun getMenuHeight(): Int {
        return when (visibility) {
            View.VISIBLE -> 1
            else -> 0
        }
    }

    /**
     * Builds the single-page effect picker and wires its selection back into the captions.
     */
    private fun initFloralWordFragment() {
        floralWordFragment = VideoFloralWordFragment()
        // The fragment only allows picking an effect once at least one character span exists.
        floralWordFragment.canAddEffect = renderSpanList.size > 0
        floralWordFragment.clickCallback = { uuid, _, isVip ->
            if (cbSetHighLightAll.isChecked) {
                for (captionInfo in captionInfoList) {
                    captionInfo.highLightUuId = uuid
                }
            } else {
                captionInfoList[position].highLightUuId = uuid
            }

            vipHighlight = isVip
            captionHighLightListener?.onHighLightChanged(captionInfoList[position], captionInfoList, cbSetHighLightAll.isChecked, vipHighlight)
        }

        fragments.add(floralWordFragment)
        // Keeps every page alive so switching tabs never destroys the effect fragment.
        vpHighLightMenu.offscreenPageLimit = fragments.size
        // The cast requires the view to sit in a FragmentActivity; titles and fragments are
        // indexed together, so both lists need the same length.
        vpHighLightMenu.adapter = object : FragmentPagerAdapter((context as FragmentActivity).supportFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position].tabTitle
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        stlHighLightMenu.setViewPager(vpHighLightMenu)
        vpHighLightMenu.currentItem = 0
    }

    fun bindViews(rootView: View) {
        rvSelectWord = rootView.findViewById(R.id.rv_select_word)
        ivNextCaption = rootView.findViewById(R.id.iv_next_caption)
        ivPreCaption = rootView.findViewById(R.id.iv_pre_caption)
        stlHighLightMenu = rootView.findViewById(R.id.stl_high_light_menu)
        vpHighLightMenu = rootView.findViewById(R.id.vp_high_light_menu)
        bisZoomIn = rootView.findViewById(R.id.bis_zoom_in)
        cbSetHighLightAll = rootView.findViewById(R.id.cb_set_high_light_all)
        tvSetHighLightAll = rootView.findViewById(R.id.tv_set_high_light_all)
        ivCloseHighLight = rootView.findViewById(R.id.iv_close_high_light)
        ivHighLightEnsure = rootView.findViewById(R.id.iv_high_light_ensure)
        llBottomMenu = rootView.findViewById(R.id.ll_bottom_menu)
        llBuyVipHint = rootView.findViewById(R.id.ll_buy_vip_hint)
        tvUpgradeVip = rootView.findViewById(R.id.tv_upgrade_vip)
    }


    fun bindListeners() {
        ivHighLightEnsure.setOnClickListener(this)
        ivCloseHighLight.setOnClickListener(this)
        ivNextCaption.setOnClickListener(this)
        ivPreCaption.setOnClickListener(this)
        tvSetHighLightAll.setOnClickListener(this)
        cbSetHighLightAll.setOnClickListener(this)
        tvUpgradeVip.setOnClickListener(this)
        // The empty handler makes the bottom bar consume taps on its blank area instead of letting
        // them reach views behind it.
        llBottomMenu.setOnClickListener { }
        // Dragging the seekbar writes its progress as the highlight scale for all captions or only
        // the current one, following the apply-to-all checkbox, and reports the change live on
        // every step.
        bisZoomIn.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                if (cbSetHighLightAll.isChecked) {
                    for (captionInfo in captionInfoList) {
                        captionInfo.highLightScale = seekParams.progress
                    }
                } else {
                    captionInfoList[position].highLightScale = seekParams.progress
                }
                captionHighLightListener?.onHighLightChanged(captionInfoList[position], captionInfoList, cbSetHighLightAll.isChecked, vipHighlight)
            }
        }
    }

    var captionHighLightListener: CaptionHighLightListener? = null


    interface CaptionHighLightListener {
        /**
         * 切换选中的字幕
         */
        fun onCaptionSelected(caption: NvsTimelineCaption)

        /**
         *  改变了高亮效果和选中的字
         */
        fun onHighLightChanged(captionInfo: CaptionInfo, captionList: ArrayList<CaptionInfo>, checkAll: Boolean, vipHighlight: Boolean)
    }

    /**
     * Replaces captionInfoList by reference, so later edits to highLightUuId, scale and spans land
     * on the caller's CaptionInfo objects; wordsList is rebuilt so its index i matches caption i.
     */
    fun setCaptionData(timeLineCaptionList: ArrayList<NvsTimelineCaption>, captionList: ArrayList<CaptionInfo>) {
        wordsList.clear()
        captionInfoList = captionList
        this.timeLineCaptionList = timeLineCaptionList
        for (i in captionList.indices) {
            val wordList = ArrayList<WordBean>()
            val text: String = captionList[i].text
            // Iterates UTF-16 chars, so a character outside the Basic Multilingual Plane becomes
            // two WordBeans and two span positions.
            for (element in text) {
                val wordBean = WordBean()
                wordBean.word = element.toString()
                wordBean.isSelect = false
                wordList.add(wordBean)
            }
            // A caption whose text is empty adds an empty entry here, so indices stay aligned.
            wordsList.add(wordList)
        }
    }

    /**
     * Builds the character grid for caption index: the caption's stored wordBeanList is reused
     * only if it has entries and at least one span, so earlier selections survive; otherwise the
     * fresh split from wordsList is stored on the caption and shown.
     */
    private fun refreshSelectWords(index: Int) {
        val words = if (captionInfoList[index].wordBeanList.size > 0 && (captionInfoList[index].fontSpanList.size > 0 || captionInfoList[index].renderSpanList.size > 0)) {
            captionInfoList[index].wordBeanList
        } else {
            val indexWords = wordsList[index]
            captionInfoList[index].wordBeanList = indexWords
            indexWords
        }
        //设置列
        rvSelectWord.layoutManager = if (words.size < 8 && words.size != 0) {
            GridLayoutManager(context, words.size)
        } else {
            GridLayoutManager(context, 8)
        }

        wordAdapter = SelectWordAdapter(R.layout.item_select_word, words)
        rvSelectWord.adapter = wordAdapter
        //避免重复添加监听
        onItemClickListener?.let { rvSelectWord.removeOnItemTouchListener(it) }
        // Reloads the working spans from the caption before notifying the listener, so the
        // notification reflects the caption being shown.
        renderSpanList.clear()
        fontSpanList.clear()
        renderSpanList.addAll(captionInfoList[index].renderSpanList)
        fontSpanList.addAll(captionInfoList[index].fontSpanList)
        captionHighLightListener?.onHighLightChanged(captionInfoList[index], captionInfoList, cbSetHighLightAll.isChecked, vipHighlight)
        val listener = object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?,
                                           position: Int) {
                val wordBeans = (adapter.getItem(position) as WordBean?)
                wordBeans?.let {
                    if (wordBeans.isSelect) {
                        wordBeans.isSelect = false
                        // Deselecting removes every span that starts at this character index,
                        // since each span added below starts at its character.
                        val renderIterator = renderSpanList.iterator()
                        while (renderIterator.hasNext()) {
                            val index = renderIterator.next()
                            if (index.start == position) {
                                renderIterator.remove()
                            }
                        }
                        val iterator = fontSpanList.iterator()
                        while (iterator.hasNext()) {
                            val index = iterator.next()
                            if (index.start == position) {
                                iterator.remove()
                            }
                        }
                    } else {
                        wordBeans.isSelect = true
                        // Tapping the third character (index 2) adds spans (2, 3) to both lists.
                        renderSpanList.add(NvsRendererIdSpan(position, position + 1))
                        fontSpanList.add(NvsFontSizeRatioSpan(position, position + 1))
                    }
                    wordAdapter?.notifyDataSetChanged()
                    // Stores copies rather than the working lists, because refreshSelectWords and
                    // the caption switch clear the working lists before refilling them from the
                    // caption; a shared list would be emptied by that clear.
                    captionInfoList[this@CaptionHighLightMenu.position].fontSpanList = ArrayList(fontSpanList)
                    captionInfoList[this@CaptionHighLightMenu.position].renderSpanList = ArrayList(renderSpanList)
                    captionHighLightListener?.onHighLightChanged(captionInfoList[this@CaptionHighLightMenu.position], captionInfoList, cbSetHighLightAll.isChecked, vipHighlight)
                    // Re-gates the effect picker, so clearing the last selected character disables
                    // adding effects.
                    floralWordFragment.canAddEffect = renderSpanList.size > 0
                }
            }
        }
        onItemClickListener = listener
        rvSelectWord.addOnItemTouchListener(listener)
    }

    /**
     * Dims an arrow to 0.3 alpha at either end; with 3 captions, position 0 dims previous and
     * position 2 dims next.
     */
    private fun updateCaptionArrows() {
        if (position <= 0) {
            ivPreCaption.alpha = 0.3f
        } else {
            ivPreCaption.alpha = 1f
        }
        if (position >= wordsList.size - 1) {
            ivNextCaption.alpha = 0.3f
        } else {
            ivNextCaption.alpha = 1f
        }
    }

    fun reload() {
        show()
    }


    /**
     * Creates the working lists, presets the scale to 10 and builds the effect fragment; it runs
     * once per inflation.
     */
    fun initData() {
        position = 0
        captionInfoList = ArrayList()
        timeLineCaptionList = ArrayList()
        wordsList = ArrayList()
        renderSpanList = ArrayList()
        fontSpanList = ArrayList()
        fragments = ArrayList()
        titles = arrayListOf(TabEntity("花字", 0, 0))
        // Added here rather than in refreshSelectWords, because each added decoration stacks its
        // spacing on the same RecyclerView.
        rvSelectWord.addItemDecoration(SpaceItemDecoration(UiUtils.dpToPx(4)))
        bisZoomIn.setProgress(10f)
        initFloralWordFragment()
    }

    override fun onClick(v: View?) {
        // A tap arriving too soon after the last one is dropped.
        if (UiUtils.isFastClick()) {
            if (v?.id == R.id.cb_set_high_light_all) {
                // The CheckBox toggled itself already; undo it since the tap is dropped.
                cbSetHighLightAll.isChecked = !cbSetHighLightAll.isChecked
            }
            return
        }
        when (v?.id) {
            R.id.iv_close_high_light, R.id.iv_high_light_ensure -> {
                closeMenu()
            }
            R.id.cb_set_high_light_all -> {
                // Apply-to-all needs at least one selected character; otherwise the checkbox's own
                // toggle is reverted and a toast is shown.
                if (renderSpanList.size == 0) {
                    cbSetHighLightAll.isChecked = !cbSetHighLightAll.isChecked
                    UiUtils.showStringResToast(R.string.select_word_before_add_effect)
                    return
                }
                // Checking copies the current caption's effect id and scale onto every caption.
                if (cbSetHighLightAll.isChecked) {
                    for (captionInfo in captionInfoList) {
                        captionInfo.highLightUuId = captionInfoList[position].highLightUuId
                    }
                    for (captionInfo in captionInfoList) {
                        captionInfo.highLightScale = captionInfoList[position].highLightScale
                    }
                } else {
                    // Unchecking resets only captions without font spans to no effect and scale
                    // 10, the same default set in initData; captions with selected characters keep
                    // their values.
                    for (captionInfo in captionInfoList) {
                        if (captionInfo.fontSpanList.size == 0) {
                            captionInfo.highLightUuId = ""
                            captionInfo.highLightScale = 10
                        }
                    }
                }
                captionHighLightListener?.onHighLightChanged(captionInfoList[position], captionInfoList, cbSetHighLightAll.isChecked, vipHighlight)
            }
            R.id.tv_set_high_light_all -> {
                if (renderSpanList.size == 0) {
                    UiUtils.showStringResToast(R.string.select_word_before_add_effect)
                    return
                }
                // The label does not toggle the checkbox by itself, so it is flipped here after
                // the empty-selection check; the branches below mirror the checkbox case.
                cbSetHighLightAll.isChecked = !cbSetHighLightAll.isChecked
                if (cbSetHighLightAll.isChecked) {
                    for (captionInfo in captionInfoList) {
                        captionInfo.highLightUuId = captionInfoList[position].highLightUuId
                    }
                    for (captionInfo in captionInfoList) {
                        captionInfo.highLightScale = captionInfoList[position].highLightScale
                    }
                } else {
                    for (captionInfo in captionInfoList) {
                        if (captionInfo.fontSpanList.size == 0) {
                            captionInfo.highLightUuId = ""
                            captionInfo.highLightScale = 10
                        }
                    }
                }
                captionHighLightListener?.onHighLightChanged(captionInfoList[position], captionInfoList, cbSetHighLightAll.isChecked, vipHighlight)

            }


            R.id.iv_pre_caption -> {
                if (position <= 0) {
                    return
                }
                // The listener learns about the new caption before the local state moves, using
                // the timeline caption at the target index.
                captionHighLightListener?.onCaptionSelected(timeLineCaptionList[position - 1])
                val highLightUuId = captionInfoList[position].highLightUuId
                // With apply-to-all on, every caption shares the same effect id, so the current
                // one is shown; otherwise the target caption's own id is shown.
                if (cbSetHighLightAll.isChecked) {
                    floralWordFragment.updateSelectedId(highLightUuId ?: "")
                } else {
                    floralWordFragment.updateSelectedId(captionInfoList[position - 1].highLightUuId)
                }
                //载入目标字幕已选中的文字效果
                val fonts = captionInfoList[position - 1].renderSpanList
                renderSpanList.clear()
                renderSpanList.addAll(fonts)
                val renders = captionInfoList[position - 1].fontSpanList
                fontSpanList.clear()
                fontSpanList.addAll(renders)
                floralWordFragment.canAddEffect = renderSpanList.size > 0
                // refreshSelectWords then rebuilds the grid from the new position, after which the
                // seekbar and arrows follow the new caption.
                position--
                refreshSelectWords(position)
                val highLightScale = captionInfoList[position].highLightScale
                bisZoomIn.setProgress(highLightScale.toFloat())
                captionHighLightListener?.onHighLightChanged(captionInfoList[position], captionInfoList, cbSetHighLightAll.isChecked, vipHighlight)
                updateCaptionArrows()
            }

            R.id.iv_next_caption -> {
                // The last index is bounded by wordsList, which gets one entry per caption.
                if (position >= wordsList.size - 1) {
                    return
                }
                // Mirrors the previous-caption branch, stepping forward by one.
                captionHighLightListener?.onCaptionSelected(timeLineCaptionList[position + 1])
                val highLightUuId = captionInfoList[position].highLightUuId
                if (cbSetHighLightAll.isChecked) {
                    floralWordFragment.updateSelectedId(highLightUuId ?: "")
                } else {
                    floralWordFragment.updateSelectedId(captionInfoList[position + 1].highLightUuId)
                }
                //载入目标字幕已选中的文字效果
                val fonts = captionInfoList[position + 1].renderSpanList
                renderSpanList.clear()
                renderSpanList.addAll(fonts)
                val renders = captionInfoList[position + 1].fontSpanList
                fontSpanList.clear()
                fontSpanList.addAll(renders)
                floralWordFragment.canAddEffect = renderSpanList.size > 0
                position++
                refreshSelectWords(position)
                val highLightScale = captionInfoList[position].highLightScale
                bisZoomIn.setProgress(highLightScale.toFloat())
                captionHighLightListener?.onHighLightChanged(captionInfoList[position], captionInfoList, cbSetHighLightAll.isChecked, vipHighlight)
                updateCaptionArrows()
            }
            R.id.tv_upgrade_vip -> {
                // The hint is hidden whenever the dialog reports a result, whatever the JSON
                // holds.
                BuyVipDialogs.showDefaultVipDialog(context, object : JsonCallback {
                    override fun onResult(jsonObject: JSONObject?) {
                        llBuyVipHint.visibility = View.GONE
                    }
                })
            }
        }
    }


    fun closeMenu() {
        hide()
    }

    /**
     * Draws one grid cell per character; selected and unselected cells use different background
     * drawables and text colors, and the adapter's data is the caption's wordBeanList, so isSelect
     * flips made in the click listener show after notifyDataSetChanged.
     */
    inner class SelectWordAdapter(layoutResId: Int, data: List<WordBean>?) : BaseQuickAdapter<WordBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: WordBean) {
            val tvWord = helper.getView<TextView>(R.id.tv_select_word)
            if (item.isSelect) {
                tvWord.setBackgroundResource(R.drawable.shape_bg_f5f6f9_r2)
                tvWord.setTextColor(resources.getColor(R.color.c_111111))
            } else {
                tvWord.setBackgroundResource(R.drawable.shape_bg_stroke_666666_r2)
                tvWord.setTextColor(resources.getColor(R.color.white))
            }
            tvWord.text = item.word
        }

    }
}
