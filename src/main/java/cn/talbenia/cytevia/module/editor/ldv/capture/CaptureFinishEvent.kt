package cn.talbenia.cytevia.module.editor.ldv.capture

/**
 * 拍摄流程结束（分享页点击“完成”），拍摄页收到后关闭
 */
class CaptureFinishEvent
