/*
 * Shows a caption editing menu with a text field, confirm and clear buttons, an "apply to all"
 * checkbox, a VIP hint and a five-tab ViewPager of fragments. Each edit from the field or a
 * fragment goes to the single optional CaptionEditListener, along with the checkbox state at that
 * moment. getContentView inflates the layout and then runs bindViews, initTabs and bindListeners
 * in that order, because later steps read lateinit views set by earlier ones. refresh copies the
 * inherited mCaptionInfo into the field and four fragments. The soft keyboard is shown only on
 * page 0, focusing the field jumps to page 0, and the root height follows the keyboard.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit

import app.account.AccountManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.VideoFloralWordFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment.CaptionAnimationFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment.CaptionEditFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment.CaptionFontFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment.CaptionStyleFragment
import com.flyco.tablayout.SlidingTabLayout
import app.common.KeyboardListener
import app.common.UiUtils
import org.json.JSONObject
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity as TabItem
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback

/**
 * 编辑字幕弹窗菜单栏
 */
class CaptionEditMenu(context: Context, attrs: AttributeSet) : BaseCutMenu(context, attrs), View.OnClickListener {
    /**
     * Its height is rewritten by adjustRootHeight, which casts its layout params to
     * LinearLayout.LayoutParams, so its parent in the layout must be a LinearLayout.
     */
    private lateinit var rlRoot: View
    private lateinit var etCaptionEditCaption: EditText
    private lateinit var ivCaptionEnsure: ImageView
    private lateinit var ivClearCaption: ImageView
    private lateinit var ctlCaptionMenu: SlidingTabLayout
    private lateinit var vpCaptionMenu: ViewPager
    /**
     * Parallel to fragments: titles[i] labels fragments[i], and the pager adapter indexes both by
     * the same position.
     */
    private lateinit var titles: ArrayList<TabItem>
    private lateinit var fragments: ArrayList<Fragment>
    /**
     * Every dispatch checks this for null first, so edits made while it is unset are dropped
     * silently.
     */
    var captionEditListener: CaptionEditListener? = null
    private lateinit var cbApplyAll: CheckBox
    private lateinit var tvApplyAll: TextView
    private lateinit var llApplyAll: LinearLayout
    /**
     * Set only by the floral word callback, so it is null until a floral word is picked; the
     * apply-all handlers send this value, not the field's current text.
     */
    private var captionText: String? = null
    /**
     * The four fragment references are kept so refresh can push caption info into them and
     * initFragments can attach their callbacks.
     */
    private lateinit var captionStyleFragment: CaptionStyleFragment
    private lateinit var captionAnimationFragment: CaptionAnimationFragment
    private lateinit var videoFloralWordFragment: VideoFloralWordFragment
    private lateinit var captionFontFragment: CaptionFontFragment
    /**
     * Shown or hidden on each show() depending on the account, and hidden after the VIP dialog
     * returns a result.
     */
    private lateinit var llBuyVipHint: View
    private lateinit var tvUpgradeVip: View

    /**
     * Every method except onCaptionConfirmed also receives applyAll, which is read from cbApplyAll
     * when the change happens.
     */
    interface CaptionEditListener {
        //"是否应用到全部"改变
        fun onApplyAllTextChanged(text: String?, applyAll: Boolean)

        //字幕文本改变
        fun onCaptionTextChanged(text: String?, applyAll: Boolean)

        //字幕确定事件
        fun onCaptionConfirmed(text: String?)

        //花字文本改变
        fun onFloralWordChanged(text: String?, applyAll: Boolean, isFloralWord: Boolean)

        //字体改变
        fun onFontChanged(fontName: String?, applyAll: Boolean, isPremium: Boolean)

        //动画属性改变
        fun onAnimationChanged(fontName: String?, type: Int?, applyAll: Boolean, isPremium: Boolean)

        //字幕文字颜色改变
        fun onTextColorChanged(color: String?, applyAll: Boolean)

        //字幕背景色颜色改变
        fun onBgColorChanged(color: String?, applyAll: Boolean)

        //文字透明度改变
        fun onTextAlphaChanged(alpha: Int, applyAll: Boolean)

        //背景边距改变
        fun onBgMarginChanged(margin: Double, applyAll: Boolean)

        //描边透明度改变
        fun onStrokeAlphaChanged(alpha: Int, applyAll: Boolean)

        //阴影透明度改变
        fun onShadowAlphaChanged(alpha: Int, applyAll: Boolean)

        //描边粗细改变
        fun onStrokeWidthChanged(strokeWidth: Int, applyAll: Boolean)

        //描边颜色改变
        fun onStrokeColorChanged(color: String?, applyAll: Boolean)

