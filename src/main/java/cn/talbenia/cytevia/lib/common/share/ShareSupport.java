/*
 * Empty public class with no fields or methods, so instances hold no state.
 */
package cn.talbenia.cytevia.lib.common.share;

public class ShareSupport {
}
