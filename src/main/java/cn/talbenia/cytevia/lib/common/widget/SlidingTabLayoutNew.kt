/*
 * Builds the tab titles from the bean list, turning null titles into empty ones, and marks hot
 * tabs once the pager is bound.
 */
package cn.talbenia.cytevia.lib.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.common.domain.SlidingTabBean
import com.flyco.tablayout.SlidingTabLayout

/**
 * A SlidingTabLayout whose tabs come from SlidingTabBean titles; a hot tab (isHot 1) shows a dot.
 */
class SlidingTabLayoutNew @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SlidingTabLayout(context, attrs, defStyleAttr) {

    fun setViewPager(viewPager: ViewPager, tabs: ArrayList<SlidingTabBean>?) {
        // A null list gives a pager with no tabs and no dots.
        val list = tabs ?: arrayListOf()
        setViewPager(viewPager, list.map { it.title ?: "" }.toTypedArray())
        // Dot indices follow the same order as the titles passed above, so tab i gets the dot of
        // bean i.
        list.forEachIndexed { index, tab ->
            if (tab.isHot == 1) {
                showDot(index)
            }
        }
    }
}
