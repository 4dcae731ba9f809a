package cn.talbenia.cytevia.module.editor.ldv.tailor.view

/** An item on one of the editor's tracks; its type tells which track and what it holds. */
interface TimelineItem {
    fun getItemType(): Int

    object ItemType {
        fun video() = 0
        fun audio() = 1
        fun caption() = 2
        fun text() = 3
    }
}
