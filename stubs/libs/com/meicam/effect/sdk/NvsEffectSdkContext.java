// Stand-in for the Meishe effect SDK's context (com.meicam.effect.sdk), a renderer not rebuilt: getInstance() is
// null until init() has run; its asset package manager records packages as the streaming context's does (see
// com.meicam.sdk.NvsAssetPackageManager); no AR module, so human detection does not start.
package com.meicam.effect.sdk;

import android.content.Context;

import com.meicam.sdk.NvsAssetPackageManager;

public class NvsEffectSdkContext {
    private static NvsEffectSdkContext instance;

    private final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager();

    private NvsEffectSdkContext() {
    }

    public static synchronized NvsEffectSdkContext getInstance() {
        return instance;
    }

    /** Makes the context once; the licence file is not read, so it runs as unlicensed. */
    public static synchronized NvsEffectSdkContext init(Context context, String sdkLicenseFilePath, int flags) {
        if (instance == null) {
            instance = new NvsEffectSdkContext();
        }
        return instance;
    }

    public static boolean initHumanDetection(Context context, String modelFilePath, String licenseFilePath, int features) {
        return false;
    }

    public static boolean initHumanDetectionExt(Context context, String modelFilePath, String licenseFilePath, int features) {
        return false;
    }

    public static boolean setupHumanDetectionData(int dataType, String dataFilePath) {
        return false;
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }
}
