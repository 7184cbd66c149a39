/*
 * Shows the phone-confirmation screen, where the user enters a confirmation code. onViewCreated
 * finds the input and submit views, copies StartupApp.userId into token when it is not null, and
 * wires ConfirmClickListener. That listener calls validateCode before sending, and reads the phone
 * number from this fragment's "telefon" argument.
 */
package app.screens;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;
import tm.malbazar.custom.EditText_Roboto_Regular;
import tm.malbazar.custom.MyTextView_Roboto_Medium;
import tm.malbazar.startup.StartupApp;

public class PhoneConfirmFragment extends BaseFragment implements BackHandler {

    MyTextView_Roboto_Medium submitButton;
    EditText_Roboto_Regular codeInput;
    /**
     * Stays empty when StartupApp.userId is null, and the request is then sent with an empty
     * token.
     */
    String token = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_phone_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.telefon_dogrulama));
        codeInput = (EditText_Roboto_Regular) view.findViewById(R.id.txtGirisKody);
        submitButton = (MyTextView_Roboto_Medium) view.findViewById(R.id.btnGirisKodyTassykla);
        String str = StartupApp.userId;
        if (str != null) {
            token = str;
        }
        submitButton.setOnClickListener(new ConfirmClickListener(this));
    }

    final boolean validateCode() {
        // Only emptiness of the raw text is checked. A code made only of spaces passes here and is
        // sent trimmed to an empty string.
        if (TextUtils.isEmpty(codeInput.getText().toString())) {
            // The error shows on the field itself, and returning false stops the listener from
            // sending.
            codeInput.setError(getResources().getString(R.string.kody_girizin));
            return false;
        }
        return true;
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }


    @Override
    protected String getFragmentTitle() {
        return "Telefon belgi dogrulama";
    }
}
