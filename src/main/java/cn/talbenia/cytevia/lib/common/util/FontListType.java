/*
 * Package-private Gson type token that captures the generic type List<Font>, so a JSON array can
 * be deserialized into Font objects.
 */
package cn.talbenia.cytevia.lib.common.util;

import cn.talbenia.cytevia.lib.common.domain.Font;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FontListType extends TypeToken<List<Font>> {
                                FontListType() {
                                }
                            }
