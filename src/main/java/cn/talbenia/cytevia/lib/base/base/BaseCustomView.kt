/*
 * Base FrameLayout that inflates a subclass layout into itself during construction and then lets
 * the subclass bind its views. When built from XML, it can first read the subclass's styleable
 * attributes.
 */
package cn.talbenia.cytevia.lib.base.base

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 自定义View基类
 */
abstract class BaseCustomView : FrameLayout {

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    /**
     * Only this constructor reads attributes; the other two never call initAttributes. If
     * getStyleable returns null, initAttributes is skipped. The TypedArray is recycled right after
     * use.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        getStyleable()?.also {
            context.obtainStyledAttributes(attrs, it).also { typedArray ->
                initAttributes(typedArray)
                typedArray.recycle()
            }
        }
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context)
    }

    protected abstract fun getLayout(): Int

    /**
     * 返回自定义属性
     */
    protected abstract fun getStyleable(): IntArray?

    /**
     * 初始化自定义属性
     */
    protected abstract fun initAttributes(attrs: TypedArray?)

    /**
     * 初始化数据
     */
    protected abstract fun initData(context: Context?, root: View)

    /**
     * This runs inside the constructor, so subclass property initializers have not run yet when
     * getLayout and initData are called. With a non-null root, View.inflate attaches the layout
     * and returns this view itself, so root is this view.
     */
    private fun inflateLayout(context: Context) {
        val layout = getLayout()
        val root = View.inflate(this.context, layout, this)
        initData(context, root)
    }
}
