/*
 * Gson type token for reading a JSON array into an ArrayList of GoodsItem.
 */
package cn.talbenia.cytevia.lib.common.buy.smsverification

import cn.talbenia.cytevia.lib.common.domain.GoodsItem

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class GoodsItemListType : TypeToken<ArrayList<GoodsItem>>()
