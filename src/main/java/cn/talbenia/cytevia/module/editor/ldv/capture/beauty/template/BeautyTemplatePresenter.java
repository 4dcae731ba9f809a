/*
 * Backs the beauty template list screen: it builds the list of templates, marks the ones already
 * unpacked on disk, and downloads and installs a chosen template while reporting progress to the
 * view. loadTemplates first appends one entry per item in the local test directory, then
 * fetchTemplates appends the remote list, taken from the static TrackDimens.cachedTemplates when
 * set and otherwise requested and then cached. Downloads unzip into a folder named after the
 * template id under AssetPathUtils.getDirectory(33), and markLocalDownloads finds installed
 * templates by that same folder name. loadMakeupInfo is the shared step that reads a folder's
 * info_new.json and attaches the parsed Makeup to a template.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.template;

import android.text.TextUtils;

import app.asset.AssetPackageRegistry;
import app.common.Logger;
import app.common.UiUtils;
import app.common.JsonUtils;
import app.res2.ResourceRepository;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty.BeautyTemplateInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.Makeup;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.MakeupParamContent;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.JsonFileUtils;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheFileUtils;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ZipUtils;
import download.FileDownloader;
import download.ProgressListener;
import track.TrackDimens;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 美颜模板列表界面 p
 */
