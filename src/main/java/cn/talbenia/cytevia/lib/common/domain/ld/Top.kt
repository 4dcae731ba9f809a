/*
 * Holds an optional color, color list, opacity and rotation, plus an integer type that defaults to
 * zero.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

data class Top(var color: String? = null,
               var colors: ArrayList<String>? = null,
               var opacity: Double? = null,
               var rotate: Int? = null,
               var type: Int = 0) : Serializable {
  companion object {
    private const val serialVersionUID = 1L
  }
}
