/*
 * Sets up process-wide state when the app process starts: MultiDex first, then tracing, the app
 * context, the network environment, activity lifecycle listeners, Glide memory trimming and global
 * pull-to-refresh styles. It then records the installed version in preferences, refreshing the
 * signed-in account when the version changed, and in the main process lifts the finalizer timeout
 * through reflection. AppInitializer only runs when a stored preference flag is set. Several steps
 * catch and log their own exceptions, so a failure there does not stop the rest of startup.
 */
package com.cytevia.smartshot.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import cn.talbenia.cytevia.lib.base.widget.EqxClassicFooter;
import cn.talbenia.cytevia.lib.base.widget.EqxClassicHeader;
import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocueService;

import com.bumptech.glide.Glide;
import com.cytevia.smartshot.DrawableRes;
import com.cytevia.smartshot.StringResources;
import com.cytevia.smartshot.ColorResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.reflect.Field;

import statistics.StatisticsManager;

import app.startup.AppTracer;
import app.startup.CrashHandler;
import app.startup.AppInitializer;

import app.common.AppUtils;
import app.common.UiUtils;
import app.common.SessionStore;
import app.common.Logger;
import app.common.AppContext;
import app.common.PrefsUtils;

import app.ui.ActivityStack;

import app.account.AccountManager;

public class EqxApplication extends Application {

    /**
     * Runs before onCreate; MultiDex.install needs the base context that super attaches, and
     * installing here makes classes from secondary dex files loadable before any onCreate code
     * touches them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        AppTracer.trace("Z-Application", this);
        AppContext.init(this, false, "smartshot_release");
        UrlConfig.setEnvironment(0);
        registerLifecycleCallbacks();
        
        // Register component callbacks for memory management
        registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }
            
            // Clears Glide's whole memory cache; the try block keeps a Glide failure from escaping
            // this system callback, and it is only logged.
            @Override
            public void onLowMemory() {
                try {
                    Glide.get(UiUtils.getAppContext()).clearMemory();
                } catch (Exception e) {
                    Logger.errorThrowable(e);
                }
            }
            
            // Passes Android's trim level straight to Glide, which releases memory cache according
            // to that level.
            @Override
            public void onTrimMemory(int level) {
                try {
                    Glide.get(UiUtils.getAppContext()).trimMemory(level);
                } catch (Exception e) {
                    Logger.errorThrowable(e);
                }
            }
        });
        
        // Sets static labels and default header and footer creators, so it has to run before any
        // SmartRefreshLayout is built for those defaults to reach it.
        initRefreshStyles();

        checkAppVersion(this);
        // The finalizer change is applied only in the main process; other processes of the app
        // skip it.
        if (AppUtils.isMainProcess()) {
            disableFinalizerTimeout();
        }
        // The flag defaults to false when never stored, so AppInitializer.init runs only after
        // true has been written under this key.
        if (PrefsUtils.getBoolean("newfeature", false)) {
            AppInitializer.init(this);
        }

        Global.INSTANCE.setAppName(AutocueService.class.getName());
    }

    /**
     * 检查App版本，用户信息有变更则更新
     *
     * @param context 上下文
     */
    private void checkAppVersion(Context context) {
        // Any exception here, from the crash handler or preference access, is logged with a
        // generic message, and versions not yet written stay as they were.
        try {
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(context);
            // Defaults of 0.0 and an empty name mean a first launch never matches the installed
            // version.
            float oldVersionCode = PrefsUtils.getFloat("app_version_code", 0.0F);
            String oldVersionName = PrefsUtils.getString("app_version_name", "");

            float newVersionCode = AppUtils.versionCode(context);
            String newVersionName = AppUtils.versionName(context);
            // Either value differing counts as a change, but the account is refreshed only for a
            // logged-in session. Example: stored 0.0 and empty, installed 12 and 1.2.0, so a
            // logged-in user gets a refresh; the values are then saved and the next launch sees no
            // change.
            if ((oldVersionCode != newVersionCode || !oldVersionName.equals(newVersionName)) && SessionStore.isLoggedIn()) {
                AccountManager.getInstance().refreshAccount(null);
            }

            // Saved whether or not a refresh happened, so the next launch compares against this
            // launch's version.
            PrefsUtils.putFloat("app_version_code", newVersionCode);
            PrefsUtils.putString("app_version_name", newVersionName);
        } catch (Exception e) {
            Logger.error("", "初始化异常");
        }
    }

