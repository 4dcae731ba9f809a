/*
 * Captures the generic type List<LdWork> so Gson can deserialize arrays of works.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover

import cn.talbenia.cytevia.lib.common.domain.ld.LdWork
import com.google.gson.reflect.TypeToken

internal class LdWorkListTypeToken : TypeToken<List<LdWork>>() {

}
