/*
 * Opens a messaging app addressed to the listing's number from the detail fragment's
 * bildiris_telefon argument, or shows a warning toast when that argument is absent.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

class SmsClickListener implements View.OnClickListener {
    final ListingDetailFragment fragment;

    SmsClickListener(ListingDetailFragment listingFragment) {
        this.fragment = listingFragment;
    }

    @Override
    public void onClick(View v) {
        String dialString = fragment.getArguments().getString("bildiris_telefon");
        if (dialString != null) {
            // Same clean-up as the call button, so "61-23 45 67" becomes "61234567".
            dialString = dialString.replaceAll("-", "");
            dialString = dialString.replaceAll(" ", "");
            // ACTION_SENDTO with an smsto: address opens a new message to that number without
            // sending it.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + dialString));
            fragment.startActivity(intent);
        } else {
            FancyToast.makeFancyToast(fragment.getContext(), fragment.getResources().getString(R.string.nadogry_telefon_belgi), Toast.LENGTH_SHORT,
                    FancyToast.TYPE_WARNING,false).show();
        }
    }
}
