/*
 * Shows the photos held in ListStore as swipeable pages with an "index/total" label, then hands
 * back the chosen photo when the use button is pressed. If the store has no photos, the activity
 * finishes at once. The photo is handed back in one of three ways. For a local picture, a
 * CloudStorageChecker space check runs first, and then the path goes to SelectPictureActivity. In
 * folder mode, the path is returned as the activity result. Otherwise, the path goes to
 * SelectPictureActivity.selectImageUrl. onDestroy clears the shared list and the image memory
 * cache.
 */
package cn.talbenia.cytevia.module.materials.picture.preview.local;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.common.ActivityStack;
import app.common.UiUtils;
import app.image.ImageLoader;
import app.resources.ColorResourceIds;
import app.resources.LayoutConstants;
import app.resources.ViewIds;
import app.state.ListStore;

import java.util.List;

/**
 * 本地图片预览
 */
@Route(path = "/materials/local/picture/preview")
public class LocalPicturePreviewActivity extends BaseActivity<BasePresenter> implements
        View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * viewPager, previewPercent, backButton, useButton and buttonContainer are found in initView;
     * initData reads them, so they must be bound before initData runs.
     */
    ViewPager viewPager;
    TextView previewPercent;
    ImageView backButton;
    View useButton;
    /**
     * Index of the shown page. It starts from the "position" extra, onPageSelected keeps it up to
     * date, and confirmSelection uses it to pick the photo.
     */
    private int position;
    /**
     * Raw list from ListStore whose elements are cast to Photo when read.
     */
    private List photos;
    private LocalPicturePreviewAdapter adapter;
    /**
     * Chooses both the adapter's loading path and the first branch of confirmSelection.
     */
    private boolean isLocalPicture;
    // 1 hides the button container
    private int location = 0;
    /**
     * Defaults to -1 when the extra is absent and is only passed on to CloudStorageChecker.
     */
    private int productType;
    LinearLayout buttonContainer;
    /**
     * Created only when photos is non-empty and used only for local pictures.
     */
    private CloudStorageChecker cloudChecker;
    /**
     * Checked only when isLocalPicture is false, so a local picture always takes the space-check
     * path.
     */
    private boolean isFolder;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return LayoutConstants.activity_preview_local_picture;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int color = UiUtils.getColorById(ColorResourceIds.c_111111);
        getWindow().setStatusBarColor(color);
        getWindow().setNavigationBarColor(color);
        setLightStatusBar(false);

        Intent mIntent = getIntent();
        position = mIntent.getIntExtra("position", 0);
        isLocalPicture = mIntent.getBooleanExtra("is_local_picture", false);
        isFolder = mIntent.getBooleanExtra("is_folder", false);
        // The list comes from the shared store, not the intent, so a caller must fill the store
        // before launching; onDestroy empties it again.
        photos = ListStore.instance.getLocalPreviewPhotos();
        location = mIntent.getIntExtra("location", 0);
        productType = mIntent.getIntExtra("product_type", -1);

        if (location == 1) {
            buttonContainer.setVisibility(View.GONE);
        }
        // A null or empty list closes the screen without binding the pager.
        if (photos != null && photos.size() > 0) {
            adapter = new LocalPicturePreviewAdapter(this, photos, isLocalPicture);
            viewPager.setAdapter(adapter);
            // The listener is added after setCurrentItem, so the initial page does not trigger
            // onPageSelected; the label is set by hand below. For example, position 2 of 5 shows
            // "3/5".
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);
            viewPager.setEnabled(false);

            useButton.setVisibility(View.VISIBLE);
            if (photos != null) {
                previewPercent.setText(((position + 1) + "/" + photos.size()));
            }

            cloudChecker = new CloudStorageChecker(this, productType);
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = findViewById(ViewIds.preview_viewpager);
        previewPercent = findViewById(ViewIds.preview_percent);
        backButton = findViewById(ViewIds.rl_priview_pic_back);
        useButton = findViewById(ViewIds.btn_use);
        buttonContainer = findViewById(ViewIds.ll_button_container);
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        useButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches on the view id because one listener serves both buttons.
        if (id == ViewIds.rl_priview_pic_back) {
            finish();
        } else if (id == ViewIds.btn_use) {
            confirmSelection();
        }
    }

    /**
     * Does nothing unless the list is non-empty and a SelectPictureActivity instance is on
     * ActivityStack; this holds even for the folder branch, which only sets a result.
     */
    private void confirmSelection() {
        if (photos == null || photos.isEmpty() || viewPager.getCurrentItem() >= photos.size()
                || position < 0) {
            return;
        }
        final Photo photo = (Photo) photos.get(position);
        BaseActivity sActivity = ActivityStack.findActivity(SelectPictureActivity.class);
        if (sActivity instanceof SelectPictureActivity) {
            final SelectPictureActivity activity = (SelectPictureActivity) sActivity;
            if (isLocalPicture) {
                final String path = photo.getPath();
                // The path is captured before the check; the screen finishes only inside the
                // callback, so it stays open until that callback runs.
                cloudChecker.checkRemainSpace(() -> {
                    activity.processLocalPath(path);
                    finish();
                    return null;
                });
            } else if (isFolder) {
                // Returns the path under the "path" extra for the launching screen's
                // onActivityResult.
                setResult(RESULT_OK, new Intent().putExtra("path", photo.getPath()));
                finish();
            } else {
                activity.selectImageUrl(photo.getPath());
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared list so a later launch does not reuse this screen's photos.
        ListStore.instance.setLocalPreviewPhotos(null);
        ImageLoader.clearMemory();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the field in sync with swiping so the use button acts on the visible photo; for
        // example, page 0 of 4 shows "1/4".
        this.position = position;
        if (photos != null) {
            previewPercent.setText(((position + 1) + "/" + photos.size()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
