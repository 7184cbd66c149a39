/*
 * Handles the server's answer to a phone confirmation sent by ConfirmClickListener, reaching the
 * fragment through owner.owner. The waiting dialog is dismissed first in every outcome. A failure
 * shows a no-connection toast. A reply without error and with message "1" saves the returned user
 * detail and restarts HomeActivity as a fresh task, while message "2" reports a wrong code.
 */
package app.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.DetailResponse;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.FancyToast;
import tm.malbazar.utils.UserSessionManager;

class VerifyCallback implements Callback<DetailResponse> {
    final ConfirmClickListener owner;
    final ProgressDialog progressDialog;

    VerifyCallback(ConfirmClickListener confirmClickListener, ProgressDialog progressDialog) {
        this.owner = confirmClickListener;
        this.progressDialog = progressDialog;
    }

    public void onFailure(Call<DetailResponse> call, Throwable th) {
        progressDialog.dismiss();
        Toast.makeText(owner.owner.getActivity(), owner.owner.getResources().getString(R.string.internet_baglantysy_yok), Toast.LENGTH_LONG).show();
    }

    public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
        progressDialog.dismiss();
        // A null body, an error flag or any other message leaves the screen as it is, with no
        // toast.
        if (response.body() == null) {
            return;
        }
        if (!response.body().getError()) {
            if (response.body().getMessage().equals("1")) {
                FancyToast.makeFancyToast(this.owner.owner.getActivity(), this.owner.owner.getResources().getString(R.string.telefon_belginiz_tassyklandy), Toast.LENGTH_LONG, FancyToast.TYPE_SUCCESS, false).show();
                // The user is stored before HomeActivity is started.
                UserSessionManager.getInstance(this.owner.owner.getActivity()).saveUser(response.body().getDetail());
                Intent intent = new Intent(this.owner.owner.getActivity(), HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every existing activity of the task, so
                // Back cannot return to the confirmation screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.owner.owner.startActivity(intent);
                this.owner.owner.getActivity().finish();
            } else if (response.body().getMessage().equals("2")) {
                Toast.makeText(this.owner.owner.getActivity(), this.owner.owner.getResources().getString(R.string.dogrulama_kody_nadogry), Toast.LENGTH_LONG).show();
            }
        }
    }
}
