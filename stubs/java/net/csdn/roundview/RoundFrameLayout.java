// Stand-in for RoundView (net.csdn.roundview, not served by any registry): only the members this project calls.
package net.csdn.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout clipped to round corners of {@link #getRadius()} dp. */
public class RoundFrameLayout extends FrameLayout {
    private final RoundViewHelper helper = new RoundViewHelper(this);
    private float radius;

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        helper.setAll(radius * getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        helper.clip(canvas);
        super.draw(canvas);
        canvas.restore();
    }
}
