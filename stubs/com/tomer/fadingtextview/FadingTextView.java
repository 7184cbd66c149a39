package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain stand-in for the FadingTextView library widget, not the real library: a TextView that
 * shows the texts given to {@link #setTexts(String[])} in turn, fading out and in between them.
 */
public class FadingTextView extends TextView {
    /** How long each text stays, in ms. */
    public static final long SHOW_MS = 3000;
    /** How long each fade (out, then in) takes, in ms. */
    public static final long FADE_MS = 400;

    private String[] texts = new String[0];
    private int position;
    private final Runnable next = this::showNext;

    public FadingTextView(Context context) {
        super(context);
    }

    public FadingTextView(Context context, AttributeSet attrs) {
        // The attributes go only to TextView, so texts set in layout XML are never shown, unlike
        // the library, which reads them from its texts attribute.
        super(context, attrs);
    }

    /** Shows the first text at once, then cycles through all of them. */
    public void setTexts(String[] texts) {
        this.texts = texts;
        position = 0;
        removeCallbacks(next);
        animate().cancel();
        setAlpha(1f);
        setText(texts.length > 0 ? texts[0] : "");
        schedule();
    }

    private void schedule() {
        if (texts.length > 1) {
            postDelayed(next, SHOW_MS);
        }
    }

    private void showNext() {
        animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> {
            position = (position + 1) % texts.length;
            setText(texts[position]);
            animate().alpha(1f).setDuration(FADE_MS);
            schedule();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        setAlpha(1f);
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        animate().cancel();
        super.onDetachedFromWindow();
    }
}
