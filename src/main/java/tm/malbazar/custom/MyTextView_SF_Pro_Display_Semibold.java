/*
 * A text view that swaps in a semibold .otf face loaded from the app's fonts asset folder. The
 * swap happens once each of the three constructors has completed its superclass setup.
 */
package tm.malbazar.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView_SF_Pro_Display_Semibold extends AppCompatTextView {
    public MyTextView_SF_Pro_Display_Semibold(Context context) {
        super(context);
        applyTypeface();
    }

    public MyTextView_SF_Pro_Display_Semibold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public MyTextView_SF_Pro_Display_Semibold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * The order matters: running after super lets this typeface replace any that XML attributes
     * set. The whole step is skipped in the layout editor, where isInEditMode is true.
     */
    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SF-Pro-Display-Semibold.otf"));
        }
    }
}
