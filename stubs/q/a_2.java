// Stand-in for CardView's rounded shadow background: a the corner radius, e the shadow size,
// f compat padding, g prevent corner overlap.
package q;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class a_2 extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();

    public a_2(int color, float radius, float shadowSize) {
        paint.setColor(color);
        a = radius;
        e = shadowSize;
    }

    /** Lays the card out inside the bounds, leaving room for the shadow. */
    public void b(Rect bounds) {
        Rect area = bounds == null ? getBounds() : bounds;
        card.set(area.left + e, area.top + e * 1.5f, area.right - e, area.bottom - e * 1.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws only the card fill, without the shadow CardView's background paints.
        canvas.drawRoundRect(card, a, a, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
