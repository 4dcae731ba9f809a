/*
 * Gson type token for parsing a saved EffectInfo filter from JSON.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.EffectInfo
import com.google.gson.reflect.TypeToken

class EffectInfoType :
    TypeToken<EffectInfo>()
