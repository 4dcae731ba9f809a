/*
 * Selects which layout variant OperationDialogFragment applies in applyMode.
 */
package cn.talbenia.cytevia.lib.common.operationdialog;

public enum ModeEnum {
    /**
     * 默认
     */
    DEFAULT,
    /**
     * 编辑
     */
    MODE_EDIT,
    MODE_TEXT,
    MODE_IMAGE_UP,
    /**
     * 带图片无标题
     */
    MODE_IMAGE_NO_TITLE
}
