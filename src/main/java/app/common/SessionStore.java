/*
 * Keeps the session id and cookie domain in two stores, CacheUtils and PrefsUtils, and writes both
 * on every set. Reads try CacheUtils first. When that value is empty, they load from PrefsUtils
 * and copy the value back into CacheUtils. A user counts as logged in whenever the session id is
 * non-empty.
 */
package app.common;

import android.text.TextUtils;

public abstract class SessionStore {

    public static void setCookieDomain(String cookieDomain) {
        CacheUtils.write("cookie_domain", cookieDomain);
        PrefsUtils.put("cookie_domain", cookieDomain);
    }

    public static void setSessionId(String sessionId) {
        CacheUtils.write("jsessionid", sessionId);
        PrefsUtils.put("jsessionid", sessionId);
    }

    public static void clearSessionId() {
        // Clearing writes empty strings rather than removing the keys. An empty id reads as logged
        // out, and a later read refills the cache with that empty value from prefs.
        PrefsUtils.put("jsessionid", "");
        CacheUtils.write("jsessionid", "");
    }

    public static String getCookieDomain() {
        String domain = CacheUtils.read("cookie_domain");
        if (TextUtils.isEmpty(domain)) {
            domain = PrefsUtils.get("cookie_domain", "");
            CacheUtils.write("cookie_domain", domain);
        }
        return domain;
    }

    public static String getSessionId() {
        String jsessionid = CacheUtils.read("jsessionid");
        if (TextUtils.isEmpty(jsessionid)) {
            jsessionid = PrefsUtils.get("jsessionid", "");
            CacheUtils.write("jsessionid", jsessionid);
        }
        return jsessionid;
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getSessionId());
    }

}
