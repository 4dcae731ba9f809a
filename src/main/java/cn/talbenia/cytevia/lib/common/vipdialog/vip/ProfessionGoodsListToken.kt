/*
 * Captures the List of CreativityVipItem type for Gson deserialisation.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import cn.talbenia.cytevia.lib.common.domain.CreativityVipItem
import com.google.gson.reflect.TypeToken

class ProfessionGoodsListToken : TypeToken<List<CreativityVipItem>>()
