/*
 * A drawable that draws nothing. It only turns level changes into whole percentages and passes
 * them to an optional LevelListener.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class LevelDrawable extends Drawable {
    private LevelListener listener;

    public LevelDrawable(LevelListener listener) {
        this.listener = listener;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Drawable levels run from 0 to 10000; report them as a percentage.
        int percent = (int) ((level / 10000.0d) * 100.0d);
        // The cast truncates, so level 2550 gives 25.5, reported as 25. A null listener just skips
        // the report.
        if (this.listener != null) {
            this.listener.onLevelChanged(percent);
        }
        // The base class decides whether a redraw is needed. By default it returns false.
        return super.onLevelChange(level);
    }
}
