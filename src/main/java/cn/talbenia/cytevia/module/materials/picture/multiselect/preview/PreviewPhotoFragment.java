/*
 * Runs a full-screen dialog that pages through photos and videos and lets the user tick items in
 * or out of a selection. Its input comes from static PreviewStore lists plus arguments read in
 * preLoad, which must run before initData builds the pager. The selected list is the same object
 * PreviewStore held, so toggles change the caller's list directly. Going back hands a copy of the
 * selection to onConfirm and dismisses, while the create button hands a copy to onSelectionChanged
 * and stays open. In normal mode the count is capped; in cut-video mode the total duration is
 * capped.
 */
package cn.talbenia.cytevia.module.materials.picture.multiselect.preview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.common.Logger;
import app.common.UiUtils;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.StringResources;
import app.resources.ViewIds;

import cn.jzvd.Jzvd;
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.util.VideoFileInfo;

import java.util.ArrayList;
import java.util.List;

import store.PreviewStore;

public class PreviewPhotoFragment extends BaseDialogFragment<BasePresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final String TAG = PreviewPhotoFragment.class.getSimpleName();
    private ImageView backButton;
    private View createSceneView;
    private int position;
    private TextView selectHintText;
    private PreviewPhotoAdapter photoAdapter;
    private ImageView selectCheckBox;
    private Toast toast;
    TextView numberText;
    TextView percentText;
    private SelectionCallback selectionCallback;
    ViewPager viewPager;
    /**
     * Added to the selection's total in exceedsDurationLimit, so it counts toward the 30-minute
     * cap in the same milliseconds as video durations.
     */
    private long usedVideoDuration;
    String hintFormat = "还可以选择%1$s张";
    /**
     * Replaced in initData by the max_count argument, which also defaults to 12.
     */
    private int maxCount = 12;
    List<Photo> photos = new ArrayList();
    List<Photo> selectedPhotos = new ArrayList();
    /**
     * Cut-video mode drops the count cap and the 90-second limit, adds the duration cap, and
     * leaves the count hint untouched.
     */
    private boolean isCutVideo;

    @Override
    protected int getRootView() {
        return LayoutConstants.dialog_showphoto;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isNeedLightTitleBar() {
        return true;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        this.viewPager = (ViewPager) view.findViewById(ViewIds.vp_showphoto);
        this.backButton = (ImageView) view.findViewById(ViewIds.rl_priview_pic_back);
        this.percentText = (TextView) view.findViewById(ViewIds.preview_percent);
        this.selectCheckBox = (ImageView) view.findViewById(ViewIds.iv_dialog_selectphoto);
        this.selectHintText = (TextView) view.findViewById(ViewIds.select_hint);
        this.createSceneView = view.findViewById(ViewIds.cps_create_scene);
        this.numberText = (TextView) view.findViewById(ViewIds.cps_number);
    }

    @Override
    protected void setListener() {
        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setEnabled(false);
        this.backButton.setOnClickListener(this);
        this.selectCheckBox.setOnClickListener(this);
        this.createSceneView.setOnClickListener(this);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
    }

    // back key confirms the current selection
    private boolean onDialogKey(DialogInterface dialog, int i, KeyEvent event) {
        // Returning true consumes the key, so the dialog's own back handling does not also run.
        if (i == 4) {
            confirmSelection();
            return true;
        }
        return false;
    }

    @Override
    protected void preLoad() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Takes the store's lists by reference rather than copying them; onDestroyView later
            // nulls the store fields.
            this.photos = PreviewStore.photos;
            this.position = arguments.getInt("position");
            this.isCutVideo = arguments.getBoolean("is_cut_video");
            this.usedVideoDuration = arguments.getLong("used_video_duration");
            this.selectedPhotos = PreviewStore.selectedPhotos;
        }
    }

    @Override
    protected void initData() {
        // Without a photo list there is nothing to page through, so the dialog closes at once.
        if (this.photos == null) {
            dismissAllowingStateLoss();
            return;
        }
        this.maxCount = getArguments().getInt("max_count", 12);
        this.viewPager.setOffscreenPageLimit(1);
        this.photoAdapter = new PreviewPhotoAdapter(getActivity(), this.photos);
        this.viewPager.setAdapter(this.photoAdapter);
        this.viewPager.setCurrentItem(this.position);
        // The counter is 1-based: position 0 of 5 photos shows 1/5.
        this.percentText.setText((this.position + 1) + "/" + this.photos.size());
        updateHint();
        updateSelectIcon();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.percentText.setText((this.position + 1) + "/" + this.photos.size());
        updateSelectIcon();
        try {
            // Stops any video still playing on the page just left; a failure is only logged.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the store fields drops the shared lists once this dialog is gone; the callback
        // only ever received copies.
        PreviewStore.photos = null;
        PreviewStore.selectedPhotos = null;
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    private void updateSelectIcon() {
        // Assumes position is within the photo list, as set by the pager or the position argument.
        Photo photo = this.photos.get(this.position);
        if (this.selectedPhotos.contains(photo)) {
            this.selectCheckBox.setImageResource(DrawableRes.base_ic_checked_20dp);
        } else {
            this.selectCheckBox.setImageResource(DrawableRes.ic_cb_unselected);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.rl_priview_pic_back) {
            confirmSelection();
        } else if (view.getId() == ViewIds.iv_dialog_selectphoto) {
            toggleSelection();
        } else if (view.getId() == ViewIds.cps_create_scene) {
            // With an empty selection, the create button only shows a toast, whose text depends on
            // the mode.
            if (!this.selectedPhotos.isEmpty()) {
                notifySelectionChanged();
            } else if (this.isCutVideo) {
                UiUtils.showStringResToast(StringResources.please_select_pic_or_video);
            } else {
                UiUtils.showStringResToast(StringResources.please_select_photo);
            }
        }
    }

    private void confirmSelection() {
        // The callback gets a new list, so it is detached from the shared selection list. This
        // path calls the callback without a null check, so one must be set before the user can go
        // back.
        ArrayList selection = new ArrayList();
        selection.addAll(this.selectedPhotos);
        this.selectionCallback.onConfirm(selection);
        dismiss();
    }

    private void notifySelectionChanged() {
        ArrayList selection = new ArrayList();
        selection.addAll(this.selectedPhotos);
        if (this.selectionCallback != null) {
            this.selectionCallback.onSelectionChanged(selection);
        }
    }

    private void toggleSelection() {
        Photo photo = this.photos.get(this.position);
        if (photo == null) {
            return;
        }
        // The checks apply only to items with both a video path and a duration; photos skip
        // straight to toggling.
        if (photo.getLocalVideoPath() != null && photo.getLocalVideoDuration() != null) {
            long duration = photo.getLocalVideoDuration();
            if (duration == 0) {
                UiUtils.showStringResToast(StringResources.video_time_must_more_than_zero);
                return;
            } else if (!this.isCutVideo && duration / 1000 > 90) {
                UiUtils.showToastText("所选视频不能超过90s");
                return;
            } else {
                VideoFileInfo videoFileInfo = new VideoFileInfo(photo.getLocalVideoPath());
                // reject videos larger than 4K in either orientation
                if ((videoFileInfo.getWidth() > 3840 && videoFileInfo.getHeight() > 2160) || (videoFileInfo.getWidth() > 2160 && videoFileInfo.getHeight() > 3840)) {
                    UiUtils.showStringResToast(StringResources.video_resolution_too_large);
                    return;
                }
            }
        }
        // Removing is always allowed; only adding is limited, by count in normal mode and by total
        // duration in cut-video mode.
        if (this.selectedPhotos.contains(photo)) {
            this.selectedPhotos.remove(photo);
        } else if (!this.isCutVideo && this.selectedPhotos.size() >= this.maxCount) {
            // The previous toast is cancelled so repeated taps past the limit do not queue
            // messages.
            if (this.toast != null) {
                this.toast.cancel();
            }
            this.toast = UiUtils.makeCouponToast("最多可选择" + this.maxCount + "张照片");
            this.toast.show();
        } else if (this.isCutVideo && exceedsDurationLimit(photo)) {
            UiUtils.showStringResToast(StringResources.video_time_must_less_than_30_minutes);
        } else {
            this.selectedPhotos.add(photo);
        }
        updateHint();
        updateSelectIcon();
    }

    // pictures count as 3 seconds each; the total may not exceed 30 minutes
    private boolean exceedsDurationLimit(Photo selectPhoto) {
        // All values are in milliseconds. For example, with four pictures (12,000) and a 25-minute
        // video (1,500,000) already selected, adding a picture gives 1,515,000. With
        // usedVideoDuration at 300,000, the sum of 1,815,000 is over 1,800,000, so the add is
        // refused.
        int totalDuration = 0;
        for (Photo photo : this.selectedPhotos) {
            // A video without a duration counts like a picture.
            if (photo.getLocalVideoPath() == null || photo.getLocalVideoDuration() == null) {
                totalDuration += 3000;
            } else {
                totalDuration = (int) (totalDuration + photo.getLocalVideoDuration().longValue());
            }
        }
        if (selectPhoto.getLocalVideoPath() != null && selectPhoto.getLocalVideoDuration() != null) {
            totalDuration = (int) (totalDuration + selectPhoto.getLocalVideoDuration().longValue());
        } else {
            totalDuration += 3000;
        }
        return ((long) totalDuration) + this.usedVideoDuration > 1800000;
    }

    private void updateHint() {
        if (!this.isCutVideo) {
            // For example, maxCount 12 with 3 selected gives a button count of 3 and a remaining
            // count of 9.
            this.numberText.setText("确定(" + this.selectedPhotos.size() + ")");
            this.selectHintText.setText(String.format(this.hintFormat, Integer.valueOf(this.maxCount - this.selectedPhotos.size())));
            this.selectHintText.setText("还可以选择" + (this.maxCount - this.selectedPhotos.size()) + "张");
        }
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        // A null argument is ignored, so a set callback cannot be cleared this way.
        if (selectionCallback != null) {
            this.selectionCallback = selectionCallback;
        }
    }

    public interface SelectionCallback {
        void onConfirm(List<Photo> list);

        void onSelectionChanged(List<Photo> list);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // 0 makes the status bar fully transparent.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(UiUtils.getColorById(ColorResourceIds.c_111111));
    }
}
