/*
 * Holds one sentence's text and time span together with its CaptionWrapper words.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import java.io.Serializable

data class Sentence(
  var word_list: ArrayList<CaptionWrapper>? = null,
  var text: String? = null,
  var start_time: Long = 0,
  var end_time: Long = 0
) : Serializable{
    companion object {
         private const val serialVersionUID = 1L
    }
}
