/*
 * Shows one share option as an icon above or beside a title, both taken from XML attributes.
 * initAttributes copies the attributes into title and iconResId, and initData binds the child
 * views and applies whatever those two fields hold when it runs.
 */
package cn.talbenia.cytevia.lib.common.share

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StyleableRes
import cn.talbenia.cytevia.lib.base.base.BaseCustomView

/**
 * 分享工具
 */
class EqxShareItem : BaseCustomView {
    var title = ""
    var iconResId = 0
    lateinit var tvTitle: TextView
    lateinit var ivIcon: ImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayout() = LayoutRes.view_share_item

    override fun getStyleable() = StyleableRes.EqxShareItem

    override fun initAttributes(attrs: TypedArray?) {
        // Without attributes, the empty title and resource id 0 are kept.
        attrs ?: return
        title = attrs.getString(StyleableRes.EqxShareItem_item_title) ?: ""
        iconResId = attrs.getResourceId(StyleableRes.EqxShareItem_item_icon, 0)
    }

    override fun initData(context: Context?, view: View) {
        tvTitle = findViewById(ResourceIds.tv_title)
        ivIcon = findViewById(ResourceIds.iv_icon)
        tvTitle.text = title
        ivIcon.setImageResource(iconResId)
    }
}
