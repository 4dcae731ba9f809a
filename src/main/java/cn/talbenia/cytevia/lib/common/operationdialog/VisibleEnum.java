/*
 * Tells OperationDialogFragment whether the between or confirm button shows.
 */
package cn.talbenia.cytevia.lib.common.operationdialog;

public enum VisibleEnum {
	/**可视*/
	VISIBLE,
	/**隐藏*/
	GONE
}
