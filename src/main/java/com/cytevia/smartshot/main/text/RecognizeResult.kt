/*
 * Serializable value with an integer code, a duration and an optional list of FlashResult entries;
 * every field has a default, so it can be built empty.
 */
package com.cytevia.smartshot.main.text

import java.io.Serializable
import java.util.ArrayList

data class RecognizeResult(
        var code: Int = 0,
        var audio_duration: Long = 0L,
        var flash_result: ArrayList<FlashResult>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
