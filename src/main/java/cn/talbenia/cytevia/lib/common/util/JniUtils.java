/*
 * Loads the native library when the class loads and exposes its signing-key function.
 */
package cn.talbenia.cytevia.lib.common.util;

public abstract class JniUtils {

    static {
        System.loadLibrary("cytevia_native_lib");
    }

    /**
     * 获取签名Key
     */
    public static native String getSignKey();
}
