package cn.talbenia.cytevia.lib.common.filter;

/**
 * 标记接口
 */
public interface FilterMarker {
}