        //阴影色彩改变
        fun onShadowColorChanged(color: String?, applyAll: Boolean)

        //背景圆角改变
        fun onBgCornerChanged(corner: Int, applyAll: Boolean)

        //字号改变
        fun onFontSizeChanged(size: Int, applyAll: Boolean)

        //字幕背景透明度改变
        fun onBgAlphaChanged(bgAlpha: Int, applyAll: Boolean)
    }

    /**
     * Order matters: initTabs uses vpCaptionMenu from bindViews, and bindListeners uses the
     * fragments and views already created.
     */
    override fun getContentView(): View {
            val view = LayoutInflater.from(context).inflate(LayoutRes.caption_edit_menu, this, false)
            bindViews(view)
            initTabs()
            bindListeners()
            return view
        }

    override fun getMenuType(): String = "caption_edit"

    /**
     * Acts as a flag rather than a pixel size: 1 while visible, 0 otherwise.
     */
    override fun getMenuHeight(): Int {
        return if (visibility == View.VISIBLE) 1 else 0
    }

    override fun onClick(v: View) {
        // Quick repeated taps are ignored for all three buttons.
        if (UiUtils.isFastClick()) {
            return
        }
        if (v.id == ViewIds.iv_caption_ensure) {
            // The text is trimmed, so "  hi " is confirmed as "hi"; the menu is dismissed before
            // the listener hears the confirmation.
            val content = etCaptionEditCaption.text.toString().trim()
            dismissMenu()
            if (captionEditListener != null) {
                captionEditListener!!.onCaptionConfirmed(content)
            }
        } else if (v.id == ViewIds.iv_clear_caption) {
            etCaptionEditCaption.setText("")
        } else if (v.id == ViewIds.tv_upgrade_vip) {
            // The callback hides the hint whatever JSON it receives, including null.
            BuyVipDialogs.showDefaultVipDialog(context, object : JsonCallback {
                override fun onResult(json: JSONObject?) {
                    llBuyVipHint.setVisibility(View.GONE)
                }
            })
        }
    }

    /**
     * Must run before any other member touches the lateinit view fields, or they throw an
     * uninitialized property exception.
     */
    fun bindViews(rootView: View) {
        rlRoot = rootView.findViewById(ViewIds.rl_root)
        etCaptionEditCaption = rootView.findViewById(ViewIds.et_caption_edit_caption)
        ivClearCaption = rootView.findViewById(ViewIds.iv_clear_caption)
        ivCaptionEnsure = rootView.findViewById(ViewIds.iv_caption_ensure)
        ctlCaptionMenu = rootView.findViewById(ViewIds.ctl_caption_menu)
        vpCaptionMenu = rootView.findViewById(ViewIds.vp_caption_menu)
        cbApplyAll = rootView.findViewById(ViewIds.cb_apply_all)
        tvApplyAll = rootView.findViewById(ViewIds.tv_apply_all)
        llApplyAll = rootView.findViewById(ViewIds.ll_apply_all)
        llBuyVipHint = rootView.findViewById(ViewIds.ll_buy_vip_hint)
        tvUpgradeVip = rootView.findViewById(ViewIds.tv_upgrade_vip)
    }

    override fun show() {
        super.show()
        // Re-checked on every show, so a change in account status appears the next time the menu
        // opens.
        llBuyVipHint.setVisibility(if (AccountManager.getInstance().isSpecialUser()) GONE else VISIBLE)
    }

    override fun refresh() {
        // When mCaptionInfo is null, null == 0 is false, so the apply-all row is hidden.
        val isApplyAll = mCaptionInfo?.captionType == 0
        llApplyAll.setVisibility(if (isApplyAll) VISIBLE else GONE)
        // setText fires the TextWatcher, but its equality check against mCaptionInfo.text stops
        // this programmatic text from being reported as a user edit.
        etCaptionEditCaption.setText(mCaptionInfo?.text)
        UiUtils.moveCursorToEnd(etCaptionEditCaption)
        videoFloralWordFragment.setCaptionInfo(mCaptionInfo)
        captionAnimationFragment.setCaptionInfo(mCaptionInfo)
        captionStyleFragment.captionInfo = mCaptionInfo
        captionFontFragment.setCaptionInfo(mCaptionInfo)
    }

    override fun clear() {}

    /**
     * Returns early when already GONE, so a second call neither hides again nor touches the
     * keyboard.
     */
    fun dismissMenu() {
        if (visibility == GONE) {
            return
        }
        hide()
        hideKeyboard()
    }

