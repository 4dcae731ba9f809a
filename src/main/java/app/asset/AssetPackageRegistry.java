/*
 * Keeps one shared registry over the streaming SDK's asset package manager that turns package
 * files into AssetInfo records. createAsset and createAssetWithParam unzip a file into a per-type
 * folder (types 11 and 13), mark it ready (type 6), or install or upgrade it through the manager.
 * loadAssetsFromDirectory feeds them each file whose extension getTypeCode knows. The registry is
 * the manager's callback, so finished installs and upgrades update records found by name in
 * assetsByType.
 */
package app.asset;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheFileUtils;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils;

import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsStreamingContext;

import app.dispatch.ResultDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.common.Logger;

public class AssetPackageRegistry implements NvsAssetPackageManager.AssetPackageManagerCallback {

    /**
     * True from construction. While true, createAsset passes true to installAssetPackage and acts
     * on its result code at once. While false, it passes false, ignores returned codes and leaves
     * status at 3 for the callbacks to settle.
     */
    public boolean sdkInstallEnabled;

    private static AssetPackageRegistry instance;
    private static SharedPreferences preferences;
    private NvsStreamingContext streamingContext;
    private NvsAssetPackageManager packageManager;
    /**
     * Raw map from a String key to a List of AssetInfo; findAssetByName casts both, so other value
     * types would fail with ClassCastException.
     */
    private HashMap assetsByType;
    private HashMap packageCache;
    private ArrayList pendingInstalls;

    private Context context;

    private AssetPackageRegistry(Context c) {
        context = c;
        streamingContext = NvsStreamingContext.getInstance();
        preferences = c.getSharedPreferences("assetdata", Context.MODE_PRIVATE);
        assetsByType = new HashMap();
        packageCache = new HashMap();
        pendingInstalls = new ArrayList();
        packageManager = streamingContext.getAssetPackageManager();
        packageManager.setCallbackInterface(this);
        sdkInstallEnabled = true;
    }

    /**
     * Lazily creates the single instance; the Context from the first call is kept for the
     * registry's lifetime and later arguments are ignored.
     */
    public static AssetPackageRegistry getInstance(Context c) {
        if (instance == null) {
            instance = new AssetPackageRegistry(c);
        }
        return instance;
    }

    /**
     * Returns null until getInstance has run, so callers must check before use.
     */
    public static AssetPackageRegistry peekInstance() {
        return instance;
    }

    /**
     * Maps a file extension to the type code createAsset takes; matching is exact and
     * case-sensitive, so "makeup" gives 19 while "Makeup", an empty string or null gives -1.
     */
    public int getTypeCode(String type) {
        int code = -1;
        if (TextUtils.isEmpty(type)) {
            return code;
        }
        switch (type) {
            case "videofx":
                code = 0;
                break;
            case "facemesh":
                code = 20;
                break;
            case "makeup":
                code = 19;
                break;
            case "warp":
                code = 21;
                break;
        }
        return code;
    }

