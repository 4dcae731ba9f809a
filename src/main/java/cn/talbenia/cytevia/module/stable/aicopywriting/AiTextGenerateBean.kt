/*
 * Holds a scene id and an optional list of id/value field entries, both Java-serializable.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import java.io.Serializable
import java.util.ArrayList

data class AiTextGenerateBean(
        var sceneFields: ArrayList<AiTextContent>? = null,
        var sceneId: Int?
) : Serializable {

    companion object {
        /**
         * A fixed version id keeps previously serialized instances readable after compatible class
         * changes.
         */
        private const val serialVersionUID = 1L
    }

    data class AiTextContent(
            val id: Int?,
            var value: String?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
