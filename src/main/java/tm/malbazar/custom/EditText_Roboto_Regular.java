/*
 * An editable text field that draws its text in the Roboto Regular font taken from the app's
 * assets. The font is applied at the end of whichever of the three constructors the inflater or
 * code calls.
 */
package tm.malbazar.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditText_Roboto_Regular extends AppCompatEditText {
    public EditText_Roboto_Regular(Context context) {
        super(context);
        applyTypeface();
    }

    public EditText_Roboto_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public EditText_Roboto_Regular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Called only after super has applied the attributes, so this typeface wins. It is skipped
     * when isInEditMode is true, so the editor preview keeps the default font.
     */
    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
        }
    }
}
