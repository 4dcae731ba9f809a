/*
 * Bottom pop-up share dialog that reads its share data from arguments, binds views, then turns
 * clicks into share actions. setArguments fills url, cover, title, desc and the QR flag. bindViews
 * looks up the views, initData sets their visibility and the title text, and setListener routes
 * their clicks to this dialog. onClick drops rapid repeat clicks and dispatchClick maps each view
 * ID to a platform code. shareTo then sends through a lazily built ShareSender, copies the link or
 * closes the dialog, reports statistics for codes below 5 and dismisses.
 */
package cn.talbenia.cytevia.lib.common.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.base.base.BaseBottomPopDialog;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsInfo;

import app.common.UiUtils;
import app.common.Logger;

import app.resource.ResourceIds;
import app.resource.LayoutRes;
import app.resource.StringResources;

import statistics.StatisticsReporter;

/**
 * 分享弹窗
 */

public class CommonShareDialog extends BaseBottomPopDialog implements View.OnClickListener {
    public static final String TAG = "CommonShareDialog";
    private Context context;
    private String url, cover, title, desc, communityDes;
    View saveAsImageView;
    View giftHeader, qqFriendView, qqView, weixinFriendView, weixinView, copyUrlView;
    TextView cancelText, boxTitle, shareDesc;
    private ShareSender shareSender;
    private boolean showQrCode;
    LinearLayout generateQrLayout;
    private int fromWhere = 0;

    private void reportChannel(String channel) {
    }

    /**
     * Codes: 0 shares with the description, 1 shares title only, 5 copies url, 7 closes; 2 and 3
     * match no case, so for them only the statistics report and dismiss run.
     */
    private void shareTo(int platform) {
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.setE_t("share");
        switch (platform) {
            case 0:
                ensureShareSender();
                reportChannel("微信");
                shareSender.share(ShareSender.Companion.getShareWithDesc(), url, cover, title, getShareDesc());
                break;
            case 1:
                ensureShareSender();
                reportChannel("朋友圈");
                shareSender.share(ShareSender.Companion.getShareTitleOnly(), url, cover, title, getShareDesc());
                break;
            case 5:
                // Prefers the context set through setContext and falls back to mActivity; if both
                // are null the clipboard is skipped but the success toast still shows.
                ClipboardManager clipboardManager = null;
                if (null != context) {
                    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                } else if (null != mActivity) {
                    clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                }
                if (null != clipboardManager) {clipboardManager.setText(url);}
                UiUtils.showStringResToast(StringResources.copy_link_success);
                break;
            case 7:
                dismissSafely();
                break;
        }
        // Only codes 0 to 3 reach this report; copy link (5) and QR (7) are not counted.
        if (platform < 5) {
            StatisticsReporter.sendStatisticsSafely(statisticsInfo);
        }
        // Runs for every code, so code 7 calls dismiss right after dismissSafely.
        dismiss();
    }

    /**
     * Gives the empty string for a null or empty desc, so ShareSender never receives null as the
     * description.
     */
    private String getShareDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    /**
     * Any exception thrown by dismissAllowingStateLoss is logged here instead of propagating to
     * the caller.
     */
    private void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    /**
     * Builds the sender on first share and reuses it afterwards; the context it receives is
     * whatever setContext last stored, null if it was never called.
     */
    private void ensureShareSender() {
        if (null == shareSender) {
            shareSender = new ShareSender(context);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        weixinFriendView = view.findViewById(ResourceIds.share_weixin_friend);
        weixinView = view.findViewById(ResourceIds.share_weixin);
        qqFriendView = view.findViewById(ResourceIds.share_qq_friend);
        qqView = view.findViewById(ResourceIds.share_qq);
        copyUrlView = view.findViewById(ResourceIds.share_copy_url);
        saveAsImageView = view.findViewById(ResourceIds.save_as_image);
        boxTitle = (TextView) view.findViewById(ResourceIds.share_box_title);
        cancelText = (TextView) view.findViewById(ResourceIds.tv_cancel);
        generateQrLayout = (LinearLayout) view.findViewById(ResourceIds.ll_generate_qr_code);
        giftHeader = view.findViewById(ResourceIds.rl_gift_header);
        shareDesc = (TextView) view.findViewById(ResourceIds.tv_share_desc);
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return true;
    }

    @Override
    public int getDialogHeight() {
        return UiUtils.dpToPx(390);
    }

    @Override
    protected float getDimAmount() {
        return 0.6f;
    }

    @Override
    protected int getRootView() {
        return LayoutRes.dialog_common_share;
    }

    @Override
    protected void initData() {
        giftHeader.setVisibility(View.GONE);
        boxTitle.setVisibility(View.VISIBLE);
        saveAsImageView.setVisibility(View.GONE);
        generateQrLayout.setVisibility(showQrCode ? View.VISIBLE : View.GONE);
        // title comes from share_title; if that argument is missing, title is null and the text
        // ends in null.
        boxTitle.setText(UiUtils.getStringById(StringResources.share_title_suffix) + title);
    }

    /**
     * share_weixin_friend maps to 1 (title only) and share_weixin to 0 (with description); cancel
     * dismisses directly, with no share and no statistics.
     */
    public void dispatchClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.share_weixin_friend) {
            shareTo(1);
        } else if (id == ResourceIds.share_weixin) {
            shareTo(0);
        } else if (id == ResourceIds.share_qq_friend) {
            shareTo(3);
        } else if (id == ResourceIds.share_qq) {
            shareTo(2);
        } else if (id == ResourceIds.share_copy_url) {
            shareTo(5);
        } else if (id == ResourceIds.ll_generate_qr_code) {
            shareTo(7);
        } else if (id == ResourceIds.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // isFastClick decides whether this click follows too soon after the last one; such clicks
        // are dropped before dispatch.
        if (UiUtils.isFastClick()) {
            return;
        }
        dispatchClick(v);
    }

    @Override
    public void setArguments(Bundle args) {
        // args must not be null, since each getString call dereferences it; missing keys give null
        // strings, false for the QR flag and 0 for from_where.
        super.setArguments(args);
        cover = args.getString("share_cover");
        title = args.getString("share_title");
        desc = args.getString("share_desc");
        url = args.getString("share_url");
        showQrCode = args.getBoolean("show_generate_qr_code");
        fromWhere = args.getInt("from_where", 0);
        communityDes = args.getString("community_des");
    }

    @Override
    protected void setListener() {
        cancelText.setOnClickListener(this);
        weixinFriendView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        qqFriendView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        copyUrlView.setOnClickListener(this);
        generateQrLayout.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