    private void disableFinalizerTimeout() {
        // Lets finalizers run without the daemon's timeout
        try {
            // The static MAX_FINALIZE_NANOS field of the runtime's java.lang.Daemons is reached by
            // reflection, so null is the target; if the class or field is absent or inaccessible,
            // the exception is printed and startup continues.
            Class<?> clazz = Class.forName("java.lang.Daemons");
            Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refresh and loading states share the refresh_loading string in both header and footer; each
     * label is read once here, so the static values stay fixed until this runs again.
     */
    private static void initRefreshStyles() {
        ClassicsHeader.REFRESH_HEADER_PULLING = UiUtils.getStringById(StringResources.pull_down_to_refresh);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = UiUtils.getStringById(StringResources.refresh_loading);
        ClassicsHeader.REFRESH_HEADER_LOADING = UiUtils.getStringById(StringResources.refresh_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = UiUtils.getStringById(StringResources.release_to_refresh);
        ClassicsHeader.REFRESH_HEADER_FINISH = UiUtils.getStringById(StringResources.refresh_succeed);
        ClassicsHeader.REFRESH_HEADER_FAILED = UiUtils.getStringById(StringResources.refresh_fail);

        ClassicsFooter.REFRESH_FOOTER_PULLING = UiUtils.getStringById(StringResources.pull_up_to_load_more);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = UiUtils.getStringById(StringResources.release_to_load_more);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = UiUtils.getStringById(StringResources.refresh_loading);
        ClassicsFooter.REFRESH_FOOTER_LOADING = UiUtils.getStringById(StringResources.refresh_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = UiUtils.getStringById(StringResources.refresh_succeed);
        ClassicsFooter.REFRESH_FOOTER_FAILED = UiUtils.getStringById(StringResources.refresh_fail);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = UiUtils.getStringById(StringResources.no_more_data);

        // The lambda runs for each layout needing a default header: it sets the layout's primary
        // colors to transparent and theme_blue, then builds a header with the last refresh time
        // hidden and the app's loading drawables as progress and arrow icons.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(
                    ColorResources.transparent,
                    ColorResources.theme_blue

            );
            return new EqxClassicHeader(context)
                    .setEnableLastTime(false)
                    .setDrawableProgressSize(24)
                    .setDrawableArrowSize(24)
                    .setDrawableMarginRight(8)
                    .setTextSizeTime(12)
                    .setProgressResource(DrawableRes.ic_loading)
                    .setArrowResource(DrawableRes.ic_loading_arrow);
        });

        // Each footer gets the same icon sizes and drawables as the header, with theme_blue as
        // accent and a white background.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter footer = new EqxClassicFooter(context).
                    setDrawableProgressSize(24)
                    .setDrawableArrowSize(24)
                    .setDrawableMarginRight(8)
                    .setProgressResource(DrawableRes.ic_loading)
                    .setArrowResource(DrawableRes.ic_loading_arrow);
            footer.setAccentColorId(ColorResources.theme_blue);
            footer.setBackgroundColor(Color.WHITE);
            return footer;
        });
    }

    /**
     * ActivityStack is registered as its own listener; the anonymous listener after it only acts
     * on resume and destroy.
     */
    private void registerLifecycleCallbacks(){
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // getInstance is checked for null before use, so pages are cleared only when it
                // returns an instance.
                if (StatisticsManager.getInstance() != null) {
                    StatisticsManager.getInstance().clearPage(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (StatisticsManager.getInstance() != null) {
                    StatisticsManager.getInstance().clearPage(activity);
                }
            }
        });
    }
}
