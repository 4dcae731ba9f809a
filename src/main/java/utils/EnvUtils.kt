package utils

import cn.talbenia.cytevia.lib.common.network.UrlConfig

object EnvUtils {

    /**
     * The server environment UrlConfig.setEnvironment chose: 1 test, 3 pre-release, else release.
     */
    @JvmStatic
    fun getEnvName(): String = when (UrlConfig.env) {
        1 -> "cytevia_test"
        3 -> "cytevia_pre_release"
        else -> "cytevia_release"
    }
}
