/*
 * Serializable folder record that carries identity, owner and author data, a share type and
 * optional material counts through ChildrenNodeCountMap. The joined and shared flags come from
 * comparing shareType with the companion constants. getValidCreateUserAvatar turns the author
 * avatar into a usable URL through AvatarUrlUtils.
 */
package cn.talbenia.cytevia.lib.common.domain

import cn.talbenia.cytevia.lib.common.util.AvatarUrlUtils
import java.io.Serializable
import app.common.StringUtils

data class FolderBean(
        var id: Long = 0,
        var name: String? = null,
        var title: String? = null,
        var ownerId: String? = null,
        var ownerType: String? = null,
        var createUserId: String? = null,
        var authorNickName: String? = null,
        var authorAvatar: String? = null,
        //共用类型
        var shareType: Int = 0,
        val shareFromUser: Any? = null,
        //协同权限：0：无协同；1：有协同
        val collaborativePermission: Int? = null,
        val childrenNodeCountMap: ChildrenNodeCountMap? = null
) : Serializable {
    /**
     * 判断是否是加入的文件夹
     */
    val isJoinedFolder: Boolean
        get() = shareType == SHARE_TYPE_JOIN

    /**
     * 判断是否是共享的文件夹
     */
    val isSharedFolder: Boolean
        get() = shareType == SHARE_TYPE_SHARE

    /**
     * 获取作者有效的头像
     */
    fun getValidCreateUserAvatar(): String {
        // Read into a local so the emptiness check and the later uses see the same value, since
        // authorAvatar is a mutable var.
        val authorAvatar = this.authorAvatar
        return if (StringUtils.isEmpty(authorAvatar)) {
            ""
        } else {
            // Values containing qlogo are returned as they are; any other non-empty value goes
            // through AvatarUrlUtils.getAvatarUrl.
            if (!authorAvatar!!.contains("qlogo")) {
                AvatarUrlUtils.getAvatarUrl(authorAvatar)
            } else {
                authorAvatar
            }
        }
    }

    /**
     * The default shareType of 0 (SHARE_TYPE_OWN) makes both isJoinedFolder and isSharedFolder
     * false.
     */
    companion object {
        /**
         * 文件夹 角色：创建者
         */
        const val FOLDER_PERMISSION_10 = 10

        /**
         * 文件夹 角色：所有者
         */
        const val FOLDER_PERMISSION_20 = 20

        /**
         * 文件夹 角色：编辑者
         */
        const val FOLDER_PERMISSION_30 = 30

        /**
         * 文件夹 角色：查看者
         */
        const val FOLDER_PERMISSION_40 = 40

        /**
         * 原生共用类型：拥有
         */
        const val SHARE_TYPE_OWN = 0
        /**
         * 原生共用类型：加入
         */
        const val SHARE_TYPE_JOIN = 1
        /**
         * 原生共用类型：共享
         */
        const val SHARE_TYPE_SHARE = 2

        private val serialVersionUID = 1L
    }
}
