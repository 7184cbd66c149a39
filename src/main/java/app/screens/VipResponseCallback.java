/*
 * Applies the reply to a VIP toggle. Message "1" sets the white star with a success toast, and "0"
 * sets the black star with a warning toast. A null body or a failed call shows a long connection
 * toast instead.
 */
package app.screens;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.NotificationsResponse;
import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

class VipResponseCallback implements Callback<NotificationsResponse> {
    final VipMenuListener parent;

    VipResponseCallback(VipMenuListener listener) {
        this.parent = listener;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        Toast.makeText(parent.fragment.getActivity(), parent.fragment.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        Toast toast;
        if (response.body() != null) {
            if (response.body().getMessage().equals("1")) {
                parent.menu.findItem(R.id.action_visible2).setIcon(R.drawable.ic_star_white_24dp);
                toast = FancyToast.makeFancyToast(parent.fragment.getActivity(), "Bildiriş VIP edildi!", Toast.LENGTH_SHORT, FancyToast.TYPE_SUCCESS, false);
            } else if (response.body().getMessage().equals("0")) {
                parent.menu.findItem(R.id.action_visible2).setIcon(R.drawable.ic_star_black_24dp);
                toast = FancyToast.makeFancyToast(parent.fragment.getActivity(), "Bildiriş VIP-den aýryldy!", Toast.LENGTH_SHORT, FancyToast.TYPE_WARNING, false);
            } else {
                // Any other message returns with no toast and no icon change.
                return;
            }
        } else {
            // A null body is treated like a failed call and gets the same message.
            toast = Toast.makeText(parent.fragment.getActivity(), parent.fragment.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_LONG);
        }
        // Every branch that reaches here has assigned toast, so exactly one is shown.
        toast.show();
    }
}
