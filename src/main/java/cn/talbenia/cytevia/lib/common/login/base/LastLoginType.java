/*
 * Four login kinds, COMMON, QUICK, QQ and WEIXIN, with no fields or methods.
 */
package cn.talbenia.cytevia.lib.common.login.base;

/**
 * 登录类型
 */
public enum LastLoginType{

    COMMON, QUICK, QQ, WEIXIN
}
