package listener;

import android.content.Context;
import android.view.View;

import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsInfo;

import statistics.StatisticsReporter;

/**
 * Click listener of a list row: the click is handled first (onItemViewClick), then onAfterClick
 * runs, where handlePosition reports which row of the page was clicked.
 */
public abstract class ItemViewClickListener implements View.OnClickListener {
    private final Context context;
    private int position;
    private final String tag;

    public ItemViewClickListener(Context context, int position, String tag) {
        this.context = context;
        this.position = position;
        this.tag = tag;
    }

    public abstract void onItemViewClick(View view);

    public void onAfterClick() {
    }

    @Override
    public void onClick(View v) {
        onItemViewClick(v);
        onAfterClick();
    }

    /**
     * Sends an element click with the page, the row and the list's tag, e.g. e_p
     * "RechargeActivity/点击/2"; a negative position (a row no longer bound) sends nothing.
     */
    public void handlePosition(int position) {
        this.position = position;
        if (position < 0) {
            return;
        }
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t("element_click");
        info.setE_p((context == null ? "" : context.getClass().getSimpleName()) + "/点击/" + position);
        if (tag != null) {
            info.setE_d("tag=" + tag);
        }
        StatisticsReporter.sendStatisticsSafely(info);
    }
}
