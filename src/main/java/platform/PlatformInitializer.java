package platform;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.Logger;

/**
 * Registers the app with the third-party platforms used for login and sharing (WeChat).
 */
public abstract class PlatformInitializer {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static void init(Application application) {
        try {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(application, WX_APP_ID, false);
            wxApi.registerApp(WX_APP_ID);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }
}
