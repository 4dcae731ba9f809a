/*
 * Shows one AI copywriting category as a form and hands the user's entries to a generation screen.
 * The category comes from the launching intent, or else from the presenter, which calls back
 * through showItems or showEmpty. refreshContentViews then builds the example chips, the cover and
 * title, and one input row per field. Each row writes its current value into inputContents under
 * the field id. Tapping an example copies its values into the fields' defaultContent and rebuilds
 * the rows. Generation is blocked by an empty field, or by a non-VIP user with no free uses left,
 * as last loaded by updateVipHint. Whatever text the child screen returns is passed back to this
 * screen's caller.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import app.account.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.ActionUtils
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.common.StringUtils
import app.common.UiUtils
import app.image.ImageLoader
import org.json.JSONObject
import resources.R
import router.Router
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback

/**
 * Reached by route path; the intent extras read in initData and the forwarded flags are the only
 * inputs the screen takes.
 */
@Route(path = "/stable/ai/category/detail")
class AiTextContentDetailActivity : BaseActivity<AiTextContentDetailPresenter>(), AiTextListView, View.OnClickListener {

    private lateinit var llStartDraw: View
    private lateinit var tvDesAgreeOn: TextView
    private lateinit var loadView: LoadingView
    private lateinit var llContentParent: LinearLayout
    private lateinit var llShowInputContentParent: LinearLayout
    private lateinit var llExampleParent: LinearLayout
    private lateinit var llTryThisHintParent: LinearLayout
    private lateinit var ivBack: ImageView
    private lateinit var ivCover: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var llCoverTitleParent: LinearLayout
    private lateinit var tvMyAiText: TextView
    private lateinit var tvWhistleBlowing: TextView
    private lateinit var llHolderParent: LinearLayout
    private lateinit var tvRecordKeeping: View
    private lateinit var tvAiTextBuyVipHint: TextView
    private lateinit var llAiTextBuyVipHint: LinearLayout
    /**
     * Null until it arrives by intent or from the presenter, and every view builder tolerates
     * null.
     */
    private var aiTextCategoryContent: AiTextCategoryContent? = null
    /**
     * Maps field id (as a string) to the field's current value, with one entry per rendered field;
     * buildInputFields rebuilds it from scratch and onClick reads it to validate and to send.
     */
    private val inputContents = HashMap<String, String>()
    /**
     * Nullable only by type; both flags are read from the intent with defaults and forwarded
     * unchanged to both child screens.
     */
    private var showAiTextInsert: Boolean? = true
    private var isShowCreateScript: Boolean? = false
    private val agreementHtmlCn = "使用云帆AI文案服务表示您已同意<font color='#246DFF'>《AI文案服务协议》</font>"
    private val agreementHtmlEn = "Using this service indicates that you have agreed to the<br>\"<font color='#246DFF'>AI Copywriting Service Agreement</font> \""
    /**
     * Starts at 0 and is set only by the benefit callback in updateVipHint, so until that callback
     * runs a non-VIP user is sent to the purchase dialog.
     */
    private var remainingFreeCount = 0

    companion object {
        /**
         * Both request codes are handled the same way in onActivityResult; they only tell the two
         * child screens apart.
         */
        private const val REQUEST_CODE_GENERATE = 2
        private const val REQUEST_CODE_AI_TEXT_LIB = 2023728
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_text_category_detail
    }

    override fun initData(bundle: Bundle?) {
        // Dark status and navigation bars with light icons, to match the dark loading background
        // set in initView.
        window?.apply {
            statusBarColor = UiUtils.getColorById(R.color.c_111111)

            setLightStatusBar(false)

            navigationBarColor = UiUtils.getColorById(R.color.c_111111)
        }

        // Overseas or English users lose the report and record links, but the agreement text below
        // depends on isEnglish alone.
        val isEn = LocaleUtils.isOverseasRegion() || LocaleUtils.isEnglish()

        if (isEn) {
            tvWhistleBlowing.visibility = View.GONE
            tvRecordKeeping.visibility = View.GONE
        }

        // An intent that carries a category skips the network request; one without it falls back
        // to a fixed category per language.
        aiTextCategoryContent = intent.getSerializableExtra("bean_data") as AiTextCategoryContent?
        showAiTextInsert = intent.getBooleanExtra("show_ai_text_insert", true)
        isShowCreateScript = intent.getBooleanExtra("is_show_create_script", false)
        tvDesAgreeOn.text = Html.fromHtml(
            if (LocaleUtils.isEnglish()) agreementHtmlEn
            else agreementHtmlCn
        )

        if (aiTextCategoryContent != null) {
            refreshContentViews()
        } else {
            // English asks for category 18 and every other language for 19; the result arrives in
            // showItems, or showEmpty when there is nothing.
            val categoryId = if (LocaleUtils.isEnglish())
                18 else 19
            presenter(this).getAiTextCategoryContent(1, categoryId, 6)
        }

        // Runs whether or not the category is loaded yet, so the free-use count can arrive before
        // or after the form is built.
        updateVipHint()
    }

