/*
 * Reports whether a refreshable view may currently be pulled down or up.
 */
package cn.talbenia.cytevia.lib.base.widget.refreshview;

/**
 * 需要刷新的View需实现此接口
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();

}
