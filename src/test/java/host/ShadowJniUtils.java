package host;

import cn.talbenia.cytevia.lib.common.util.JniUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the app's native library (libcytevia_native_lib, not part of the tree), from
 * which release builds read the request-signing key. The host has no such library: the library is
 * not loaded and the key is this placeholder (the backend stand-in does not check signatures).
 */
@Implements(JniUtils.class)
public class ShadowJniUtils {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public static String getSignKey() {
        return "host-sign-key";
    }
}
