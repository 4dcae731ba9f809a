/*
 * Binds mall font rows: the name drawn in the font's own preview typeface, a purchased marker,
 * download progress, a download button and a VIP badge. convert asks FontUtils.hasFontFile whether
 * the font family's file is present and, if it is, sets the item's download status to 3.
 * updateItemState then derives each widget's visibility from price, paid flag, member-free flag,
 * download status and file presence. After that, loadTypeface applies an existing preview file or
 * downloads one. It uses the TextView tag so that a late download cannot restyle a row that has
 * since been rebound to another font.
 */
package cn.talbenia.cytevia.module.materials.font.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.account.AccountManager;
import app.common.UiUtils;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.util.FontUtils;
import cn.talbenia.cytevia.lib.common.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class FontItemAdapter extends BaseQuickAdapter<Font, BaseViewHolder> {

    private Activity activity;
    private List fonts;
    private String keyword;
    /**
     * Age threshold in days; it is also the default age when a font has no creation time, which
     * keeps such fonts out of the newDays < newDaysLimit branch.
     */
    private static int newDaysLimit = 30;// 新展示时间

    public FontItemAdapter(int layoutResId, List data, Activity activity) {
        super(layoutResId, data);
        fonts = data;
        this.activity = activity;
    }

    private boolean isVipUser() {
        return AccountManager.getInstance().isSpecialUser();
    }

    @Override
    protected void convert(BaseViewHolder helper, Font item) {
        if (item != null) {
            ProgressBar pb = (ProgressBar) helper.getView(ViewIds.pb_download);
            TextView tvName = (TextView) helper.getView(ViewIds.tv_font_name);
            TextView tvPrice = (TextView) helper.getView(ViewIds.tv_font_price);
            ImageView ivDownload = (ImageView) helper.getView(ViewIds.iv_font_download);
            TextView tvHaveBuy = (TextView) helper.getView(ViewIds.tv_have_buy);
            TextView tvNew = (TextView) helper.getView(ViewIds.vip_free);
            TextView tvMemberPrice = (TextView) helper.getView(ViewIds.tv_font_member_price);
            boolean hasFile = FontUtils.hasFontFile(item.getFont_family());
            //优先显示sp记录的字体下载状态
            if (hasFile) {
                // A present file overrides whatever download status the item carried, so a
                // finished download is never shown with a progress bar.
                item.setDownloadStatus(3);
            } else {
                item.setDownloadStatus(item.getDownloadStatus());
            }
            updateItemState(item, pb, tvNew, tvMemberPrice, tvName, tvPrice, ivDownload, tvHaveBuy, hasFile);
            loadTypeface(item, tvName);
        }
    }

    private void updateItemState(Font font, ProgressBar pb, TextView tvNew, TextView tvMemberPrice, TextView tvName, TextView tvPrice, ImageView ivDownload, TextView tvHaveBuy, boolean hasFile) {
        tvName.setText(font.getName());
        // Within this block the purchased marker is shown only for a priced, paid font whose file
        // is present. For example, price 5, isPaid 1 and a present file make it visible, while
        // price 0 hides it.
        if (font.getPrice() == 0 || font.getIsPaid() == 1 || (isVipUser() && font.isMemberFreeFlag())) {
            if (hasFile && font.getPrice() > 0 && font.getIsPaid() == 1) {
                tvHaveBuy.setVisibility(View.VISIBLE);
            } else {
                tvHaveBuy.setVisibility(View.GONE);
            }
        }

        // 正在下载时展示进度条
        if (font.getDownloadStatus() == 1) {
            // Status 1 means downloading: the progress bar appears and the purchased marker is
            // hidden.
            pb.setVisibility(View.VISIBLE);
            tvHaveBuy.setVisibility(View.GONE);
        } else {
            pb.setVisibility(View.GONE);
        }
        // The download icon is hidden while a file exists or a download is running. In every other
        // case it is shown and the purchased marker is hidden, so the marker can remain only when
        // a file is present.
        if (hasFile || font.getDownloadStatus() == 1) {
            ivDownload.setVisibility(View.GONE);
        } else {
            ivDownload.setVisibility(View.VISIBLE);
            tvHaveBuy.setVisibility(View.GONE);
        }

        int newDays = newDaysLimit;
        if (font.getCreateTime() != null) {
            // Age in whole days, truncated. For example, a font created 36 hours ago gives
            // 129,600,000 ms, which works out to 1.5 days and truncates to 1.
            newDays = (int) ((System.currentTimeMillis() - TimeUtils.parseDate(font.getCreateTime()).getTime()) / 24 / 60 / 60 / 1000);
        }

        // A member-free font takes precedence over every other branch and is the only case that
        // shows the VIP badge; all other cases hide both labels.
        if (font.isMemberFreeFlag()) {
            tvNew.setVisibility(View.VISIBLE);
            tvMemberPrice.setVisibility(View.GONE);
            tvNew.setText("VIP");
            tvNew.setTextColor(UiUtils.getColorById(ColorResourceIds.c_9D5117));
            tvNew.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample);
        } else if (font.getRecommend() == 1) {
            tvNew.setVisibility(View.GONE);
            tvMemberPrice.setVisibility(View.GONE);
        } else if (newDays < newDaysLimit) {
            tvNew.setVisibility(View.GONE);
            tvMemberPrice.setVisibility(View.GONE);
        } else {
            tvNew.setVisibility(View.GONE);
            tvMemberPrice.setVisibility(View.GONE);
        }
    }

    //个字体设置单独的typeface
    private void loadTypeface(final Font font, final TextView tv) {
        // Any exception thrown while resolving or applying the preview file is printed and
        // swallowed, and the row keeps whatever typeface it already had.
        try {
            if (!TextUtils.isEmpty(font.getFont_family())) {
                //用tag标记字体，防止view复用后下载回调设错字体
                tv.setTag(font.getFont_family());
                final File fontFile = FontUtils.getPreviewFontFile(font.getFont_family());
                // A non-empty preview file already on disk is applied immediately, and no download
                // starts.
                if (tv.getTag().equals(font.getFont_family()) && fontFile != null && FontUtils.getFileSize(fontFile) > 0) {
                    FontUtils.applyFontFile(tv, fontFile, font);
                    return;
                }
                // The callback can arrive after the row has been rebound, so each branch re-checks
                // that the tag still names this font. A null or empty downloaded file falls back
                // to the default typeface.
                FontUtils.downloadPreviewFont(font, new HttpManager.DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        if (file != null && FontUtils.getFileSize(file) > 0 && tv.getTag().equals(font.getFont_family())) {
                            FontUtils.applyFontFile(tv, file, font);
                        } else if (tv.getTag().equals(font.getFont_family())) {
                            tv.setTypeface(Typeface.DEFAULT);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed download resets the view to the default typeface if it still shows this font.
                        if (tv.getTag().equals(font.getFont_family())) {
                            tv.setTypeface(Typeface.DEFAULT);
                        }
                    }
                });
            } else {
                // An empty tag makes any pending callback for a font this view showed earlier fail
                // its tag comparison, so only the default typeface remains.
                tv.setTag("");
                tv.setTypeface(Typeface.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
