/*
 * Holds an optional pixel width and height plus optional width and height ratios; every field
 * defaults to null.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

data class SvgSize(var width: Int? = null,
                   var height: Int? = null,
                   var wRatio: Float? = null,
                   var hRatio: Float? = null) : Serializable {
  companion object {
    private const val serialVersionUID = 1L
  }
}