    override fun showEmpty() {
        // Builds the views from whatever category is currently held; with none, every builder
        // leaves its area empty or hidden.
        refreshContentViews()
    }

    override fun initView() {
        super.initView()
        llStartDraw = findViewById(R.id.ll_start_ai_draw)
        tvDesAgreeOn = findViewById(R.id.tv_des_agree_on)
        loadView = findViewById(R.id.loadingview)
        // The loading view gets the same dark colour as the bars so it does not flash a different
        // background.
        loadView.setBackgroundResource(R.color.c_111111)
        llContentParent = findViewById(R.id.ll_content_parent)
        llShowInputContentParent = findViewById(R.id.ll_show_content_input_parent)
        llExampleParent = findViewById(R.id.ll_example_parent)
        llTryThisHintParent = findViewById(R.id.ll_try_this_hint_parent)
        llHolderParent = findViewById(R.id.ll_holder_parent)
        ivBack = findViewById(R.id.iv_back)
        ivCover = findViewById(R.id.rcv_cover)
        tvTitle = findViewById(R.id.tv_ai_title_show)
        tvMyAiText = findViewById(R.id.tv_my_ai_text)
        llCoverTitleParent = findViewById(R.id.ll_cover_title_parent)
        tvWhistleBlowing = findViewById(R.id.tv_whistle_blowing)
        tvRecordKeeping = findViewById(R.id.tv_record_keeping)
        llAiTextBuyVipHint = findViewById(R.id.ll_ai_text_buy_vip_hint)
        tvAiTextBuyVipHint = findViewById(R.id.tv_ai_text_buy_vip_hint)
    }

    override fun setListener() {
        tvMyAiText.setOnClickListener(this)
        tvDesAgreeOn.setOnClickListener(this)
        llStartDraw.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        llCoverTitleParent.setOnClickListener(this)
        tvWhistleBlowing.setOnClickListener(this)
        llAiTextBuyVipHint.setOnClickListener(this)
    }

