/*
 * Fieldless marker class; posting it carries no payload beyond its type.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture;

public final class CloseVideoTailorEvent {
}
