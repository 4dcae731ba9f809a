/*
 * A caption title editing panel: a text field for the caption, plus a four-page ViewPager of edit,
 * art, font and style fragments tied to a SlidingTabLayout. getContentView inflates the layout and
 * then calls bindViews, initTabs and bindListeners in that order, because the later steps read the
 * lateinit views that bindViews assigns. Text edits and every style callback from the child
 * fragments are passed to the one captionEditListener, while refresh pushes mCaptionInfo down into
 * the text field and the fragments. The soft keyboard follows the selected page: page 0 shows it
 * and other pages hide it. The root height is resized from the keyboard height.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.account.AccountManager
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.common.KeyboardListener
import app.common.UiUtils
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity as TabItem
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.VideoFloralWordFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment.CaptionEditFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment.CaptionFontFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment.CaptionStyleFragment
import com.flyco.tablayout.SlidingTabLayout
import org.json.JSONObject

/**
 * The context must be a FragmentActivity, because initFragment, showKeyboard and hideKeyboard cast
 * it to one; any other context throws ClassCastException at those casts.
 */
class CaptionTitleEditMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseCutMenu(context, attrs), View.OnClickListener {

    private lateinit var ivClearCaption: ImageView
    private lateinit var etEditCaption: EditText
    private lateinit var ivCaptionEnsure: ImageView
    private lateinit var ctlCaptionMenu: SlidingTabLayout
    private lateinit var vpCaptionMenu: ViewPager
    private lateinit var titles: ArrayList<TabItem>
    private lateinit var fragments: ArrayList<Fragment>
    /**
     * This is the single sink for user edits; while it is null, every forwarded event is dropped
     * silently by the safe calls.
     */
    var captionEditListener: CaptionEditListener? = null
    private lateinit var rlTitleRoot: View
    private lateinit var captionStyleFragment: CaptionStyleFragment
    private lateinit var videoFloralWordFragment: VideoFloralWordFragment
    private lateinit var captionFontFragment: CaptionFontFragment
    private lateinit var llBuyVipHint: View
    private lateinit var tvUpgradeVip: View
    override fun getMenuType() = "text_title"

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutRes.caption_title_edit_menu, this, false)
        bindViews(view)
        initTabs()
        bindListeners()
        return view
    }

    /**
     * Returns a flag, not pixels: 1 while visible and 0 otherwise.
     */
    override fun getMenuHeight(): Int {
        return if (visibility == View.VISIBLE) 1 else 0
    }

    override fun onClick(v: View?) {
        // A click that UiUtils.isFastClick reports as too fast is ignored for all three buttons.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            ViewIds.iv_caption_ensure -> {
                // The text is read and trimmed before closeMenu, so the listener gets "Hi" for "
                // Hi  ", and it runs only after the menu and keyboard are already hidden.
                val text = etEditCaption.text.toString().trim()
                closeMenu()
                captionEditListener?.onCaptionEnsured(text)
            }
            ViewIds.iv_clear_caption -> {
                // Clearing goes through the TextWatcher, so onCaptionTextChanged("") is sent
                // unless the current caption text is already "", and the clear icon turns
                // invisible.
                etEditCaption.setText("")
            }
            ViewIds.tv_upgrade_vip -> {
                BuyVipDialogs.showDefaultVipDialog(context, object : JsonCallback {
                    override fun onResult(jsonObject: JSONObject?) {
                        // The hint is hidden for any result, including a null JSONObject.
                        llBuyVipHint.visibility = View.GONE
                    }
                })
            }
            else -> {}
        }
    }

    fun bindViews(rootView: View) {
        rlTitleRoot = rootView.findViewById(ViewIds.rl_title_root)
        etEditCaption = rootView.findViewById(ViewIds.et_edit_caption)
        ivClearCaption = rootView.findViewById(ViewIds.iv_clear_caption)
        ivCaptionEnsure = rootView.findViewById(ViewIds.iv_caption_ensure)
        ctlCaptionMenu = rootView.findViewById(ViewIds.ctl_title_caption_menu)
        vpCaptionMenu = rootView.findViewById(ViewIds.vp_caption_title_menu)
        llBuyVipHint = rootView.findViewById(ViewIds.ll_buy_vip_hint)
        tvUpgradeVip = rootView.findViewById(ViewIds.tv_upgrade_vip)
    }

    fun closeMenu() {
        // Guard so that a second close, or a close while already hidden, does not call hide or
        // touch the keyboard again.
        if (visibility == View.GONE) return
        hide()
        hideKeyboard()
    }

    /**
     * 初始化选项卡
     */
    fun initTabs() {
        // Tab order must match the order fragments are added in initFragment, because getPageTitle
        // indexes titles by pager position.
        titles = arrayListOf(
            TabEntity(UiUtils.getStringById(StringIds.menu_edit), 0, 0),
            TabEntity(UiUtils.getStringById(StringIds.menu_art), 0, 0),
            TabEntity(UiUtils.getStringById(StringIds.menu_font), 0, 0),
            TabEntity(UiUtils.getStringById(StringIds.menu_style), 0, 0)
        )
        fragments = ArrayList()
        initFragment()
    }

    fun bindListeners() {
        ivCaptionEnsure.setOnClickListener(this)
        ivClearCaption.setOnClickListener(this)
        tvUpgradeVip.setOnClickListener(this)

        // Focusing the field jumps to the edit page, and onPageSelected then raises the keyboard
        // if the page actually changed.
        etEditCaption.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            if (focused) {
                vpCaptionMenu.currentItem = 0
            }
        }
        etEditCaption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString()
                // Suppresses the echo from refresh, whose setText(mCaptionInfo.text) fires this
                // callback with the same text; only text that differs from the stored caption is
                // forwarded.
                if (text == mCaptionInfo?.text) {
                    return
                }
                captionEditListener?.onCaptionTextChanged(text)
            }

            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // when the text empties.
                ivClearCaption.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

        })
        // With the keyboard up, the root is as tall as the keyboard plus 86dp; for example, an
        // 800px keyboard at density 3 gives 800 + 258 = 1058px. When the keyboard hides, the
        // height returns to 420dp. The parent must be a LinearLayout or the cast fails.
        KeyboardListener.observe(rlTitleRoot) { height, isVisible ->
            val layoutParams = rlTitleRoot.layoutParams as LinearLayout.LayoutParams
            if (isVisible) {
                val keyboardHeight = height + UiUtils.dpToPx(86)
                layoutParams.height = keyboardHeight
            } else {
                layoutParams.height = UiUtils.dpToPx(420)
            }
            rlTitleRoot.layoutParams = layoutParams
        }
    }

    override fun show() {
        super.show()
        // The upgrade hint is recomputed on every show, so it appears only for users who are not
        // special accounts.
        llBuyVipHint.visibility = if (AccountManager.getInstance().isSpecialUser()) View.GONE else View.VISIBLE
    }

    private var captionText: String? = null

    override fun refresh() {
        // setText comes first so its watcher echo is filtered against the same mCaptionInfo, then
        // the cursor goes to the end, then the three fragments receive the same caption info.
        etEditCaption.setText(mCaptionInfo?.text)
        UiUtils.moveCursorToEnd(etEditCaption)
        captionStyleFragment.captionInfo = mCaptionInfo
        videoFloralWordFragment.setCaptionInfo(mCaptionInfo)
        captionFontFragment.setCaptionInfo(mCaptionInfo)
    }

    override fun clear() {
    }

    private fun initFragment() {
        fragments.add(CaptionEditFragment())
        videoFloralWordFragment = VideoFloralWordFragment().apply {
            // The second callback argument is ignored; the text is kept in captionText and
            // forwarded with the match flag.
            clickCallback = { text, _, isMatch ->
                captionText = text
                captionEditListener?.onFontChanged(text, isMatch)
            }
        }
        fragments.add(videoFloralWordFragment)
        captionFontFragment = CaptionFontFragment().apply {
            setFontCallback { fontFamily, lang ->
                captionEditListener?.onFontSelected(fontFamily, lang)
            }
        }
        fragments.add(captionFontFragment)
        captionStyleFragment = CaptionStyleFragment().apply {
            // Translates each fragment setter into the listener's naming, for example
            // setFillInColor to onTextColorChanged and setTypeSize to onFontSizeChanged.
            styleListener = object : CaptionStyleFragment.StyleListener {
                override fun setEdgeStrokeColor(color: String) { captionEditListener?.onStrokeColorChanged(color) }
                override fun setShadowColor(color: String) { captionEditListener?.onShadowColorChanged(color) }
                override fun setShadowAlpha(alpha: Int) { captionEditListener?.onShadowAlphaChanged(alpha) }
                override fun setBgMargin(margin: Double) { captionEditListener?.onBgMarginChanged(margin) }
                override fun setEdgeStrokeWidth(width: Int) { captionEditListener?.onStrokeWidthChanged(width) }
                override fun setEdgeStrokeAlpha(alpha: Int) { captionEditListener?.onStrokeAlphaChanged(alpha) }
                override fun setFillInAlpha(alpha: Int) { captionEditListener?.onTextAlphaChanged(alpha) }
                override fun setBgColor(color: String) { captionEditListener?.onBackgroundColorChanged(color) }
                override fun setFillInColor(color: String) { captionEditListener?.onTextColorChanged(color) }
                override fun setTypeSize(typeSize: Int) { captionEditListener?.onFontSizeChanged(typeSize) }
                override fun setBgRoundCorner(corner: Int) { captionEditListener?.onBgCornerChanged(corner) }
                override fun setBgAlpha(alpha: Int) { captionEditListener?.setBgAlpha(alpha) }
            }
        }
        fragments.add(captionStyleFragment)
        // 预加载所有选项卡
        vpCaptionMenu.offscreenPageLimit = fragments.size
        // getItem hands back the stored instances rather than new ones, so the fields that refresh
        // uses refer to the fragments actually shown.
        vpCaptionMenu.adapter = object : FragmentPagerAdapter((context as FragmentActivity).supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position].tabTitle
            }
        }
        vpCaptionMenu.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Only the edit page keeps the keyboard; swiping to art, font or style hides it and
            // clears the field's focus.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    showKeyboard()
                } else {
                    hideKeyboard()
                }
            }
        })
        ctlCaptionMenu.setViewPager(vpCaptionMenu)
        vpCaptionMenu.currentItem = 0
    }

    /**
     * 设置当前选项卡并显示菜单
     */
    fun setCurrentTab(index: Int = 0) {
        // show runs before the keyboard request. The explicit showKeyboard covers index 0 when the
        // pager is already on page 0, where no page change and no onPageSelected occur.
        vpCaptionMenu.currentItem = index
        show()
        if (index == 0) {
            showKeyboard()
        }
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard() {
        // The check means a call while another page is selected does nothing. The focusable flags
        // are set before requestFocus so the field can take focus even if they were turned off.
        if (vpCaptionMenu.currentItem == 0) {
            etEditCaption.isFocusable = true
            etEditCaption.isFocusableInTouchMode = true
            etEditCaption.requestFocus()
            val imm = (context as FragmentActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etEditCaption, 0)
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // Focus is cleared first so that the field does not keep focus and reopen input; hiding
        // uses the field's window token.
        etEditCaption.clearFocus()
        val imm = (context as FragmentActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etEditCaption.windowToken, 0)
    }

    /**
     * Callbacks from the panel to its owner: the final text on confirm, live text changes, and
     * each font or style change from the child fragments.
     */
    interface CaptionEditListener {
        fun onCaptionEnsured(text: String)
        fun onStrokeColorChanged(color: String)
        fun onShadowColorChanged(color: String)
        fun onShadowAlphaChanged(alpha: Int)
        fun onBgMarginChanged(margin: Double)
        fun onFontSizeChanged(size: Int)
        fun onStrokeWidthChanged(width: Int)
        fun onStrokeAlphaChanged(alpha: Int)
        fun onTextAlphaChanged(alpha: Int)
        fun onBackgroundColorChanged(color: String)
        fun onTextColorChanged(color: String)
        fun onFontChanged(text: String?, isMatch: Boolean)
        fun onCaptionTextChanged(text: String?)
        fun onFontSelected(fontFamily: String?, isLang: Boolean)
        fun onBgCornerChanged(corner: Int)
        fun setBgAlpha(alpha: Int)
    }

    companion object {
    }

}
