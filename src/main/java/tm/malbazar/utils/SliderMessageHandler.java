/*
 * Moves the slider one page on every message, on this handler's looper thread; SliderTickTask
 * sends those messages.
 */
package tm.malbazar.utils;

import android.os.Handler;
import android.os.Message;

class SliderMessageHandler extends Handler {

    final SliderLayout slider;

    SliderMessageHandler(SliderLayout slider) {
        this.slider = slider;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        slider.moveToNext(true);
    }
}
