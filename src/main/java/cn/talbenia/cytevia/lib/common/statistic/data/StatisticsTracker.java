/*
 * Holds the current tracking context as process-wide statics and sends button, page-view and
 * feedback events built from it. setTrackParams fills the context and arms the one-shot rdtPending
 * flag. Item click listeners and sendPageView read trackId and extraData, and reset clears the
 * context and disables tracking. Each sender builds a fresh StatisticsInfo, fills its type,
 * category, product and rdt codes, and passes it to StatisticsReporter.
 */
package cn.talbenia.cytevia.lib.common.statistic.data;

import android.content.Context;

import com.google.gson.JsonObject;

import app.common.StringUtils;
import app.common.PrefsUtils;

import statistics.StatisticsReporter;

public abstract class StatisticsTracker {
    //跟踪码
    public static String trackId;
    //跟踪码子渠道
    public static String rdtCode = "3";
    public static String userId;
    public static String version = "2";
    /**
     * True from a setTrackParams call with a non-empty track id until the next item click consumes
     * it.
     */
    public static boolean rdtPending;
    public static int lastPosition = -1;
    //开始时间
    public static long startTime;
    public static int sourceId;
    //来源模块名称
    public static String sourceName = "";
    public static int itemPosition;
    //扩展数据
    public static String extraData;
    public static String mediaType;
    /**
     * Set true by setTrackParams and false by reset; none of the methods here read it.
     */
    public static boolean enabled = true;//是否需要跟踪码统计
    public static boolean reported;

    /**
     * 按钮点击事件
     *
     * @param txt
     */
    public static void sendButtonClick(String action, String... txt) {
        try {
            StatisticsInfo info = buildButtonInfo();
            info.setAct(action);
            info.setCat("button");
            info.setRdt("3");
            // Only the first text is used: sendButtonClick("share", "ok", "x") reports e_d txt=ok,
            // and with no texts e_d stays null.
            if (null != txt && txt.length > 0) {
                info.setE_d("txt=" + txt[0]);
            }
            StatisticsReporter.sendStatisticsSafely(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建按钮点击事件
     */
    private static StatisticsInfo buildButtonInfo() {
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t("element_click");
        // An empty track id leaves tk_id null instead of sending an empty value.
        if (!StringUtils.isEmpty(trackId)) {
            info.setTk_id(trackId);
        }
        info.setE_p("按钮点击");
        return info;
    }

    /**
     * Clears the context and disables tracking. sourceName becomes null although it starts as
     * empty, and rdtCode, version, mediaType and reported keep their values.
     */
    public static void reset() {
        trackId = null;
        rdtPending = false;
        userId = null;
        lastPosition = -1;
        sourceId = 0;
        sourceName = null;
        itemPosition = 0;
        enabled = false;
        startTime = 0;
        extraData = null;
    }

    /**
     * 页面访问事件
     *
     * @param context 当前activity
     */
    public static void sendPageView(Context context, String type, String scene_id, String b_t, String product) {
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t("page_view");
        // tk_id is copied even when null, unlike in the button event.
        info.setTk_id(trackId);
        info.setAct(type);
        info.setB_t(b_t);
        if (!StringUtils.isEmpty(scene_id)) {
            info.setScene_id(scene_id);
        }
        info.setCat("page_view");
        if (!StringUtils.isEmpty(extraData)) {
            info.setE_d(extraData);
        }
        if (null != context) {
            // e_p becomes ActivityName/页面, or just 页面 without a context.
            info.setE_p(context.getClass().getSimpleName() + "/页面");
        } else {
            info.setE_p("页面");
        }
        info.setE_p(info.getE_p().replaceAll("\n", ""));
        info.setRdt("1");
        info.setProduct(product);
        StatisticsReporter.sendStatisticsSafely(info);
    }

    /**
     * 用户反馈
     * @param code 渠道号
     */
    public static void sendUserFeedback(String type, String code) {
        try {
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("element_click");
            // 未传渠道号时取安装渠道, 头条信息流渠道加上计划ID
            if (StringUtils.isEmpty(code)) {
                code = PrefsUtils.getString("open_instal_channel_code", "");
                // Example: channel toutiaofeed_a with plan id 77 gives toutiaofeed_a-77. The match
                // ignores case, and an empty plan id leaves the channel unchanged.
                if (code != null && code.toLowerCase().contains("toutiaofeed")) {
                    String planId = PrefsUtils.getString("tou_tiao_plan_id", "");
                    if (!StringUtils.isEmpty(planId)) {
                        code += "-" + planId;
                    }
                }
            }
            info.setCat("user");
            info.setUtm_id(code);
            info.setProduct("max");
            info.setRdt("3");
            info.setB_t("sem");
            info.setAct(type);
            String feedBack = PrefsUtils.getGlobalString("feed_back", "");
            String srcUrl = PrefsUtils.getGlobalString("awaken_log_url", "");
            // e_d gets a JSON object with feedback, plus src_url if one is stored. With only a
            // source URL it holds src_url alone, and with neither it stays null.
            if (!StringUtils.isEmpty(feedBack)) {
                JsonObject object = new JsonObject();
                object.addProperty("feedback", feedBack);
                if (!StringUtils.isEmpty(srcUrl)) {
                    object.addProperty("src_url", srcUrl);
                }
                info.setE_d(object);
            } else {
                if (!StringUtils.isEmpty(srcUrl)) {
                    JsonObject object = new JsonObject();
                    object.addProperty("src_url", srcUrl);
                    info.setE_d(object);
                }
            }
            // e_p is set to an empty string rather than left null.
            info.setE_p("");
            StatisticsReporter.sendStatistics(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTrackParams(String tk_id, String extra_data, long start_Time, int item_position, int source_id, String source_name) {
        // Every call switches tracking on, even with an empty track id.
        enabled = true;
        trackId = tk_id;
        startTime = start_Time;
        itemPosition = item_position;
        sourceId = source_id;
        sourceName = source_name;
        extraData = extra_data;
        // rdtPending follows the new track id, so a call with an empty id cancels a pending rdt
        // from an earlier call.
        if (!StringUtils.isEmpty(trackId)) {
            rdtPending = true;
        } else {
            rdtPending = false;
        }
    }

}
