/*
 * Gson type token for parsing a saved Makeup from JSON preferences.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.Makeup
import com.google.gson.reflect.TypeToken

class MakeupType :
    TypeToken<Makeup>()
