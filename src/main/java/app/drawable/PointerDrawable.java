/*
 * Draws a downward arrow that fills its bounds, using the inherited paint. The outline is rebuilt
 * only when the bounds size differs from the cached size, so repeated draws at the same size reuse
 * the path.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import com.scwang.smart.drawable.PaintDrawable;

/**
 * 向下的箭头图形，按尺寸缓存路径
 */

public class PointerDrawable extends PaintDrawable {
    /**
     * Size the path was last built for. Both start at 0, so a 0×0 bound never builds the path and
     * draws it empty.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public final Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        if (lastWidth != width || lastHeight != height) {
            // Shaft width and wing thickness, with integer division. Width 225 gives 30, so i ≈
            // 21.2, hypotenuse ≈ 42.4 and the shaft spans x 97.5 to 127.5. Any width under 8 gives
            // 0.
            int triangleSide = width * 30 / 225;

            float i = triangleSide * (float) Math.sin(Math.PI / 4); // sqrt(2) / 2 * n
            float hypotenuse = triangleSide / (float) Math.sin(Math.PI / 4); // sqrt(2) * n

            path.reset();
            path.moveTo(width / 2f, height);
            path.lineTo(0f, height / 2f);
            path.lineTo(i, height / 2f - i);
            path.lineTo(width / 2f - triangleSide / 2f, height - hypotenuse - triangleSide / 2f);
            path.lineTo(width / 2f - triangleSide / 2f, 0f);
            path.lineTo(width / 2f + triangleSide / 2f, 0f);
            path.lineTo(width / 2f + triangleSide / 2f, height - hypotenuse - triangleSide / 2f);
            path.lineTo(width - i, height / 2f - i);
            path.lineTo(width, height / 2f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }

        canvas.drawPath(path, mPaint);
    }
}
