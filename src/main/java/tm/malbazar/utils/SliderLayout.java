/*
 * The library slider with its automatic paging moved onto two daemon Timers. The state sits in two
 * flags: cycling, meaning the repeating timer is live, and autoCycle, meaning cycling is wanted at
 * all. startCycle and stopAutoCycle set both flags, but a touch clears only cycling, which lets
 * onTouchReleased tell a paused cycle from a stopped one.
 */
package tm.malbazar.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Timer;

/**
 * The ad detail screen's image slider. It is daimajia's SliderLayout with the parent's own cycle
 * turned off and this class's cycle instead: a Timer runs SliderTickTask every duration ms, which
 * posts to cycleHandler (SliderMessageHandler), which moves to the next slide. A touch pauses the
 * cycle; on release SliderTouchListener calls onTouchReleased, which restarts it after a pause
 * through SliderNextPageTask.
 */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    /**
     * Created with the view, so on the main thread's looper.
     */
    final SliderMessageHandler cycleHandler = new SliderMessageHandler(this);
    private long duration = 4000;
    private Timer cycleTimer;
    private Timer resumingTimer;
    private boolean cycling;
    private boolean autoCycle;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the parent's version directly, so only the library's own cycle stops and this
        // class's flags stay as they are until startCycle sets them.
        super.stopAutoCycle();
        findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager)
                .setOnTouchListener(new SliderTouchListener(this));
        startCycle();
    }

    /**
     * Starts the cycle again from now: the first move comes after one duration.
     */
    void startCycle() {
        // Cancelling first keeps at most one timer of each kind alive. A cancelled Timer cannot be
        // scheduled again, hence the new one.
        cancelTimers();
        // true makes the timer thread a daemon, so it does not keep the process alive.
        cycleTimer = new Timer(true);
        cycleTimer.schedule(new SliderTickTask(this), duration, duration);
        cycling = true;
        autoCycle = true;
    }

    @Override
    public void stopAutoCycle() {
        cancelTimers();
        cycling = false;
        autoCycle = false;
        super.stopAutoCycle();
    }

    /**
     * Like the parent: durations under 500 ms are ignored, and a running cycle restarts with the
     * new one.
     */
    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        // Example: setDuration(300) reaches the parent but leaves this class at 4000 ms.
        // setDuration(2000) stores 2000 and, if the cycle is running, restarts it so the next move
        // is 2000 ms away.
        if (duration >= 500) {
            this.duration = duration;
            if (autoCycle && cycling) {
                startCycle();
            }
        }
    }

    void moveToNext(boolean smooth) {
        moveNextPosition(smooth);
    }

    /**
     * Restarts a cycle paused by a touch, 6000 ms after the finger is lifted.
     */
    void onTouchReleased() {
        if (!autoCycle || cycling) {
            return;
        }
        if (resumingTimer != null) {
            resumingTimer.cancel();
        }
        resumingTimer = new Timer(true);
        resumingTimer.schedule(new SliderNextPageTask(this), 6000);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the repeating timer is cancelled. autoCycle stays true, so onTouchReleased can
        // resume the cycle later.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && cycling) {
            cycleTimer.cancel();
            cycling = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void cancelTimers() {
        if (cycleTimer != null) {
            cycleTimer.cancel();
        }
        if (resumingTimer != null) {
            resumingTimer.cancel();
        }
    }
}
