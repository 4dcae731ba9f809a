/*
 * Caption editing panel with three pager tabs (text input, sticker style, animation) that forwards
 * every user change to one CaptionStickerListener. getContentView inflates the layout, then binds
 * views, builds tabs and fragments, and wires listeners, in that order, because each step reads
 * lateinit fields set by the one before. The keyboard follows the pager: page 0 or focus on the
 * EditText shows it, any other page hides it, and KeyboardListener resizes the root while it is
 * up. refresh pushes the inherited mCaptionInfo into the text box and both fragments, and that
 * caption's text also stops the same text being echoed back to the listener.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker

import app.account.AccountManager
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
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment.CaptionAnimationFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment.CaptionEditFragment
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

class CaptionStickerMenu(context: Context, attrs: AttributeSet) : BaseCutMenu(context, attrs), View.OnClickListener {
    companion object

    /**
     * Style and animation callbacks pass through whatever the fragment reports, so text, style and
     * anim may be null; isSet is forwarded unchanged.
     */
    interface CaptionStickerListener {
        fun onCaptionConfirmed(text: String)
        fun onCaptionStyleChanged(text: String?, style: String?, isSet: Boolean)
        fun onCaptionTextChanged(text: String)
        fun onCaptionAnimationChanged(text: String?, anim: Int?, isSet: Boolean)
    }

    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var captionEditText: EditText
    private lateinit var ensureIcon: ImageView
    private lateinit var clearIcon: ImageView
    private lateinit var tabEntities: ArrayList<TabItem>
    private lateinit var fragments: ArrayList<Fragment>
    var captionStickerListener: CaptionStickerListener? = null
    private lateinit var captionAnimationFragment: CaptionAnimationFragment
    private lateinit var captionStickerFragment: CaptionStickerFragment
    private lateinit var stickerRootView: View
    private lateinit var vipHintLayout: View
    private lateinit var upgradeVipView: View

    /**
     * Focus is cleared first, then the soft input is dismissed with the EditText's window token;
     * the cast throws if the context is not a FragmentActivity.
     */
    private fun hideKeyboard() {
        captionEditText.clearFocus()
        val inputMgr = (context as FragmentActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMgr.hideSoftInputFromWindow(captionEditText.windowToken, 0)
    }

    /**
     * The order of adds fixes page indexes: 0 edit, 1 sticker style, 2 animation. This must match
     * tabEntities and the index checks in onPageSelected, onEditFocusChanged and selectPage.
     */
    private fun initFragments() {
        fragments.add(CaptionEditFragment())
        captionStickerFragment = CaptionStickerFragment()
        captionStickerFragment.selectCallback = { text, path, isSet ->
            captionStickerListener?.onCaptionStyleChanged(text, path, isSet)
        }
        fragments.add(captionStickerFragment)

        captionAnimationFragment = CaptionAnimationFragment()
        captionAnimationFragment.setSelectListener { text, anim, isSet ->
            captionStickerListener?.onCaptionAnimationChanged(text, anim, isSet)
        }
        fragments.add(captionAnimationFragment)

        // Every page stays attached, so refresh can call setCaptionInfo on the style and animation
        // fragments even when they are off screen.
        viewPager.setOffscreenPageLimit(fragments.size)
        val adapter = object : FragmentPagerAdapter((context as FragmentActivity).supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments.get(position)
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabEntities.get(position).tabTitle
            }
        }
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    showKeyboard()
                } else {
                    hideKeyboard()
                }
            }
        })
        tabLayout.setViewPager(viewPager)
        // The panel opens on the sticker-style page, so the keyboard stays down until the user
        // picks the edit tab or taps the text box.
        viewPager.setCurrentItem(1)
    }

    /**
     * Tapping the text box while another tab is showing jumps back to the edit page; losing focus
     * changes nothing.
     */
    private fun onEditFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            viewPager.setCurrentItem(0)
        }
    }

    /**
     * With the keyboard up, the height is the reported diff plus dpToPx(86): for example, diff 800
     * with dpToPx(86)=258 gives 1058. Otherwise it returns to dpToPx(420).
     */
    private fun adjustRootHeight(diff: Int, keyboardShowing: Boolean) {
        val params = stickerRootView.layoutParams as LinearLayout.LayoutParams
        if (keyboardShowing) {
            params.height = diff + UiUtils.dpToPx(86)
        } else {
            params.height = UiUtils.dpToPx(420)
        }
        stickerRootView.layoutParams = params
    }

    // 显示键盘
    private fun showKeyboard() {
        // Only acts on the edit page. The focusable flags are set before requestFocus so the
        // EditText can take focus.
        if (viewPager.currentItem == 0) {
            captionEditText.isFocusable = true
            captionEditText.isFocusableInTouchMode = true
            captionEditText.requestFocus()
            val inputMgr = (context as FragmentActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMgr.showSoftInput(captionEditText, 0)
        }
    }

    /**
     * Setting the text fires onTextChanged, which returns early because the text equals
     * mCaptionInfo.text, so a refresh is not reported back as a user edit.
     */
    override fun refresh() {
        captionEditText.setText(mCaptionInfo?.text)
        UiUtils.moveCursorToEnd(captionEditText)
        captionAnimationFragment.setCaptionInfo(mCaptionInfo)
        captionStickerFragment.setCaptionInfo(mCaptionInfo)
    }

    override fun show() {
        super.show()

        // Re-evaluated on every show, independent of any earlier hiding done in onClick.
        vipHintLayout.visibility = if (AccountManager.getInstance().isSpecialUser()) View.GONE else View.VISIBLE
    }

    override fun clear() {

    }

    /**
     * bindViews must run first: initTabs (through initFragments) and bindListeners read the
     * lateinit view fields it assigns.
     */
    override fun getContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(LayoutRes.caption_sticker, this, false)
        bindViews(contentView)
        initTabs()
        bindListeners()
        return contentView
    }

    override fun getMenuHeight(): Int {
        return if (visibility == View.VISIBLE) 1 else 0
    }

    override fun getMenuType(): String {
        return "caption_sticker"
    }

    override fun onClick(v: View) {
        // A click that UiUtils.isFastClick flags is dropped entirely.
        if (UiUtils.isFastClick()) {
            return
        }

        if (v.id == ViewIds.iv_caption_sticker_ensure) {
            // The text is read and trimmed before confirmCaption hides the panel. The listener is
            // notified even when confirmCaption returned early because the panel was already gone.
            val text = captionEditText.text.toString().trim()
            confirmCaption()
            captionStickerListener?.onCaptionConfirmed(text)
        } else if (v.id == ViewIds.iv_clear_sticker_caption) {
            // Clearing goes through the TextWatcher: the clear icon hides, and the listener gets
            // the empty text unless it matches mCaptionInfo.text.
            captionEditText.setText("")
        } else if (v.id == ViewIds.tv_upgrade_vip) {
            BuyVipDialogs.showDefaultVipDialog(context, object : JsonCallback {
                override fun onResult(jsonObject: JSONObject) {
                    // The hint is hidden once the dialog reports any result; the JSON payload is
                    // not inspected.
                    vipHintLayout.visibility = View.GONE
                }
            })
        }
    }

    fun bindViews(rootView: View) {
        stickerRootView = rootView.findViewById(ViewIds.rl_sticker_root)
        captionEditText = rootView.findViewById(ViewIds.et_edit_sticker_caption)
        clearIcon = rootView.findViewById(ViewIds.iv_clear_sticker_caption)
        ensureIcon = rootView.findViewById(ViewIds.iv_caption_sticker_ensure)
        tabLayout = rootView.findViewById(ViewIds.stl_sticker_menu)
        viewPager = rootView.findViewById(ViewIds.vp_sticker_menu)
        vipHintLayout = rootView.findViewById(ViewIds.ll_buy_vip_hint)
        upgradeVipView = rootView.findViewById(ViewIds.tv_upgrade_vip)
    }

    fun confirmCaption() {
        // Returns early when already hidden, so the keyboard and hide calls are not repeated.
        if (visibility == View.GONE) {
            return
        }

        hideKeyboard()
        hide()
    }

    fun initTabs() {
        // The adapter looks titles up by page position, so this order must match the fragments
        // added in initFragments.
        tabEntities = arrayListOf<TabItem>(
                TabEntity(UiUtils.getStringById(StringIds.menu_edit), 0, 0),
                TabEntity(UiUtils.getStringById(StringIds.menu_text_sticker), 0, 0),
                TabEntity(UiUtils.getStringById(StringIds.menu_anim), 0, 0)
        )

        // This must be assigned before initFragments appends to it; as a lateinit var it would
        // throw on first access otherwise.
        fragments = arrayListOf()

        initFragments()
    }

    fun bindListeners() {
        ensureIcon.setOnClickListener(this)
        clearIcon.setOnClickListener(this)
        upgradeVipView.setOnClickListener(this)
        captionEditText.setOnFocusChangeListener { v, hasFocus -> onEditFocusChanged(v, hasFocus) }
        captionEditText.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                clearIcon.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text equal to the current caption, such as the setText in refresh, is not
                // reported; only edits that differ reach onCaptionTextChanged.
                if (s?.toString() == mCaptionInfo?.text) {
                    return
                }
                captionStickerListener?.onCaptionTextChanged(s.toString())
            }

        })
        // KeyboardListener reports the height difference and keyboard state for the root, and
        // adjustRootHeight turns these into a new height.
        KeyboardListener.register(stickerRootView) { diff, keyboardShowing ->
            adjustRootHeight(diff, keyboardShowing)
        }
    }

    // 外部调用选择tab
    fun selectPage(index: Int) {
        // If the pager is already on page 0, ViewPager does not call onPageSelected again, so the
        // explicit showKeyboard below is still needed.
        viewPager.setCurrentItem(index)
        show()
        if (index == 0) {
            showKeyboard()
        }
    }
}
