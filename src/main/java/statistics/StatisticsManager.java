/*
 * Builds statistics events for ad clicks and for material views and clicks. It also keeps a
 * per-activity map of track ids, which is later appended to reported URLs as an spm parameter. A
 * single instance is created by init, and getInstance returns null until then. StatisticsReporter
 * calls getInstance, so an event sent before init fails and is only logged. recordPageTag and
 * clearPage maintain the shared static tag maps keyed by activity canonical name, appendSpm reads
 * those maps, and createParentInfo supplies the user and device envelope that each sent event is
 * wrapped in.
 */
package statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.talbenia.cytevia.lib.common.domain.Banner;
import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsInfo;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsInfoParent;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.account.AccountManager;
import app.common.AppUtils;
import app.common.DeviceInfo;
import app.common.Logger;
import app.common.SessionStore;
import app.common.StringUtils;
import app.common.UiUtils;
import app.ui.ActivityStack;

/**
 * 数据信息统计类
 */
public class StatisticsManager {
  /**
   * Set once by init while holding lock; getInstance reads it without locking.
   */
  private static StatisticsManager instance;
  private static final Object lock = new Object();
  private Context context;
  /**
   * Maps an activity canonical name to the first track id recorded for it. It is static, so every
   * caller shares it, and its values form the tag list that appendSpm adds to urls.
   */
  private static HashMap pageTags = new HashMap<>();
  /**
   * Holds tags that were recorded while StatisticsTracker.reported was set. clearPage keeps a
   * page's tag when the entry here equals the current one.
   */
  public static HashMap pendingTags = new HashMap<>();

  private StatisticsManager(Application context) {
    setContext(context);
  }

  /**
   * Sends an element_view event through recordElement. b_t becomes the category, and the remaining
   * four arguments fill cmd, product, elm_ids and mat_ids in that order.
   */
  public static void recordElementView(final String b_t, final String product, final String elm_ids, final String mat_ids, final String mat_att) {
    recordElement("素材曝光", b_t, "element_view", product, elm_ids, mat_ids, mat_att);
  }

