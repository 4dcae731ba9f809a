/*
 * Header view for a horizontal pull-to-refresh gesture, built like the footer: an inflated layout
 * with a status text and a CyteviaLogoView, updated stage by stage by the refresh methods. A
 * visibility flag set through refreshVisiable gates every stage method, which returns without
 * change while the flag is not VISIBLE. refreshBefore changes only the text and refreshComplete
 * only the logo, so each keeps the other part from the previous stage.
 */
package cn.talbenia.cytevia.lib.base.widget.refreshview.horizontal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.base.widget.CyteviaLogoView;

import app.res.IdRes;
import app.res.LayoutIds;

/**
 * 横向（左右）刷新
 */
public class HorizontalRefreshHeaderLayout extends FrameLayout {
    private CyteviaLogoView cyteviaLogoView;
    private TextView mTextView;
    private RelativeLayout relativeLayout;


    /**
     * Starts as VISIBLE; any other value set through refreshVisiable turns every stage method into
     * a no-op.
     */
    private int visiableFlag = View.VISIBLE;

    public HorizontalRefreshHeaderLayout(Context context) {
        super(context);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.base_view_refresh_head_horizontal, this);
        relativeLayout = (RelativeLayout) viewGroup.findViewById(IdRes.refresh_rl);
        cyteviaLogoView = (CyteviaLogoView) viewGroup.findViewById(IdRes.progressBar);
        mTextView = (TextView) viewGroup.findViewById(IdRes.refresh_text);

    }

    /**
     * 刷新之前的准备
     */
    public   void refreshBefore() {
        if (visiableFlag != View.VISIBLE) {
            return;
        }
        // The logo status is left as the previous stage set it.
        mTextView.setText("释放刷新");
    }

    /**
     * 刷新完成
     */
    public   void refreshComplete() {
        if (visiableFlag != View.VISIBLE) {
            return;
        }
        // The text is not changed here, so whatever the previous stage wrote stays beside the
        // FINISH logo.
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.FINISH);
    }

    /**
     * 刷新失败
     */
    public   void refreshFailed() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }
        mTextView.setText("刷新失败");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.FINISH);
    }

    /**
     * 刷新ing
     */
    public   void refreshIng() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }
        mTextView.setText("正在刷新...");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.REFRESH);
    }

    /**
     * 初始状态
     */
    public   void refreshInit() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }

        mTextView.setText("右拉刷新");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.INIT);
    }

    /**
     * 重置刷新状态
     */
    public void refreshReset() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }


        mTextView.setText("右拉刷新");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.INIT);
    }

    /**
     * 刷新成功
     */
    public   void refreshSuccess() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }
        mTextView.setText("刷新成功");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.FINISH);
    }

    public   void refreshVisiable(int data) {
        // When this is set back to VISIBLE, the text and logo show their state from before hiding
        // until the next stage call.
        visiableFlag = data;
        relativeLayout.setVisibility(data);


    }
}
