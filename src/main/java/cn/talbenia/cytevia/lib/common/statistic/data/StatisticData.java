package cn.talbenia.cytevia.lib.common.statistic.data;

import android.content.Context;
import android.view.View;

import cn.talbenia.cytevia.lib.common.domain.Banner;

import statistics.StatisticsReporter;

/**
 * Banner exposure and click events, and the page view of screens without their own tracking.
 */
public abstract class StatisticData {
    /**
     * The last recharge order, sent with the banner events that follow it.
     */
    public static String orderNo;
    private static Banner lastBanner;

    /**
     * Keeps the banner a later trackView click reports, and reports it as shown.
     */
    public static void recordBanner(Banner banner) {
        lastBanner = banner;
        report(banner);
    }

    /**
     * A null banner (none configured) sends nothing.
     */
    public static void report(Banner banner) {
        if (banner == null) {
            return;
        }
        StatisticsReporter.sendStatisticsSafely(bannerInfo("ad_view", "banner曝光", banner));
    }

    public static void report() {
        StatisticsTracker.sendPageView(null, "页面曝光", null, null, null);
    }

    public static void trackView(Context context, View view) {
        if (lastBanner == null) {
            return;
        }
        StatisticsInfo info = bannerInfo("ad_click", "banner点击", lastBanner);
        if (context != null) {
            info.setE_p(context.getClass().getSimpleName() + "/页面");
        }
        StatisticsReporter.sendStatisticsSafely(info);
    }

    private static StatisticsInfo bannerInfo(String type, String action, Banner banner) {
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t(type);
        info.setCat("banner");
        info.setAct(action);
        String extra = "ad_id=" + banner.getId() + "&title=" + banner.getTitle();
        if (orderNo != null) {
            extra += "&order_no=" + orderNo;
        }
        info.setE_d(extra);
        return info;
    }
}
