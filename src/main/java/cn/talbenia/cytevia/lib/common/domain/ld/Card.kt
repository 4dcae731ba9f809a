/*
 * Holds a contact name and phone and renders them as vCard text.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import android.text.TextUtils
import java.io.Serializable

/**
 * @description 这是名片
 */
data class Card(
        var name: String? = null,
        var phone: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * trimMargin strips each line up to its bar and drops the blank first and last lines, leaving
     * four vCard lines.
     */
    val qrCodeString: String
        get() = """
            |BEGIN:VCARD
            |FN:$name
            |TEL;CELL;VOICE:$phone
            |END:VCARD
        """.trimMargin()

    fun hasInfo(): Boolean {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
    }
}
