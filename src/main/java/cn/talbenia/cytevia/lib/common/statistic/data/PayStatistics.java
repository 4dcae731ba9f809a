package cn.talbenia.cytevia.lib.common.statistic.data;

import android.content.Context;
import android.widget.TextView;

import app.common.StringUtils;

import statistics.StatisticsReporter;

/**
 * Pay events of the points (xiudian) and recharge dialogs. The order ids and the track URL are
 * shared between the dialogs through these fields.
 */
public abstract class PayStatistics {
    public static String orderId;
    public static String rechargeOrderId;
    /**
     * Set when the recharge was started from another product; its events are then reported under
     * that product.
     */
    public static String maxSource;
    public static String trackUrl;

    /**
     * e_d carries the product id and the order id, e.g. "product_id=12&order_id=A1"; the first
     * flag sends the event as a button click, the second without a product id.
     */
    public static void reportPayEvent(boolean isClick, boolean fromOtherProduct, String action, String cat,
                                      String bt, String productId, String product, String page, String order) {
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t(isClick ? "element_click" : "page_view");
        info.setAct(action);
        info.setCat(cat);
        info.setB_t(bt);
        info.setProduct(product);
        info.setE_p(page);
        String extra = "order_id=" + (order == null ? "" : order);
        if (!fromOtherProduct && !StringUtils.isEmpty(productId)) {
            extra = "product_id=" + productId + "&" + extra;
        }
        info.setE_d(extra);
        StatisticsReporter.sendStatisticsSafely(info);
    }

    public static void reportShow(String action, String productId, String product, String page) {
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t("page_view");
        info.setCat("page_view");
        info.setAct(action);
        info.setProduct(product);
        info.setE_p(page);
        if (!StringUtils.isEmpty(productId)) {
            info.setE_d("product_id=" + productId);
        }
        StatisticsReporter.sendStatisticsSafely(info);
    }

    /**
     * The pay button's text names what was bought.
     */
    public static void reportBuySuccess(Context context, TextView payButton) {
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t("element_click");
        info.setCat("pay");
        info.setAct("购买成功");
        info.setE_p(context == null ? "页面" : context.getClass().getSimpleName() + "/页面");
        String text = payButton == null ? "" : String.valueOf(payButton.getText());
        info.setE_d("txt=" + text + "&order_id=" + (orderId == null ? "" : orderId));
        StatisticsReporter.sendStatisticsSafely(info);
    }
}
