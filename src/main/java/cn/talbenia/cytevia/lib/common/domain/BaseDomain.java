/*
 * Declares an empty abstract base type with no fields or behaviour.
 */
package cn.talbenia.cytevia.lib.common.domain;

public abstract class BaseDomain {

}
