/*
 * Builds a title bar with a back icon, a title, right-hand text and a right-hand icon. It is
 * configured from XML attributes and can be changed from code afterwards. initAttributes stores
 * the attribute values in private fields. initData finds the child views and applies those fields,
 * so XML values only show if initAttributes runs before initData. The setters write straight to
 * the views and leave the stored fields alone. Because the views are lateinit, the setters work
 * only after initData.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseCustomView
import app.res.IdRes
import app.res.LayoutIds
import app.res.StyleableIds

/**
 * 标题栏
 */
class TitleBar : BaseCustomView {

    lateinit var rlTitleRoot: RelativeLayout
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvRight: TextView
    lateinit var ivRight: ImageView

    private var titleBg: Drawable? = null
    private var rightImage: Drawable? = null
    private var leftImage: Drawable? = null
    /**
     * This opaque default stays in place when no TypedArray is supplied or the titleColor
     * attribute is absent.
     */
    private var titleColor: Int = Color.parseColor(DEFAULT_TITLE_COLOR)
    private var rightTextColor: Int = Color.parseColor(DEFAULT_TITLE_COLOR)

    /**
     * Read only in initData, so assigning it later does not change the shown title; use setTitle
     * for that.
     */
    var titleText: String? = null

    /**
     * setRightText updates only the view, not this property.
     */
    var rightText: String? = null
        private set

    /**
     * The field default is false but the attribute default is true. With attributes the back icon
     * shows unless backVisible is false; without a TypedArray it is hidden.
     */
    private var backVisible: Boolean = false
    private var backInit: Boolean = false

    override fun getLayout(): Int {
        return LayoutIds.base_view_title_bar
    }

    override fun getStyleable(): IntArray {
        return StyleableIds.TitleBar
    }

    /**
     * A null TypedArray keeps every field default: back icon hidden, no title, no right text or
     * icon, and colour #FF222222.
     */
    override fun initAttributes(ta: TypedArray?) {
        if (ta == null) {
            return
        }
        backVisible = ta.getBoolean(StyleableIds.TitleBar_backVisible, true)
        backInit = ta.getBoolean(StyleableIds.TitleBar_backInit, false)
        titleText = ta.getString(StyleableIds.TitleBar_titleText)
        rightText = ta.getString(StyleableIds.TitleBar_rightText)
        rightImage = ta.getDrawable(StyleableIds.TitleBar_rightImage)
        leftImage = ta.getDrawable(StyleableIds.TitleBar_leftImage)
        titleBg = ta.getDrawable(StyleableIds.TitleBar_titleBg)
        titleColor =
            ta.getColor(StyleableIds.TitleBar_titleColor, Color.parseColor(DEFAULT_TITLE_COLOR))
        rightTextColor =
            ta.getColor(StyleableIds.TitleBar_rightTextColor, Color.parseColor(DEFAULT_TITLE_COLOR))
    }

    override fun initData(context: Context?, view: View) {
        rlTitleRoot = findViewById(IdRes.rl_title_root)
        ivBack = findViewById(IdRes.ib_back)
        tvTitle = findViewById(IdRes.tv_title)
        tvRight = findViewById(IdRes.tv_right)
        ivRight = findViewById(IdRes.ib_right)
        // A null titleBg clears any background the layout gave the root.
        rlTitleRoot.background = titleBg
        ivBack.visibility = if (backVisible) View.VISIBLE else View.GONE
        // With backInit, a back tap finishes the host Activity when the context is one. A later
        // setBackClickListener call replaces this listener.
        if (backInit) {
            ivBack.setOnClickListener {
                if (context is Activity) {
                    context.finish()
                }
            }
        }

        tvTitle.text = titleText
        tvTitle.setTextColor(titleColor)

        // TextUtils.isEmpty treats null and "" alike, so either one hides the right text.
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.visibility = View.VISIBLE
            tvRight.text = rightText
            // The right text colour is applied only here. Text set later through setRightText
            // keeps the colour the view already has.
            tvRight.setTextColor(rightTextColor)
        } else {
            tvRight.visibility = View.GONE
        }

        if (rightImage != null) {
            ivRight.visibility = View.VISIBLE
            ivRight.setImageDrawable(rightImage)
        } else {
            ivRight.visibility = View.GONE
        }

        // When no leftImage attribute is set, the icon from the layout stays.
        if (leftImage != null) {
            ivBack.setImageDrawable(leftImage)
        }
    }

    fun setBackClickListener(listener: View.OnClickListener?) {
        ivBack.setOnClickListener(listener)
    }

    fun setBackClickListener(callback: ((View) -> Unit)?) {
        // Wraps the Kotlin function in an OnClickListener; passing null clears the listener.
        ivBack.setOnClickListener(if (callback != null) View.OnClickListener { callback.invoke(it) } else null)
    }

    fun setBackImage(resId: Int) {
        ivBack.setImageResource(resId)
    }

    fun setRightImage(drawable: Drawable?) {
        // Forces the icon visible even when drawable is null.
        ivRight.visibility = View.VISIBLE
        ivRight.setImageDrawable(drawable)
    }

    fun setRightImage(resId: Int) {
        ivRight.visibility = View.VISIBLE
        ivRight.setImageResource(resId)
    }

    fun setRightImageButtonClickListener(listener: View.OnClickListener?) {
        ivRight.setOnClickListener(listener)
    }

    fun setRightImageButtonClickListener(callback: ((View) -> Unit)?) {
        ivRight.setOnClickListener(if (callback != null) View.OnClickListener { callback.invoke(it) } else null)
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setRightImgVisibility(visibility: Int) {
        ivRight.visibility = visibility
    }

    fun setRightText(text: String?) {
        tvRight.visibility = View.VISIBLE
        tvRight.text = text
    }

    fun setRightTextClickListener(listener: View.OnClickListener?) {
        tvRight.setOnClickListener(listener)
    }

    fun setRightTextClickListener(callback: ((View) -> Unit)?) {
        tvRight.setOnClickListener(if (callback != null) View.OnClickListener { callback.invoke(it) } else null)
    }

    fun setRightTextVisibility(visibility: Int) {
        tvRight.visibility = visibility
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    fun setTitleColor(color: Int) {
        tvTitle.setTextColor(color)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {

        // Parsed with Color.parseColor as an ARGB hex string, so the alpha byte FF makes it fully
        // opaque.
        const val DEFAULT_TITLE_COLOR = "#FF222222"
    }
}
