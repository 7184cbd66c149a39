/*
 * Handles the reply to a contact letter. The progress dialog is dismissed in every outcome, and a
 * network failure shows a connection toast. A body without an error flag clears both fields,
 * confirms with a toast and pops the back stack to leave the form.
 */
package app.screens;

import android.app.ProgressDialog;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.DetailResponse;

import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

class ContactCallback implements Callback<DetailResponse>{

    final ContactFragment contactFragment;
    final ProgressDialog progressDialog;

    ContactCallback(ContactFragment contactFragment, ProgressDialog progressDialog)
    {
        this.contactFragment = contactFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<DetailResponse> call, Throwable t)
    {
        progressDialog.dismiss();
        Toast.makeText(contactFragment.getActivity(),contactFragment.getResources().getString(R.string.internete_baglanmady),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response)
    {
        progressDialog.dismiss();

        // Any exception after the dismiss is printed and swallowed; the dialog is already closed
        // by then.
        try
        {
            if (response.body() != null )
            {
                // A body with the error flag set gets no message, and the form keeps its text for
                // another try.
                if (!response.body().getError())
                {
                    contactFragment.emailField.setText("");
                    contactFragment.messageField.setText("");

                    FancyToast.makeFancyToast(contactFragment.getContext(), contactFragment.getResources().getString(R.string.contact_hatynyz_ugradyldy), Toast.LENGTH_LONG, FancyToast.TYPE_INFO, false).show();
                    contactFragment.getFragmentManager().popBackStack();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
