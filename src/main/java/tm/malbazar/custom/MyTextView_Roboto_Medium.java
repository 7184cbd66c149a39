/*
 * A text view that loads the Roboto Medium font from the assets folder and sets it as its
 * typeface. This happens after each of the three constructors finishes its superclass setup.
 */
package tm.malbazar.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView_Roboto_Medium extends AppCompatTextView {
    public MyTextView_Roboto_Medium(Context context) {
        super(context);
        applyTypeface();
    }

    public MyTextView_Roboto_Medium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public MyTextView_Roboto_Medium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Each view builds its own Typeface from assets; no instance shares one. The step is skipped
     * in the layout editor, where isInEditMode returns true.
     */
    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf"));
        }
    }
}
