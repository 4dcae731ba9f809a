/*
 * Serializable data for one digital human role: its key, header image, example video, timbres, a
 * mine flag and resolution, plus a header image path computed on each read from headerImage.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain

import java.io.Serializable

data class DigitalHumanRole(
    val id: Long,
    val virtualManKey: String? = null,
    val headerImage: String? = null,
    val exampleVideoUrl: String? = null,
    val virtualManType: Int = 0,
    var timbresList: ArrayList<Timbre>? = null,
    var isMine: Boolean = false,
    var resolution: String? = null,
) : Serializable {
    /** The header image URL without its query string. */
    val headerImagePath: String?
        get() {
            headerImage?.let {
                // Takes the text before the first "?", so "a.png?x=1" gives "a.png".
                val str= it.split("?")
                return if (str.isNotEmpty()){
                    str[0]
                }else{
                    headerImage
                }
            }?:let {
                // A null headerImage gives a null path.
                return headerImage
            }
        }

    companion object {
        private const val serialVersionUID = 1L
    }
}
