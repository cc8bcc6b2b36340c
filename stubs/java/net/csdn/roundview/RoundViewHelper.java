// Stand-in for RoundView (net.csdn.roundview, not served by any registry): only the members this project calls.
package net.csdn.roundview;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/** The corner radii (pixels) a round layout clips itself and its children to. */
public class RoundViewHelper {
    private final View view;
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    RoundViewHelper(View view) {
        this.view = view;
    }

    public float getTopLeftRadius() {
        return radii[0];
    }

    public void setTopLeftRadius(float radius) {
        set(0, radius);
    }

    public float getTopRightRadius() {
        return radii[2];
    }

    public void setTopRightRadius(float radius) {
        set(2, radius);
    }

    void setAll(float radius) {
        for (int corner = 0; corner < 8; corner += 2) set(corner, radius);
    }

    private void set(int corner, float radius) {
        radii[corner] = radius;
        radii[corner + 1] = radius;
        view.invalidate();
    }

    /** Clips [canvas] to the rounded outline; the caller restores it. */
    void clip(Canvas canvas) {
        canvas.save();
        path.reset();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
