/*
 * Serializable value holding one nullable text string; RecognizeResult keeps a list of these.
 */
package com.cytevia.smartshot.main.text

import java.io.Serializable

data class FlashResult (
        var text: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
