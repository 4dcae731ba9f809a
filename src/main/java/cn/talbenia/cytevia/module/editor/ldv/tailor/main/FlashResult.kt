/*
 * Pairs one recognized text with its sentences; TitleRecognizeResult keeps a list of these.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import java.io.Serializable

data class FlashResult(
  var text: String? = null,
  var sentence_list: ArrayList<Sentence>? = null
) : Serializable{
    companion object {
         private const val serialVersionUID = 1L
    }
}