public class BeautyTemplatePresenter extends BasePresenter<BeautyTemplateView, ResourceRepository> {
    private String templateListJson = "[\n" +
            "  {\n" +
            "    \"id\": \"00696E7C-0643-4127-9914-022F6700E6C3\",\n" +
            "    \"version\": 3,\n" +
            "    \"minAppVersion\": \"3.4.0\",\n" +
            "    \"displayName\": \"Bare Face\",\n" +
            "    \"displayNameZhCn\": \"素颜\",\n" +
            "    \"customDisplayName\": \"Bare Face\",\n" +
            "    \"descriptionZhCn\": \"正确显示此效果需购买单独授权的基础美型、微整形、美妆、滤镜能力。\",\n" +
            "    \"coverUrl\": \"https://qasset.meishesdk.com/material/cover/79C46B2B-29B7-4E0C-BA73-7D3757B5653C.png\",\n" +
            "    \"packageSize\": 472603,\n" +
            "    \"type\": 20,\n" +
            "    \"typeInfo\": {\n" +
            "      \"id\": 20,\n" +
            "      \"displayName\": \"make up\",\n" +
            "      \"displayNameZhCn\": \"美妆\",\n" +
            "      \"displayState\": 1\n" +
            "    },\n" +
            "    \"category\": 5,\n" +
            "    \"categoryInfo\": {\n" +
            "      \"id\": 5,\n" +
            "      \"type\": 20,\n" +
            "      \"displayName\": \" Beauty template\",\n" +
            "      \"displayNameZhCn\": \"美颜模板\"\n" +
            "    },\n" +
            "    \"kindInfo\": {\n" +
            "      \n" +
            "    },\n" +
            "    \"ratioFlag\": 1,\n" +
            "    \"supportedAspectRatio\": 4,\n" +
            "    \"rate\": 5,\n" +
            "    \"costQuota\": 160,\n" +
            "    \"packageUrl\": \"https://qasset.meishesdk.com/material/pu/makeup/00696E7C-0643-4127-9914-022F6700E6C3/00696E7C-0643-4127-9914-022F6700E6C3.3.zip\",\n" +
            "    \"displayNamezhCN\": \"素颜\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"A6F99920-966B-4B09-ADC7-A2E44BF0B894\",\n" +
            "    \"version\": 1,\n" +
            "    \"minAppVersion\": \"3.4.0\",\n" +
            "    \"displayName\": \"Sweet\",\n" +
            "    \"displayNameZhCn\": \"甜美\",\n" +
            "    \"customDisplayName\": \"\",\n" +
            "    \"descriptionZhCn\": \"正确显示此效果需购买单独授权的基础美型、微整形、美妆、滤镜能力。\",\n" +
            "    \"coverUrl\": \"https://qasset.meishesdk.com/material/cover/E6A35602-74DF-4397-963D-8C55BBFD5C93.jpg\",\n" +
            "    \"packageSize\": 396274,\n" +
            "    \"type\": 20,\n" +
            "    \"typeInfo\": {\n" +
            "      \"id\": 20,\n" +
            "      \"displayName\": \"make up\",\n" +
            "      \"displayNameZhCn\": \"美妆\",\n" +
            "      \"displayState\": 1\n" +
            "    },\n" +
            "    \"category\": 5,\n" +
            "    \"categoryInfo\": {\n" +
            "      \"id\": 5,\n" +
            "      \"type\": 20,\n" +
            "      \"displayName\": \" Beauty template\",\n" +
            "      \"displayNameZhCn\": \"美颜模板\"\n" +
            "    },\n" +
            "    \"kindInfo\": {\n" +
            "      \n" +
            "    },\n" +
            "    \"ratioFlag\": 1,\n" +
            "    \"supportedAspectRatio\": 4,\n" +
            "    \"rate\": 5,\n" +
            "    \"costQuota\": 160,\n" +
            "    \"packageUrl\": \"https://qasset.meishesdk.com/material/pu/makeup/A6F99920-966B-4B09-ADC7-A2E44BF0B894/A6F99920-966B-4B09-ADC7-A2E44BF0B894.1.zip\",\n" +
            "    \"displayNamezhCN\": \"甜美\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"A2ADB533-841C-462A-8A12-F35994F5C5EF\",\n" +
            "    \"version\": 3,\n" +
            "    \"minAppVersion\": \"3.4.0\",\n" +
            "    \"displayName\": \"Indian Beauty\",\n" +
            "    \"displayNameZhCn\": \"印度美人\",\n" +
            "    \"customDisplayName\": \"\",\n" +
            "    \"descriptionZhCn\": \"正确显示此效果需购买单独授权的基础美型、微整形、美妆、滤镜能力。\",\n" +
            "    \"coverUrl\": \"https://qasset.meishesdk.com/material/cover/023F4651-158E-4757-A987-C4CA00941F70.jpg\",\n" +
            "    \"packageSize\": 688600,\n" +
            "    \"type\": 20,\n" +
            "    \"typeInfo\": {\n" +
            "      \"id\": 20,\n" +
            "      \"displayName\": \"make up\",\n" +
            "      \"displayNameZhCn\": \"美妆\",\n" +
            "      \"displayState\": 1\n" +
            "    },\n" +
            "    \"category\": 5,\n" +
            "    \"categoryInfo\": {\n" +
            "      \"id\": 5,\n" +
            "      \"type\": 20,\n" +
            "      \"displayName\": \" Beauty template\",\n" +
            "      \"displayNameZhCn\": \"美颜模板\"\n" +
            "    },\n" +
            "    \"kindInfo\": {\n" +
            "      \n" +
            "    },\n" +
            "    \"ratioFlag\": 1,\n" +
            "    \"supportedAspectRatio\": 4,\n" +
            "    \"rate\": 5,\n" +
            "    \"costQuota\": 160,\n" +
            "    \"packageUrl\": \"https://qasset.meishesdk.com/material/pu/makeup/A2ADB533-841C-462A-8A12-F35994F5C5EF/A2ADB533-841C-462A-8A12-F35994F5C5EF.3.zip\",\n" +
            "    \"displayNamezhCN\": \"印度美人\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"8988CB43-9070-478C-94AF-C3D936047790\",\n" +
            "    \"version\": 1,\n" +
            "    \"minAppVersion\": \"3.4.0\",\n" +
            "    \"displayName\": \"American\",\n" +
            "    \"displayNameZhCn\": \"欧美自然\",\n" +
            "    \"customDisplayName\": \"\",\n" +
            "    \"descriptionZhCn\": \"正确显示此效果需购买单独授权的基础美型、微整形、美妆、滤镜能力。\",\n" +
            "    \"coverUrl\": \"https://qasset.meishesdk.com/material/cover/1103C45F-954F-47CB-A800-950F9019765A.png\",\n" +
            "    \"packageSize\": 744638,\n" +
            "    \"type\": 20,\n" +
            "    \"typeInfo\": {\n" +
            "      \"id\": 20,\n" +
            "      \"displayName\": \"make up\",\n" +
            "      \"displayNameZhCn\": \"美妆\",\n" +
            "      \"displayState\": 1\n" +
            "    },\n" +
            "    \"category\": 5,\n" +
            "    \"categoryInfo\": {\n" +
            "      \"id\": 5,\n" +
            "      \"type\": 20,\n" +
            "      \"displayName\": \" Beauty template\",\n" +
            "      \"displayNameZhCn\": \"美颜模板\"\n" +
            "    },\n" +
            "    \"kindInfo\": {\n" +
            "      \n" +
            "    },\n" +
            "    \"ratioFlag\": 1,\n" +
            "    \"supportedAspectRatio\": 4,\n" +
            "    \"rate\": 5,\n" +
            "    \"costQuota\": 160,\n" +
            "    \"packageUrl\": \"https://qasset.meishesdk.com/material/pu/makeup/8988CB43-9070-478C-94AF-C3D936047790/8988CB43-9070-478C-94AF-C3D936047790.1.zip\",\n" +
            "    \"displayNamezhCN\": \"欧美自然\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"E1A71E19-8B00-4B11-A9A2-FF4A55F2E2CE\",\n" +
            "    \"version\": 1,\n" +
            "    \"minAppVersion\": \"3.4.0\",\n" +
            "    \"displayName\": \"Classics\",\n" +
            "    \"displayNameZhCn\": \"经典\",\n" +
            "    \"customDisplayName\": \"Classics\",\n" +
            "    \"descriptionZhCn\": \"正确显示此效果需购买单独授权的基础美型、微整形、美妆、滤镜能力。\",\n" +
            "    \"coverUrl\": \"https://qasset.meishesdk.com/material/cover/C51F1457-9430-406B-B5D7-555C9E1261E9.png\",\n" +
            "    \"previewVideoUrl\": \"https://qasset.meishesdk.com/material/preview/A7719966-60D2-4C8E-8777-55F4FB474827.png\",\n" +
            "    \"packageSize\": 319324,\n" +
            "    \"type\": 20,\n" +
            "    \"typeInfo\": {\n" +
            "      \"id\": 20,\n" +
            "      \"displayName\": \"make up\",\n" +
            "      \"displayNameZhCn\": \"美妆\",\n" +
            "      \"displayState\": 1\n" +
            "    },\n" +
            "    \"category\": 5,\n" +
            "    \"categoryInfo\": {\n" +
            "      \"id\": 5,\n" +
            "      \"type\": 20,\n" +
            "      \"displayName\": \" Beauty template\",\n" +
            "      \"displayNameZhCn\": \"美颜模板\"\n" +
            "    },\n" +
            "    \"kindInfo\": {\n" +
            "      \n" +
            "    },\n" +
            "    \"ratioFlag\": 1,\n" +
            "    \"supportedAspectRatio\": 4,\n" +
            "    \"rate\": 5,\n" +
            "    \"costQuota\": 160,\n" +
            "    \"packageUrl\": \"https://qasset.meishesdk.com/material/pu/makeup/E1A71E19-8B00-4B11-A9A2-FF4A55F2E2CE/E1A71E19-8B00-4B11-A9A2-FF4A55F2E2CE.1.zip\",\n" +
            "    \"displayNamezhCN\": \"经典\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"B0FFA4E1-CD2A-472D-B123-D3FDE2CF6C59\",\n" +
            "    \"version\": 2,\n" +
            "    \"minAppVersion\": \"3.7.0\",\n" +
            "    \"displayName\": \"Nature\",\n" +
            "    \"displayNameZhCn\": \"女性自然\",\n" +
            "    \"customDisplayName\": \"\",\n" +
            "    \"descriptionZhCn\": \"正确显示此效果需购买单独授权的基础美型、微整形、美妆、滤镜能力。\",\n" +
            "    \"coverUrl\": \"https://qasset.meishesdk.com/material/cover/366BFC99-42AE-403A-849E-83FAD3E256C7.png\",\n" +
            "    \"packageSize\": 130394,\n" +
            "    \"type\": 20,\n" +
            "    \"typeInfo\": {\n" +
            "      \"id\": 20,\n" +
            "      \"displayName\": \"make up\",\n" +
            "      \"displayNameZhCn\": \"美妆\",\n" +
            "      \"displayState\": 1\n" +
            "    },\n" +
            "    \"category\": 5,\n" +
            "    \"categoryInfo\": {\n" +
            "      \"id\": 5,\n" +
            "      \"type\": 20,\n" +
            "      \"displayName\": \" Beauty template\",\n" +
            "      \"displayNameZhCn\": \"美颜模板\"\n" +
            "    },\n" +
            "    \"kindInfo\": {\n" +
            "      \n" +
            "    },\n" +
            "    \"ratioFlag\": 1,\n" +
            "    \"supportedAspectRatio\": 4,\n" +
            "    \"rate\": 5,\n" +
            "    \"costQuota\": 160,\n" +
            "    \"packageUrl\": \"https://qasset.meishesdk.com/material/pu/makeup/B0FFA4E1-CD2A-472D-B123-D3FDE2CF6C59/B0FFA4E1-CD2A-472D-B123-D3FDE2CF6C59.2.zip\",\n" +
            "    \"displayNamezhCN\": \"女性自然\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"53CF0625-300D-4C7F-8451-39F14D16613B\",\n" +
            "    \"version\": 2,\n" +
            "    \"minAppVersion\": \"3.7.0\",\n" +
            "    \"displayName\": \"Real\",\n" +
            "    \"displayNameZhCn\": \"男性原生\",\n" +
            "    \"customDisplayName\": \"\",\n" +
            "    \"descriptionZhCn\": \"正确显示此效果需购买单独授权的基础美型、微整形、美妆、滤镜能力。\",\n" +
            "    \"coverUrl\": \"https://qasset.meishesdk.com/material/cover/B3DE5310-3B63-4C4A-BEE8-F6096C30E97C.png\",\n" +
            "    \"packageSize\": 474492,\n" +
            "    \"type\": 20,\n" +
            "    \"typeInfo\": {\n" +
            "      \"id\": 20,\n" +
            "      \"displayName\": \"make up\",\n" +
            "      \"displayNameZhCn\": \"美妆\",\n" +
            "      \"displayState\": 1\n" +
            "    },\n" +
            "    \"category\": 5,\n" +
            "    \"categoryInfo\": {\n" +
            "      \"id\": 5,\n" +
            "      \"type\": 20,\n" +
            "      \"displayName\": \" Beauty template\",\n" +
            "      \"displayNameZhCn\": \"美颜模板\"\n" +
            "    },\n" +
            "    \"kindInfo\": {\n" +
            "      \n" +
            "    },\n" +
            "    \"ratioFlag\": 1,\n" +
            "    \"supportedAspectRatio\": 4,\n" +
            "    \"rate\": 5,\n" +
            "    \"costQuota\": 160,\n" +
            "    \"packageUrl\": \"https://qasset.meishesdk.com/material/pu/makeup/53CF0625-300D-4C7F-8451-39F14D16613B/53CF0625-300D-4C7F-8451-39F14D16613B.2.zip\",\n" +
            "    \"displayNamezhCN\": \"男性原生\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"CF4FBD63-0BF9-4A68-ABEC-3FAC18B6A3E8\",\n" +
            "    \"version\": 1,\n" +
            "    \"minAppVersion\": \"3.7.0\",\n" +
            "    \"displayName\": \"White\",\n" +
            "    \"displayNameZhCn\": \"女性白净\",\n" +
            "    \"customDisplayName\": \"\",\n" +
            "    \"descriptionZhCn\": \"正确显示此效果需购买单独授权的基础美型、微整形、美妆、滤镜能力。\",\n" +
            "    \"coverUrl\": \"https://qasset.meishesdk.com/material/cover/96756BCA-8110-4AB6-87B3-16F60A97AA68.png\",\n" +
            "    \"packageSize\": 321281,\n" +
            "    \"type\": 20,\n" +
            "    \"typeInfo\": {\n" +
            "      \"id\": 20,\n" +
            "      \"displayName\": \"make up\",\n" +
            "      \"displayNameZhCn\": \"美妆\",\n" +
            "      \"displayState\": 1\n" +
            "    },\n" +
            "    \"category\": 5,\n" +
            "    \"categoryInfo\": {\n" +
            "      \"id\": 5,\n" +
            "      \"type\": 20,\n" +
            "      \"displayName\": \" Beauty template\",\n" +
            "      \"displayNameZhCn\": \"美颜模板\"\n" +
            "    },\n" +
            "    \"kindInfo\": {\n" +
            "      \n" +
            "    },\n" +
            "    \"ratioFlag\": 1,\n" +
            "    \"supportedAspectRatio\": 4,\n" +
            "    \"rate\": 5,\n" +
            "    \"costQuota\": 160,\n" +
            "    \"packageUrl\": \"https://qasset.meishesdk.com/material/pu/makeup/CF4FBD63-0BF9-4A68-ABEC-3FAC18B6A3E8/CF4FBD63-0BF9-4A68-ABEC-3FAC18B6A3E8.1.zip\",\n" +
            "    \"displayNamezhCN\": \"女性白净\"\n" +
            "  }\n" +
            "]";

