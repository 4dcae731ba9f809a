package material

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.Font
import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.MaterialEffect

/** View of the material library lists (floral words, caption animations, stickers, fonts). */
interface MaterialLibraryView : IBaseView {
    fun showMaterials(list: ArrayList<MaterialEffect>) {}

    fun showLoadError() {}

    fun showFontEffects(fontEffects: ArrayList<Font>) {}

    fun showFontEffectsFailed() {}
}
