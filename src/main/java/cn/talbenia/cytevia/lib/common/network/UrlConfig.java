/*
 * Holds the base URLs, storage bucket names and scheme of every backend as mutable static fields,
 * with production https values as defaults. setEnvironment picks the host set for an environment
 * code, optionally reroutes every host to one local server named by the smartshot.server system
 * property, and then rebuilds the passport and showker URLs made from those hosts. HttpManager
 * reads several of these fields when it is initialized, so changes made afterwards reach only code
 * that reads the fields later.
 */
package cn.talbenia.cytevia.lib.common.network;

public abstract class UrlConfig {

    public static String protocol = "https:";

    public static String invoiceUrl = "https://pay.studio.example/app-invoice";

    /**
     * Stays -1 until setEnvironment stores the code it was given.
     */
    public static int env = -1;

    public static String asUrl = "https://as.studiocdn.example/";

    public static String xiupayUrl = "https://paygate.studio.example/";

    public static String datalogUrl = "https://datalog.studio.example/";

    public static String assetVUrl = "https://asset-v.studiocdn.example/";

    public static String bucket = "studio-APPID";

    public static String videoBucket = "video-APPID";

    /**
     * Null until setEnvironment runs, like printUrl and appHost; every branch of its switch
     * assigns all three.
     */
    public static String videoUrl;

    public static String printUrl;

    public static String appHost;

    public static String assetUrl = "https://asset.studiocdn.example/";

    public static String fontUrl = "https://font.cdn.example/store/fonts/";

    public static String m1Url = "https://m1.studio.example/";

    public static String appUrl = "https://app.studio.example/";

    public static String h5sApiUrl = "https://h5s-api.studio.example/";

    public static String assistApiUrl = "https://assist-api.studio.example/";

    public static String emwApiUrl = "https://emw-api.studio.example";

    public static String iomApiUrl = "https://iom-api.studio.example/";

    public static String passportUrl = "https://passport.studio.example/";

    public static String p1Url = "https://p1.studio.example";

    public static String aiApiUrl = "https://ai-api.studio.example/aigc/draw/";

    public static String emwDocUrl = "https://emw-api.studio.example/my/doc/";

    /**
     * Initialized after passportUrl because static fields run in order; these reflect later host
     * changes only once setEnvironment rebuilds them at its end.
     */
    public static String loginUrl = passportUrl + "login";

    public static String logoutUrl = passportUrl + "logout";

    public static String pwdResetUrl = passportUrl + "eqs/pwd/reset";

    public static String quickLoginUrl = passportUrl + "eqs/quick/login";

    public static String relAccountUrl = passportUrl + "eqs/relAccountByMobile";

    public static String phoneRegisterUrl = passportUrl + "eqs/phone/register";

    public static String flashsdkQuickLoginUrl = passportUrl + "eqs/flashsdk/quick/login";

    /**
     * Private, so other code reaches this host only through showkerMobileUrl.
     */
    private static String showkerUrl = "https://showker.studio.example/";

    public static String showkerMobileUrl = showkerUrl + "mobile?showkerid=";

