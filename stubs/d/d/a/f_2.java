package d.d.a;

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
 * its builder {@link a_2}; the button calls the {@link c_2} listener with itself and the dialog.
 */
public class f_2 extends Dialog {
    public final ImageView image;
    public final TextView title, subtitle, body;
    public final Button positive;

    f_2(a_2 b) {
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
                b.listener.a(v, this);
            }
        });
        root.addView(positive);
        setContentView(root);
        setCancelable(b.cancelable);
    }

    private TextView text(LinearLayout root, int res, e_2 gravity, int sp) {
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
    public static class a_2 {
        final Context context;
        int background, image, title, subtitle, body, positiveText, positiveColour;
        e_2 titleGravity = e_2.CENTER, subtitleGravity = e_2.CENTER, bodyGravity = e_2.CENTER;
        c_2 listener;
        boolean cancelable = true;
        f_2 dialog;

        public a_2(Context context) {
            this.context = context;
        }

        /** Background colour (colour resource). */
        public a_2 a(int colourRes) {
            background = colourRes;
            return this;
        }

        /** Image (drawable resource). */
        public a_2 g(int drawableRes) {
            image = drawableRes;
            return this;
        }

        /** Title (string resource). */
        public a_2 f(int textRes) {
            title = textRes;
            return this;
        }

        /** Subtitle (string resource). */
        public a_2 e(int textRes) {
            subtitle = textRes;
            return this;
        }

        /** Body (string resource). */
        public a_2 b(int textRes) {
            body = textRes;
            return this;
        }

        /** Positive button text (string resource). */
        public a_2 c(int textRes) {
            positiveText = textRes;
            return this;
        }

        /** Positive button colour (colour resource). */
        public a_2 d(int colourRes) {
            positiveColour = colourRes;
            return this;
        }

        /** Positive button listener. */
        public a_2 a(c_2 onPositive) {
            listener = onPositive;
            return this;
        }

        /** Title gravity. */
        public a_2 a(e_2 gravity) {
            titleGravity = gravity;
            return this;
        }

        /** Subtitle gravity. */
        public a_2 b(e_2 gravity) {
            subtitleGravity = gravity;
            return this;
        }

        /** Body gravity. */
        public a_2 c(e_2 gravity) {
            bodyGravity = gravity;
            return this;
        }

        /** Whether back / outside touch closes it. */
        public a_2 a(boolean on) {
            cancelable = on;
            return this;
        }

        /** Builds the dialog. */
        public a_2 a() {
            dialog = new f_2(this);
            return this;
        }

        /** Shows the dialog (building it first if a() was not called). */
        public f_2 D() {
            if (dialog == null) {
                a();
            }
            dialog.show();
            return dialog;
        }
    }

    /** Positive button listener: a(button, dialog). */
    public interface c_2 {
        void a(android.view.View view, Dialog dialog);
    }

    /** Text gravity. */
    public enum e_2 {
        CENTER(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        e_2(int gravity) {
            this.gravity = gravity;
        }
    }
}