    /**
     * Sets download status 2 on each template whose id matches a folder under getDirectory(33)
     * that holds a readable info_new.json. Any missing or empty piece (list, root path, root
     * folder, folder listing) ends the method early and leaves every template unchanged.
     */
    private void markLocalDownloads(List<BeautyTemplateInfo> mTemplateList) {
        if (mTemplateList == null || mTemplateList.isEmpty()) {
            return;
        }

        // The same root downloadTemplate unzips into, so a finished download appears here as a
        // folder named by the template id.
        String beautyRootDir = AssetPathUtils.getDirectory(33);
        if (TextUtils.isEmpty(beautyRootDir)) {
            return;
        }

        File dirFile = new File(beautyRootDir);
        if (!dirFile.exists()) {
            return;
        }

        // listFiles returns null when the path is not a readable directory, so null and an empty
        // array are both treated as nothing installed.
        File[] files = dirFile.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (BeautyTemplateInfo temp : mTemplateList) {
            // Null entries and templates already at status 2 are skipped, so their Makeup is not
            // reloaded from disk.
            if (temp == null || temp.getDownloadStatus() == 2) {
                continue;
            }
            for (File file : files) {
                // The match is an exact, case-sensitive comparison of the folder name with
                // getId(); plain files with a matching name are ignored.
                if (!file.isDirectory() || !TextUtils.equals(file.getName(), temp.getId())) {
                    continue;
                }

                // 尝试加载info，根据目录情况标记已下载成功
                if (loadMakeupInfo(file.getAbsolutePath(), temp)) {
                    // loadMakeupInfo already sets status 2 when it succeeds; this line sets the
                    // same value again.
                    temp.setDownloadStatus(2);
                }

                // Only the first folder with a matching name is tried; if its info fails to load,
                // the search for this template stops and its status is unchanged.
                break;
            }
        }
    }

