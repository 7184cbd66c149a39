/*
 * A text view that replaces its typeface with the Roboto Regular font loaded from the app's
 * assets. Each of the three constructors runs the superclass setup first and then applies the
 * font, so views built from XML and from code look the same.
 */
package tm.malbazar.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Runs after super so it overrides any typeface the XML attributes set. It is skipped in the
     * layout editor preview, where isInEditMode is true.
     */
    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
        }
    }
}
