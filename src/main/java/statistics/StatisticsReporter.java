/*
 * Completes a single StatisticsInfo event with referrer, page url, timestamp, ad and spm data,
 * wraps it in the parent envelope from StatisticsManager, and uploads it asynchronously. Control
 * runs from sendStatisticsSafely to sendStatistics, then to prepareStatistics and postStatistics.
 * StatisticsManager must be initialised first, or the failure is only logged.
 */
package statistics;

import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsApi;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsInfo;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsInfoParent;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.common.JsonUtils;
import app.common.Logger;
import app.common.StringUtils;

public abstract class StatisticsReporter {

  /**
   * Adds StatisticsTracker.mediaType to e_d. It becomes e_d when e_d is empty, is appended after
   * "&" otherwise, and is skipped when e_d already holds "ad_tk_id". For e_d "a=1" and mediaType
   * "m=2" the result is "a=1&m=2".
   */
  public static void appendAdParams(StatisticsInfo info) {
    if (!StringUtils.isEmpty(StatisticsTracker.mediaType)) {
      if (info.getE_d() == null || StringUtils.isEmpty(info.getE_d().toString())) {
        info.setE_d(StatisticsTracker.mediaType);
      } else {
        if (!info.getE_d().toString().contains("ad_tk_id")) {
          info.setE_d(info.getE_d() + "&" + StatisticsTracker.mediaType);
        }
      }
    }
  }

  /**
   * Sets the url from the top activity name only when one exists. The search-button case prefixes
   * the existing url instead, and a non-empty tracker user id adds a keywords parameter. The
   * product check below then prefixes a fixed base address.
   */
  public static void fillPageUrl(StatisticsInfo info) {
    String topActivity = StatisticsManager.getInstance().getCurrentActivityName();
    if (!StringUtils.isEmpty(topActivity)) {
      if (info != null && "搜索词搜索".equals(info.getAct()) && "button".equals(info.getCat())
          && "search_rec".equals(info.getB_t())) {
        info.setUrl("MainController?srh_type=" + info.getUrl());
      } else if (!StringUtils.isEmpty(StatisticsTracker.userId)) {
        info.setUrl(topActivity.contains("?") ? topActivity + "&keywords=" + StatisticsTracker.userId
                : topActivity + "?keywords=" + StatisticsTracker.userId);
      } else {
        info.setUrl(topActivity);
      }
    }

    if (info != null && "商品详情\u2eda".equals(info.getAct()) && "print".equals(info.getProduct())) {
      String url = info.getUrl();
      if (!StringUtils.isEmpty(url)) {
        info.setUrl("http://h2.shop.example/" + url);
      } else {
        info.setUrl("http://h2.shop.example/");
      }
    }
  }

  private static void appendSpm(StatisticsInfo info) {
    if (StringUtils.isEmpty(info.getUrl())) {
      info.setUrl(StatisticsManager.getInstance().appendSpm(""));
    } else {
      info.setUrl(StatisticsManager.getInstance().appendSpm(info.getUrl()));
    }
  }

  /**
   * Send statistics.
   *
   * @param parentInfo the parent info
   */
  private static void postStatistics(StatisticsInfoParent parentInfo) {
    // The upload runs asynchronously and both callbacks are empty, so failures and responses are
    // ignored.
    StatisticsApi api = HttpManager.createDatalogService(StatisticsApi.class);
    api.uploadLogs(JsonUtils.toJson(parentInfo)).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, Throwable t) {}

      @Override
      public void onResponse(Call call, Response response) {}
    });
  }

  /**
   * Send statistics.
   *
   * @param info the info
   */
  public static void sendStatistics(StatisticsInfo info) {
    prepareStatistics(info);
    StatisticsInfoParent parentInfo = StatisticsManager.getInstance().createParentInfo();
    if (info != null && "商品详情\u2eda".equals(info.getAct()) && "print".equals(info.getProduct())) {
      info.setSdk("tracker-view.js");
    }
    // Each upload carries exactly one action.
    ArrayList<StatisticsInfo> list = new ArrayList<>();
    list.add(info);
    parentInfo.setActions(list);
    postStatistics(parentInfo);
  }

  /**
   * 预处理统计信息
   * @param info info
   */
  public static void prepareStatistics(StatisticsInfo info) {
    // Order matters here: fillPageUrl must set the url before appendSpm appends to it.
    String labelContent = info.getE_p();
    if (!StringUtils.isEmpty(labelContent)) {
      labelContent = labelContent.replaceAll("\n", "");
      info.setE_p(labelContent);
    }
    info.setRef(StatisticsManager.getInstance().getPreviousActivityName());
    fillPageUrl(info);
    info.setC_t(System.currentTimeMillis());
    appendAdParams(info);
    appendSpm(info);
  }

  /**
   * Catches any exception from preparing or sending, including the one raised when
   * StatisticsManager is not initialised, and only logs it.
   */
  public static void sendStatisticsSafely(StatisticsInfo info) {
    try {
      sendStatistics(info);
    } catch (Exception e) {
      Logger.errorThrowable(e);
    }
  }
}
