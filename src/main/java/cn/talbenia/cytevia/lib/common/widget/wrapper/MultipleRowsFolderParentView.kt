/*
 * Stacks one header row per parent attribute and gathers multi-select tag taps into a filter
 * string. setRowsDatas fills each row's MultipleRowsFoldChild and routes its taps into
 * rightFilterCats, keyed by parent id. confirm serialises that map, and reset clears it together
 * with every row's tag look.
 */
package cn.talbenia.cytevia.lib.common.widget.wrapper

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.common.StringUtils
import app.common.UiUtils
import app.resource.LayoutRes
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.common.domain.CatFilterBean

class MultipleRowsFolderParentView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * Maps each parent id to the child ids currently selected in that row; a key stays present
     * only while its list is non-empty.
     */
    private val rightFilterCats = HashMap<Long, MutableList<Long>>()

    // result format: "pid_id_id,pid_id"
    fun confirm(): String {
        var str: String = ""
        // Example: {3: [7, 9], 5: [2]} gives "3_7_9,5_2". Groups come in HashMap iteration order,
        // and an empty map gives an empty string.
        for ((key, value) in rightFilterCats) {
            if (!StringUtils.isEmpty(str)) {
                str += "," + key;

            } else {
                str = key.toString();

            }
            for (attrId in value) {
                str += "_" + attrId;
            }
        }
        return str;
    }

    fun reset() {
        rightFilterCats.clear();
        // Each child must be a header LinearLayout holding stw_tag_container; any other child
        // makes the cast or the lookup fail.
        for (i in 0 until childCount) {

            (getChildAt(i)  as LinearLayout). findViewById<MultipleRowsFoldChild>(ResourceIds.stw_tag_container).resetSelect()
        }
    }

    fun setRowsDatas(list: List<CatFilterBean.CatAttParentBean>? = null) {
        rightFilterCats.clear();
        removeAllViews()
        // A null list leaves the view empty, with no rows.
        list?.forEachIndexed { index, catAttBean ->
            val view = UiUtils.inflateLayout(LayoutRes.ll_cat_folder_header)as LinearLayout
            val tvTitleView = view.findViewById<TextView>(ResourceIds.tv_title)
            val sftContainer = view.findViewById<MultipleRowsFoldChild>(ResourceIds.stw_tag_container)
            sftContainer.setVerticalSpacing(UiUtils.dpToPx(12))
            tvTitleView.text = catAttBean.attr_pname
            val tp = tvTitleView.paint
            tp.isFakeBoldText = true
            // The lambda's index parameter shadows the row index and goes unused, as does
            // tagIndex; the row is identified by the captured catAttBean.
            sftContainer.setTags(catAttBean.attr_values,
                { index, item, tagIndex ->
                    item as CatFilterBean.CatAttChildrenBean
                    if (!rightFilterCats.containsKey(catAttBean.attr_pid)) {

                        val arr =
                            mutableListOf(item.attr_id);
                        rightFilterCats.put(catAttBean.attr_pid, (arr));
                    } else {

                        var ids = rightFilterCats.get(catAttBean.attr_pid)

                        // A tap toggles membership: an unseen id is appended and a present id is
                        // removed. The key is dropped once its list empties, e.g. tapping 7 twice
                        // in row 3 leaves no entry for 3.
                        if (!ids!!.isEmpty() && !ids!!.contains(item.attr_id)) {
                            ids!!.add(item.attr_id);
                            rightFilterCats.put(catAttBean.attr_pid, (ids));

                        } else {
                            if (ids != null && ids.contains(item.attr_id)) {
                                ids.remove(item.attr_id);
                            } else if (ids == null) {
                                ids = mutableListOf(item.attr_id);
                            } else {
                                ids.add(item.attr_id);
                            }
                            if (ids.isEmpty()) {
                                rightFilterCats.remove(catAttBean.attr_pid)
                            } else {
                                rightFilterCats.put(catAttBean.attr_pid, (ids));

                            }
                        }
                    }

                },
                index
            )

            addView(view)
        }

    }
}