    /**
     * Switches all hosts for the given environment and rebuilds the URLs derived from them.
     */
    public static void setEnvironment(int env) {
        UrlConfig.env = env;
        // Code 1 picks the test hosts and code 3 the production hosts, both over plain http; any
        // other code, including -1 or 2, picks production over https. Fields a branch does not
        // assign keep their current value: appUrl, p1Url, aiApiUrl, emwDocUrl and fontUrl are
        // never switched, code 1 leaves h5sApiUrl, and only code 1 sets bucket and videoBucket, so
        // a later call with 3 keeps the test buckets.
        switch (env) {
            case 1:
                m1Url = "http://m1.studio-test.example/";
                assistApiUrl = "http://assist-api.studio-test.example/";
                emwApiUrl = "http://emw-api.studio-test.example";
                iomApiUrl = "http://iom-api.studio-test.example/";
                passportUrl = "http://passport.studio-test.example/";
                assetUrl = "http://studio-test-APPID.cos.ap-shanghai.myqcloud.com/";
                datalogUrl = "http://datalog.studio-test.example/";
                xiupayUrl = "http://paygate.studio-test.example/";
                asUrl = "http://as.studio-test.example/";
                showkerUrl = "http://mshow.studio-test.example/";
                videoUrl = "http://video-test-APPID.file.myqcloud.com";
                assetVUrl = "http://studio-test-APPID.cos.ap-shanghai.myqcloud.com/";
                invoiceUrl = "http://pay.studio-test.example/app-invoice";
                printUrl = "http://app.studio-test.example/ab/#/print/detail?id=";
                appHost = "http://app.studio-test.example";
                bucket = "studio-test-APPID";
                videoBucket = "studio-test-APPID";
                protocol = "http:";
                break;
            case 3:
                m1Url = "http://m1.studio.example/";
                assistApiUrl = "http://assist-api.studio.example/";
                emwApiUrl = "http://emw-api.studio.example";
                iomApiUrl = "http://iom-api.studio.example/";
                passportUrl = "http://passport.studio.example/";
                assetUrl = "http://asset.studiocdn.example/";
                datalogUrl = "http://datalog.studio.example/";
                xiupayUrl = "http://paygate.studio.example/";
                asUrl = "http://as.studiocdn.example/";
                h5sApiUrl = "http://h5s-api.studio.example/";
                showkerUrl = "http://showker.studio.example/";
                videoUrl = "http://asset-v.studiocdn.example";
                // Unlike the other hosts in this branch, assetVUrl stays on https.
                assetVUrl = "https://asset-v.studiocdn.example/";
                invoiceUrl = "http://pay.studio.example/app-invoice";
                printUrl = "http://app.studio.example/ab/#/print/detail?id=";
                appHost = "http://app.studio.example";
                protocol = "http:";
                break;
            default:
                m1Url = "https://m1.studio.example/";
                assistApiUrl = "https://assist-api.studio.example/";
                emwApiUrl = "https://emw-api.studio.example";
                iomApiUrl = "https://iom-api.studio.example/";
                passportUrl = "https://passport.studio.example/";
                assetUrl = "https://asset.studiocdn.example/";
                assetVUrl = "https://asset-v.studiocdn.example/";
                datalogUrl = "https://datalog.studio.example/";
                xiupayUrl = "https://paygate.studio.example/";
                asUrl = "https://as.studiocdn.example/";
                h5sApiUrl = "https://h5s-api.studio.example/";
                showkerUrl = "https://showker.studio.example/";
                videoUrl = "https://asset-v.studiocdn.example";
                invoiceUrl = "https://pay.studio.example/app-invoice";
                // printUrl is plain http in this branch as well.
                printUrl = "http://app.studio.example/ab/#/print/detail?id=";
                appHost = "https://app.studio.example";
                protocol = "https:";
                break;
        }

        // With the system property smartshot.server set (tests and the local run), every host goes
        // to that server as <server>/<host>/<path>, e.g. http://127.0.0.1:8080/m1.studio.example/.
        String server = System.getProperty("smartshot.server");
        // Each call re-maps the fields, and local leaves a URL that already starts with server
        // alone, so fields the switch did not reset, such as appUrl, are not prefixed twice by a
        // second call.
        if (server != null) {
            m1Url = local(server, m1Url);
            appUrl = local(server, appUrl);
            h5sApiUrl = local(server, h5sApiUrl);
            assistApiUrl = local(server, assistApiUrl);
            emwApiUrl = local(server, emwApiUrl);
            iomApiUrl = local(server, iomApiUrl);
            passportUrl = local(server, passportUrl);
            p1Url = local(server, p1Url);
            aiApiUrl = local(server, aiApiUrl);
            emwDocUrl = local(server, emwDocUrl);
            assetUrl = local(server, assetUrl);
            assetVUrl = local(server, assetVUrl);
            fontUrl = local(server, fontUrl);
            datalogUrl = local(server, datalogUrl);
            xiupayUrl = local(server, xiupayUrl);
            asUrl = local(server, asUrl);
            showkerUrl = local(server, showkerUrl);
            videoUrl = local(server, videoUrl);
            invoiceUrl = local(server, invoiceUrl);
            printUrl = local(server, printUrl);
            appHost = local(server, appHost);
        }

        // Rebuilt last so they use passportUrl after both the switch and the local mapping, e.g.
        // <server>/passport.studio.example/login.
        loginUrl = passportUrl + "login";

        logoutUrl = passportUrl + "logout";

        pwdResetUrl = passportUrl + "eqs/pwd/reset";

        quickLoginUrl = passportUrl + "eqs/quick/login";

        relAccountUrl = passportUrl + "eqs/relAccountByMobile";

        phoneRegisterUrl = passportUrl + "eqs/phone/register";

        flashsdkQuickLoginUrl = passportUrl + "eqs/flashsdk/quick/login";

        // The same rebuild for showkerUrl, whose new host otherwise would not reach this public
        // URL.
        showkerMobileUrl = showkerUrl + "mobile?showkerid=";
    }

    /**
     * Maps scheme://host/path to server/host/path. A bare host gets a trailing "/", as Retrofit
     * needs one on a base URL with a path; a URL already on the server is kept.
     */
    private static String local(String server, String url) {
        // Keeps the mapping idempotent across repeated setEnvironment calls.
        if (url.startsWith(server)) {
            return url;
        }
        String rest = url.substring(url.indexOf("//") + 2);
        return server + "/" + rest + (rest.indexOf('/') < 0 ? "/" : "");
    }

}
