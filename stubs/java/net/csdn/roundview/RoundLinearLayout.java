// Stand-in for RoundView (net.csdn.roundview, not served by any registry): only the members this project calls.
package net.csdn.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout clipped to the corners of its {@link #getRoundViewHelper()}. */
public class RoundLinearLayout extends LinearLayout {
    private final RoundViewHelper helper = new RoundViewHelper(this);

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewHelper getRoundViewHelper() {
        return helper;
    }

    @Override
    public void draw(Canvas canvas) {
        helper.clip(canvas);
        super.draw(canvas);
        canvas.restore();
    }
}
