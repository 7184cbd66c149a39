/*
 * SimpleDraweeView subclass whose setImageUri passes the string straight to setImageURI; only the
 * code constructor is offered.
 */
package app.views;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows the image at a URL, loaded by Fresco (initialised in StartupApp).
 */
public class RemoteImageView extends SimpleDraweeView {

    public RemoteImageView(Context context) {
        super(context);
    }

    public void setImageUri(String url) {
        setImageURI(url);
    }
}
