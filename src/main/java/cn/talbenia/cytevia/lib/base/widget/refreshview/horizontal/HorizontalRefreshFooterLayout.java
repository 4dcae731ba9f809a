/*
 * Footer view for a horizontal load-more gesture: it inflates a layout that holds a status text
 * and a CyteviaLogoView, and each refresh method sets the text and logo status for one stage. All
 * stages share one visibility flag set by refreshVisiable; while it is not VISIBLE every stage
 * method returns at once, so the text and logo keep whatever they showed last. refreshInit and
 * refreshReset give the same result, and the complete, failed and success stages all put the logo
 * in FINISH, differing only in text.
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
 * 横向加载更多
 */
public class HorizontalRefreshFooterLayout extends FrameLayout {
    private TextView textView;
    private RelativeLayout relativeLayout;
    private CyteviaLogoView cyteviaLogoView;

    /**
     * Holds the value last passed to refreshVisiable; it starts as VISIBLE so stage updates work
     * before any call.
     */
    private int visiableFlag = View.VISIBLE;


    public HorizontalRefreshFooterLayout(Context context) {
        super(context);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.base_view_refresh_more_horizontal, this);

        relativeLayout = (RelativeLayout) viewGroup.findViewById(IdRes.loading_rl);
        cyteviaLogoView = (CyteviaLogoView) viewGroup.findViewById(IdRes.progressBar);
        textView = (TextView) viewGroup.findViewById(IdRes.refresh_text);


    }

    /**
     * 释放加载
     */
    public   void refreshBefore() {
        if (visiableFlag != View.VISIBLE) {
            return;
        }
        // The release prompt is shown while the logo stays at INIT, not REFRESH.
        textView.setText("释放加载");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.INIT);
    }


    /**
     * 加载完成
     */
    public   void refreshComplete() {
        if (visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("加载完成");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.FINISH);
    }

    /**
     * 加载失败
     */
    public   void refreshFailed() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("加载失败");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.FINISH);
    }

    /**
     * 加载ing
     */
    public   void refreshIng() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("正在加载...");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.REFRESH);
    }

    /**
     * 初始状态
     */
    public   void refreshInit() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("左拉加载更多");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.INIT);
    }

    /**
     * 重置UI
     */
    public   void refreshReset() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("左拉加载更多");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.INIT);
    }

    /**
     * 加载成功
     */
    public   void refreshSuccess() {

        if (visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("加载成功");
        cyteviaLogoView.setCurrentStatus(CyteviaLogoView.FINISH);
    }

    public   void refreshVisiable(int data) {

        // The flag is stored along with the change, so later stage calls see it; only the loading
        // RelativeLayout is hidden, not this frame itself.
        visiableFlag = data;
        relativeLayout.setVisibility(data);
    }

}
