/*
 * Serializable login result carrying an action string plus account fields that default to empty
 * strings.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class LoginActionBean(var action: String?) : Serializable {
    var loginName: String = ""
    var phone: String = ""
    var userCode: String = ""
    var selfUnfreezeCount: String = ""

    /**
     * True only when action contains _register_; a null action gives false.
     */
    fun isRegister(): Boolean {
        return action?.contains("_register_")?:false
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
