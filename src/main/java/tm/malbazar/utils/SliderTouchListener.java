/*
 * Tells the slider when a touch ends with ACTION_UP. Returning false leaves the event unconsumed,
 * so the view's other touch handling still receives it.
 */
package tm.malbazar.utils;

import android.view.MotionEvent;
import android.view.View;

class SliderTouchListener implements View.OnTouchListener {

    final SliderLayout slider;

    SliderTouchListener(SliderLayout slider) {
        this.slider = slider;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            slider.onTouchReleased();
        }

        return false;
    }
}
