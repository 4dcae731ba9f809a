package cn.talbenia.cytevia.lib.common.domain

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A tab of a CommonTabLayout: its title and its selected and unselected icons (0 for none).
 */
class TabEntity(
        private val title: String?,
        private val selectedIcon: Int,
        private val unSelectedIcon: Int
) : CustomTabEntity {

    override fun getTabTitle() = title

    override fun getTabSelectedIcon() = selectedIcon

    override fun getTabUnselectedIcon() = unSelectedIcon
}
