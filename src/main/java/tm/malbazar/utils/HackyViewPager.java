/*
 * Lets a flag block paging. While locked, both touch methods return false, so the pager neither
 * claims gestures from its children nor scrolls; while unlocked, it defers to ViewPager.
 */
package tm.malbazar.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// ViewPager that can be locked against swiping and ignores IllegalArgumentException while intercepting touches
public class HackyViewPager extends ViewPager {
        private boolean locked = false;

        public HackyViewPager(Context context) {
                super(context);
        }

        public HackyViewPager(Context context, AttributeSet attributeSet) {
                super(context, attributeSet);
        }

        public boolean isLocked() {
                return locked;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
                if (!locked) {
                        try {
                                return super.onInterceptTouchEvent(event);
                        } catch (IllegalArgumentException e) {
                                // An IllegalArgumentException from the superclass is treated as
                                // not intercepting, so the gesture passes on to the children and
                                // touch dispatch continues.
                                return false;
                        }
                }

                return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
                // The short-circuit keeps a locked pager from handing the event to ViewPager at
                // all.
                return !locked && super.onTouchEvent(event);
        }

        public void setLocked(boolean isLck) {
                locked = isLck;
        }

}
