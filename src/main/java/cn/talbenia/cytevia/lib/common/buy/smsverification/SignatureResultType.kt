/*
 * Gson type token that keeps the SignatureBean type argument of ResultBean for parsing signature
 * responses.
 */
package cn.talbenia.cytevia.lib.common.buy.smsverification

import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.domain.SignatureBean

import com.google.gson.reflect.TypeToken

class SignatureResultType : TypeToken<ResultBean<*,SignatureBean,*>>()
