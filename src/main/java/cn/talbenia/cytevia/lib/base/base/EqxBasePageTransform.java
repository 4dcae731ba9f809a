/*
 * Scales ViewPager pages by their distance from the padded centre slot. transformPage subtracts
 * the left padding as a fraction of the content width from the page position. getScale then maps
 * that offset linearly from maxScale at 0 to minScale at a distance of 1.
 */
package cn.talbenia.cytevia.lib.base.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.common.Logger;

public abstract class EqxBasePageTransform implements ViewPager.PageTransformer {
    /**
     * 最大缩放值
     */
    private float maxScale;
    /**
     * 最小缩放值
     */
    private float minScale;
    /**
     * 最大缩放值和最小缩放值之间的范围
     */
    private float scaleRange;

    /**
     * @param maxScale 最大缩放值
     * @param minScale 最小缩放值
     */
    public EqxBasePageTransform(float maxScale, float minScale) {
        this.maxScale = maxScale;
        this.minScale = minScale;
        scaleRange = this.maxScale - this.minScale;
    }

    /**
     * 解析ViewPager相邻两个Item所需要的相对偏移量
     *
     * @param viewPager ViewPager
     * @return adjacentViewOffset
     */
    private float calculateOffset(ViewPager viewPager) {
        int paddingLeft = viewPager.getPaddingLeft();
        int paddingRight = viewPager.getPaddingRight();

        // Left padding as a fraction of content width. For example, with 100 px padding on both
        // sides of a 1000 px pager, 100 / 800 gives 0.125.
        return (float) paddingLeft / (viewPager.getMeasuredWidth() - paddingLeft - paddingRight);
    }

    /**
     * 解析View的缩放倍数
     *
     * @param offset 相对偏移量，即相邻Item相对于铺满ViewPager时的偏移量
     * @return scale
     */
    public float getScale(float offset) {
        // For example, with max 1.0 and min 0.8, an offset of 0.5 gives 1 - 0.2 * 0.5 = 0.9. An
        // offset of 2 gives 0.6, because the result is not clamped to minScale.
        return maxScale - scaleRange * Math.abs(offset);
    }

    /**
     * 设置View的缩放倍数
     *
     * @param view View
     * @param scale scale
     */
    public void setScale(View view, float scale) {
        if (view == null) {
            return;
        }

        try {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    /**
     * 缩放
     *
     * @param page View
     * @param position 相对偏移量，即相邻Item相对于铺满ViewPager时的偏移量
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        // The page's parent must be a ViewPager, or this cast throws.
        ViewPager viewPager = (ViewPager) page.getParent();

        float offset = position - calculateOffset(viewPager);
        // Offsets within 1e-6 of zero count as centred and get exactly maxScale.
        if (-1E-6 < offset && offset < 1E-6) {
            setScale(page, maxScale);
        } else {
            setScale(page, getScale(offset));
        }
    }
}
