/*
 * A ListView that measures its height from all of its rows, so it reports its full content height
 * instead of a scrolling viewport.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class EqxMeasureListView extends ListView {

    public EqxMeasureListView(Context context) {
        super(context);
    }

    public EqxMeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqxMeasureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

       // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec; with AT_MOST,
       // ListView sums every row's height up to that bound, ignoring the height the parent
       // offered.
       super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));

    }
}
