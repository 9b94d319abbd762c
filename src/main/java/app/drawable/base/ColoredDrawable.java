/*
 * Base drawable holding one fill Paint that subclasses draw with. Colour, alpha and colour filter
 * all go straight to that paint.
 */
package app.drawable.base;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public abstract class ColoredDrawable extends Drawable {

    protected Paint paint;

    protected ColoredDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since the paint's alpha can be lowered at any time.
        return PixelFormat.TRANSLUCENT;
    }
}
