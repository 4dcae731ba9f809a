// Stand-in for the Meishe video SDK's asset package manager (com.meicam.sdk). A package's id is its file name up
// to the first dot, its version the number after that dot (1 when there is none): "ABC.3.videofx" is ABC version 3.
// Installing records the package (its content is not read, so it has no expression parameters); a synchronous call
// returns the result, an asynchronous one returns 0 and reports the result to the callback on the main thread.
// A package licence stays in force: the stand-in can verify none, so a package handed in with a licence file is
// refused, as the SDK itself is unlicensed (NvsStreamingContext.verifySdkLicenseFile). No licence is made or read.
// Results: 0 done, 1 no such file or package, 2 already installed, 4 licence refused.
package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NvsAssetPackageManager {
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR = 0;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NOT_FOUND = 1;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED = 2;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_LICENSE_REFUSED = 4;
    public static final int ASSET_PACKAGE_STATUS_NOTINSTALLED = 0;
    public static final int ASSET_PACKAGE_STATUS_READY = 2;

    public interface AssetPackageManagerCallback {
        void onFinishAssetPackageInstallation(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error);

        void onFinishAssetPackageUpgrading(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error);
    }

    /** An expression parameter of a package; the stand-in reads none from package files. */
    public static class NvsExpressionParam {
        public int type;
        public String name;
        public IntParam intParam;
        public FloatParam floatParam;
        public NvsColor color;
    }

    /** Range of an int parameter; float-typed, as the app stores it with the float ones. */
    public static class IntParam {
        public float defVal;
        public float maxVal;
        public float minVal;
    }

    public static class FloatParam {
        public float defVal;
        public float maxVal;
        public float minVal;
    }

    /** Installed package id to version. */
    private final Map<String, Integer> packages = new HashMap<>();
    private AssetPackageManagerCallback callback;

    public void setCallbackInterface(AssetPackageManagerCallback callback) {
        this.callback = callback;
    }

    static String packageIdOf(String path) {
        return new File(path).getName().split("\\.")[0];
    }

    public int getAssetPackageVersionFromAssetPackageFilePath(String path) {
        String[] parts = new File(path).getName().split("\\.");
        try {
            return parts.length > 2 ? Integer.parseInt(parts[1]) : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public synchronized int installAssetPackage(String path, String license, int type, boolean synchronous, StringBuilder packageIdOut) {
        String id = path == null ? "" : packageIdOf(path);
        if (packageIdOut != null) {
            packageIdOut.append(id);
        }
        int result;
        if (id.isEmpty() || !new File(path).isFile()) {
            result = ASSET_PACKAGE_MANAGER_ERROR_NOT_FOUND;
        } else if (license != null && !license.isEmpty()) {
            result = ASSET_PACKAGE_MANAGER_ERROR_LICENSE_REFUSED;
        } else if (packages.containsKey(id)) {
            result = ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED;
        } else {
            packages.put(id, getAssetPackageVersionFromAssetPackageFilePath(path));
            result = ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
        }
        return finish(false, id, path, type, result, synchronous);
    }

    public synchronized int upgradeAssetPackage(String path, String license, int type, boolean synchronous, StringBuilder packageIdOut) {
        String id = path == null ? "" : packageIdOf(path);
        if (packageIdOut != null) {
            packageIdOut.append(id);
        }
        int result = ASSET_PACKAGE_MANAGER_ERROR_NOT_FOUND;
        if (license != null && !license.isEmpty()) {
            result = ASSET_PACKAGE_MANAGER_ERROR_LICENSE_REFUSED;
        } else if (packages.containsKey(id) && new File(path).isFile()) {
            packages.put(id, getAssetPackageVersionFromAssetPackageFilePath(path));
            result = ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
        }
        return finish(true, id, path, type, result, synchronous);
    }

    private int finish(boolean upgrade, String id, String path, int type, int result, boolean synchronous) {
        if (synchronous) {
            return result;
        }
        AssetPackageManagerCallback cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (upgrade) {
                    cb.onFinishAssetPackageUpgrading(id, path, type, result);
                } else {
                    cb.onFinishAssetPackageInstallation(id, path, type, result);
                }
            });
        }
        return ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
    }

    public synchronized int getAssetPackageStatus(String packageId, int type) {
        return packages.containsKey(packageId) ? ASSET_PACKAGE_STATUS_READY : ASSET_PACKAGE_STATUS_NOTINSTALLED;
    }

    /** 0 when the package is not installed. */
    public synchronized int getAssetPackageVersion(String packageId, int type) {
        Integer version = packages.get(packageId);
        return version == null ? 0 : version;
    }

    /** Nothing is read from the package, so no aspect ratio is known: 0. */
    public int getAssetPackageSupportedAspectRatio(String packageId, int type) {
        return 0;
    }

    /** Nothing is read from the package: "" for an installed one, null otherwise. */
    public synchronized String getVideoFxAssetPackageDescription(String packageId) {
        return packages.containsKey(packageId) ? "" : null;
    }

    /** Nothing is read from the package: no parameters. */
    public List<NvsExpressionParam> getExpValueList(String packageId, int type) {
        return Collections.emptyList();
    }

    public Map<String, String> getTranslationMap(String packageId, int type) {
        return Collections.emptyMap();
    }
}
