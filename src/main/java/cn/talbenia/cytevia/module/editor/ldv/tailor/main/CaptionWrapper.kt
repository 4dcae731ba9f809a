/*
 * Carries one timed text segment with tone settings and optional clip and caption objects;
 * Sentence keeps lists of these as its words.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo
import com.meicam.sdk.NvsTimelineCaption
import java.io.Serializable

data class CaptionWrapper(
  var word: String? = null, //分段文字
  var toneText: String? = null,
  var start_time: Long = 0, //微秒
  var end_time: Long = 0, //微秒
  var voice_type: Int = 0,
  var clipInfo: ClipInfo? = null,
  var toneType: Int = -1,
  var repeatToneStop: Boolean = false,
  var caption: NvsTimelineCaption? = null,
  var captionInfo: CaptionInfo? = null
) : Serializable{
    companion object {
         private const val serialVersionUID = 1L
    }
}
