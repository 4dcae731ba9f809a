package cn.talbenia.cytevia.module.editor.ldv.tailor.view

/** A track whose selected item can be cleared when another track takes the selection. */
interface CaptionTrackSelectable {
    fun clearSelection()
}
