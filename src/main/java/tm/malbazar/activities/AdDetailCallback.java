/*
 * Fills Bedt's edit form from the first advertisement in a NotificationsResponse. It sets the
 * region spinner, name, HTML description, price, region text, phone, contacts and the sold switch
 * together with soldFlag. A null body or an empty list leaves the form untouched, and a failed
 * call only prints its stack trace.
 */
package tm.malbazar.activities;

import android.os.Build;
import android.text.Html;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.NotificationsResponse;
import tm.malbazar.models.Advertisement;
import tm.malbazar.utils.AppUtils;

class AdDetailCallback implements Callback<NotificationsResponse> {
    final Bedt activity;

    AdDetailCallback(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        if (response.body() != null && response.body().getNotifications().size() > 0) {
            Advertisement ad = response.body().getNotifications().get(0);
            // region_id arrives as a string and is parsed here; a null or non-numeric value throws
            // NumberFormatException before any field is filled.
            AppUtils.selectCategory(activity.regionSpinner, Integer.parseInt(ad.getRegion_id()));
            activity.nameEdit.setText(ad.getAds_name());
            // The two-argument Html.fromHtml exists only from API 24 (N), so older devices use the
            // single-argument form with the same legacy parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.descriptionEdit.setText(Html.fromHtml(ad.getAds_detail(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                activity.descriptionEdit.setText(Html.fromHtml(ad.getAds_detail()));
            }
            activity.priceEdit.setText(ad.getAds_price());
            activity.regionTextEdit.setText(ad.getRegion_text());
            activity.phoneEdit.setText(ad.getAds_phone());
            activity.contactsEdit.setText(ad.getOther_contacts());
            // The switch and soldFlag are set together so they agree; a sold value other than "1"
            // or "0" leaves both as they were.
            if (ad.getSold().equals("1")) {
                activity.soldSwitch.setChecked(true);
                activity.soldFlag = 1;
            } else if (ad.getSold().equals("0")) {
                activity.soldSwitch.setChecked(false);
                activity.soldFlag = 0;
            }
        }
    }
}
