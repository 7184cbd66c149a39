/*
 * Opens the phone dialer with the listing's number, read from the detail fragment's
 * bildiris_telefon argument, or shows a warning toast when that argument is absent.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

class PhoneCallClickListener implements View.OnClickListener {
    final ListingDetailFragment fragment;

    PhoneCallClickListener(ListingDetailFragment listingFragment) {
        this.fragment = listingFragment;
    }

    @Override
    public void onClick(View v) {
        String dialString = fragment.getArguments().getString("bildiris_telefon");
        if (dialString != null) {
            // Hyphens and spaces are stripped, so "61-23 45 67" is dialed as "61234567".
            dialString = dialString.replaceAll("-", "");
            dialString = dialString.replaceAll(" ", "");
            // ACTION_DIAL only fills in the dialer; the user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + dialString));
            fragment.startActivity(intent);
        } else {
            FancyToast.makeFancyToast(fragment.getContext(), fragment.getResources().getString(R.string.nadogry_telefon_belgi), Toast.LENGTH_SHORT,
                    FancyToast.TYPE_WARNING,false).show();
        }
    }
}
