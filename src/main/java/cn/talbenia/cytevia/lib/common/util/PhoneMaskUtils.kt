/*
 * Masks phone numbers for display and holds the bind entry point that the bind-phone dialog's
 * confirm button calls.
 */
package cn.talbenia.cytevia.lib.common.util

import android.app.Activity

object PhoneMaskUtils {

    fun maskPhoneNumber(phone: String?): String {
        if (phone == null) return ""
        // For example, "12345678901" becomes "123****8901". A longer input also collapses to 11
        // characters.
        if (phone.length < 11) return phone
        // keep the first 3 and the last 4 digits
        return phone.take(3) + "****" + phone.takeLast(4)
    }

    fun bindPhone(activity: Activity) {

    }

}
