/*
 * Draws a row of equal dots centred in the view and paints the one at `current` in the selected
 * colour. Callers set the count, spacing and colours through setters. Each setter invalidates the
 * view, so the next `onDraw` uses the new value. `onPageSelected` moves the highlight, and
 * `notifyDataSetChanged` asks for a new layout and a redraw. The radius is fixed at 3 dp when the
 * view is built, and the spacing starts at one diameter.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * The gift panels' page dots: circleCount dots circleSpacing apart, the selected one in
 * selectColor, the others in unSelectColor. followTouch is kept for callers; the dots move on
 * onPageSelected only.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int circleSpacing;
    private int radius;
    private int selectColor = 0xFFFFFFFF;
    private int unSelectColor = 0x66FFFFFF;
    private boolean followTouch = true;
    private int current;

    public CircleNavigator(Context context) {
        super(context);
        // The 3 dp radius is converted to pixels and truncated. For example, density 2.75 gives
        // 8.25, so the radius is 8 px and the default spacing is 16 px.
        radius = (int) (3 * context.getResources().getDisplayMetrics().density);
        circleSpacing = radius * 2;
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public int getCircleSpacing() {
        return circleSpacing;
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        invalidate();
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public int getUnSelectColor() {
        return unSelectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
        invalidate();
    }

    public boolean getFollowTouch() {
        return followTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    /** The selected dot. */
    public int getCurrent() {
        return current;
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for a single page, no pages or a negative count.
        if (circleCount <= 1) {
            return;
        }
        // This is the full row width: every diameter plus the gaps between dots. For example, 3
        // dots of radius 8 with spacing 16 give 3*16 + 2*16 = 80 px.
        int width = circleCount * radius * 2 + (circleCount - 1) * circleSpacing;
        // The first dot's centre is the left edge of the centred row plus one radius. In an 80 px
        // row inside a 200 px view it sits at 60 + 8 = 68.
        float x = (getWidth() - width) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            // If `current` lies outside 0..circleCount-1, every dot gets the unselected colour.
            paint.setColor(i == current ? selectColor : unSelectColor);
            canvas.drawCircle(x, y, radius, paint);
            // Each step moves by one diameter plus the gap, so consecutive centres are 32 px apart
            // in the example above.
            x += radius * 2 + circleSpacing;
        }
    }
}
