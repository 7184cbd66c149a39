/*
 * A text view that sets the Roboto Regular font from assets after construction. It extends the
 * framework TextView, unlike its AppCompatTextView siblings, so it does not get the AppCompat
 * backports.
 */
package tm.malbazar.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView_Roboto_Regular extends TextView {
    public MyTextView_Roboto_Regular(Context context) {
        super(context);
        applyTypeface();
    }

    public MyTextView_Roboto_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public MyTextView_Roboto_Regular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Runs after super so it overrides any typeface from XML. It does nothing while isInEditMode
     * is true, which keeps the layout editor preview on the default font.
     */
    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
        }
    }
}
