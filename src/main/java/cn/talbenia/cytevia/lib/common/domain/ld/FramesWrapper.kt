/*
 * Wraps a single optional FrameDetail as a Java-serializable holder.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads and writes this property under the JSON key "0".
 */
data class FramesWrapper(@SerializedName("0") var frame0: FrameDetail? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
