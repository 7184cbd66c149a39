/*
 * Only a positive button exists here; the library's builder also offers a negative button with its
 * own text, colour and listener.
 */
package com.geniusforapp.fancydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A plain stand-in for a fancy alert dialog library (FancyAlertDialog), not the real library: a
 * dialog, built in code, that shows the image, title, subtitle, body and positive button given to
 * its {@link Builder}; the button calls the {@link OnPositiveClicked} listener with itself and the
 * dialog.
 */
public class FancyAlertDialog extends Dialog {
    public final ImageView image;
    public final TextView title, subtitle, body;
    public final Button positive;

    FancyAlertDialog(Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (b.background != 0) {
            root.setBackgroundColor(ContextCompat.getColor(context, b.background));
        }
        image = new ImageView(context);
        if (b.image != 0) {
            image.setImageResource(b.image);
        }
        root.addView(image);
        title = text(root, b.title, b.titleGravity, 20);
        subtitle = text(root, b.subtitle, b.subtitleGravity, 16);
        body = text(root, b.body, b.bodyGravity, 14);
        positive = new Button(context);
        if (b.positiveText != 0) {
            positive.setText(b.positiveText);
        }
        if (b.positiveColour != 0) {
            positive.setBackgroundColor(ContextCompat.getColor(context, b.positiveColour));
            positive.setTextColor(Color.WHITE);
        }
        positive.setOnClickListener(v -> {
            if (b.listener != null) {
                b.listener.OnClick(v, this);
            }
        });
        root.addView(positive);
        setContentView(root);
        setCancelable(b.cancelable);
    }

    private TextView text(LinearLayout root, int res, TextGravity gravity, int sp) {
        TextView view = new TextView(getContext());
        if (res != 0) {
            view.setText(res);
        }
        view.setTextSize(sp);
        view.setGravity(gravity.gravity);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(view);
        return view;
    }

    /** The builder. */
    public static class Builder {
        final Context context;
        int background, image, title, subtitle, body, positiveText, positiveColour;
        TextGravity titleGravity = TextGravity.CENTER, subtitleGravity = TextGravity.CENTER,
                bodyGravity = TextGravity.CENTER;
        OnPositiveClicked listener;
        boolean cancelable = true;
        FancyAlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /** Background colour (colour resource). */
        public Builder setBackgroundColor(int colourRes) {
            background = colourRes;
            return this;
        }

        /** Image (drawable resource). */
        public Builder setimageResource(int drawableRes) {
            image = drawableRes;
            return this;
        }

        /** Title (string resource). */
        public Builder setTextTitle(int textRes) {
            title = textRes;
            return this;
        }

        /** Subtitle (string resource). */
        public Builder setTextSubTitle(int textRes) {
            subtitle = textRes;
            return this;
        }

        /** Body (string resource). */
        public Builder setBody(int textRes) {
            body = textRes;
            return this;
        }

        /** Positive button text (string resource). */
        public Builder setPositiveButtonText(int textRes) {
            positiveText = textRes;
            return this;
        }

        /** Positive button colour (colour resource). */
        public Builder setPositiveColor(int colourRes) {
            positiveColour = colourRes;
            return this;
        }

        /** Positive button listener. */
        public Builder setOnPositiveClicked(OnPositiveClicked onPositive) {
            listener = onPositive;
            return this;
        }

        public Builder setTitleGravity(TextGravity gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder setSubtitleGravity(TextGravity gravity) {
            subtitleGravity = gravity;
            return this;
        }

        public Builder setBodyGravity(TextGravity gravity) {
            bodyGravity = gravity;
            return this;
        }

        /** Whether back / outside touch closes it. */
        public Builder setCancelable(boolean on) {
            cancelable = on;
            return this;
        }

        /** Builds the dialog. */
        public Builder build() {
            dialog = new FancyAlertDialog(this);
            return this;
        }

        /** Shows the dialog (building it first if build() was not called). */
        public FancyAlertDialog show() {
            if (dialog == null) {
                build();
            }
            dialog.show();
            return dialog;
        }
    }

    /** Positive button listener: OnClick(button, dialog). */
    public interface OnPositiveClicked {
        void OnClick(android.view.View view, Dialog dialog);
    }

    public enum TextGravity {
        /**
         * Only CENTER exists in this stub, while the library's TextGravity also has LEFT and
         * RIGHT.
         */
        CENTER(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        TextGravity(int gravity) {
            this.gravity = gravity;
        }
    }
}
