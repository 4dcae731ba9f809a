/*
 * Turns an element into a QR code picture. The content is chosen by qcType; when it is empty, a
 * placeholder drawable is shown. Otherwise a 500x500 code is generated in the element's colours
 * and a centre icon is added: the element's own logo bytes if present, otherwise an icon for the
 * code type. getContentView creates the stretched ImageView that setViewData later fills, so it
 * must run first.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdQrCodeType
import app.res2.DrawableRes
import app.common.ColorUtils
import app.common.QrCodeGenerator

/**
 * 二维码组件
 */
internal class QrCodeWidget(context: Context, element: LdElement?) : LdBaseWidget(context, element) {

    // 二维码图片view
    private lateinit var contentView: ImageView

    override fun getContentView(): View {
        // 构建一个imageview即可
        val iv = ImageView(context)
        // Fills the parent, and FIT_XY stretches the 500x500 code to whatever size the widget is
        // given.
        iv.layoutParams = createLayoutParams()
        iv.scaleType = ImageView.ScaleType.FIT_XY
        contentView = iv
        return iv
    }

    public override fun setViewData(ldElement: LdElement) {
        // Without a property, the view is left as it was.
        ldElement.property ?: return
        var content: String? = null
        // 二维码类型，根据二维码类型确定二维码内容
        when (ldElement.property!!.qcType) {
            null -> {
                content = null
            }
            LdQrCodeType.TYPE_CARD.value -> {
                ldElement.property!!.card?.also {
                    // A card without info leaves the content null, which leads to the placeholder.
                    if (it.hasInfo()) {
                        content = it.qrCodeString
                    }
                }
            }
            LdQrCodeType.TYPE_WECHAT_OFFICIAL_ACCOUNT.value -> {
                content = ldElement.property?.wxQRLink
            }
            else -> {
                content = ldElement.property!!.text
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so content is non-null in the generating
        // branch.
        val finalBitmap = if (TextUtils.isEmpty(content)) {
            BitmapFactory.decodeResource(context.resources, DrawableRes.default_code)
        } else {
            val logoBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_logo)

            // Colours default to black on white when absent.
            val foegroundColor = ldElement.property?.foregroundColor ?: "#000000"
            val foregroundColorInt = ColorUtils.parseAnyColor(foegroundColor)
            val backgroundColor = ldElement.property?.backgroundColor ?: "#FFFFFF"
            val backgroundColorInt = ColorUtils.parseAnyColor(backgroundColor)


            val qrCodeBitmap = QrCodeGenerator.generateQrCode(content!!,
                    500, 500, logoBitmap, foregroundColorInt, backgroundColorInt)

            // Only a null centerLogo selects the type icon; any byte array, even one that does not
            // decode, takes the decode path.
            if (ldElement.property?.centerLogo == null) {
                QrCodeGenerator.addCenterIcon(qrCodeBitmap, BitmapFactory.decodeResource(resources, getQrIconImage()))
            } else {
                val centerLogoBytes = ldElement.property?.centerLogo
                QrCodeGenerator.addCenterIcon(qrCodeBitmap, BitmapFactory.decodeByteArray(centerLogoBytes, 0, ldElement.property?.centerLogo!!.size, null))
            }
            qrCodeBitmap
        }

        contentView.setImageBitmap(finalBitmap)
    }

    fun createLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Maps the map, card, text and link types to their icons; any other type uses the app logo. It
     * dereferences the inherited element and property with !!, so both must be set.
     */
    private fun getQrIconImage(): Int {
        return when (ldElement!!.property!!.qcType) {
            LdQrCodeType.TYPE_MAP.value -> {
                DrawableRes.qr_icon_map
            }
            LdQrCodeType.TYPE_CARD.value -> {
                DrawableRes.qr_icon_card
            }
            LdQrCodeType.TYPE_TEXT.value -> {
                DrawableRes.qr_icon_text
            }
            LdQrCodeType.TYPE_LINK.value -> {
                DrawableRes.qr_icon_link
            }
            else -> DrawableRes.ic_logo
        }
    }
}
