/*
 * Runs the application's one-time startup and skips all SDK setup in the push process. The steps,
 * in order, are Glide's view tag id, the core libraries, crash reporting, statistics and the
 * platform layer. RichAuth is then set up in the main process only, followed by FFmpeg debug
 * output and the Meishe media SDK, which is left out on test devices. Everything runs on the
 * calling thread. Failures in the Glide tag and FFmpeg steps are logged and do not stop the later
 * steps.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.asset.AssetPackageRegistry;
import app.common.AppUtils;
import app.common.DeviceInfo;
import app.common.Logger;

import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheLicenseLoader;

import com.bumptech.glide.request.target.ViewTarget;
import com.cytevia.smartshot.ViewIds;
import com.meicam.sdk.NvsStreamingContext;
import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.core.RichAuth;
import com.tencent.bugly.crashreport.CrashReport;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.concurrent.atomic.AtomicBoolean;

import platform.PlatformInitializer;

import statistics.StatisticsManager;

import corelib.CoreLibInitializer;

/**
 * One-shot startup sequence. Only the first call to init does any work.
 */
public abstract class AppInitializer {

    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Application application) {
        if (initialized.get()) return;
        // The flag is set before the process check, so a call from the push process also marks
        // startup as done and later calls return at once.
        initialized.set(true);
        if (AppUtils.isPushProcess()) {
            return;
        }
        try {
            // With this id, Glide stores its request on the view under a keyed tag, which leaves
            // the view's plain tag free for other use.
            ViewTarget.setTagId(ViewIds.glide_tag);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
        initCoreLibs(application);
        initCrashReport(application);
        StatisticsManager.init(application);
        PlatformInitializer.init(application);
        if (AppUtils.isMainProcess()) {
            initRichAuth(application);
        }
        try {
            RxFFmpegInvoke.getInstance().setDebug(true);
        } catch (Throwable e) {
            Logger.errorThrowable(e);
        }
        if (!DeviceInfo.isTestDevice()) {
            initMediaSdk(application);
        }
    }

    private static void initCoreLibs(Context context) {
        CoreLibInitializer.init((Application) context);
    }

    private static void initCrashReport(Context context) {
        // Both comparisons are between different literals and give false, so this branch picks the
        // release app id whenever the process is not the push process.
        if (TextUtils.equals("smartshot_release", "smartshot_test") || TextUtils.equals("smartshot_release", "smartshot_pre_release")) {
            CrashReport.initCrashReport(context, "BUGLY_APP_ID_TEST", false);
        } else if (isNotPushProcess()) {
            CrashReport.initCrashReport(context, "BUGLY_APP_ID_RELEASE", false);
        }
    }

    private static void initMediaSdk(Context context) {
        NvsStreamingContext.setIconSize(1);
        NvsStreamingContext.setMaxReaderCount(10);
        MeisheLicenseLoader.setLicense(context, "assets:/meishesdk.lic");
        MeisheLicenseLoader.loadLicense(context, "assets:/meishesdk.lic");
        NvsStreamingContext streamingContext = NvsStreamingContext.getInstance();
        // getInstance can return null, so the color gain is set only when a streaming context
        // exists.
        if (streamingContext != null) {
            streamingContext.setColorGainForSDRToHDR(2f);
        }

        AssetPackageRegistry.getInstance(context);
    }

    private static void initRichAuth(Context context) {
        RichAuth.getInstance().init(context, "RICH_AUTH_APP_ID", new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure(String s) {
            }
        });
    }

    private static boolean isNotPushProcess() {
        return !AppUtils.isPushProcess();
    }
}
