/*
 * Gson type token for parsing a saved BeautyTemplateInfo from JSON.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty.BeautyTemplateInfo
import com.google.gson.reflect.TypeToken

class BeautyTemplateInfoType :
    TypeToken<BeautyTemplateInfo>()
