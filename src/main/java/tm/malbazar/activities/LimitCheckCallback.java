/*
 * Handles the server's answer to an ad-limit check for HomeActivity, first closing the waiting
 * dialog. A "LIMIT_OVER" message opens an alert: its positive button logs out through
 * LimitOverConfirmListener, and its negative button adds nothing beyond closing. A
 * "LIMIT_NOT_OVER" message opens Badd. Any other message does nothing, while a missing body or a
 * network failure shows the same connection toast.
 */
package tm.malbazar.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.DetailResponse;
import tm.malbazar.R;

class LimitCheckCallback implements Callback<DetailResponse> {
    final HomeActivity activity;
    final ProgressDialog progressDialog;
    LimitCheckCallback(HomeActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    @Override
    public void onFailure(Call<DetailResponse> call, Throwable t) {
        // The waiting dialog is dismissed at the start of both callbacks, so it closes whichever
        // way the call ends.
        this.progressDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
        this.progressDialog.dismiss();
        // Any exception here, such as a null message, is only printed. In that case the user sees
        // neither a dialog nor a toast.
        try {
            if (response.body() != null) {
                if (response.body().getMessage().equals("LIMIT_OVER")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
                    // Both dialog buttons get listeners that hold this callback, which lets
                    // LimitOverConfirmListener reach the activity's logout method.
                    alertDialogBuilder.setMessage(this.activity.getResources().getString(R.string.bildiris_gosma_sanynyz_doldy)).setTitle(this.activity.getResources().getString(R.string.telefon_belginizi_tassyklan)).setPositiveButton(this.activity.getResources().getString(R.string.logout), new LimitOverConfirmListener(this));
                    alertDialogBuilder.setNegativeButton(this.activity.getResources().getString(R.string.hazir_dal), new LimitOverDismissListener(this));
                    alertDialogBuilder.create().show();
                } else if (response.body().getMessage().equals("LIMIT_NOT_OVER")) {
                    this.activity.startActivity(new Intent(this.activity, Badd.class));
                }
            } else {
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
