package corelib;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

import app.common.Logger;

/**
 * Starts the libraries every screen needs: ARouter. ARouter finds its generated route tables by
 * scanning the APK's dex files, which fails where there are none (unit tests) and costs time at
 * start; so the known root tables (ARouter's own and this app's, module "app") are registered
 * here by name first, and the scan only adds what they already hold.
 */
public abstract class CoreLibInitializer {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes.";
    private static final String[] ROUTE_ROOTS = {"ARouter$$Root$$arouterapi", "ARouter$$Root$$app"};

    public static void init(Application application) {
        registerRouteTables();
        ARouter.init(application);
    }

    private static void registerRouteTables() {
        for (String root : ROUTE_ROOTS) {
            try {
                IRouteRoot routeRoot = (IRouteRoot) Class.forName(ROUTES_PACKAGE + root).getConstructor().newInstance();
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                routeRoot.loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
            } catch (Exception e) {
                Logger.errorThrowable(e);
            }
        }
    }
}
