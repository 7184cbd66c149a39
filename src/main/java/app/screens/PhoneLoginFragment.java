/*
 * Login screen that takes a phone number, checks it locally and asks the server about it. A click
 * on the sign-in text runs validatePhone, then sends the number with 993 in front to checkUser
 * while a progress dialog shows. VerifyCodeCallback dismisses that dialog and, depending on the
 * reply, moves to the confirmation screen or into the app. The host activity must be a
 * HomeActivity, since the view setup casts to it.
 */
package app.screens;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.api.ApiClient;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.custom.MyTextView_Roboto_Medium;

public class PhoneLoginFragment extends BaseFragment implements BackHandler, View.OnClickListener {

    EditText phoneInput;
    private MyTextView_Roboto_Medium signInButton;


    /**
     * Accepts a trimmed number of at least 8 characters that begins with 61 to 65, so "61234567"
     * passes while "6123" fails on length and "71234567" fails on prefix. Each failure sets an
     * error on the field and focuses it, and no upper length is enforced.
     */
    private boolean validatePhone(){
        if (phoneInput.getText().toString().trim().length() < 8){
            phoneInput.setError(getResources().getString(R.string.telefon_belgi_doly_giriz));
            phoneInput.requestFocus();
            return false;
        } else if (phoneInput.getText().toString().trim().startsWith("61") || phoneInput.getText().toString().trim().startsWith("62") || phoneInput.getText().toString().trim().startsWith("63") || phoneInput.getText().toString().trim().startsWith("64") || phoneInput.getText().toString().trim().startsWith("65")) {
            return true;
        } else {
            phoneInput.setError(getResources().getString(R.string.nadogry_telefon_belgi));
            phoneInput.requestFocus();
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_sign_in, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.login));
        FloatingActionButton floatingActionButton = ((HomeActivity) getActivity()).getFloatingActionButton();
        if (floatingActionButton != null) {
            floatingActionButton.hide();
        }

        phoneInput = (EditText) view.findViewById(R.id.editTextTelefon);
        phoneInput.requestFocus();

        signInButton = (MyTextView_Roboto_Medium) view.findViewById(R.id.buttonSignIn);
        signInButton.setOnClickListener(this);
    }

    @Override
    protected String getFragmentTitle() {
        return "Giriş";
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on every click but shown only once the number passes validation.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        if (v == signInButton){
            if (validatePhone()){
                progressDialog.setMessage(getResources().getString(R.string.garasyn));
                progressDialog.show();
                ApiClient.getService().checkUser("","993" + phoneInput.getText().toString().trim(),"2").enqueue(new VerifyCodeCallback(this,progressDialog));
            }

        }
    }
}
