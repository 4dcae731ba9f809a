/*
 * A two-column grid layout manager that never scrolls vertically.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class VipGoodsLayoutManager(context: Context?) : GridLayoutManager(context, 2) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
