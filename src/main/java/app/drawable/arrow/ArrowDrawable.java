/*
 * Draws a downward arrow, filled with the paint inherited from the base class, as a single closed
 * path. The path is cached in fields and rebuilt only when the bounds' width or height differs
 * from the size used last time.
 */
package app.drawable.arrow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import app.drawable.base.ColoredDrawable;

/**
 * 向下的箭头，Path 只在尺寸变化时重建
 */
public class ArrowDrawable extends ColoredDrawable {
    private int lastWidth = 0;
    private int lastHeight = 0;
    private Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Both sizes start at 0, so the first draw with non-empty bounds builds the path;
        // zero-size bounds leave the path empty.
        if (lastWidth != width || lastHeight != height) {
            // Shaft width is 30/225 of the width in integer math: width 225 gives 30, width 100
            // gives 13.
            int lineWidth = width * 30 / 225;
            path.reset();
            float lineHeight = lineWidth * 0.70710677f; // lineWidth / 根号2
            float cathetus = lineWidth / 0.70710677f; // lineWidth / cos45°
            // The outline starts at the bottom tip, runs up the left head edge, then up the shaft
            // and back down the right side.
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(lineHeight, (height / 2f) - lineHeight);
            path.lineTo((width / 2f) - (lineWidth / 2f), height - cathetus - (lineWidth / 2f));
            path.lineTo((width / 2f) - (lineWidth / 2f), 0);
            path.lineTo((width / 2f) + (lineWidth / 2f), 0);
            path.lineTo((width / 2f) + (lineWidth / 2f), height - cathetus - (lineWidth / 2f));
            path.lineTo(width - lineHeight, (height / 2f) - lineHeight);
            path.lineTo(width, height / 2f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
