/*
 * A text view that replaces its typeface with the sfuitext_regular.ttf face from the app's fonts
 * asset folder. It does this after each of the three constructors has run its superclass setup.
 */
package tm.malbazar.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView_sfuitext_regular extends AppCompatTextView {
    public MyTextView_sfuitext_regular(Context context) {
        super(context);
        applyTypeface();
    }

    public MyTextView_sfuitext_regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public MyTextView_sfuitext_regular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Placed after super so it overrides any typeface from XML. It is skipped under isInEditMode,
     * so previews use the default font. Each instance creates its own Typeface from assets.
     */
    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/sfuitext_regular.ttf"));
        }
    }
}
