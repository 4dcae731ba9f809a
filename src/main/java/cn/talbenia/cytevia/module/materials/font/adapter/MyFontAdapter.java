/*
 * Binds the user's own font rows: the name drawn in its preview typeface, one status badge
 * (unshelved, expired or expiring within seven days), download progress and a download button.
 * convert skips positions past the backing list. bindItemState then picks the badge and download
 * widgets from the unshelved flag, expiry status, expiry date, paid flag and download status.
 * loadTypeface applies an existing preview file or fetches one, guarded by the TextView tag.
 * bindItemState also rewrites free fonts in place so that they count as unexpired.
 */
package cn.talbenia.cytevia.module.materials.font.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.util.FontUtils;
import cn.talbenia.cytevia.lib.common.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.Date;
import java.util.List;

public class MyFontAdapter extends BaseQuickAdapter<Font, BaseViewHolder> {

    /**
     * The same list object passed to the constructor; convert uses its size to bound the positions
     * it binds.
     */
    private List fonts;

    public MyFontAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        fonts = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Font item) {
        // Positions at or past the list size get no binding; for example, with 5 fonts, position 5
        // is left untouched.
        if (helper.getLayoutPosition() >= fonts.size()) {
            return;
        }
        if (item != null) {
            ProgressBar pb = (ProgressBar) helper.getView(ViewIds.pb_download);
            TextView tvName = (TextView) helper.getView(ViewIds.tv_font_name);
            //如果本地存在该字体，优先显示已下载状态
            boolean hasFont = FontUtils.hasFontFile(item.getFont_family());
            bindItemState(helper, item, pb, hasFont);
            loadTypeface(item, tvName);
        }
    }

    //更新下载内容状态信息
    private void bindItemState(BaseViewHolder helper, Font item, ProgressBar pb, boolean hasFont) {
        //字体名称
        helper.setText(ViewIds.tv_font_name, item.getName());

        // A free font with expiry status 0 is changed on the shared Font object to status 1 with a
        // far-future expiry date. It therefore never shows as expired, and later binds see the
        // changed values.
        if (item.getExpStatus() == 0 && item.getPrice() == 0) {
            item.setExpStatus(1);
            item.setExpiresTime("2100-01-01");
        }
        // 优先判断字体是否下架，其次是是否过期以此类推
        if (item.isUnshelved()) {
            //已下架
            helper.setVisible(ViewIds.iv_unshelved, true);
            helper.setVisible(ViewIds.iv_imminent, false);
            helper.setVisible(ViewIds.iv_expired, false);
        } else {
            helper.setVisible(ViewIds.iv_unshelved, false);
            // Status 0 is the expired case and shows the expired badge; any other value is checked
            // against the remaining days.
            if (item.getExpStatus() != 0) {
                helper.setVisible(ViewIds.iv_expired, false);
                int remainingDays = getRemainingDays(item);
                // 字体7天内到期
                if (remainingDays <= 7) {
                    helper.setVisible(ViewIds.iv_imminent, true);
                } else {
                    helper.setVisible(ViewIds.iv_imminent, false);
                }
            } else {
                helper.setVisible(ViewIds.iv_expired, true);
                helper.setVisible(ViewIds.iv_imminent, false);
            }
        }
        //当前已经购买并且没有过期的优先显示下载状态
        if (item.getIsPaid() == 1 && item.getExpStatus() != 0) {
            if (item.getDownloadStatus() == 1) {
                pb.setVisibility(View.VISIBLE);
            } else {
                pb.setVisibility(View.GONE);
            }
            // The download icon is hidden when the font file exists locally or a download is
            // already running.
            if (hasFont || item.getDownloadStatus() == 1) {
                helper.setVisible(ViewIds.iv_font_download, false);
            } else {
                helper.setVisible(ViewIds.iv_font_download, true);
            }
        } else {
            pb.setVisibility(View.GONE);
            helper.setVisible(ViewIds.iv_font_download, false);
        }
    }

    // 获取字体剩余天数，用于判断字体是否即将到期
    private int getRemainingDays(Font font) {
        Date expiresDate = TimeUtils.parseDate(font.getExpiresTime());
        if (font.getExpiresTime() != null && expiresDate != null) {
            // Whole days until expiry, truncated toward zero, plus one. Expiry 36 hours away gives
            // 1 + 1 = 2. Expiry 10 hours ago gives 0 + 1 = 1, and expiry 30 hours ago gives -1 + 1
            // = 0.
            return (int) ((expiresDate.getTime() - System.currentTimeMillis()) / 24 / 60 / 60 / 1000) + 1;
        }
        return 0;
    }

    //个字体设置单独的typeface
    private void loadTypeface(final Font font, final TextView tvTitle) {
        try {
            if (!TextUtils.isEmpty(font.getFont_family())) {
                //为了防止重用时，加载文本时，字体文件下载回调时，原view已被重用
                tvTitle.setTag(font.getFont_family());
                final File fontFile = FontUtils.getPreviewFontFile(font.getFont_family());
                // A non-empty preview file already on disk is applied at once, and no download
                // starts.
                if (tvTitle.getTag().equals(font.getFont_family()) && fontFile != null && FontUtils.getFileSize(fontFile) > 0) {
                    FontUtils.applyFontFile(tvTitle, fontFile, font);
                    return;
                }
                FontUtils.downloadPreviewFont(font, new HttpManager.DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        // The tag re-check stops a late callback from styling a row that now shows
                        // another font; a null or empty file resets the typeface to the default.
                        if (file != null && FontUtils.getFileSize(file) > 0 && tvTitle.getTag().equals(font.getFont_family())) {
                            FontUtils.applyFontFile(tvTitle, file, font);
                        } else if (tvTitle.getTag().equals(font.getFont_family())) {
                            tvTitle.setTypeface(Typeface.DEFAULT);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // failed to do nothing
                    }
                });
            } else {
                // The empty tag makes any callback still pending for an earlier font on this view
                // fail its comparison.
                tvTitle.setTag("");
                tvTitle.setTypeface(Typeface.DEFAULT);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and the name keeps its current typeface.
            e.printStackTrace();
        }
    }

}