    /**
     * Builds an AssetInfo for one package file, choosing a branch by type. Status ends at 4 when
     * the package was unpacked, installed or already present, 6 when that failed, or 3 when the
     * install was not waited for. Returns null for an empty file name, an empty asset name or no
     * manager. The record is returned without being added to assetsByType.
     */
    public AssetInfo createAsset(String path, int type, boolean isBuiltIn) {
        AssetInfo resultAsset = new AssetInfo();
        // Takes the text after the last slash, so a path ending in "/" yields an empty name and a
        // null result.
        String assetPackageFileName = path.substring(path.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(assetPackageFileName)) {
            return null;
        }
        resultAsset.assetType = type;
        // Keeps the text before the first dot: "glow.1.videofx" becomes "glow", while ".videofx"
        // gives an empty name and returns null.
        resultAsset.assetName = assetPackageFileName.split("\\.")[0];
        if (TextUtils.isEmpty(resultAsset.assetName)) {
            return null;
        }
        StringBuilder packageId = new StringBuilder();
        NvsAssetPackageManager manager = streamingContext.getAssetPackageManager();
        if (manager == null) {
            return null;
        }
        resultAsset.status = 3;
        if (type == 11) {
            String bucketPath = AssetPathUtils.getAssetDirectory(11);
            boolean exeRet = true;
            // Built-in type-11 packages are not unzipped, so their bundle and preview paths stay
            // empty.
            if (!isBuiltIn) {
                exeRet = AssetPathUtils.unzipToFolder(path, bucketPath + File.separator);
            }
            if (exeRet) {
                resultAsset.status = 4;
                resultAsset.version = AssetPathUtils.getAssetVersion(path);
                if (!isBuiltIn) {
                    // For asset "glow" under folder B this gives B/glow/glow.bundle and
                    // B/glow/glow.png, so the zip is expected to unpack into a folder named like
                    // the file.
                    resultAsset.bundlePath = bucketPath + File.separator + resultAsset.assetName + File.separator + resultAsset.assetName + ".bundle";
                    resultAsset.previewPath = bucketPath + File.separator + resultAsset.assetName + File.separator + resultAsset.assetName + ".png";
                }
            } else {
                resultAsset.status = 6;
            }
        } else if (type == 13) {
            String bucketPath = AssetPathUtils.getAssetDirectory(13);
            // Built-in type-13 packages get only directoryPath, while unzipped ones get bundlePath
            // in the same B/name form.
            if (isBuiltIn) {
                resultAsset.directoryPath = bucketPath + File.separator + resultAsset.assetName;
                resultAsset.status = 4;
                resultAsset.version = AssetPathUtils.getAssetVersion(path);
            } else {
                boolean exeRet = AssetPathUtils.unzipToFolder(path, bucketPath + File.separator);
                if (exeRet) {
                    resultAsset.status = 4;
                    resultAsset.version = AssetPathUtils.getAssetVersion(path);
                    resultAsset.bundlePath = bucketPath + File.separator + resultAsset.assetName;
                } else {
                    resultAsset.status = 6;
                }
            }
        } else if (type == 6) {
            // Type 6 needs no unpacking or install and is marked ready at once.
            resultAsset.status = 4;
        } else {
            if (sdkInstallEnabled) {
                // getEngineType translates assetType into the manager's type code, for example
                // assetType 9 becomes 0.
                int result = manager.installAssetPackage(path, null, resultAsset.getEngineType(),
                        true, packageId);
                Logger.debugTagged("NvAssetManager ", " |||errorcode ==" + result + " type:" + resultAsset.getEngineType()
                        + "== filePath:" + path);
                if (result == 0) {
                    resultAsset.status = 4;
                    resultAsset.version = manager.getAssetPackageVersion(resultAsset.assetName, resultAsset.getEngineType());
                    resultAsset.supportedRatios = manager.getAssetPackageSupportedAspectRatio(resultAsset.assetName, resultAsset.getEngineType());
                } else if (result == 2) {
                    resultAsset.status = 4;
                    resultAsset.version = manager.getAssetPackageVersion(resultAsset.assetName, resultAsset.getEngineType());
                    resultAsset.supportedRatios = manager.getAssetPackageSupportedAspectRatio(resultAsset.assetName, resultAsset.getEngineType());
                    int newVersion = manager.getAssetPackageVersionFromAssetPackageFilePath(path);
                    if (newVersion > resultAsset.version) {
                        int upgradeResult = manager.upgradeAssetPackage(path, null, resultAsset.getEngineType(), false, packageId);
                        if (upgradeResult == 0 || upgradeResult == 3) {
                            resultAsset.version = newVersion;
                        }
                    }
                } else {
                    resultAsset.status = 6;
                }
            } else {
                // Without waiting: when the manager reports status 2 for this name, an upgrade
                // starts only if a registered record has a lower version than the file; any other
                // status starts a fresh install. Return codes are not checked.
                int status = manager.getAssetPackageStatus(resultAsset.assetName, resultAsset.getEngineType());
                if (status == 2) {
                    int newVersion = manager.getAssetPackageVersionFromAssetPackageFilePath(path);
                    AssetInfo asset = findAssetByName(resultAsset.assetName);
                    if (asset != null && newVersion > asset.version) {
                        manager.upgradeAssetPackage(path, null, resultAsset.getEngineType(), false, packageId);
                    }
                } else {
                    manager.installAssetPackage(path, null, resultAsset.getEngineType(),
                            false, packageId);
                }
            }
        }
        // These run after every branch, so supportedRatios is 7807 on return, replacing any value
        // read from the manager, and priority is 0 rather than the default 1.
        resultAsset.extra = "";
        resultAsset.priority = 0;
        resultAsset.supportedRatios = 7807;
        //videoFx get fxDescription
        if (resultAsset.assetType == 9) {
            // assetType 9 always reaches the manager branch, since only types 6, 11 and 13 avoid
            // it, which is where packageId gets written.
            String description = manager.getVideoFxAssetPackageDescription(packageId.toString());
            resultAsset.description = description;
        }
        return resultAsset;
    }

