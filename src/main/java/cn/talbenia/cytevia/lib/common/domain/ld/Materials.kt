/*
 * Holds nullable string values for slots named eye, corner, single, border and row/column
 * positions. It can export them as a JSON object where each value has been passed through
 * MediaUtils.normalizeCropUrl.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import cn.talbenia.cytevia.lib.common.util.MediaUtils
import com.google.gson.Gson
import java.io.Serializable
import org.json.JSONObject

data class Materials(
    var eye: String? = null,
    var row2col2: String? = null,
    var row2col3: String? = null,
    var row3col2: String? = null,
    var row2: String? = null,
    var row3: String? = null,
    var row4: String? = null,
    var col2: String? = null,
    var col3: String? = null,
    var col4: String? = null,
    var corner: String? = null,
    var single: String? = null,
    /**
     * 外边框
     */
    var border: String? = null
) : Serializable {
    fun toFullUrlJson(): JSONObject {
        // Gson leaves out null properties by default, so only slots that hold a value become keys.
        // Only those keys get normalized, and unset slots stay absent from the result.
        val returnJson = JSONObject(Gson().toJson(this))
        val materialJsonKeys = returnJson.keys()
        while (materialJsonKeys.hasNext()) {
            val materialKey = materialJsonKeys.next()
            returnJson.put(materialKey, MediaUtils.normalizeCropUrl(returnJson.optString(materialKey)))
        }
        return returnJson
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
