package cn.talbenia.cytevia.lib.common.util;

import cn.talbenia.cytevia.lib.common.domain.Banner;

import com.google.gson.reflect.TypeToken;

/**
 * 运营解析工具
 */
public final class BannerType extends TypeToken<Banner> {
                        }