    /**
     * Scans only the folder's direct children and installs each whose extension maps to a code of
     * 0 or more. The returned records are discarded, so the only effect is on the manager and the
     * file system. A missing or empty folder, or one whose listing fails, is ignored.
     */
    public void loadAssetsFromDirectory(File filesDir) {
        if (filesDir == null || !filesDir.exists()) {
            return;
        }
        File[] fileList = filesDir.listFiles();

        if (fileList == null || fileList.length == 0) {
            return;
        }
        for (File i : fileList) {
            MeisheFileUtils.getFileName(i);
            String path = i.getAbsolutePath();
            String residue = MeisheFileUtils.getFileExtension(i);
            int assetType = getTypeCode(residue);
            if (assetType >= 0) {
                createAsset(path, assetType, false);
            }

        }
    }

    /**
     * Null or empty paths are ignored; otherwise the folder is handed to loadAssetsFromDirectory.
     */
    public void loadAssetsFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File dir = new File(path);
        loadAssetsFromDirectory(dir);
    }

    /**
     * Same steps as createAsset except that params is passed as the second argument of each
     * install and upgrade call, where createAsset passes null; a change to one method needs the
     * same change in the other.
     */
    public AssetInfo createAssetWithParam(String path, String params, int type, boolean isBuiltIn) {
        AssetInfo resultAsset = new AssetInfo();
        String assetPackageFileName = path.substring(path.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(assetPackageFileName)) {
            return null;
        }
        resultAsset.assetType = type;
        resultAsset.assetName = assetPackageFileName.split("\\.")[0];
        if (TextUtils.isEmpty(resultAsset.assetName)) {
            return null;
        }
        StringBuilder packageId = new StringBuilder();
        NvsAssetPackageManager manager = streamingContext.getAssetPackageManager();
        if (manager == null) {
            return null;
        }
        resultAsset.status = 3;
        if (type == 11) {
            String bucketPath = AssetPathUtils.getAssetDirectory(11);
            boolean exeRet = true;
            if (!isBuiltIn) {
                exeRet = AssetPathUtils.unzipToFolder(path, bucketPath + File.separator);
            }
            if (exeRet) {
                resultAsset.status = 4;
                resultAsset.version = AssetPathUtils.getAssetVersion(path);
                if (!isBuiltIn) {
                    resultAsset.bundlePath = bucketPath + File.separator + resultAsset.assetName + File.separator + resultAsset.assetName + ".bundle";
                    resultAsset.previewPath = bucketPath + File.separator + resultAsset.assetName + File.separator + resultAsset.assetName + ".png";
                }
            } else {
                resultAsset.status = 6;
            }
        } else if (type == 13) {
            String bucketPath = AssetPathUtils.getAssetDirectory(13);
            if (isBuiltIn) {
                resultAsset.directoryPath = bucketPath + File.separator + resultAsset.assetName;
                resultAsset.status = 4;
                resultAsset.version = AssetPathUtils.getAssetVersion(path);
            } else {
                boolean exeRet = AssetPathUtils.unzipToFolder(path, bucketPath + File.separator);
                if (exeRet) {
                    resultAsset.status = 4;
                    resultAsset.version = AssetPathUtils.getAssetVersion(path);
                    resultAsset.bundlePath = bucketPath + File.separator + resultAsset.assetName;
                } else {
                    resultAsset.status = 6;
                }
            }
        } else if (type == 6) {
            resultAsset.status = 4;
        } else {
            if (sdkInstallEnabled) {
                int result = manager.installAssetPackage(path, params, resultAsset.getEngineType(),
                        true, packageId);
                Logger.debugTagged("NvAssetManager ", " |||errorcode ==" + result + " type:" + resultAsset.getEngineType()
                        + "== filePath:" + path);
                if (result == 0) {
                    resultAsset.status = 4;
                    resultAsset.version = manager.getAssetPackageVersion(resultAsset.assetName, resultAsset.getEngineType());
                    resultAsset.supportedRatios = manager.getAssetPackageSupportedAspectRatio(resultAsset.assetName, resultAsset.getEngineType());
                } else if (result == 2) {
                    resultAsset.status = 4;
                    resultAsset.version = manager.getAssetPackageVersion(resultAsset.assetName, resultAsset.getEngineType());
                    resultAsset.supportedRatios = manager.getAssetPackageSupportedAspectRatio(resultAsset.assetName, resultAsset.getEngineType());
                    int newVersion = manager.getAssetPackageVersionFromAssetPackageFilePath(path);
                    if (newVersion > resultAsset.version) {
                        int upgradeResult = manager.upgradeAssetPackage(path, params, resultAsset.getEngineType(), false, packageId);
                        if (upgradeResult == 0 || upgradeResult == 3) {
                            resultAsset.version = newVersion;
                        }
                    }
                } else {
                    resultAsset.status = 6;
                }
            } else {
                int status = manager.getAssetPackageStatus(resultAsset.assetName, resultAsset.getEngineType());
                if (status == 2) {
                    int newVersion = manager.getAssetPackageVersionFromAssetPackageFilePath(path);
                    AssetInfo asset = findAssetByName(resultAsset.assetName);
                    if (asset != null && newVersion > asset.version) {
                        manager.upgradeAssetPackage(path, params, resultAsset.getEngineType(), false, packageId);
                    }
                } else {
                    manager.installAssetPackage(path, params, resultAsset.getEngineType(),
                            false, packageId);
                }
            }
        }
        resultAsset.extra = "";
        resultAsset.priority = 0;
        resultAsset.supportedRatios = 7807;
        //videoFx get fxDescription
        if (resultAsset.assetType == 9) {
            String description = manager.getVideoFxAssetPackageDescription(packageId.toString());
            resultAsset.description = description;
        }
        return resultAsset;
    }


    /**
     * Scans every list in assetsByType and returns the first record whose name matches exactly, or
     * null. If two types hold the same name, the one found first depends on HashMap key order.
     */
    private AssetInfo findAssetByName(String assetName) {
        Set<String> type = assetsByType.keySet();
        for (String key : type) {
            List packages = (List) assetsByType.get(key);
            for (int u = 0; u < packages.size(); u++) {
                AssetInfo ass = (AssetInfo) packages.get(u);
                if (ass.assetName.equals(assetName)) {
                    return ass;
                }
            }
        }
        return null;
    }

    /**
     * Error 0 or 2 marks a registered record ready and refreshes its version and ratios; any other
     * error marks it 6. Names not found in assetsByType are ignored.
     */
    @Override
    public void onFinishAssetPackageInstallation(String assetName, String packageId, int type,
                                                 int error) {
        if (error == 0 || error == 2) {
            AssetInfo ass = findAssetByName(assetName);
            if (ass == null) {
                return;
            }
            ass.status = 4;
            // Version uses the callback's type while ratios use the record's getEngineType; both
            // refer to the same package only when those codes agree.
            ass.version = packageManager.getAssetPackageVersion(assetName, type);
            ass.supportedRatios = packageManager.getAssetPackageSupportedAspectRatio(ass.assetName, ass.getEngineType());
        } else {
            AssetInfo ass = findAssetByName(assetName);
            if (ass != null) {
                ass.status = 6;
            }
        }
    }

    /**
     * Applies the same status rules as onFinishAssetPackageInstallation to upgrade results.
     */
    @Override
    public void onFinishAssetPackageUpgrading(String assetName, String packageId, int type,
                                              int error) {
        if (error == 0 || error == 2) {
            AssetInfo ass = findAssetByName(assetName);
            if (ass == null) {
                return;
            }
            ass.status = 4;
            ass.version = packageManager.getAssetPackageVersion(assetName, type);
            ass.supportedRatios = packageManager.getAssetPackageSupportedAspectRatio(ass.assetName, ass.getEngineType());
        } else {
            AssetInfo ass = findAssetByName(assetName);
            if (ass != null) {
                ass.status = 6;
            }
        }
    }

    private int limit = 10;
    private ArrayList pendingAssets = new ArrayList();
    private static final int ERROR_OCCUR = 2001;
    private static final int INSTALL_FINISH = 2002;
    private static final int PACKAGE_INSTALL_FINISH = 2003;
    private static final int PACKAGE_INSTALL_START = 2004;
    private static final int ERROR = 2005;

    /**
     * Built by a field initializer with the no-argument Handler constructor, so it binds to the
     * Looper of the thread that first calls getInstance, and construction throws if that thread
     * has none. Four codes forward msg.obj to ResultDispatcher and INSTALL_FINISH runs
     * processDeferred; other codes are dropped.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR_OCCUR:
                    ResultDispatcher.dispatch(msg.obj);
                    break;
                case INSTALL_FINISH:
                    processDeferred();
                    break;
                case PACKAGE_INSTALL_FINISH:
                    ResultDispatcher.dispatch(msg.obj);
                    break;
                case PACKAGE_INSTALL_START:
                    ResultDispatcher.dispatch(msg.obj);
                    break;
                case ERROR:
                    ResultDispatcher.dispatch(msg.obj);
                    break;
            }
        }
    };

    private void processDeferred() {
    }
}
