/*
 * Turns a click on a list item into an element_click statistics event, then hands control back to
 * the subclass. A click flows through onSimpleItemClick. First the onItemClicked hook runs. Then
 * an event is filled from the shared StatisticsTracker statics, the page path is built from the
 * Context class name, the position, the item's texts and a String tag, and the event is sent.
 * Child-view clicks skip reporting and go straight to handleChildClick.
 */
package cn.talbenia.cytevia.lib.common.statistic.click;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsInfo;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import statistics.StatisticsManager;

import statistics.StatisticsReporter;

import app.common.StringUtils;

public abstract class StatisticsRecyclerViewItemClick extends OnItemClickListener {

    /**
     * Matches product_id=<digits> only at the start of the string or right after an ampersand, so
     * a key such as old_product_id=5 is not picked up; group 1 holds the digits.
     */
    private static final Pattern PRODUCT_ID = Pattern.compile("(?:^|&)product_id=(\\d+)");
    /**
     * Overwritten on each click whose extra data mentions product_id, and 0 when no number follows
     * the key.
     */
    private long productId;
    private Context context;

    public StatisticsRecyclerViewItemClick(Context context) {
        this.context = context;
    }

    /**
     * Subclass handler for clicks on child views of an item; no statistics are sent for these.
     */
    public abstract void handleChildClick(BaseQuickAdapter adapter, View view, int position);
    /**
     * Called after every item click, whether reporting succeeded or threw.
     */
    public abstract void finishItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Runs before the event is built; an exception here skips reporting, but finishItemClick still
     * runs.
     */
    public void onItemClicked(int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        handleChildClick(adapter, view, position);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            //recyclerView的item的点击事件处理
            onItemClicked(position);
            StatisticsInfo info = new StatisticsInfo();

                info.setE_t("element_click");
                if (!StringUtils.isEmpty(StatisticsTracker.trackId)) {
                    // rdtPending is set by setTrackParams for a non-empty track id and cleared
                    // here, so only the first item click after that call carries rdtCode.
                    if (StatisticsTracker.rdtPending) {
                        StatisticsTracker.rdtPending = false;
                        info.setRdt(StatisticsTracker.rdtCode);
                    }
                    info.setTk_id(StatisticsTracker.trackId);
                    if (!StringUtils.isEmpty(StatisticsTracker.trackId)) {
                        if (!StringUtils.isEmpty(StatisticsTracker.extraData)) {
                            if (StatisticsTracker.extraData.contains("product_id")) {
                                if (!StringUtils.isEmpty(StatisticsTracker.extraData)) {
                                    info.setE_d(StatisticsTracker.extraData);
                                }
                                info.setB_t("sr");
                                info.setCat("template");
                                info.setAct("模板点击");
                                // The id is the number after product_id= in the extra data.
                                // Ids not listed here, and extra data without a number, report h5.
                                Matcher idMatcher = PRODUCT_ID.matcher(StatisticsTracker.extraData);
                                // Example: extra data a=1&product_id=104 gives 104 and product ls,
                                // while product_id=abc gives 0 and product h5. A digit run too
                                // long for a long throws, which the catch absorbs, so no event is
                                // sent.
                                productId = idMatcher.find() ? Long.parseLong(idMatcher.group(1)) : 0;
                                if (productId == 93050 || productId == 93049) {
                                    info.setProduct("video");
                                } else if (productId == 930503) {
                                    info.setProduct("print");
                                } else if (productId == 104) {
                                    info.setProduct("ls");
                                } else if (productId == 103) {
                                    info.setProduct("form");
                                } else if (productId == 106) {
                                    info.setProduct("hd");
                                }else {
                                    info.setProduct("h5");
                                }
                                // Replaces any rdt set from rdtCode above, so template clicks
                                // report 3.
                                info.setRdt("3");
                            }
                        }
                    }
                }
                if (null != context) {
                    // Position -1 leaves the index out of the path.
                    if (position == -1) {
                        info.setE_p(context.getClass().getSimpleName() + "/点击");
                    } else {
                        info.setE_p(context.getClass().getSimpleName() + "/点击/" + position);
                    }
                }
                // Only these three layout types get their text collected; any other view keeps the
                // path built so far.
                if (view instanceof LinearLayout || view instanceof RelativeLayout
                        || view instanceof FrameLayout) {
                    List<View> childViews = StatisticsManager.getAllChildViews(view);
                    StringBuilder title = new StringBuilder();
                    for (View childView : childViews) {
                        if ((childView instanceof TextView) && !TextUtils.isEmpty(((TextView) childView).getText())) {
                            title.append(((TextView) childView).getText());
                            title.append(">");
                        }
                    }
                    String joinedTitle = title.toString();
                    if (joinedTitle.length() > 0) {
                        // Drops the trailing > left by the loop.
                        joinedTitle = joinedTitle.substring(0, joinedTitle.length() - 1);
                    }
                    if (!TextUtils.isEmpty(joinedTitle)) {
                        // Example: MainActivity at position 2 with texts Hot Deal and New yields
                        // MainActivity/点击/2[HotDeal>New]; spaces are removed only from the joined
                        // text.
                        info.setE_p(info.getE_p() + "[" + joinedTitle.replace(" ", "") + "]");
                    }
                }
                if (view != null && view.getTag() != null && view.getTag() instanceof String) {
                    // A String tag x then appends /[x]; tags of other types are ignored.
                    info.setE_p(info.getE_p() + "/[" + view.getTag() + "]");
                }
            // Line breaks from item text or the tag are removed from the whole path before
            // sending.
            info.setE_p(info.getE_p().replaceAll("\n", ""));
            StatisticsReporter.sendStatisticsSafely(info);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and after any caught exception.
            finishItemClick(adapter, view, position);
        }
    }
}