    fun initTabs() {
        // The tab order (edit, art, anim, font, style) must match the order in which initFragments
        // adds pages, because titles and fragments are paired by index.
        titles = arrayListOf<TabItem>(
                TabEntity(UiUtils.getStringById(StringIds.menu_edit), 0, 0), TabEntity(UiUtils.getStringById(StringIds.menu_art), 0, 0),
                TabEntity(UiUtils.getStringById(StringIds.menu_anim), 0, 0), TabEntity(UiUtils.getStringById(StringIds.menu_font), 0, 0),
                TabEntity(UiUtils.getStringById(StringIds.menu_style), 0, 0))
        fragments = ArrayList()
        initFragments()
    }

    private fun initFragments() {
        // The first page has no callback attached; page 0 is treated as the text-typing page by
        // the keyboard logic.
        fragments.add(CaptionEditFragment())
        videoFloralWordFragment = VideoFloralWordFragment()
        // Stores the chosen text in captionText so later apply-all toggles can resend it, then
        // forwards the floral word change.
        videoFloralWordFragment.clickCallback = { text, lastChooseType, isFloralWord ->
            captionText = text
            if (captionEditListener != null) {
                captionEditListener!!.onFloralWordChanged(text, cbApplyAll.isChecked, isFloralWord)
            }
        }
        fragments.add(videoFloralWordFragment)
        captionAnimationFragment = CaptionAnimationFragment()
        captionAnimationFragment.setSelectListener { name, type, isPremium ->
            if (captionEditListener != null) {
                captionEditListener!!.onAnimationChanged(name, type, cbApplyAll.isChecked, isPremium)
            }
        }
        fragments.add(captionAnimationFragment)
        captionFontFragment = CaptionFontFragment()
        captionFontFragment.setFontCallback { fontFileName, isPremium ->
            if (captionEditListener != null) {
                captionEditListener!!.onFontChanged(fontFileName, cbApplyAll.isChecked, isPremium)
            }
        }
        fragments.add(captionFontFragment)
        captionStyleFragment = CaptionStyleFragment()
        // Each setter forwards its value to the matching listener method, adding the current
        // checkbox state.
        captionStyleFragment.styleListener = object : CaptionStyleFragment.StyleListener {
            override fun setFillInColor(color: String) {
                if (captionEditListener != null) {
                    captionEditListener!!.onTextColorChanged(color, cbApplyAll.isChecked)
                }
            }

            override fun setBgColor(color: String) {
                if (captionEditListener != null) {
                    captionEditListener!!.onBgColorChanged(color, cbApplyAll.isChecked)
                }
            }

            override fun setFillInAlpha(alpha: Int) {
                if (captionEditListener != null) {
                    captionEditListener!!.onTextAlphaChanged(alpha, cbApplyAll.isChecked)
                }
            }

            override fun setBgMargin(margin: Double) {
                if (captionEditListener != null) {
                    captionEditListener!!.onBgMarginChanged(margin, cbApplyAll.isChecked)
                }
            }

            override fun setEdgeStrokeAlpha(alpha: Int) {
                if (captionEditListener != null) {
                    captionEditListener!!.onStrokeAlphaChanged(alpha, cbApplyAll.isChecked)
                }
            }

            override fun setShadowAlpha(alpha: Int) {
                if (captionEditListener != null) {
                    captionEditListener!!.onShadowAlphaChanged(alpha, cbApplyAll.isChecked)
                }
            }

            override fun setEdgeStrokeWidth(strokeWidth: Int) {
                if (captionEditListener != null) {
                    captionEditListener!!.onStrokeWidthChanged(strokeWidth, cbApplyAll.isChecked)
                }
            }

            override fun setEdgeStrokeColor(color: String) {
                if (captionEditListener != null) {
                    captionEditListener!!.onStrokeColorChanged(color, cbApplyAll.isChecked)
                }
            }

            override fun setShadowColor(color: String) {
                if (captionEditListener != null) {
                    captionEditListener!!.onShadowColorChanged(color, cbApplyAll.isChecked)
                }
            }

            override fun setBgRoundCorner(corner: Int) {
                if (captionEditListener != null) {
                    captionEditListener!!.onBgCornerChanged(corner, cbApplyAll.isChecked)
                }
            }

            override fun setTypeSize(typeSize: Int) {
                if (captionEditListener != null) {
                    captionEditListener!!.onFontSizeChanged(typeSize, cbApplyAll.isChecked)
                }
            }

            override fun setBgAlpha(bgAlpha: Int) {
                if (captionEditListener != null) {
                    captionEditListener!!.onBgAlphaChanged(bgAlpha, cbApplyAll.isChecked)
                }
            }
        }
        fragments.add(captionStyleFragment)
        // Set to the page count (5), so every page stays loaded instead of being torn down when it
        // scrolls off screen.
        vpCaptionMenu.offscreenPageLimit = fragments.size
        // The cast throws if the view's context is not a FragmentActivity; showKeyboard and
        // hideKeyboard make the same cast.
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        // getItem returns the prebuilt instances, so the fields above refer to the fragments the
        // pager actually shows.
        vpCaptionMenu.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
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
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Moving to page 0 brings up the keyboard for typing; any other tab hides it.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    showKeyboard()
                } else {
                    hideKeyboard()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Bound after the adapter is set, since the tab strip builds its tabs from the pager's
        // adapter.
        ctlCaptionMenu.setViewPager(vpCaptionMenu)
        vpCaptionMenu.currentItem = 0
    }

