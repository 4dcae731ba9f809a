/*
 * OkHttp interceptor that adds headers to every request and records session cookies from
 * responses. intercept adds a stored JSESSIONID cookie, the account id, a cached User-Agent, a
 * device number, a Device-Sig digest and fixed origin and product headers. appendVersionParams
 * then adds version and channel=22 to the query or the form body. After chain.proceed,
 * saveSessionCookies copies JSESSIONID and Domain from Set-Cookie on login-related URLs into
 * SessionStore and clears them on logout, so later requests reuse that session through the shared
 * store.
 */
package cn.talbenia.cytevia.lib.common.network;

import android.os.Build;
import android.text.TextUtils;

import cn.talbenia.cytevia.lib.common.account.domain.Account;
import cn.talbenia.cytevia.lib.common.util.JniUtils;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.account.AccountManager;

import app.common.AppContext;
import app.common.AppUtils;
import app.common.DeviceInfo;
import app.common.Logger;
import app.common.PrefsUtils;
import app.common.SessionStore;
import app.common.StringUtils;
import app.common.UiUtils;

/**
 * app headers拦截器 统一添加User-Agent、JSESSIONID头部信息
 */
public class AppHeaderInterceptor implements Interceptor {

    /**
     * Keeps the characters at even indices, for example "abcde" gives "ace"; null or empty input
     * gives an empty string.
     */
    private String takeEverySecondChar(String input) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(input)) {
            char[] charaArray = input.toCharArray();
            for (int i = 0; i < charaArray.length; i++) {
                if (i % 2 == 0) {//所有偶数位
                    sb.append(charaArray[i]);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Finds any character from U+4E00 to U+9FA5; getUserAgent uses it to keep such model names out
     * of the header value, since OkHttp rejects non-ASCII header values.
     */
    public static boolean containsChinese(String input) {
        String regex = "[\\u4e00-\\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    public Request appendVersionParams(Request.Builder requestBuilder) {
        Request request = requestBuilder.build();
        String method = requestBuilder.build().method();

        String version = AppUtils.versionName(UiUtils.getAppContext());

        String requestUrl = "";

        // GET example with version 3.2: /a gives /a?version=3.2&channel=22, and /a?x=1 gives
        // /a?x=1&version=3.2&channel=22. A query that already contains version only gains channel.
        if ("GET".equals(method)) {
            HttpUrl url = request.url();
            String queryString = url.query();

            if (TextUtils.isEmpty(queryString)) {
                requestUrl = url.uri() + "?version=" + version + "&channel=22";
            } else {
                boolean containsVerParam = queryString.contains("version");
                String urlParams = url.uri().toString();
                if (!containsVerParam) {
                    urlParams += "&version=" + version;
                }
                requestUrl = urlParams + "&channel=22";
            }
            requestBuilder = requestBuilder.url(requestUrl);
            request = requestBuilder.build();
        } else if ("POST".equals(method)) {
            RequestBody body = request.body();

            FormBody.Builder builder = new FormBody.Builder();
            try {
                // A zero-length body is replaced by a form holding only version and channel. If
                // reading the length throws, the request goes out with its headers but with the
                // body and URL unchanged.
                if (body.contentLength() == 0) {//body is empty
                    builder.add("version", version);
                    builder.add("channel", String.valueOf(22));
                    requestBuilder.method(method, builder.build());
                    request = requestBuilder.build();
                    return request;
                }
            } catch (IOException e) {
                Logger.error("Exception:", e.toString());
                return requestBuilder.build();
            }

            // Form bodies are rebuilt with their existing pairs copied in encoded form, so values
            // are not encoded twice, and then version and channel are appended. Other body types
            // keep their body and get the parameters on the URL, without the version check used
            // for GET.
            boolean isStandard = body instanceof FormBody;
            if (isStandard) {
                FormBody oldFormBody = (FormBody) request.body();
                for (int i = 0; i < oldFormBody.size(); i++) {
                    builder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                }
                builder.add("version", version);
                builder.add("channel", String.valueOf(22));

                requestBuilder.method(method, builder.build());
                request = requestBuilder.build();
            } else {
                HttpUrl url = request.url();
                String queryString = url.query();

                if (TextUtils.isEmpty(queryString)) {
                    requestUrl = url.uri() + "?version=" + version + "&channel=22";
                } else {
                    requestUrl = url.uri() + "&version=" + version + "&channel=22";
                }
                requestBuilder = requestBuilder.url(requestUrl);
                request = requestBuilder.build();
            }
        }
        // Methods other than GET and POST are returned with only the headers added.
        return request;
    }

    public String getUserAgent() {
        String usAgent = "";
        try {
            // The value is built once and cached under user-agent in preferences; later calls
            // return the cached text while that key holds a value.
            usAgent = PrefsUtils.getString("user-agent", "");
            if (TextUtils.isEmpty(usAgent)) {
                // For example, version 3.1.0, model M1 and release 12 give SampleApp/3.1.0 (M1;
                // Android 12); any empty part becomes unknown.
                usAgent = "SampleApp" + "/"
                        + (TextUtils.isEmpty(AppUtils.versionName(UiUtils.getAppContext()))? "unknown" :AppUtils.versionName(UiUtils.getAppContext()))
                        + " "
                        + "("
                        + (TextUtils.isEmpty(Build.MODEL)||containsChinese(Build.MODEL)? "unknown" :Build.MODEL)
                        + ";"
                        + " "
                        + "Android" + " "
                        + (TextUtils.isEmpty(Build.VERSION.RELEASE)? "unknown" :Build.VERSION.RELEASE)
                        + ")";
                // 缓存User-Agent
                PrefsUtils.putString("user-agent", usAgent);
            }
        } catch (Exception e) {
            // Any exception while reading or building falls back to this fixed string, which is
            // not cached.
            usAgent = "SampleApp/3.0.0 (unknown; Android 7.1.1)";
        }
        return usAgent;
    }

    public void saveSessionCookies(Response response) {
        try {
            String requestUrl = response.request().url().toString();
            // Only responses whose URL has one of these login-related prefixes or path fragments
            // are parsed; other responses leave the stored session untouched.
            if (requestUrl.startsWith(UrlConfig.loginUrl) || requestUrl.startsWith(UrlConfig.relAccountUrl) || requestUrl.startsWith(UrlConfig.pwdResetUrl)
                    || requestUrl.startsWith(UrlConfig.phoneRegisterUrl) || requestUrl.startsWith(UrlConfig.quickLoginUrl)
                    || requestUrl.startsWith(UrlConfig.flashsdkQuickLoginUrl) || requestUrl.contains("eqs/runas")
                    || requestUrl.contains("eqs/app/wechat-mp") || requestUrl.contains("eqs/tourist/login")
                    || requestUrl.contains("eqs/google/login")) {//带有jsessionid的header

                List<String> cookies = response.headers("Set-Cookie");
                if (cookies == null) return;

                for (String cookie : cookies) {
                    if (cookie.contains("JSESSIONID=")) {
                        // For example, JSESSIONID=abc; Path=/; Domain=d1 stores abc as the session
                        // id and d1 as the cookie domain. Matching is case-sensitive, and a part
                        // with nothing after = makes keyVals[1] throw, which the outer catch logs,
                        // ending the scan.
                        String[] nameValue = cookie.split(";");
                        if (nameValue == null) break;
                        for (String kv : nameValue) {
                            kv = kv.trim();
                            if (kv.startsWith("JSESSIONID")) {
                                String[] keyVals = kv.split("=");
                                SessionStore.setSessionId(keyVals[1]);
                            }
                            if (kv.startsWith("Domain")) {
                                String[] keyVals = kv.split("=");
                                SessionStore.setCookieDomain(keyVals[1]);
                            }
                        }
                    }
                }
            }
            // Checked separately from the login URLs, so a logout response empties both stored
            // values.
            if (requestUrl.startsWith(UrlConfig.logoutUrl)) {
                SessionStore.setSessionId("");
                SessionStore.setCookieDomain("");
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so intercept still returns the response.
            Logger.error("Exception:", e.getMessage());
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        //add jsessionId
        String jsessionId = SessionStore.getSessionId();
        // The id comes from SessionStore, which saveSessionCookies fills from an earlier login
        // response; with no stored id, no Cookie header is added.
        if (!TextUtils.isEmpty(jsessionId))
            try {
                requestBuilder.addHeader("Cookie", "JSESSIONID=" + jsessionId);
            } catch (Exception e) {
                Logger.errorThrowable(e);
            }

        //EventTracker User-Id header
        Account account = AccountManager.getInstance().getAccount();
        if (account != null) {
            String id = account.getId();
            if (!StringUtils.isEmpty(id))
                requestBuilder.addHeader("tracker-user-id", id);
        }

        //add user-agent
        String userAgent = getUserAgent();

        try {
            requestBuilder.addHeader("User-Agent", userAgent);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }

        String deviceNumber = DeviceInfo.getDeviceNumber();
        requestBuilder.addHeader("Device-Number", deviceNumber);//设备唯一id
        //release包从native代码中获取密钥
        String sigKey = "";
        // Only this release app tag reads the key from native code; every other tag derives it
        // from the literal through takeEverySecondChar.
        if ("smartshot_release".equals(AppContext.getAppTag()))
            sigKey = JniUtils.getSignKey();
        else
            sigKey = takeEverySecondChar("YOUR_SIGN_KEY");
        // The text digested is the user agent, then 22, then the device number, the version name
        // and the key, joined as a string and upper-cased. The same 22 is sent as the channel
        // parameter by appendVersionParams.
        requestBuilder.addHeader("Device-Sig", StringUtils.digest(userAgent + 22 + deviceNumber + AppUtils.versionName(UiUtils.getAppContext()) + sigKey).toUpperCase());

        requestBuilder.addHeader("Origin", "http://service.example");
        // Referer is sent for every app tag except this test tag.
        if (!"smartshot_test".equals(AppContext.getAppTag()))
            requestBuilder.addHeader("Referer", "http://service.example");
        requestBuilder.addHeader("x-requested-with", "XMLHttpRequest");
        requestBuilder.addHeader("Eqx-Product-Code", "YOUR_PRODUCT_CODE");
        // Parameters are appended after all headers are set, because this call builds the final
        // request from the same builder.
        Request request = appendVersionParams(requestBuilder);
        Response response = chain.proceed(request);
        // Cookies are saved before the response is returned, so the next request through this
        // interceptor carries the new JSESSIONID.
        saveSessionCookies(response);
        return response;
    }


}
