package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import app.account.AccountManager
import android.content.Context
import android.view.View
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdShapeView
import app.res2.LayoutRes
import app.res2.ViewIds
import app.common.UiUtils

internal class ShapeWidget(context: Context, ldElement: LdElement) : LdBaseWidget(context, ldElement) {

    private lateinit var imageWatermark: View
    lateinit var ivShape: LdShapeView

    override fun getContentView(): View {
        val view = UiUtils.inflateLayoutWithContext(context, LayoutRes.ld_widget_shape)
        ivShape = view.findViewById(ViewIds.iv_shape)
        imageWatermark = view.findViewById(ViewIds.image_watermark)
        return view
    }

    override fun setViewData(ldElement: LdElement) {
        ivShape.bindElement(ldElement)
        applyFlip(ldElement)
        updateWatermark()
    }

    /**
     * rotateX mirrors vertically and rotateY horizontally. Each axis is reset to 1 when its flag
     * is clear, so rebinding undoes an earlier flip; a null property leaves the previous scale.
     */
    private fun applyFlip(element: LdElement) {
        element.property?.let { property ->
            ivShape.scaleY = if (property.shouldFlip(property.rotateX)) -1f else 1f
            ivShape.scaleX = if (property.shouldFlip(property.rotateY)) -1f else 1f
        }
    }

    /**
     * Visible only for elements whose hasCopyright is exactly true, and hidden for special users.
     */
    fun updateWatermark() {
        val hideCopyright = AccountManager.getInstance().isSpecialUser

        if (hideCopyright || this.ldElement?.property?.hasCopyright != true) {
            imageWatermark.visibility = View.GONE
        } else {
            imageWatermark.visibility = View.VISIBLE
        }
    }
}
