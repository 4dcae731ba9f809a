/*
 * Base menu view that inflates a shared menu layout with cancel and confirm buttons while it is
 * being constructed. It takes the tab list from getItemTabs and hands the first tab to
 * ResultDispatcher. After a 100 ms delay it calls prepareTabs and hands on the tab at
 * getInitIndex. Both button clicks are dropped while UiUtils.isFastClick() returns true.
 */
package cn.talbenia.cytevia.lib.base.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.UiUtils
import app.res.IdRes
import app.res.LayoutIds
import dispatcher.ResultDispatcher

/**
 * 菜单模式
 */
abstract class BaseMenuView(
    context: Context,
    attributeSet: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attributeSet, defStyleAttr), IBaseView {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    interface CancelListener
    interface ConfirmListener

    abstract class MenuTab

    /**
     * These lazy lookups resolve on first access, so they are valid only after initView has
     * inflated the layout.
     */
    private val llTitleContainer by lazy { findViewById<LinearLayout>(IdRes.ll_title_container) }

    val flMenuContainer: FrameLayout by lazy { findViewById<FrameLayout>(IdRes.fl_menu_container) }

    private val ivCancel by lazy { findViewById<ImageView>(IdRes.iv_cancel) }

    private val ivEnsure by lazy { findViewById<ImageView>(IdRes.iv_ensure) }

    var cancelListener: CancelListener?
        get() = null
        set(value) {}

    var confirmListener: ConfirmListener?
        get() = null
        set(value) {}

    /**
     * 取消按钮点击
     */
    open fun onCancel() {}

    /**
     * 确认按钮点击
     */
    open fun onEnsure() {}

    var onTabSelectedListener: (MenuTab) -> Unit = {}

    private val tabs = mutableListOf<MenuTab>()

    abstract fun prepareTabs()

    open fun getInitIndex() = 0

    abstract fun getItemTabs(): List<MenuTab>

    /**
     * 解析自定义属性
     */
    open fun applyAttributes(attributeSet: AttributeSet?) {}

    private fun onCancelClicked(v: View) {
        if (UiUtils.isFastClick()) return
        onCancel()
    }

    private fun onEnsureClicked(v: View) {
        if (UiUtils.isFastClick()) return
        onEnsure()
    }

    /**
     * For an empty list nothing is dispatched, and only the title container is cleared.
     */
    fun refreshTabs() {
        llTitleContainer.removeAllViews()
        if (tabs.size > 0) {
            ResultDispatcher.handle(tabs[0])
        }
    }

    /**
     * index is not checked, so an index outside tabs throws IndexOutOfBoundsException.
     */
    fun selectTab(index: Int) {
        ResultDispatcher.handle(tabs[index])
    }

    /**
     * With the default getInitIndex of 0, the first tab is handed to ResultDispatcher twice: once
     * by refreshTabs and again here after the delay.
     */
    private fun selectInitialTab() {
        prepareTabs()
        val initialIndex = getInitIndex()
        selectTab(initialIndex)
    }

    /**
     * This runs during construction, before subclass property initializers, so overrides of
     * applyAttributes and getItemTabs cannot rely on subclass fields.
     */
    init {
        applyAttributes(attributeSet)
        initView()
    }

    fun initView() {
        View.inflate(context, LayoutIds.base_view_base_menu, this)
        ivCancel.setOnClickListener { onCancelClicked(it) }
        ivEnsure.setOnClickListener { onEnsureClicked(it) }
        tabs.addAll(getItemTabs())
        refreshTabs()
        UiUtils.postDelayed(100) { selectInitialTab() }
    }

    override fun showLoading() {
        UiUtils.showToastText("加载中")
    }

    override fun dismissLoading() {

    }
}
