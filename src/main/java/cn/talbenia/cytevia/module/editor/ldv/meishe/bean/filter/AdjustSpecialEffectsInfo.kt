package cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter

import com.meicam.sdk.NvsColor

/**
 * One adjustable parameter of a filter package: its key, its shown name, its type (0 int, 1 float,
 * 3 colour), its range and current value, or its colour.
 */
class AdjustSpecialEffectsInfo {
    var packageId: String? = null
    var adjustmentCategoryName: String? = null
    var key: String? = null
    var type = 0
    var defVal: Float = 0f
    var minVal: Float = 0f
    var maxVal: Float = 0f
    var strength: Float = 0f
    var color: NvsColor? = null
}