  /**
   * Builds one event with a fixed location, rdt "3" and b_t "editor", and sends it via
   * sendStatisticsSafely. Any exception while building is printed and dropped, so callers never
   * see a failure.
   */
  public static void recordElement(final String act, final String cat, final String et, final String cmd, final String product, final String elm_ids, final String mat_ids) {
    try {
      StatisticsInfo info = new StatisticsInfo();
      info.setE_t(et);
      info.setAct(act);
      info.setCat(cat);
      info.setLoc("素材弹窗");
      info.setRdt("3");
      info.setB_t("editor");
      info.setProduct(product);
      // The track id is set only for a non-empty elm_ids; otherwise it keeps StatisticsInfo's
      // default.
      if (!StringUtils.isEmpty(elm_ids))
        info.setTk_id(elm_ids);
      // e_d is a query-style string: for cmd "12" and mat_ids "5,6" it becomes
      // "product_id=12&mat_product=5,6". A null argument appends the text "null".
      StringBuilder e_d = new StringBuilder();
      e_d.append("product_id=");
      e_d.append(cmd);
      e_d.append("&mat_product=");
      e_d.append(mat_ids);

      info.setE_d(e_d.toString());
      StatisticsReporter.sendStatisticsSafely(info);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only key presence counts, so an entry stored with a null track id still counts as a tag.
   */
  private boolean hasPageTag(String canonicalName) {
    if (pageTags.containsKey(canonicalName)) {
      return true;
    }
    return false;
  }

  /**
   * Walks the view tree depth first, adding each child before its own descendants. A view that is
   * not a ViewGroup yields an empty list, the root itself is never included, and recursion depth
   * follows tree depth.
   */
  public static List getAllChildViews(View view) {
    List allchildren = new ArrayList();
    if (view instanceof ViewGroup) {
      ViewGroup vp = (ViewGroup) view;
      for (int i = 0; i < vp.getChildCount(); i++) {
        View viewchild = vp.getChildAt(i);
        allchildren.add(viewchild);
        allchildren.addAll(getAllChildViews(viewchild));
      }
    }
    return allchildren;
  }

  /**
   * 获取单例管理器
   *
   * @return app stat manager
   */
  public static StatisticsManager getInstance() {
    // Returns null until init has run, so recordAd and StatisticsReporter fail if called earlier.
    return instance;
  }

  /**
   * 初始化数据管理器
   *
   * @param application the application
   */
  public static StatisticsManager init(Application application) {
    // The lock lets concurrent first calls create only one instance; later calls return the
    // existing one and ignore their argument.
    synchronized (lock) {
      if (instance == null) {
        instance = new StatisticsManager(application);
      }
      return instance;
    }
  }

  /**
   * A null name is ignored and an existing entry is never overwritten, so the first track id
   * recorded for a class wins until removePageTag clears it.
   */
  public void recordPageTag(String className, String trackIds) {
    Logger.debugTagged("datatest", className);
    if (className == null) return;
    if (hasPageTag(className)) return;
    // When the tracker's reported flag is set, it is consumed here and the tag is also stored in
    // pendingTags, which shields it from the next clearPage.
    if (StatisticsTracker.reported){
      StatisticsTracker.reported = false;
      pendingTags.put(className, trackIds);
    }
    pageTags.put(className, trackIds);
  }

  /**
   * Builds an ad click event, derives its track id from the ids and the position, ties that id to
   * the activity's page tag, and sends the event.
   */
  public void recordAd(Activity activity, boolean isBanner, String big, String small, String att, int location) {
    StatisticsInfo statisticsInfo = new StatisticsInfo();
    if (isBanner) {
      statisticsInfo.setAct("广告位广告点击");
      statisticsInfo.setCat("广告位广告");
    } else {
      statisticsInfo.setAct("产品位广告点击");
      statisticsInfo.setCat("产品位广告");
    }
    statisticsInfo.setE_t("element_click");
    statisticsInfo.setB_t("def");
    statisticsInfo.setRdt("3");
    statisticsInfo.setProduct("max");

    // For a banner with small "5", big "7", att "9" and location 2 this gives "show-ad-5-7-9-0-2".
    // A product slot with the same values gives "show-pro-5-7-0-0-2", and att is not used.
    StringBuilder sb = new StringBuilder(isBanner ? "show-ad-" : "show-pro-");
    sb.append(small);
    sb.append("-");
    sb.append(big);
    if (isBanner) {
      sb.append("-");
      sb.append(att);
      sb.append("-0-");
      sb.append(location);
    } else {
      sb.append("-0-0-");
      sb.append(location);
    }
    String trackId = sb.toString();
    statisticsInfo.setTk_id(trackId);
    // With a null activity the event is still sent, but no page tag is recorded.
    if (activity != null)
      StatisticsManager.getInstance().recordPageTag(activity.getClass().getCanonicalName(), trackId);
    StatisticsReporter.sendStatisticsSafely(statisticsInfo);
  }

  /**
   * Sends a font click. Like the sibling methods below, it fixes the action, the category and the
   * last argument, and passes its own arguments on in order.
   */
  public void recordText(String product, String elm_ids, String mat_ids) {
    recordElement("素材点击", "text", "element_click", product, elm_ids, mat_ids, "font");
  }

  public void recordButton(String product, String elm_ids, String mat_ids, String attr) {
    recordElement("素材使用", "button", "element_click", product, elm_ids, mat_ids, attr);
  }

  public void recordAudio(String product, String elm_ids, String mat_ids) {
    recordElement("素材点击", "audio", "element_click", product, elm_ids, mat_ids, "music");
  }

  public void recordImage(String product, String elm_ids, String mat_ids) {
    recordElement("素材点击", "img", "element_click", product, elm_ids, mat_ids, "image");
  }

  /**
   * Appends an spm parameter built from StatisticsTracker.trackId followed by all page tags. When
   * both are empty, the url is returned as is, even if it is null.
   */
  public String appendSpm(String url) {
    String spm = getAllPageTags();
    if (StringUtils.isEmpty(spm) && StringUtils.isEmpty(StatisticsTracker.trackId)) {
      return url;
    }
    StringBuilder sb = new StringBuilder(url == null ? "" : url);
    // An empty or null url gets a bare "spm=", a url that already has a query gets "&spm=", and
    // any other url gets "?spm=".
    if (StringUtils.isEmpty(url)) {
      sb.append("spm=");
    }else {
      if (url.contains("?")) {
        sb.append("&spm=");
      }else {
        sb.append("?spm=");
      }
    }
    // Trace: for url "Main", trackId "x" and one tag "t1", spm is "t1," and the builder holds
    // "Main?spm=x,t1,". The trailing comma is removed below, giving "Main?spm=x,t1".
    if (!StringUtils.isEmpty(StatisticsTracker.trackId)) {
      sb.append(StatisticsTracker.trackId);
      if (!StringUtils.isEmpty(spm)) {
        sb.append(",");
        sb.append(spm);
      }
    } else {
      sb.append(spm);
    }
    spm = sb.toString();
    if (!StringUtils.isEmpty(spm)) {
      // Only one trailing comma is removed, which is the one getAllPageTags leaves after the last
      // tag.
      if (spm.endsWith(",")) {
        spm = spm.substring(0, spm.length() - 1);
      }
    }
    return spm;
  }

  /**
   * Removes the activity's page tag unless its pending tag equals the current one. An activity
   * with no tag is left alone, and a null activity throws.
   */
  public void clearPage(Activity activity) {
    if (!hasPageTag(activity.getClass().getCanonicalName())) return;
    if (pendingTags.containsKey(activity.getClass().getCanonicalName())){
      String trackId = (String) pendingTags.get(activity.getClass().getCanonicalName());
      String tag = (String) pageTags.get(activity.getClass().getCanonicalName());
      if (tag != null && tag.equals(trackId)) return;
    }
    removePageTag(activity.getClass());
    Logger.debugTagged("bg_va", "清除");
  }

  /**
   * Joins every tag value with a comma after each one, including the last. Order follows HashMap
   * iteration and is not fixed. An empty map gives "", and a null value appends "null".
   */
  public String getAllPageTags() {
    StringBuilder sb = new StringBuilder("");
    Iterator pageIt = pageTags.entrySet().iterator();
    while (pageIt.hasNext()) {
      Map.Entry pairs = (Map.Entry) pageIt.next();
      String tag = (String) pairs.getValue();

      sb.append(tag);
      sb.append(",");
    }
    return sb.toString();
  }

  /**
   * 获取统计信息
   *
   * @return the parent info
   */
  public StatisticsInfoParent createParentInfo() {
    // Gathers the user and device fields into the envelope that StatisticsReporter fills with
    // actions. The user id serves both as the channel and as the device-id fallback, and the model
    // and carrier fall back to "unknown" when empty.
    String userId = AccountManager.getInstance().getUserId();
    String deviceDpi = DeviceInfo.getDpi();
    String deviceCpuCount = DeviceInfo.getCpuCount();
    String deviceModel = TextUtils.isEmpty(DeviceInfo.getModel()) ? "unknown" : DeviceInfo.getModel();
    String deviceScreen = DeviceInfo.getScreen();
    String appVersion = String.valueOf(AppUtils.versionCode(UiUtils.getAppContext()));
    String appChannel = AccountManager.getInstance().getUserId();
    String netCarrier = TextUtils.isEmpty(DeviceInfo.getCarrier()) ? "unknown" : DeviceInfo.getCarrier();
    String deviceId = DeviceInfo.getDeviceId();
    // a missing or placeholder device id is replaced by the user id
    if (StringUtils.isEmpty(deviceId) || !StringUtils.isEmpty(deviceId) && deviceId.startsWith("00000000-") || "000000000000000".equals(deviceId)) {
      deviceId = appChannel;
    }
    String sessionId = SessionStore.getSessionId();
    return new StatisticsInfoParent("Teleprompter", userId, deviceDpi, deviceCpuCount, deviceModel, deviceScreen, appVersion, appVersion, "Android", appChannel, netCarrier, deviceId, "App", sessionId, null);
  }

  /**
   * Returns the simple class name of the top activity, or "" when the stack has none.
   * StatisticsReporter uses it as the page url.
   */
  public String getCurrentActivityName() {
    if (ActivityStack.getInstance().getTopActivity() != null) {
      return ActivityStack.getInstance().getTopActivity().getClass().getSimpleName();
    }
    return "";
  }

  /**
   * Same as above for the previous activity; the reporter stores this name as the event's
   * referrer.
   */
  public String getPreviousActivityName() {
    if (ActivityStack.getInstance().getPreviousActivity() != null) {
      return ActivityStack.getInstance().getPreviousActivity().getClass().getSimpleName();
    }
    return "";
  }

  /**
   * A null class or an absent key leaves the map unchanged.
   */
  public void removePageTag(Class clazz){
    if (clazz == null)  return;
    if (pageTags.containsKey(clazz.getCanonicalName())) {
      pageTags.remove(clazz.getCanonicalName());
    }
  }

  /**
   * Passes the banner id as big, its media id as small and its material id as att, so the track id
   * reads show-ad-<media>-<banner>-<material>-0-<position>.
   */
  public void recordBanner(Activity activity, Banner banner, int layout_position) {
    if (banner == null) return;
    recordAd(activity, true, String.valueOf(banner.id), String.valueOf(banner.getMediaId()), String.valueOf(banner.getMaterialId()), layout_position);
  }

  /**
   * Sends one element_view event that lists all font ids, comma-joined with no trailing comma (ids
   * 3 and 8 give "3,8"). A null or empty list sends nothing.
   */
  public void recordFonts(List<Font> fonts, String product, String position) {
    if (fonts != null && !fonts.isEmpty()) {
      int index = 0;
      StringBuilder mat_ids = new StringBuilder();
      for (Font font : fonts) {
        String id = String.valueOf(font.getId());
        // The index check leaves out the separator after the last id.
        if (index == fonts.size() - 1) {
          mat_ids.append(id);
        } else {
          mat_ids.append(id);
          mat_ids.append(",");
        }
        index++;
      }
      recordElementView("text", mat_ids.toString(), position, product,  "font");
    }
  }

  /**
   * Uses the same joining as recordFonts, taking each photo's string id directly.
   */
  public void recordPhotos(List<Photo> photos, String product, String position) {
    if (photos != null && !photos.isEmpty()) {
      int index = 0;
      StringBuilder mat_ids = new StringBuilder();
      for (Photo photo : photos) {
        String id = photo.getId();
        if (index == photos.size() - 1) {
          mat_ids.append(id);
        } else {
          mat_ids.append(id);
          mat_ids.append(",");
        }
        index++;
      }
      recordElementView("img", mat_ids.toString(), position, product, "image");
    }
  }

  /**
   * Uses the same joining as recordFonts for music ids.
   */
  public void recordMusic(List<MallMusic> musics, String product, String position) {
    if (musics != null && !musics.isEmpty()) {
      int index = 0;
      StringBuilder mat_ids = new StringBuilder();
      for (MallMusic music : musics) {
        String id = String.valueOf(music.getId());
        if (index == musics.size() - 1) {
          mat_ids.append(id);
        } else {
          mat_ids.append(id);
          mat_ids.append(",");
        }
        index++;
      }
      recordElementView("audio", mat_ids.toString(), position, product,"music");
    }
  }

  public void setContext(Context context) {
    this.context = context;
  }
}
