/*
 * Handles the server reply to the phone login check sent by PhoneLoginFragment, and dismisses its
 * progress dialog before anything else. A message of "1" sends the user to PhoneConfirmFragment
 * with the number. A message of "2" saves the returned user details and restarts HomeActivity in a
 * cleared task. Any other message shows an error toast, and a failed call shows a connection
 * toast.
 */
package app.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.DetailResponse;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.FancyToast;
import tm.malbazar.utils.UserSessionManager;

class VerifyCodeCallback implements Callback<DetailResponse> {
    final PhoneLoginFragment phoneFragment;
    final ProgressDialog dialog;

    VerifyCodeCallback(PhoneLoginFragment loginFragment, ProgressDialog progressDialog) {
        this.phoneFragment = loginFragment;
        this.dialog = progressDialog;
    }

    @Override
    public void onFailure(Call<DetailResponse> call, Throwable t) {
        dialog.dismiss();
        Toast.makeText(phoneFragment.getContext(), phoneFragment.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
        dialog.dismiss();
        // A null body or an error flag only closes the dialog, with no message to the user.
        if (response.body() != null && !response.body().getError()) {
            if (response.body().getMessage().equals("1")){
                // The saved number and the telefon argument both take the current field text with
                // 993 in front, so "61234567" becomes "99361234567".
                AppUtils.savePreference("USERPHONE","USERPHONE","993" + phoneFragment.phoneInput.getText().toString().trim(),phoneFragment.getActivity());
                PhoneConfirmFragment phoneConfirmFragment = new PhoneConfirmFragment();
                Bundle bundle = new Bundle();
                bundle.putString("telefon","993"+phoneFragment.phoneInput.getText().toString().trim());
                phoneConfirmFragment.setArguments(bundle);
                phoneFragment.showFragment(phoneConfirmFragment);
            } else if (response.body().getMessage().equals("2")){
                AppUtils.savePreference("USERPHONE","USERPHONE","993" + phoneFragment.phoneInput.getText().toString().trim(),phoneFragment.getActivity());
                UserSessionManager.getInstance(phoneFragment.getActivity()).saveUser(response.body().getDetail());
                Intent intent = new Intent(phoneFragment.getActivity(),HomeActivity.class);
                // Clearing the task and finishing this activity leaves no login screen to return
                // to with Back.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                phoneFragment.startActivity(intent);
                phoneFragment.getActivity().finish();
            } else {
                FancyToast.makeFancyToast(phoneFragment.getContext(), phoneFragment.getResources().getString(R.string.nadogry_telefon_yada_tazeden_synanys), Toast.LENGTH_SHORT,
                        FancyToast.TYPE_ERROR, false).show();
            }
        }
    }
}
