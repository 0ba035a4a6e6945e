// Stand-in for BadgeView (q.rorbin.badgeview), not served by any registry: the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * A red badge drawn in a corner of its target (in the target's overlay, so the layout is left as
 * it is): a number, "99+" above 99, a dot for a negative number, nothing for 0.
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private View target;
    private int badgeNumber;
    private int gravity = Gravity.END | Gravity.TOP;
    private boolean shown;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Badge bindTarget(View targetView) {
        // Moves this badge to the target; another badge bound there before stays drawn, as the library's do.
        hide(false);
        target = targetView;
        update();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        update();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        update();
        return this;
    }

    /**
     * The animate flag is ignored here and the badge just leaves the overlay, while the library's
     * QBadgeView animates it away when the flag is true. This stub also keeps badgeNumber, so a
     * later setBadgeGravity or bindTarget draws the badge again, whereas the library's hide
     * without animation sets the number to 0.
     */
    @Override
    public void hide(boolean animate) {
        if (target != null && shown) {
            target.getOverlay().remove(drawable);
        }
        shown = false;
    }

    private void update() {
        if (target == null) {
            return;
        }
        if (badgeNumber == 0) {
            hide(false);
            return;
        }
        if (!shown) {
            target.getOverlay().add(drawable);
            shown = true;
        }
        drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        drawable.invalidateSelf();
        target.invalidate();
    }

    private String text() {
        return badgeNumber < 0 ? "" : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            if (target == null) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            String text = text();
            float height = text.isEmpty() ? 8 * density : textPaint.getTextSize() + 6 * density;
            float width = Math.max(height, textPaint.measureText(text) + 10 * density);
            int absolute = Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection());
            int targetWidth = target.getWidth();
            int targetHeight = target.getHeight();
            float left = (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0
                    : (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? (targetWidth - width) / 2
                    : targetWidth - width;
            float top = (absolute & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? targetHeight - height
                    : (absolute & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL ? (targetHeight - height) / 2
                    : 0;
            canvas.drawRoundRect(left, top, left + width, top + height, height / 2, height / 2, backgroundPaint);
            if (!text.isEmpty()) {
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                float baseline = top + height / 2 - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(text, left + width / 2, baseline, textPaint);
            }
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            invalidateSelf();
        }

        @Override
        public void setAlpha(int alpha) {
            backgroundPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            backgroundPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
