/*
 * Holds one keyword with its caption index and a most-important flag, and serializes without the
 * caption object.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import com.meicam.sdk.NvsTimelineCaption
import java.io.Serializable

data class CaptionKeywordBean(
  val index: Int, //该片段在TimelineCaption中的索引
  @field:Transient
  val caption: NvsTimelineCaption?,
  val keyword: String,
  var mostImportant: Boolean = false
) : Serializable{
    companion object {
         /**
          * A fixed value keeps stored copies readable after compatible changes to the class.
          */
         private const val serialVersionUID = 1L
    }
}
