/*
 * Applies the server's answer to a listing visibility toggle requested through
 * VisibilityMenuListener. Message "1" sets the ic_visibility icon on the action_visible menu item
 * and shows a success toast. Message "0" sets the ic_visibility_off icon and shows a warning
 * toast. A null body or a failure shows the no-connection toast, and any other message changes
 * nothing.
 */
package app.screens;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.NotificationsResponse;
import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

class VisibilityToggleCallback implements Callback<NotificationsResponse> {
    final VisibilityMenuListener owner;

    VisibilityToggleCallback(VisibilityMenuListener menuActionListener) {
        this.owner = menuActionListener;
    }

    public void onFailure(Call<NotificationsResponse> call, Throwable th) {
        Toast.makeText(owner.fragment.getActivity(), owner.fragment.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_LONG).show();
    }

    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        Toast toast;
        if (response.body() != null) {
            // The icon is set on the menu held by VisibilityMenuListener, which must still contain
            // action_visible.
            if (response.body().getMessage().equals("1")) {
                this.owner.menu.findItem(R.id.action_visible).setIcon(R.drawable.ic_visibility_white_24dp);
                toast = FancyToast.makeFancyToast(this.owner.fragment.getActivity(), "Bildiriş ulanjylara açyldy!", Toast.LENGTH_SHORT, FancyToast.TYPE_SUCCESS, false);
            } else if (response.body().getMessage().equals("0")) {
                this.owner.menu.findItem(R.id.action_visible).setIcon(R.drawable.ic_visibility_off_black_24dp);
                toast = FancyToast.makeFancyToast(this.owner.fragment.getActivity(), "Bildiriş ulanyjylara ýapyldy!", Toast.LENGTH_SHORT, FancyToast.TYPE_WARNING, false);
            } else {
                return;
            }
        } else {
            // A reply without a body gets the same long no-connection toast as onFailure.
            toast = Toast.makeText(this.owner.fragment.getActivity(), this.owner.fragment.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_LONG);
        }
        // Reached only by the "1", "0" and null-body paths, each of which sets toast.
        toast.show();
    }
}