    override fun createPresenter(): AiTextContentDetailPresenter {
        return AiTextContentDetailPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Results from both child screens end in the same way: the returned text is relayed to
            // this screen's caller and this screen closes.
            resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_GENERATE || requestCode == REQUEST_CODE_AI_TEXT_LIB) -> {
                // An OK result with no intent is ignored, and the screen stays open.
                if (data == null) return
                val content = data.getStringExtra("content")
                val intent = Intent().apply {
                    putExtra("content", content)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // System back asks for confirmation instead of closing at once; the dialog's confirm
        // action is what calls finish.
        showExitConfirmDialog(false)
    }

    private fun showExitConfirmDialog(isBackIconClicked: Boolean) {
        // Confirming the dialog finishes the activity; the flag passed in does not change the
        // dialog.
        CyteviaCommonDialog.showSimpleDialog(
            supportFragmentManager, null,
            UiUtils.getStringById(R.string.exit_hint)
        ) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        // One guard debounces every click handled here, including the generate button.
        if (UiUtils.isFastClick()) return
        when (v?.id) {
            R.id.ll_start_ai_draw -> {
                // Any field whose value is empty stops generation with a toast, and an empty map
                // passes this check because nothing is iterated.
                val iterator = inputContents.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val value = entry.value
                    if (StringUtils.isEmpty(value)) {
                        UiUtils.showStringResToast(R.string.enter_theme)
                        return
                    }
                }

                val isVip = AccountManager.getInstance().isSpecialUser
                // Example: a non-VIP user whose benefit callback reported 0, or has not reported
                // yet, gets the purchase dialog and no navigation.
                if (!isVip && remainingFreeCount <= 0) {
                    openVipPurchase()
                    return
                }

                val postcard = Router.build("/stable/aitext/generate/result")
                // The whole id-to-value map is sent as the request data, so its keys must stay the
                // field ids as strings.
                postcard.withSerializable("bean_data", inputContents)
                // The category id is attached only when a category with an id is loaded; the
                // generate screen then receives no category_id extra.
                if (aiTextCategoryContent?.id != null) {
                    postcard.withInt("category_id", aiTextCategoryContent?.id!!.toInt())
                }
                postcard.withBoolean("show_ai_text_insert", showAiTextInsert ?: true)
                postcard.withBoolean("is_show_create_script", isShowCreateScript ?: false)
                // Started for a result with REQUEST_CODE_GENERATE so the text it returns comes
                // back through onActivityResult.
                postcard.navigation(
                    this@AiTextContentDetailActivity,
                    REQUEST_CODE_GENERATE
                )

                StatisticsTracker.sendButtonClick(
                    "AI文案生成点击"
                )

                // After a generation starts, benefit 4 is checked again and its callback re-runs
                // updateVipHint, which reloads the remaining count and hint text.
                VipBenefitUtils.checkAvailable(4) {
                    updateVipHint()
                }
            }

            // The VIP hint banner opens the same purchase dialog as a generate attempt with no
            // free uses left.
            R.id.ll_ai_text_buy_vip_hint -> openVipPurchase()

            R.id.iv_back -> showExitConfirmDialog(false)

            R.id.ll_cover_title_parent -> showExitConfirmDialog(true)

            R.id.tv_my_ai_text -> {
                navigateToResult()
            }

            R.id.tv_des_agree_on -> {
                // The agreement link uses a title and page that depend on the language, opened in
                // the in-app web view.
                if (LocaleUtils.isEnglish()) {
                    val intent = Intent(this@AiTextContentDetailActivity, LinkWebViewActivity::class.java)
                    intent.putExtra("name", "Service Agreement")
                    intent.putExtra("url", "https://help.app.example/doc/3643/")
                    startActivity(intent)
                } else {
                    val intent = Intent(this@AiTextContentDetailActivity, LinkWebViewActivity::class.java)
                    intent.putExtra("name", "AI文案协议")
                    intent.putExtra("url", "https://lps.app-pages.example/ls/jfek70KV?bt=yxy&eip=true")
                    startActivity(intent)
                }
            }

            R.id.tv_whistle_blowing -> {
                // Opens the report page through the router with a fixed title; English and
                // overseas users never see this link because initData hides it.
                Router.build("/main/webview/product")
                    .withString("title", "免责&举报")
                    .withString(
                        "url",
                        "https://forms.app-forms.example/ls/ejmyN3ic?bt=yxy&appclient=true"
                    )
                    .navigation()
            }
        }
    }

    private fun openVipPurchase() {
        // The callback hides the hint banner whatever JSON it receives; remainingFreeCount is not
        // updated here.
        BuyVipDialogs.showDefaultVipDialog(
            this, object : JsonCallback {
                override fun onResult(jsonObject: JSONObject?) {
                    llAiTextBuyVipHint.visibility = View.GONE
                }
            })
    }

    private fun navigateToResult() {
        // Opens the saved-text library for a result with REQUEST_CODE_AI_TEXT_LIB, passing the
        // same two flags as the generate screen.
        val postcard = Router.build("/stable/aitext/lib/result")
        postcard.withBoolean(
            "show_ai_text_insert", showAiTextInsert
                ?: true
        )
        postcard.withBoolean(
            "is_show_create_script", isShowCreateScript
                ?: false
        )
        postcard.navigation(this@AiTextContentDetailActivity, REQUEST_CODE_AI_TEXT_LIB)
    }

    override fun showItems(categories: ArrayList<AiTextCategoryContent>) {
        // Only the first category is used; an empty list keeps the current one (possibly null) but
        // still refreshes the views.
        if (categories.isNotEmpty()) {
            aiTextCategoryContent = categories[0]
        }
        refreshContentViews()
    }

    /**
     * The examples, the header and the inputs read only aiTextCategoryContent, so the order of
     * these three calls has no data dependency.
     */
    private fun refreshContentViews() {
        buildExamples()
        bindCoverAndTitle()
        buildInputFields()
    }