    /**
     * The page is selected before show(), and showKeyboard then acts only if that page is 0; e.g.
     * selectPage(3) opens the font tab with no keyboard.
     */
    fun selectPage(pageIndex: Int = 0) {
        vpCaptionMenu.currentItem = pageIndex
        show()
        showKeyboard()
    }

    private fun showKeyboard() {
        // Guard against opening the keyboard while a non-text tab is showing.
        if (vpCaptionMenu.currentItem == 0) {
            // Focusability is restored before requestFocus, which also fires onCaptionFocusChanged
            // and keeps the pager on page 0.
            etCaptionEditCaption.isFocusable = true
            etCaptionEditCaption.isFocusableInTouchMode = true
            etCaptionEditCaption.requestFocus()
            val imm = (context as FragmentActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etCaptionEditCaption, 0)
        }
    }

    private fun hideKeyboard() {
        // Focus is cleared first so the field no longer holds input, then the keyboard is closed
        // using the field's window token.
        etCaptionEditCaption.clearFocus()
        val imm = (context as FragmentActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etCaptionEditCaption.windowToken, 0)
    }

    /**
     * Gaining focus forces page 0; if the page actually changes, onPageSelected then opens the
     * keyboard.
     */
    private fun onCaptionFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            vpCaptionMenu.currentItem = 0
        }
    }

    fun bindListeners() {
        ivCaptionEnsure.setOnClickListener(this)
        ivClearCaption.setOnClickListener(this)
        tvUpgradeVip.setOnClickListener(this)
        etCaptionEditCaption.setOnFocusChangeListener { v: View, hasFocus: Boolean -> onCaptionFocusChanged(v, hasFocus) }
        etCaptionEditCaption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text equal to mCaptionInfo.text is not reported. For example, refresh setting
                // "Hello" sends nothing, while typing "Hello!" sends "Hello!" untrimmed, unlike
                // the trimmed value used on confirm.
                if (s?.toString() == mCaptionInfo?.text) {
                    return
                }
                if (captionEditListener != null) {
                    captionEditListener!!.onCaptionTextChanged(s.toString(), cbApplyAll.isChecked)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the layout does
                // not shift as the text empties.
                ivClearCaption.visibility = if (s?.isNotEmpty() == true) VISIBLE else INVISIBLE
            }
        })
        // By the time the click listener runs, the checkbox has already toggled itself, so the
        // dispatch reads the new state.
        cbApplyAll.setOnClickListener { v: View -> dispatchApplyAllText(v) }
        // The label is not part of the checkbox, so it flips the checked state itself before
        // sending the same callback.
        tvApplyAll.setOnClickListener { v: View -> toggleApplyAll(v) }
        // 软键盘弹出/收起时调整根布局高度
        KeyboardListener.observe(rlRoot) { height: Int, isVisible: Boolean -> adjustRootHeight(height, isVisible) }
    }

    private fun dispatchApplyAllText(v: View) {
        if (captionEditListener != null) {
            // Sends captionText, the last floral word text, not the field's contents; it can be
            // null.
            captionEditListener!!.onApplyAllTextChanged(captionText, cbApplyAll.isChecked)
        }
    }

    private fun toggleApplyAll(v: View) {
        cbApplyAll.isChecked = !cbApplyAll.isChecked
        if (captionEditListener != null) {
            captionEditListener!!.onApplyAllTextChanged(captionText, cbApplyAll.isChecked)
        }
    }

    /**
     * With the keyboard up, the height becomes keyboard height plus 86dp in pixels, e.g. an 800px
     * keyboard gives 800 + dpToPx(86). With the keyboard down, it resets to a fixed 420dp.
     */
    private fun adjustRootHeight(size: Int, isVisible: Boolean) {
        val linearParams = rlRoot.layoutParams as LinearLayout.LayoutParams
        if (isVisible) {
            linearParams.height = size + UiUtils.dpToPx(86)
        } else {
            linearParams.height = UiUtils.dpToPx(420)
        }
        // Reassigning the params is what makes the view apply the new height.
        rlRoot.layoutParams = linearParams
    }

    companion object
}
