/*
 * Finds the app's install channel from the attribution data that an app-market content provider
 * keeps for this package. getChannel asks queryTrackId for the track id, URL-decodes it and treats
 * the result as a JSON object. parseChannelFromJson then reads one key from it: the first entry of
 * the global app config's intelligent-package list, or "channel" when that list or entry is
 * missing or empty. A null context, an empty track id, or an absent or "0" value each give an
 * empty string. One lazily created instance holds the application context.
 */
package cn.talbenia.cytevia.lib.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.common.Logger;
import app.common.StringUtils;
import app.common.UiUtils;

import cn.talbenia.cytevia.lib.common.Global;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManager {
    /**
     * Volatile so that the unlocked first check in getInstance never sees a half-built instance.
     */
    private static volatile ChannelManager instance;
    private static final Object instanceLock;
    private Context appContext;

    private ChannelManager(Context appContext) {
        this.setContext(appContext);
    }

    /**
     * Returns "" when the text is not a JSON object, when the key is absent, or when its value is
     * empty or "0"; e.g. {"channel":"0"} gives "" and {"channel":"abc"} gives "abc".
     */
    private String parseChannelFromJson(String jsonStr, String channelName) {
        String channel = "";
        try {
            JSONObject obj = new JSONObject(jsonStr);
            channel = obj.optString(channelName);
            if (StringUtils.isEmpty(channel) || "0".equals(channel)) {
                channel = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channel;
    }


    /**
     * Double-checked locking: only the first caller that finds no instance builds it, using the
     * app context from UiUtils.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ChannelManager(UiUtils.getAppContext());
                }
            }
        }
        return instance;
    }

    /** Reads the channel from the AppGallery attribution data of this package. */
    public String getChannel() {
        // Without a context nothing is queried, since queryTrackId dereferences the context.
        if (this.appContext != null) {
            String id = this.queryTrackId(this.appContext.getPackageName());
            String channel;
            if (!StringUtils.isEmpty(id)) {
                try {
                    // The id is URL-decoded as UTF-8 before JSON parsing; if decoding throws, the
                    // raw id is parsed instead.
                    channel = URLDecoder.decode(id, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    channel = id;
                }
                Global global = Global.INSTANCE;
                if (global.getAppConfig() == null || global.getAppConfig().getHuaweiIntelligentPackage() == null ||global.getAppConfig().getHuaweiIntelligentPackage().isEmpty()){
                    return parseChannelFromJson(channel, "channel");                }
                // Only the first listed key is tried.
                String huawei_intelligent_package = global.getAppConfig().getHuaweiIntelligentPackage().get(0);
                if (!StringUtils.isEmpty(huawei_intelligent_package)){
                    return parseChannelFromJson(channel, huawei_intelligent_package);
                }else {
                    return parseChannelFromJson(channel, "channel");
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /** Queries the AppGallery content provider for the install track id of the given package. */
    public String queryTrackId(String packageName) {
        String trackId = null;
        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
        ContentResolver resolver = this.appContext.getContentResolver();
        // The package name is the only selection argument and the selection string is null, so the
        // provider decides how it is matched.
        String[] selectionArgs = new String[]{packageName};
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, selectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String tag = "huawei";
                Logger.debugTagged(tag, "packageName=" + packageName);
                // Column index 4 holds the track id, so at least five columns are needed;
                // otherwise the id stays null and the provider is logged as unsupported.
                if (cursor.getColumnCount() > 4) {
                    Logger.infoTagged(tag, "enter appgallery time=" + cursor.getString(1));
                    Logger.infoTagged(tag, "installed time=" + cursor.getString(2));
                    Logger.infoTagged(tag, "donwload time=" + cursor.getString(3));
                    Logger.infoTagged(tag, "track id=" + cursor.getString(4));
                    trackId = cursor.getString(4);
                } else {
                    Logger.error(tag, "appgallery not support");
                }
            }

        } catch (Exception e) {
            // Any failure in the query or the reads leaves trackId null.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }

        }

        if (!StringUtils.isEmpty(trackId)) {
            Logger.debugTagged("huawei", "归因信息" + trackId);
            return trackId;
        } else {
            return trackId;
        }
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    static {
        instance = null;
        instanceLock = new Object();
    }


}
