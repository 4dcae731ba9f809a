/*
 * Declares an empty marker interface with no members.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view;

public interface CoverMarker {
}
