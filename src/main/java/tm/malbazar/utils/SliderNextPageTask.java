/*
 * Timer task that calls startCycle on the slider from the timer's thread whenever it fires.
 */
package tm.malbazar.utils;

import java.util.TimerTask;

class SliderNextPageTask extends TimerTask {

    final SliderLayout slider;

    SliderNextPageTask(SliderLayout slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        slider.startCycle();
    }
}
