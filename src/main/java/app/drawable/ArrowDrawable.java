/*
 * Fills a downward arrow across the bounds with the paint it inherits: a shaft that starts at the
 * top centre, and a head whose tip touches the bottom centre.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.graphics.BasePaintDrawable;

public class ArrowDrawable extends BasePaintDrawable {
    private int lastWidth = 0;
    private int lastHeight = 0;
    private Path path = new Path();
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The path is rebuilt only when the size changes; since both sizes start at 0, empty
        // bounds never build it and an empty path is drawn.
        if (lastWidth != width || lastHeight != height) {
            //路径改变
            int arrowWidth = width * 30 / 225;
            path.reset();
            // cos 45°
            float k = 0.70710677f;
            // Slanted edges run at 45 degrees, so offsets scale by k; for arrowWidth 30,
            // breadthBottom is about 21.2 and breadthTop about 42.4.
            float breadthBottom = arrowWidth * k;
            float breadthTop = arrowWidth / k;
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(breadthBottom, height / 2f - breadthBottom);
            path.lineTo((width - arrowWidth) / 2f, height - breadthTop - arrowWidth / 2f);
            path.lineTo((width - arrowWidth) / 2f, 0);
            path.lineTo((width + arrowWidth) / 2f, 0);
            path.lineTo((width + arrowWidth) / 2f, height - breadthTop - arrowWidth / 2f);
            path.lineTo(width - breadthBottom, height / 2f - breadthBottom);
            path.lineTo(width, height / 2f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
