package cn.talbenia.cytevia.lib.base.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.talbenia.cytevia.lib.base.cropper.cropwindow.CropOverlayView;
import cn.talbenia.cytevia.lib.base.databinding.BaseCropImageViewBinding;

/**
 * An image with a crop window over it. The window is dragged over the image; with zoom on, the image is zoomed and
 * panned under the window instead. Crop rects are in the image's pixels as shown at its base scale, measured from
 * the image's top-left corner there (its origin border).
 */
public class CropImageView extends FrameLayout {
    private final BaseCropImageViewBinding binding;
    /** The origin border the window's area was last set from. */
    private RectF syncedBorder;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BaseCropImageViewBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The image finds its origin border in its own layout listener, after this; read it once the pass is over.
        post(this::syncOverlay);
    }

    private void syncOverlay() {
        RectF border = binding.zoomImage.getOriginBorder();
        if (border != null && border != syncedBorder) {
            syncedBorder = border;
            binding.cropOverlay.setBitmapRect(border);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        binding.zoomImage.setImageBitmap(bitmap);
    }

    public CropOverlayView getCropOverlayView() {
        return binding.cropOverlay;
    }

    public void setFixedAspectRatio(boolean fixed) {
        binding.cropOverlay.setFixedAspectRatio(fixed);
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        binding.cropOverlay.setAspectRatio(aspectX, aspectY);
    }

    public void setZoomEnable(boolean enabled) {
        binding.zoomImage.setZoomEnabled(enabled);
    }

    /** Where the image lay before any zoom; null until it has been laid out with a bitmap. */
    public RectF getOriginBorder() {
        return binding.zoomImage.getOriginBorder();
    }

    /** Where the image lies now, zoomed and panned. */
    public RectF getZoomDisplayRect() {
        return binding.zoomImage.getDisplayRect();
    }

    /** The zoom relative to the base scale (1 when not zoomed). */
    public float getZoomLevel() {
        return binding.zoomImage.getZoomLevel();
    }

    /** The crop window relative to the origin border. */
    public RectF getActualCropRect() {
        RectF rect = binding.cropOverlay.getCropWindow();
        RectF border = getOriginBorder();
        if (border != null) {
            rect.offset(-border.left, -border.top);
        }
        return rect;
    }

    /** Sets the window (and the area the zoomed image must keep covered) to border. */
    public void setBorderRect(RectF border) {
        binding.zoomImage.setCheckBorder(border);
        binding.cropOverlay.setBitmapRect(border);
    }

    public void resetZoom() {
        binding.zoomImage.zoomToBaseScale();
    }

    public void resetView() {
        resetZoom();
    }

    /** No crop can be taken: the image has not been laid out or the window is empty. */
    public boolean hasCropError() {
        return getOriginBorder() == null || binding.cropOverlay.getCropWindow().isEmpty();
    }

    public boolean needsReload() {
        return hasCropError();
    }
}
