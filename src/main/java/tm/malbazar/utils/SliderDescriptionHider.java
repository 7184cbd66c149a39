package tm.malbazar.utils;

import android.view.View;

import tm.malbazar.R;

/**
 * Makes any description_layout child of the passed view INVISIBLE, which keeps its space in the
 * layout. a, b and d do this; c does nothing.
 */
public class SliderDescriptionHider implements com.daimajia.slider.library.a.a_2 {

    @Override
    public void a(View v) {
        //hide description when swiping images
        if (v.findViewById(R.id.description_layout) != null) {
            v.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void b(View v) {
        //hide description when swiping images
        if (v.findViewById(R.id.description_layout) != null) {
            v.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void c(View v) {

    }

    @Override
    public void d(View v) {
        //hide description when swiping images
        if (v.findViewById(R.id.description_layout) != null) {
            v.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }
}
