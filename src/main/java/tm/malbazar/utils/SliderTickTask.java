/*
 * Posts message 0 to cycleHandler, so the page move runs on the handler's thread instead of the
 * timer's.
 */
package tm.malbazar.utils;

import java.util.TimerTask;

class SliderTickTask extends TimerTask {

    final SliderLayout slider;

    SliderTickTask(SliderLayout slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        slider.cycleHandler.sendEmptyMessage(0);
    }
}
