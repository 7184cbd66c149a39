/*
 * Contact form with an email field and a message field. ContactSubmitListener calls
 * validateMessage and, only when it passes, sendContact. sendContact shows a progress dialog and
 * posts the email, the message and the session user's phone number. ContactCallback later
 * dismisses that dialog and resets the form.
 */
package app.screens;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tm.malbazar.custom.EditText_Roboto_Regular;
import tm.malbazar.custom.MyTextView_Roboto_Medium;

import app.api.ApiClient;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;

import tm.malbazar.R;
import tm.malbazar.utils.UserSessionManager;

public class ContactFragment extends BaseFragment implements BackHandler
{

    EditText_Roboto_Regular emailField;
    EditText_Roboto_Regular messageField;
    private MyTextView_Roboto_Medium sendButton;

    /**
     * Only the message is checked: if it is empty or only whitespace after trimming, the field
     * gets an error and focus and false is returned. The email may be empty.
     */
    final boolean validateMessage(){

        String message = messageField.getText().toString().trim();
        if(message.equals(""))
        {
            messageField.setError(getResources().getString(R.string.contact_bos_goyman));
            messageField.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fr_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(getResources().getString(R.string.habarlasmak));

        emailField = (EditText_Roboto_Regular) view.findViewById(R.id.contactEmail);
        messageField = (EditText_Roboto_Regular) view.findViewById(R.id.contactYazgy);
        sendButton =  (MyTextView_Roboto_Medium) view.findViewById(R.id.contactUgratButton);


        sendButton.setOnClickListener(new ContactSubmitListener(this));

    }

    @Override
    public boolean handleBackPress()
    {
        return false;
    }

    @Override
    protected String getFragmentTitle()
    {
        // BackStackHelper uses this as both the fragment tag and the back stack name.
        return "Contact";
    }

    /**
     * The dialog is handed to the callback, which is responsible for dismissing it.
     */
    public void sendContact(){

        ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getResources().getString(R.string.garasyn));
        pDialog.show();

        // Requires a user in the session; the phone number comes from it, not from the form.
        String phone_number  = UserSessionManager.getInstance(getContext()).getUser().getUser_telefon();
        String email =  emailField.getText().toString().trim();
        String message = messageField.getText().toString().trim();

        ApiClient.getService().sendLetter(email, message,  phone_number ).
                enqueue(new ContactCallback(this, pDialog));
    }

}
