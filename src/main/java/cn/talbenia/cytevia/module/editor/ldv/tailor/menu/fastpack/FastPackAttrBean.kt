/*
 * Describes one attribute of a fast-pack template: its type is compared with the TYPE_ constants,
 * and its property string holds JSON that propertyBean parses on first read and then caches.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack

import app.common.JsonUtils
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class FastPackAttrBean(
        val id: Long = -1,
        var title: String? = null,
        var type: String? = null,
        var property: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L

        //口播标题
        const val TYPE_TITLE = "oral_broadcast_title"

        //口播字幕
        const val TYPE_CAPTION = "oral_broadcast_captions"

        //字幕关键字
        const val TYPE_KEY_WORD = "oral_broadcast_high_captions"

        //口播音频
        const val TYPE_SOUND = "oral_broadcast_music"
    }

    // Parsed lazily from the JSON in property and cached
    var propertyBean: FastPackPropertyBean? = null
        get() {
            // Once parsed, the cached bean is returned as is, so changing property after a
            // successful parse leaves propertyBean unchanged.
            if (field != null) {
                return field
            }

            // The local copy lets the nullable var be smart-cast.
            val property = property
            if (property != null) {
                val type = object : TypeToken<FastPackPropertyBean>() {}.type
                field = JsonUtils.fromJsonType(property, type) as FastPackPropertyBean?
                return field
            }

            return null
        }
}
