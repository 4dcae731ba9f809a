/*
 * Tops the result tree, holding a status code, the audio duration and FlashResult entries that
 * lead down to Sentence and CaptionWrapper.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import java.io.Serializable

data class TitleRecognizeResult(
  var code: Int = 0,
  var audio_duration: Long = 0,
  var flash_result: ArrayList<FlashResult>? = null
) : Serializable{
    companion object {
         private const val serialVersionUID = 1L
    }
}