    private fun updateVipHint() {
        val isVip = AccountManager.getInstance().isSpecialUser
        // Non-VIP users see the banner at once, and the count and hint text fill in when the
        // benefit 4 callback returns; VIP users get no count, as onClick skips the check for them.
        if (!isVip) {
            llAiTextBuyVipHint.visibility = View.VISIBLE
            VipBenefitUtils.getBenefitById(4) { count ->
                remainingFreeCount = count
                tvAiTextBuyVipHint.text = ActionUtils.getFreeUseHint(count)
            }
        } else {
            llAiTextBuyVipHint.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun buildInputFields() {
        // Views and values are cleared before the null check, so a missing category also removes
        // the old rows and old values.
        llShowInputContentParent.removeAllViews()
        inputContents.clear()
        if (aiTextCategoryContent == null) return
        val inputDataInside = aiTextCategoryContent?.fields
        if (inputDataInside == null || inputDataInside.isEmpty()) return
        // Three field types are rendered; a field of any other type gets no view and no map entry,
        // so it never blocks generation.
        for (bean in inputDataInside) {
            if (bean.type == AiTextFieldType.multiLineText()) {
                val inputContentView = UiUtils.inflateLayout(R.layout.item_ai_text_detail_text_multiline)
                val tvTitle = inputContentView.findViewById<TextView>(R.id.tv_title_multiline)
                val editTag = inputContentView.findViewById<EditText>(R.id.et_input_des_multiline)
                val tvCountUpper = inputContentView.findViewById<TextView>(R.id.tv_content_count_multiline)
                val ivClear = inputContentView.findViewById<ImageView>(R.id.iv_clear_content_multiline)
                if (!StringUtils.isEmpty(bean.title)) {
                    tvTitle.text = bean.title
                }

                // While the box can still scroll, the parent is told not to steal the gesture, so
                // the text scrolls rather than the page; the request is dropped on ACTION_UP, and
                // returning false lets the EditText handle the touch as usual.
                editTag.setOnTouchListener { view, event ->
                    if (editTag.canScrollVertically(1) || editTag.canScrollVertically(-1)) {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            view.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    false
                }

                ivClear.setOnClickListener {
                    if (UiUtils.isFastClick()) return@setOnClickListener
                    editTag.setText("")
                }

                if (!StringUtils.isEmpty(bean.placeholder)) {
                    editTag.hint = bean.placeholder
                }
                val maxLength = bean.maxLength
                if (maxLength != null) {
                    // The length filter caps typing and pasting at the field's maxLength; with no
                    // maxLength any length is accepted.
                    editTag.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength.toInt()))
                }
                // The map is seeded directly here because the text watcher is only attached below,
                // after setText, so the default text does not pass through it.
                if (!StringUtils.isEmpty(bean.defaultContent)) {
                    inputContents[bean.id.toString() + ""] = bean.defaultContent!!
                    editTag.setText(bean.defaultContent)
                    editTag.setSelection(editTag.text.length)
                    // Example: a default of "hello" with maxLength 200 shows "5/200".
                    tvCountUpper.text = bean.defaultContent?.length.toString() + "/" + bean.maxLength
                    ivClear.setImageResource(R.drawable.ic_delete_creative_description)
                } else {
                    inputContents[bean.id.toString() + ""] = ""
                    tvCountUpper.text = "0/" + bean.maxLength
                    ivClear.setImageResource(R.drawable.ic_delete_creative_description)
                }

                // Each text row sits 32dp below the one before it; ratio rows use 38dp.
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = UiUtils.dpToPx(32)
                llShowInputContentParent.addView(inputContentView, layoutParams)

                editTag.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Every edit writes the full current text into inputContents and updates the
                    // counter, so clearing the box stores an empty string that later blocks
                    // generation.
                    override fun afterTextChanged(s: Editable?) {
                        if (StringUtils.isEmpty(s?.toString())) {
                            tvCountUpper.text = "0/" + bean.maxLength
                            inputContents[bean.id.toString() + ""] = ""
                            ivClear.setImageResource(R.drawable.ic_delete_creative_description)
                        } else {
                            val value = s?.toString()!!
                            tvCountUpper.text = "${value.length}/" + bean.maxLength
                            inputContents[bean.id.toString() + ""] = value
                            ivClear.setImageResource(R.drawable.ic_delete_creative_description)
                        }
                    }
                })
            } else if (bean.type == AiTextFieldType.singleLineText()) {
                val inputContentView = UiUtils.inflateLayout(R.layout.item_ai_text_detail_text_single)
                val tvTitle = inputContentView.findViewById<TextView>(R.id.tv_title_single)
                val editTag = inputContentView.findViewById<EditText>(R.id.et_input_des_single)
                val tvCountUpper = inputContentView.findViewById<TextView>(R.id.tv_content_count_single)
                val ivClear = inputContentView.findViewById<ImageView>(R.id.iv_clear_content_single)

                // Same scroll hand-off as the multi-line box, so a single-line box that can scroll
                // keeps its gesture too.
                editTag.setOnTouchListener { view, event ->
                    if (editTag.canScrollVertically(1) || editTag.canScrollVertically(-1)) {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            view.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    false
                }

                if (!StringUtils.isEmpty(bean.title)) {
                    tvTitle.text = bean.title
                }

                if (!StringUtils.isEmpty(bean.placeholder)) {
                    editTag.hint = bean.placeholder
                }
                val maxLength = bean.maxLength
                if (maxLength != null) {
                    editTag.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength.toInt()))
                }
                // Same seeding as the multi-line branch: the map entry and counter are set before
                // the watcher exists.
                if (!StringUtils.isEmpty(bean.defaultContent)) {
                    inputContents[bean.id.toString() + ""] = bean.defaultContent!!
                    editTag.setText(bean.defaultContent)
                    editTag.setSelection(editTag.text.length)
                    tvCountUpper.text = bean.defaultContent?.length.toString() + "/" + bean.maxLength
                    ivClear.setImageResource(R.drawable.ic_delete_creative_description)
                } else {
                    inputContents[bean.id.toString() + ""] = ""
                    tvCountUpper.text = "0/" + bean.maxLength
                    ivClear.setImageResource(R.drawable.ic_delete_creative_description)
                }

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = UiUtils.dpToPx(32)

                ivClear.setOnClickListener {
                    if (UiUtils.isFastClick()) return@setOnClickListener
                    editTag.setText("")
                }

                llShowInputContentParent.addView(inputContentView, layoutParams)
                // Same watcher as the multi-line field: the counter shows the current length over
                // maxLength and the map holds the current text.
                editTag.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (StringUtils.isEmpty(s?.toString())) {
                            tvCountUpper.text = "0/" + bean.maxLength
                            inputContents[bean.id.toString() + ""] = ""
                            ivClear.setImageResource(R.drawable.ic_delete_creative_description)
                        } else {
                            val value = s?.toString()!!
                            tvCountUpper.text = "${value.length}/" + bean.maxLength
                            inputContents[bean.id.toString() + ""] = value
                            ivClear.setImageResource(R.drawable.ic_delete_creative_description)
                        }
                    }
                })

            } else if (bean.type == AiTextFieldType.ratio()) {
                // A ratio field with no options is skipped completely, with no view and no map
                // entry.
                if (bean.options.isNullOrEmpty()) continue
                val ratioView = UiUtils.inflateLayout(R.layout.item_ai_text_detail_ratio)
                val tvTitle = ratioView.findViewById<TextView>(R.id.tv_ai_ratio_title)
                val rvRatios = ratioView.findViewById<RecyclerView>(R.id.rv_ai_ratio)
                if (!StringUtils.isEmpty(bean.title)) {
                    tvTitle.text = bean.title
                }

                // Options lie in one horizontal row; the adapter keeps the single highlighted
                // index.
                rvRatios.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                val mAdapter = RatioAdapter(
                    R.layout.rv_ai_text_detail_ratio_item, bean.options
                )
                rvRatios.adapter = mAdapter

                // A tap moves the highlight, stores that option's text as the field value and
                // redraws the whole row.
                rvRatios.addOnItemTouchListener(object : OnItemClickListener() {
                    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        if (UiUtils.isFastClick()) return
                        mAdapter.setSelectedPosition(position)
                        inputContents[bean.id.toString() + ""] = bean.options!![position]
                        adapter.notifyDataSetChanged()
                    }
                })

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = UiUtils.dpToPx(38)
                val options = bean.options

                // Without a default, or when the default matches no option, the first option is
                // stored, which matches the adapter's starting highlight of index 0.
                if (!StringUtils.isEmpty(bean.defaultContent)) {
                    if (options != null && !options.isEmpty()) {
                        var position = 0
                        // Every matching index moves the highlight, so with duplicate options the
                        // last match wins; example: options [A, B, A] with default A select index
                        // 2.
                        for (i in options.indices) {
                            if (options[i] == bean.defaultContent) {
                                position = i
                                mAdapter.setSelectedPosition(position)
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                        inputContents[bean.id.toString() + ""] = bean.options!![position]
                    } else {
                        inputContents[bean.id.toString() + ""] = bean.options!![0]
                    }
                } else {
                    inputContents[bean.id.toString() + ""] = bean.options!![0]
                }
                llShowInputContentParent.addView(ratioView, layoutParams)
            }
        }


    }

    private fun bindCoverAndTitle() {
        // The cover loads only when an icon is present, and the title changes only for a non-empty
        // name, so an unloaded category leaves both as they were.
        if (aiTextCategoryContent?.icon != null) {
            aiTextCategoryContent?.icon?.let { ImageLoader.loadNoAnimation(this@AiTextContentDetailActivity, it, ivCover) }
        }
        if (!StringUtils.isEmpty(aiTextCategoryContent?.name)) {
            tvTitle.text = aiTextCategoryContent?.name
        }
    }

    private fun buildExamples() {
        val examples = aiTextCategoryContent?.examples
        if (examples != null && !examples.isEmpty()) {
            llTryThisHintParent.visibility = View.VISIBLE
            val examplePairStr = examples.size
            // Only the first two examples are considered, and one with an empty title makes no
            // chip, so the row can show zero, one or two chips.
            for (i in 0 until examplePairStr) {
                if (i < 2) {
                    val exampleBean = examples[i]
                    if (!StringUtils.isEmpty(exampleBean.title)) {
                        val oneExample = UiUtils.inflateLayout(R.layout.item_ai_text_detail_try_this) as TextView
                        oneExample.text = exampleBean.title
                        // Example: examples [untitled, "B"] give one chip whose tag is 1, which is
                        // the index onExampleClick needs.
                        oneExample.tag = i
                        oneExample.gravity = Gravity.CENTER_VERTICAL
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        params.leftMargin = UiUtils.dpToPx(6)
                        llExampleParent.addView(oneExample, params)
                    }
                }
            }
            // Listeners are attached only after all chips exist, reading each chip's index from
            // its tag rather than its child position.
            llExampleParent.childCount.let {
                for (i in 0 until it) {
                    val childAt = llExampleParent.getChildAt(i) as TextView
                    // The tag holds the example index, which differs from the child index when an example has no title
                    val position = childAt.tag as Int
                    childAt.setOnClickListener {
                        onExampleClick(this, position, it)
                    }
                }
            }
        } else {
            // Without examples the whole hint area is hidden, not just emptied.
            llTryThisHintParent.visibility = View.GONE
        }

    }

    private fun onExampleClick(activity: AiTextContentDetailActivity, i: Int, it: View) {
        val example: AiTextCategoryContent.ExampleBean? =
            if (aiTextCategoryContent == null) null else aiTextCategoryContent?.examples?.get(i)
        val selectedExample = example?.fieldValues
        // An example with no field values only shows a toast and leaves the form untouched.
        if (selectedExample.isNullOrEmpty()) {
            UiUtils.showToastText("换个试试吧")
        } else {
            // Each value is written into the matching field's defaultContent, so it stays on the
            // category object and returns in every later rebuild; keys must be numeric field ids.
            selectedExample.map { entry ->
                val key = entry.key
                val value = entry.value
                aiTextCategoryContent?.fields?.forEach {
                    if (it.id == key.toInt()) {
                        it.defaultContent = value
                    }
                }
            }
            // The rebuild resets every row from defaultContent, so text typed into a field that
            // the example does not set is replaced by that field's default.
            buildInputFields()
        }
    }

    /**
     * Inner class only to read the activity's resources; selection state lives here while the
     * chosen value lives in inputContents.
     */
    inner class RatioAdapter(layoutResId: Int, dataList: ArrayList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, dataList) {

        /**
         * Starts at 0, so the first option is highlighted until a default or a tap moves it.
         */
        private var selectedPosition = 0

        /**
         * Changes only the index; the caller must notify the adapter for the highlight to redraw.
         */
        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            val tvName = holder.getView<TextView>(R.id.tv_dynamic_name)
            val llCategoryParent = holder.getView<RelativeLayout>(R.id.rv_item_parent)
            // The layout position is compared with the stored index, so a row is highlighted only
            // after a full redraw following a selection change.
            val currentPositionAdapter = holder.layoutPosition
            if (selectedPosition == currentPositionAdapter) {
                llCategoryParent.isSelected = true
            } else {
                llCategoryParent.isSelected = false
            }
            tvName.text = item
        }
    }
}
