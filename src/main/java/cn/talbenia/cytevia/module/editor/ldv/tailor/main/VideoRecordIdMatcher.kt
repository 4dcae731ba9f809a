/*
 * A predicate that is true for a VideoRecord whose id equals the given id. A null id matches only
 * records with a null id.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord

internal class VideoRecordIdMatcher(private val id: Long?) : Function1<VideoRecord, Boolean> {
    override fun invoke(record: VideoRecord): Boolean {
        return record.id == id
    }
}
