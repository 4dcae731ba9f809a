/*
 * Lets the user place a crop rectangle over an image and returns that rectangle, mapped back to
 * the original image's pixel size, to the caller as a result intent. initView looks up the views
 * and setListener wires them, so both must run before initData, which reads the intent extras,
 * sets up zoom mode, reads the original size and starts an asynchronous Glide load. When the
 * bitmap arrives, onBitmapLoaded scales it to the space found by computeMaxSize, shows it and, for
 * crop types 2 to 4, applies a fixed ratio. Ratio buttons go through onClick and selectCropRatio;
 * the crop button calls finishWithCrop, which converts view-space bounds into result extras and an
 * ImageInfo.
 */
package cn.talbenia.cytevia.lib.common.img.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.cropper.CropImageView;
import cn.talbenia.cytevia.lib.common.domain.ImageInfo;
import cn.talbenia.cytevia.lib.common.util.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.text.DecimalFormat;

import app.common.DeviceInfo;
import utils.DisplayUtils;
import app.common.Logger;
import app.common.UiUtils;

import app.resource.AnimationIds;
import app.resource.ColorResources;
import resource.DimenIds;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringResources;

/**
 * 剪切裁剪操作
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    ImageView closeButton;
    CropImageView cropImageView;
    ImageView cropButton;
    RelativeLayout freedomLayout;
    RelativeLayout squareLayout;
    RelativeLayout twoToThreeLayout;
    RelativeLayout threeToTwoLayout;
    RelativeLayout threeToFourLayout;
    RelativeLayout fourToThreeLayout;
    RelativeLayout sixteenToNineLayout;
    RelativeLayout nineToSixteenLayout;
    RelativeLayout solidRatioLayout;//原图比例
    HorizontalScrollView cropStyleScroll;
    TextView animNameText;


    //支持的Bitmap最大宽高
    private int maxCropWidth = 400;
    /**
     * Both limits are overwritten by computeMaxSize at the start of initData, and initZoomMode may
     * later add 80dp to the height; onBitmapLoaded scales the bitmap to fit inside them.
     */
    private int maxCropHeight = 400;

    /**
     * Taken from the "type" extra: 1 is free cropping, 2 to 4 get a fixed initial ratio once the
     * bitmap loads, and 4 also hides the ratio strip.
     */
    private int cropType = -1;//裁剪方式
    /**
     * initData overwrites this with the "fromlibpic" extra, which defaults to 0, and
     * finishWithCrop reports is_local_picture as true only when the value is -1.
     */
    private int fromLibPic = -1;
    //原始图的宽高
    private float oriImgWidth;
    private float oriImgHeight;
    /**
     * Holds width divided by height, rounded to two decimals and multiplied by 100; for example,
     * 1920x1080 gives 1.78, so about 178. It stays 0 when either size is 0, which makes the
     * original-ratio button do nothing.
     */
    private float ratio;
    /**
     * Holds the view id of the highlighted ratio button; selectCropRatio compares against it to
     * ignore repeat taps and to find the button to un-highlight.
     */
    private int cropRatioType;//裁剪类型

    /**
     * Holds the "path" extra or, when an imageUri is given, the file path resolved from it;
     * finishWithCrop echoes it back to the caller.
     */
    private String imagePath;
    private String imageUri;
    /**
     * Size of the scaled bitmap actually shown, set by applyBitmap; it stays zero until the load
     * finishes, and finishWithCrop uses it as the base for mapping back to the original size.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * 剪切时支持缩放
     **/
    private boolean zoomEnabled = false;
    /**
     * Read in initData before initZoomMode, which turns zoom on when this is true.
     */
    private boolean fromBatchWater = false;
    /**
     * 原始的裁剪过按钮裁剪的宽和高
     */
    private int wrapperWidth;
    /**
     * Both come from the incoming image_info; when both are non-zero they set the initial fixed
     * ratio, and in zoom mode they also hide the ratio strip.
     */
    private int wrapperHeight;

    /**
     * In zoom mode, resets the zoom and after 300 ms shrinks the original border evenly on all
     * sides so it matches the crop rect at the current zoom. For example, a border 600 wide with a
     * crop rect 200 wide at zoom 2 gives an offset of 200: left moves in by 100 and right by 100,
     * leaving a centred width of 400. Outside zoom mode it does nothing.
     */
    private void centerCropBorder() {
        if (zoomEnabled) {
            cropImageView.resetZoom();
            cropImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task re-reads the field and stops if it has become null by the
                    // time it runs.
                    CropImageView cropImageView = CropImageActivity.this.cropImageView;
                    if (cropImageView == null) {
                        return;
                    }
                    // Any failure in the border maths is only printed, and the border stays as it
                    // was.
                    try {
                        RectF border = cropImageView.getOriginBorder();
                        RectF cropRect = cropImageView.getActualCropRect();
                        float zoomLevel = cropImageView.getZoomLevel();
                        float widthOffset = border.width() - cropRect.width() * zoomLevel;
                        float heightOffset = border.height() - cropRect.height() * zoomLevel;
                        RectF newBorder = new RectF(border);
                        newBorder.left += widthOffset / 2;
                        newBorder.right -= widthOffset / 2;
                        newBorder.top += heightOffset / 2;
                        newBorder.bottom -= heightOffset / 2;
                        cropImageView.setBorderRect(newBorder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 300);
        }
    }

    /**
     * 裁剪完成并返回结果
     */
    private void finishWithCrop() {
        // A crop error reloads the image and returns without finishing, so the activity stays
        // open; otherwise the result is built.
        try {
            if (cropImageView.hasCropError()) {//裁剪可能出现问题时选择原图处理
                loadImage();
                return;
            } else {
                // Without a shown bitmap there is no geometry to map back, so the tap is ignored.
                if (bitmapWidth == 0 || bitmapHeight == 0) {
                    return;
                }
                // bounds are in the shown bitmap's pixels. In zoom mode they are divided by the
                // zoom level and shifted by the distance between the original border and the
                // zoomed display rect, also divided by the zoom level, which puts them in unzoomed
                // bitmap pixels.
                final RectF bounds = cropImageView.getActualCropRect();
                if (zoomEnabled) {
                    RectF zoomRect = cropImageView.getZoomDisplayRect();
                    RectF border = cropImageView.getOriginBorder();
                    float zoomLevel = cropImageView.getZoomLevel();
                    bounds.left = bounds.left / zoomLevel;
                    bounds.top = bounds.top / zoomLevel;
                    bounds.right = bounds.right / zoomLevel;
                    bounds.bottom = bounds.bottom / zoomLevel;

                    bounds.offset((border.left - zoomRect.left) / zoomLevel, (border.top - zoomRect.top) / zoomLevel);
                }
                Logger.info(bounds.toString());
                // Picks the larger of the width and height factors from shown bitmap to original
                // image. For example, an original of 2000x1000 shown at 400x200 gives 5 for both,
                // so a 100x100 crop at (40,20) reports width 2000, height 1000, marginLeft -200,
                // marginTop -100 and a wrapper of 500x500.
                float scaleRate = oriImgWidth / bitmapWidth;
                float scale2 = oriImgHeight / bitmapHeight;
                if (!(scaleRate > scale2)) {
                    scaleRate = scale2;
                }
                //缩放后的width
                int width = Math.round(bitmapWidth * scaleRate);
                //缩放后的height
                int height = Math.round(bitmapHeight * scaleRate);
                //按照缩放后图片计算出在裁切区中的位置
                int marginLeft = -Math.round(bounds.left * scaleRate);
                int marginTop = -Math.round(bounds.top * scaleRate);
                // These locals shadow the fields of the same name, so the fields keep the values
                // read from the incoming image_info.
                int wrapperWidth = Math.round(bounds.width() * scaleRate);
                int wrapperHeight = Math.round(bounds.height() * scaleRate);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("width", width);
                resultIntent.putExtra("height", height);
                resultIntent.putExtra("marginLeft", marginLeft);
                resultIntent.putExtra("marginTop", marginTop);
                resultIntent.putExtra("wrapperWidth", wrapperWidth);
                resultIntent.putExtra("wrapperHeight", wrapperHeight);
                resultIntent.putExtra("is_local_picture", fromLibPic == -1);

                ImageInfo imageInfo = buildImageInfo(bounds, scaleRate, wrapperWidth, wrapperHeight);
                Logger.info(imageInfo.toString());
                resultIntent.putExtra("image_info", imageInfo);
                if (!TextUtils.isEmpty(imagePath)) {
                    resultIntent.putExtra("path", imagePath);
                }
                //输出矩形大小
                setResult(Activity.RESULT_OK, resultIntent);
            }

        } catch (Exception e) {//裁剪异常呈现异常toast
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            UiUtils.showStringResToast(StringResources.crop_image_error_please_retry);
        }

        // This is reached after success or after a caught exception; in the exception case no
        // result was set, so the caller gets Android's default cancelled result.
        finish();
        overridePendingTransition(0, AnimationIds.base_slide_out_to_bottom);

    }

    /**
     * Scales bounds into original-image pixels and clips the width or height when the right or
     * bottom edge passes the original size. For example, left 1900 and right 2010 on a 2000-wide
     * image give a width of floor(2000 - 1900) = 100. Left and top are only truncated to int, and
     * the wrapper sizes pass through unchanged.
     */
    private ImageInfo buildImageInfo(RectF bounds, float scaleRate, int wrapperWidth, int wrapperHeight) {
        RectF realBounds = new RectF(bounds);
        //计算实际左右顶底
        realBounds.left *= scaleRate;
        realBounds.right *= scaleRate;
        realBounds.top *= scaleRate;
        realBounds.bottom *= scaleRate;

        float width = realBounds.width();
        float height = realBounds.height();

        if (oriImgWidth < realBounds.right) {
            width = (int) Math.floor(oriImgWidth - realBounds.left);
        }
        if (oriImgHeight < realBounds.bottom) {
            height = (int) Math.floor(oriImgHeight - realBounds.top);
        }

        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setLeft((int) realBounds.left);
        imageInfo.setTop((int) realBounds.top);
        imageInfo.setWidth((int) width);
        imageInfo.setHeight((int) height);
        imageInfo.setImageWidth((int) oriImgWidth);
        imageInfo.setImageHeight((int) oriImgHeight);
        imageInfo.setWrapperWidth(wrapperWidth);
        imageInfo.setWrapperHeight(wrapperHeight);
        return imageInfo;
    }

    /**
     * Has two load paths, and both pass only a non-null, non-recycled bitmap to onBitmapLoaded. It
     * also runs again from finishWithCrop after a crop error.
     */
    private void loadImage() {
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("imageUri")) {
                imageUri = intent.getStringExtra("imageUri");
            }

            if (!TextUtils.isEmpty(imageUri)) {
                // The resolved path replaces imagePath, so finishWithCrop returns the file path
                // rather than the uri.
                imagePath = MediaUtils.getFilePathFromUri(this, Uri.parse(imageUri));
                Glide.with(this).load(imagePath).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        final Bitmap bitmap = (Bitmap) resource;
                        if (bitmap == null || bitmap.isRecycled()) {
                            return;
                        }
                        onBitmapLoaded(bitmap);
                    }
                });
            } else {
                // Without an imageUri this relies on the "path" extra; if that was not given,
                // imagePath is null, startsWith throws, and the catch logs and reports it, so no
                // bitmap is shown.
                String loadPath = imagePath;
                if (!imagePath.startsWith("/storage/")) {
                    loadPath = MediaUtils.normalizeCropUrl(imagePath);
                }
                // This path skips the memory cache and keeps the source data in the disk cache.
                Glide.with(this).load(loadPath).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {//从本地或者链接响应函数
                        final Bitmap bitmap = (Bitmap) resource;
                        if (bitmap == null || bitmap.isRecycled()) {
                            return;
                        }
                        onBitmapLoaded(bitmap);
                    }
                });
            }
        } catch (Exception e) {
            Logger.errorThrowable(e);
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 计算可使用最大宽高度（px）
     */
    private void computeMaxSize() {
        //除去裁剪两边留白区域和底部工具栏
        int widthSize = DeviceInfo.getScreenWidth();
        // The width leaves a 24dp margin on each side; the height below also subtracts the status
        // bar, the top and bottom bar dimensions and 24dp above and below.
        maxCropWidth = widthSize - UiUtils.dpToPx(24) * 2;

        float topLayoutHeight = getResources().getDimension(DimenIds.crop_image_top_height);
        float bottomLayoutHeight = getResources().getDimension(DimenIds.crop_image_bottom_height);

        //使用屏幕高度,去除状态栏高度/去除顶部布局高度/去除底部布局高度/上下预留留白区域高度
        maxCropHeight = DeviceInfo.getScreenHeight() - DisplayUtils.getStatusBarHeight(context) - (int) (topLayoutHeight + bottomLayoutHeight) - UiUtils.dpToPx(24) * 2;
    }

    /**
     * 获取图片尺寸
     */
    private void readImageSize() {
        Intent intent = getIntent();
        // The sizes come from int extras that default to 0. onBitmapLoaded replaces them with the
        // decoded size when either extra key is missing.
        oriImgWidth = intent.getIntExtra("imageWidth", 0);
        oriImgHeight = intent.getIntExtra("imageHeight", 0);

        try {
            if (oriImgWidth != 0 && oriImgHeight != 0) {
                // For example, 3000x2000 gives 1.5, formatted as "1.50", so ratio becomes 150.
                ratio = oriImgWidth / oriImgHeight;//计算原始图裁剪宽高比例
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                ratio = Float.valueOf(df.format(ratio)) * 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info("oriImgWidth:" + oriImgWidth + ",oriImgHeight:" + oriImgHeight);
    }

    //裁剪页面展示格式比例
    private void resolveRatioType() {
        // applyInitialCrop calls this after selectCropRatio has recorded the original-ratio
        // button, and it resets the selection by cropType: 1 chooses the freedom id, and any other
        // type chooses the original-ratio id.
        if (this.cropType == 1) { // 自由裁剪
            this.cropRatioType = ResourceIds.freedom;
        } else {
            this.cropRatioType = ResourceIds.solid_ratio; // 原图裁剪
        }
    }

    //设置放大缩小,并且设置控制的条件
    private void initZoomMode() {
        // Zoom mode turns on for either of two from_where values or for a batch-watermark launch.
        // It hides the freedom button, disables dragging on the overlay, lets the crop view fill
        // its parent and resets the overlay.
        Serializable obj = getIntent().getSerializableExtra("image_info");
        if (obj instanceof ImageInfo) {
            ImageInfo imageInfo = (ImageInfo) obj;
            wrapperWidth = imageInfo.getWrapperWidth();
            wrapperHeight = imageInfo.getWrapperHeight();
        }
        if ("value_from_pic_text_editor".equals(getIntent().getStringExtra("from_where"))) {
            zoomEnabled = true;
        } else if ("from_load_page_logo_change".equals(getIntent().getStringExtra("from_where"))) {
            zoomEnabled = true;
        }else if (fromBatchWater) {
            zoomEnabled = true;
        }
        Logger.info("isZoomPicEnable = " + zoomEnabled + ",beforeW = " + wrapperWidth + ",beforeH = " + wrapperHeight);

        //当前界面放大效果
        if (zoomEnabled) {
            findViewById(ResourceIds.freedom).setVisibility(View.GONE);
            cropImageView.getCropOverlayView().setEnabled(false);
            cropImageView.setZoomEnable(true);
            //cropImageView大小
            ViewGroup.LayoutParams params = cropImageView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cropImageView.setLayoutParams(params);
            cropImageView.getCropOverlayView().reset();
        }

        // When a previous wrapper size exists, the ratio strip is hidden and its 80dp goes to the
        // height limit. This runs before loadImage in initData, so the limit is already raised
        // when onBitmapLoaded scales the bitmap.
        if (zoomEnabled && (wrapperWidth != 0 && wrapperHeight != 0)) {
            cropStyleScroll.setVisibility(View.GONE);
            maxCropHeight += UiUtils.dpToPx(80);
        }
    }

    /**
     * 依据图片大小设置裁剪view大小
     */
    private void resizeCropView(Bitmap bitmap, CropImageView cropImageView) {
        // Sizes the crop view to the scaled bitmap, so the overlay covers only the image; the cast
        // requires the view's layout params to be RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropImageView.getLayoutParams();
        params.width = bitmap.getWidth();//依据图片大小设置裁剪view大小
        params.height = bitmap.getHeight();
        this.cropImageView.setLayoutParams(params);
    }

    /**
     * 图片Bitmap与裁剪宽高重新设置
     */
    private void applyBitmap(Bitmap bitmap) {
        // The stored size is what finishWithCrop maps back from. In zoom mode the view keeps the
        // MATCH_PARENT size set by initZoomMode instead of being resized.
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        this.cropImageView.setImageBitmap(bitmap);
        //裁剪view
        if (!zoomEnabled) {
            resizeCropView(bitmap, cropImageView);
        }
    }

    //比例选择时候操作
    private void selectCropRatio(View view) {
        // Ignores views that are not RelativeLayouts and ignores the already-selected id.
        // Otherwise it gives the tapped button a blue border and blue text, gives the previous
        // button a black border and dark text, records the new id, and recentres the border in
        // zoom mode.
        if (view instanceof RelativeLayout) {
            if (view.getId() != this.cropRatioType) {
                int id = view.getId();
                RelativeLayout rlCrop = (RelativeLayout) view;
                rlCrop.setBackgroundResource(DrawableIds.shape_rect_line_blue_w2_r2);
                int count = rlCrop.getChildCount();
                for (int i = 0; i < count; i++) {
                    View childView = rlCrop.getChildAt(i);
                    if (childView instanceof TextView) {
                        TextView textView = (TextView) childView;
                        textView.setTextColor(getResources().getColor(ColorResources.theme_blue));
                    }
                }
                RelativeLayout rlCropChild = (RelativeLayout) findViewById(this.cropRatioType);
                if (rlCropChild != null) {
                    rlCropChild.setBackgroundResource(DrawableIds.shape_rect_line_black_11_w2);
                    if (this.cropRatioType != id) {
                        int childCount = rlCropChild.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childView2 = rlCropChild.getChildAt(i);
                            if (childView2 instanceof TextView) {
                                TextView textView2 = (TextView) childView2;
                                textView2.setTextColor(getResources().getColor(ColorResources.c_111111));
                            }
                        }
                    }
                }
                this.cropRatioType = id;
                centerCropBorder();
            }
        }
    }

    private void applyInitialCrop() {
        // For crop types 2 to 4, waits 300 ms and then fixes the ratio to the incoming wrapper
        // size when both values are non-zero, and otherwise to the original image size; for
        // example, a 300x200 wrapper gives 3:2. It then highlights the original-ratio button and
        // shows the view.
        if (this.cropType == 2 || this.cropType == 3 || this.cropType == 4) {
            this.cropImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CropImageView cropImageView = CropImageActivity.this.cropImageView;
                    if (cropImageView == null) {
                        return;
                    }
                    boolean maxZoom = !(wrapperWidth == 0 || wrapperHeight == 0);
                    cropImageView.setFixedAspectRatio(true);
                    if (maxZoom) {
                        cropImageView.setAspectRatio(wrapperWidth, wrapperHeight);
                    } else {
                        cropImageView.setAspectRatio((int) oriImgWidth, (int) oriImgHeight);
                    }
                    selectCropRatio(solidRatioLayout);
                    resolveRatioType();
                    cropImageView.setVisibility(View.VISIBLE);

                }
            }, 300);
        }
    }

    private void onBitmapLoaded(Bitmap rawBitmap) {//用来缩放和裁剪显示的
        // When the launch did not supply both size extras, the original size is the decoded
        // bitmap's size, and ratio is recomputed the same way readImageSize does it.
        if (!hasImageSizeExtras()) {
            this.oriImgWidth = rawBitmap.getWidth();
            this.oriImgHeight = rawBitmap.getHeight();
            try {
                if (oriImgWidth != 0 && oriImgHeight != 0) {
                    ratio = oriImgWidth / oriImgHeight;
                    DecimalFormat df1 = new DecimalFormat("0.00");
                    ratio = Float.valueOf(df1.format(ratio)) * 100;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bitmap is scaled by the factor MediaUtils derives from its size and the limits, and
        // that scaled copy is what gets shown and measured.
        float scale = MediaUtils.minScaleRatio(rawBitmap.getWidth(), rawBitmap.getHeight(), maxCropWidth, maxCropHeight);
        Bitmap scaleBitmap = MediaUtils.scaleBitmap(rawBitmap, scale);
        applyBitmap(scaleBitmap);
        applyInitialCrop();
    }

    private boolean hasImageSizeExtras() {
        // Both keys must be present; a key that is present with the value 0 still counts, and then
        // the original sizes stay 0, so finishWithCrop reports zero widths and heights.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        boolean hasWidth = intent.hasExtra("imageWidth");
        boolean hasHeight = intent.hasExtra("imageHeight");
        return hasWidth && hasHeight;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the activity works directly on its views.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_crop_img;
    }


    @Override
    protected void initData(Bundle bundle) {
        // The limits must exist before the load, and fromBatchWater must be read before
        // initZoomMode, which uses it.
        computeMaxSize();
        Intent intent = getIntent();
        // A missing fromlibpic becomes 0, so is_local_picture is false unless the caller passes
        // -1.
        fromLibPic = intent.getIntExtra("fromlibpic", 0);
        fromBatchWater = intent.getBooleanExtra("value_from_batch_water", false);
        cropType = intent.getIntExtra("type", -1);
        if (intent.hasExtra("path")) {//得到传入的路径
            this.imagePath = intent.getStringExtra("path");
        }
        if (cropType == 1) {//自由裁剪去掉原始比例按钮
            solidRatioLayout.setVisibility(View.GONE);
        }
        if (intent.hasExtra("title")) {//设置标题
            animNameText.setText(intent.getStringExtra("title"));
        }
        //设置放大缩小
        initZoomMode();
        readImageSize();
        loadImage();
        //自由裁剪,比例不固定
        if (cropType == 1) {
            // Free cropping is applied right away, without waiting for the bitmap.
            cropImageView.setFixedAspectRatio(false);
            selectCropRatio(freedomLayout);
            cropImageView.setVisibility(View.VISIBLE);
        }
        if (cropType == 4) {
            cropStyleScroll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // setListener and initData use these fields, so this lookup has to happen first.
        super.initView();
        closeButton = (ImageView) findViewById(ResourceIds.close);
        cropImageView = (CropImageView) findViewById(ResourceIds.crop_image_view);
        cropButton = (ImageView) findViewById(ResourceIds.crop);
        freedomLayout = (RelativeLayout) findViewById(ResourceIds.freedom);//自由比例
        squareLayout = (RelativeLayout) findViewById(ResourceIds.square);//正方形
        twoToThreeLayout = (RelativeLayout) findViewById(ResourceIds.two_to_three);
        threeToTwoLayout = (RelativeLayout) findViewById(ResourceIds.three_to_two);
        threeToFourLayout = (RelativeLayout) findViewById(ResourceIds.three_to_four);
        fourToThreeLayout = (RelativeLayout) findViewById(ResourceIds.four_to_three);
        sixteenToNineLayout = (RelativeLayout) findViewById(ResourceIds.sixteen_to_nine);
        nineToSixteenLayout = (RelativeLayout) findViewById(ResourceIds.nine_to_sixteen);
        solidRatioLayout = (RelativeLayout) findViewById(ResourceIds.solid_ratio);
        cropStyleScroll = (HorizontalScrollView) findViewById(ResourceIds.crop_style);
        animNameText = (TextView) findViewById(ResourceIds.tv_anim_name);
    }

    @Override
    protected void setListener() {
        closeButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        freedomLayout.setOnClickListener(this);
        squareLayout.setOnClickListener(this);
        twoToThreeLayout.setOnClickListener(this);
        threeToTwoLayout.setOnClickListener(this);
        threeToFourLayout.setOnClickListener(this);
        fourToThreeLayout.setOnClickListener(this);
        sixteenToNineLayout.setOnClickListener(this);
        nineToSixteenLayout.setOnClickListener(this);
        solidRatioLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller sees the default cancelled result; it
        // uses the same slide-out animation as the close button.
        finish();
        overridePendingTransition(0, AnimationIds.base_slide_out_to_bottom);

    }

    @Override
    public void onClick(View view) {
        // Each ratio button sets its aspect ratio before calling selectCropRatio, so tapping the
        // already-selected button still re-applies the ratio even though the highlight does not
        // change.
        final int id = view.getId();
        if (id == ResourceIds.close) {
            finish();
            overridePendingTransition(0, AnimationIds.base_slide_out_to_bottom);

        } else if (id == ResourceIds.crop) {//裁剪点击
            finishWithCrop();

        } else if (id == ResourceIds.freedom) {//选择比例自由裁剪
            cropImageView.setFixedAspectRatio(false);
            selectCropRatio(view);

        } else if (id == ResourceIds.square) {//正方形
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(1, 1);
            selectCropRatio(view);

        } else if (id == ResourceIds.two_to_three) {//选择比例为2:3
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(2, 3);
            selectCropRatio(view);
        } else if (id == ResourceIds.three_to_two) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3, 2);
            selectCropRatio(view);
        } else if (id == ResourceIds.three_to_four) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3, 4);
            selectCropRatio(view);
        } else if (id == ResourceIds.four_to_three) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(4, 3);
            selectCropRatio(view);
        } else if (id == ResourceIds.sixteen_to_nine) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(16, 9);
            selectCropRatio(view);
        } else if (id == ResourceIds.nine_to_sixteen) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(9, 16);
            selectCropRatio(view);
        } else if (id == ResourceIds.solid_ratio) { // 原始比例
            // The original ratio is applied only when ratio is non-zero, that is, when both
            // original dimensions are known.
            if (ratio != 0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio((int) oriImgWidth, (int) oriImgHeight);
                selectCropRatio(view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 关闭手势侧滑
        setTouchEnabled(false);
    }
}