    /**
     * Appends one template per entry of the test template directory to the caller's list, after
     * whatever the list already holds. Each gets the fixed names "Test" and "测试" and status 2
     * before its info is loaded, so an entry stays in the list with that status even when
     * loadMakeupInfo returns false and no Makeup is attached.
     */
    private void addLocalTestTemplates(List<BeautyTemplateInfo> mTemplateList) {
        String beautyRootDir = AssetPathUtils.getPath(AssetPathUtils.testTemplateDir);
        if (TextUtils.isEmpty(beautyRootDir)) {
            return;
        }

        File dirFile = new File(beautyRootDir);
        if (!dirFile.exists()) {
            return;
        }

        File[] files = dirFile.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        // Every entry is used, plain files as well as folders; for a plain file, loadMakeupInfo
        // finds no info_new.json under it and returns false.
        for (File file : files) {
            BeautyTemplateInfo temp = new BeautyTemplateInfo();
            temp.setDisplayName("Test");
            temp.setDisplayNameZhCn("测试");
            temp.setDownloadStatus(2);

            // The boolean result is ignored here, unlike in markLocalDownloads and
            // downloadTemplate.
            loadMakeupInfo(file.getAbsolutePath(), temp);

            mTemplateList.add(temp);
        }
    }

    /**
     * Reads path/info_new.json, parses it into a Makeup, points that Makeup's assets directory at
     * path, attaches it to the template and sets status 2. It returns false, leaving the template
     * untouched, for an empty path, a null template, a missing or empty file, or a null parse
     * result. Any exception from reading or parsing is logged and also gives false.
     */
    private boolean loadMakeupInfo(String path, BeautyTemplateInfo template) {
        try {
            if (TextUtils.isEmpty(path) || template == null) {
                return false;
            }

            // For an install folder such as <root>/<id>, this yields <root>/<id>/info_new.json.
            String makeupJsonPath = path + File.separator + "info_new.json";

            if (!new File(makeupJsonPath).exists()) {
                return false;
            }

            String makeupJson = JsonFileUtils.readFile(makeupJsonPath);
            if (TextUtils.isEmpty(makeupJson)) {
                return false;
            }

            // 加载美颜模板时，从info获取该美颜模板参数
            Makeup makeup = JsonFileUtils.fromJson(makeupJson, Makeup.class);
            if (makeup == null) {
                return false;
            }
            // The status is set before the Makeup is attached, and only after parsing succeeded,
            // so a template never gets status 2 from a failed load.
            template.setDownloadStatus(2);
            // Stores the folder, not the JSON file path, so later lookups resolve asset files
            // relative to the unpacked template folder.
            makeup.setAssetsDirectory(path);
            template.setMakeup(makeup);

            return true;

        } catch (Exception e) {
            Logger.errorThrowable(e);
            return false;
        }
    }

