package tm.malbazar.utils;

import android.view.View;

import tm.malbazar.R;

/**
 * Makes any description_layout child of the passed view INVISIBLE, which keeps its space in the
 * layout. onPrepareCurrentItemLeaveScreen, onPrepareNextItemShowInScreen and onNextItemAppear do this; onCurrentItemDisappear does nothing.
 */
public class SliderDescriptionHider implements com.daimajia.slider.library.Animations.BaseAnimationInterface {

    @Override
    public void onPrepareCurrentItemLeaveScreen(View v) {
        //hide description when swiping images
        if (v.findViewById(R.id.description_layout) != null) {
            v.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPrepareNextItemShowInScreen(View v) {
        //hide description when swiping images
        if (v.findViewById(R.id.description_layout) != null) {
            v.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCurrentItemDisappear(View v) {

    }

    @Override
    public void onNextItemAppear(View v) {
        //hide description when swiping images
        if (v.findViewById(R.id.description_layout) != null) {
            v.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }
}
