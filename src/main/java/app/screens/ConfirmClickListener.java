/*
 * Sends the entered confirmation code to the server when the confirm button is tapped. Nothing is
 * sent unless validateCode passes. Otherwise a waiting dialog is shown and handed to
 * VerifyCallback, which dismisses it on reply or failure.
 */
package app.screens;

import android.app.ProgressDialog;
import android.view.View;

import app.api.ApiClient;
import tm.malbazar.R;

class ConfirmClickListener implements View.OnClickListener {
    final PhoneConfirmFragment owner;

    ConfirmClickListener(PhoneConfirmFragment phoneConfirmFragment) {
        this.owner = phoneConfirmFragment;
    }

    public void onClick(View view) {

        if (this.owner.validateCode()) {
            ProgressDialog progressDialog = new ProgressDialog(this.owner.getContext());
            progressDialog.setMessage(this.owner.getResources().getString(R.string.garasyn));
            progressDialog.show();
            // The phone number comes from the fragment's "telefon" argument, and the code is
            // trimmed. The token is the one PhoneConfirmFragment copied from StartupApp.userId, or
            // empty.
            ApiClient.getService().confirmPhone(this.owner.getArguments().get("telefon").toString(), this.owner.codeInput.getText().toString().trim(), this.owner.token)
                    .enqueue(new VerifyCallback(this, progressDialog));
        }
    }
}