    /**
     * Returns a new ResourceRepository on each call; fetchTemplates sends its network request
     * through mModel, whose declared type is ResourceRepository.
     */
    @Override
    protected ResourceRepository createModel() {
        return new ResourceRepository();
    }

    /**
     * Downloads the template's zip into getDirectory(33), unzips it into a folder named after the
     * template id, removes the zip, registers the folder's assets and loads its info. The view
     * receives progress, success or failure callbacks with the same position and info. A null info
     * or empty package URL returns at once with no callback.
     */
    public void downloadTemplate(final int position, final BeautyTemplateInfo info) {
        if (info == null) {
            return;
        }

        final String url = info.getPackageUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The zip keeps the last URL path segment as its file name; a URL ending in
        // ".../pkg/pkg.3.zip" gives "pkg.3.zip".
        String[] arr = url.split("/");
        final String downloadPath = AssetPathUtils.getDirectory(33);
        final String zipFileName = arr[arr.length - 1];

        // onProgress does both the progress reporting and, once done is true, the unzip and
        // install; every view call inside it goes through UiUtils.postToMain.
        FileDownloader.download(url, downloadPath, zipFileName, new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {
                // Multiplying by 100.0 forces floating-point division; 236301 of 472603 bytes
                // gives 50.0, which notifyProgress truncates to 50.
                final double r = currentBytes * 100.0 / contentLength;

                // r is final so the lambda can capture it; each progress call posts its own task
                // to the main thread, including the final one where done is true.
                UiUtils.postToMain(() -> notifyProgress(position, info, r));

                // 下载完成，开始解压并更新界面下载状态
                if (!done) {
                    return;
                }

                try {
                    String fileName = downloadPath + "/" + zipFileName;
                    File zipFile = new File(fileName);

                    if (TextUtils.isEmpty(fileName)) {
                        return;
                    }

                    // Using the id as the folder name is what lets markLocalDownloads later match
                    // this install to its template.
                    final String installPath = downloadPath + File.separator + info.getId();

                    // A null or empty entry list returns here without a success or failure
                    // callback, and the zip file is left on disk.
                    List<String> fileEntries = ZipUtils.unzip(fileName, installPath);
                    if (fileEntries == null || fileEntries.isEmpty()) {
                        return;
                    }

                    // The zip is removed only after the unzip produced entries, so the installed
                    // folder is the only copy kept.
                    MeisheFileUtils.delete(zipFile);
                    // Assets are registered before the info is loaded, and this happens even if
                    // loadMakeupInfo then returns false.
                    AssetPackageRegistry.peekInstance().loadAssetsFromPath(installPath);

                    // Success is reported only when info_new.json parsed; a failed load gives no
                    // callback, leaving the view at its last progress value.
                    if (loadMakeupInfo(installPath, info)) {
                        // 通知界面当前文件已下载成功
                        UiUtils.postToMain(() -> notifySuccess(position, info));
                    }

                } catch (IOException e) {
                    // Only IOException reaches the failure callback; other exceptions thrown
                    // inside onProgress are not caught here.
                    e.printStackTrace();
                    UiUtils.postToMain(() -> notifyFailure(position, info));
                }
            }

            // These helpers run on the main thread through postToMain and call getView(), while
            // fetchTemplates uses the mView field directly.
            private void notifyProgress(int position, BeautyTemplateInfo info, double value) {
                getView().onDownloadProgress(position, info, (int) value);
            }

            private void notifySuccess(int position, BeautyTemplateInfo info) {
                getView().onDownloadSuccess(position, info);
            }
            private void notifyFailure(int position, BeautyTemplateInfo info) {
                getView().onDownloadFailed(position, info);
            }
        });
    }

    /**
     * Fills the caller's list in a fixed order: local test templates first, then the fetched or
     * cached remote templates, so test entries come before the others.
     */
    public void loadTemplates(List<BeautyTemplateInfo> templates) {
        addLocalTestTemplates(templates);

        // The page argument is always 1 from this entry point.
        fetchTemplates(1, templates);

    }

    /**
     * Appends templates to the caller's list rather than replacing it, marks which are installed
     * and then shows the whole list with isFirstLoad false. Because the cache is a static field,
     * it outlives this presenter, and once set, later calls skip the network request.
     */
    public void fetchTemplates(int page, List<BeautyTemplateInfo> templates) {
        List<? extends BeautyTemplateInfo> cachedTemplates = TrackDimens.cachedTemplates;
        // On a cache hit the view is updated synchronously within this call; on a miss it is
        // updated later from the response callback.
        if (cachedTemplates != null) {
            templates.addAll(cachedTemplates);
            markLocalDownloads(templates);
            mView.showTemplates(templates, false);
            return;
        }

        // The callback is built with this presenter passed in; only onSuccess is overridden here,
        // so a failed request adds nothing and leaves the view as it was.
        mModel.requestMaterialCategory(new ResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                // The list comes from data.elements; a missing data object passes null to
                // JsonUtils.parse, and the TypeToken gives Gson the generic
                // List<BeautyTemplateInfo> type that a plain class literal cannot carry.
                List<BeautyTemplateInfo> data = JsonUtils.parse(jsonData != null ? jsonData.optString("elements") : null, new TypeToken<List<BeautyTemplateInfo>>() {
                }.getType());
                // The parse result is cached even when null, so a failed parse leaves the cache
                // empty and the next fetch requests again.
                TrackDimens.cachedTemplates = data;
                if (data != null) {
                    templates.addAll(data);
                }
                markLocalDownloads(templates);
                // showTemplates runs even when nothing was parsed, so the view still receives the
                // list, including any test templates added earlier.
                mView.showTemplates(templates, false);
            }
        });
    }

    /**
     * Turns the given template into a custom template by giving it a blank Makeup with no stored
     * parameters and no assets folder. This replaces any Makeup the template already held, such as
     * one loaded from disk.
     */
    public void applyCustomTemplate(BeautyTemplateInfo mTemplateModel) {
        Makeup mMakeup = new Makeup();

        MakeupParamContent mMakeupEffectContent = new MakeupParamContent();
        // Each of the four parameter lists is an empty list rather than null, so code reading the
        // effect content can iterate or add to it directly.
        mMakeupEffectContent.setBeautyParams(new ArrayList<>());
        mMakeupEffectContent.setShapeParams(new ArrayList<>());
        mMakeupEffectContent.setAdjustParams(new ArrayList<>());
        mMakeupEffectContent.setMicroShapeParams(new ArrayList<>());
        mMakeup.setEffectContent(mMakeupEffectContent);
        // An empty assets directory stands in place of an install folder, since a custom template
        // has no downloaded package.
        mMakeup.setAssetsDirectory("");
        mTemplateModel.setTemplateType(BeautyTemplateInfo.BeautyTemplateType.BeautyTemplate_Custom);
        mTemplateModel.setMakeup(mMakeup);
    }
}
