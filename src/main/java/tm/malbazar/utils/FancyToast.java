/*
 * Builds an ordinary Toast whose view is inflated from fancytoast_layout, sets the message text,
 * and picks a background and icon from an integer type. The result is a plain Toast, not a
 * FancyToast, so callers show it with show() as usual.
 */
package tm.malbazar.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import tm.malbazar.R;

public class FancyToast extends Toast {

    /**
     * makeFancyToast compares against literal numbers, not these fields, and also accepts types 5
     * and 6, which have no constant here.
     */
    public static int TYPE_SUCCESS = 1;
    public static int TYPE_WARNING = 2;
    public static int TYPE_ERROR = 3;
    public static int TYPE_INFO = 4;

    //MakeFancyToast
    public static Toast makeFancyToast(Context context, String message, int duration, int type, boolean showIcon) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate fancytoast_layout.xml
        View layout = inflater.inflate(R.layout.fancytoast_layout, null, true);

        TextView tv = (TextView) layout.findViewById(R.id.toast_text);
        LinearLayout ll = (LinearLayout) layout.findViewById(R.id.toast_type);
        ImageView iv = (ImageView) layout.findViewById(R.id.toast_icon);

        tv.setText(message);

        // Type 5 uses the default shape and hides the icon with GONE, so the icon takes no space.
        // Type 6 uses the confusing shape with a refresh icon. Any other value keeps whatever
        // background and icon the layout itself defines.
        if (type == 1) {
            ll.setBackgroundResource(R.drawable.success_shape);
            iv.setImageResource(R.drawable.ic_check_white_24dp);
        } else if (type == 2) {
            ll.setBackgroundResource(R.drawable.warning_shape);
            iv.setImageResource(R.drawable.ic_pan_tool_black_24dp);
        } else if (type == 3) {
            ll.setBackgroundResource(R.drawable.error_shape);
            iv.setImageResource(R.drawable.ic_clear_white_24dp);
        } else if (type == 4) {
            ll.setBackgroundResource(R.drawable.info_shape);
            iv.setImageResource(R.drawable.ic_info_outline_black_24dp);
        } else if (type == 5) {
            ll.setBackgroundResource(R.drawable.default_shape);
            iv.setVisibility(View.GONE);
        } else if (type == 6) {
            ll.setBackgroundResource(R.drawable.confusing_shape);
            iv.setImageResource(R.drawable.ic_refresh_black_24dp);
        }

        toast.setView(layout);
        return toast;
    }

    protected FancyToast() {
        super(null);
    }

}
