/*
 * Opens the multiple-image picker, limited to six images to match Bedt's six image views. Request
 * code 2000 identifies the picked images when the result comes back to Bedt.
 */
package tm.malbazar.activities;

import android.content.Intent;
import android.view.View;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

class PickImagesClickListener implements View.OnClickListener {
    final Bedt activity;

    PickImagesClickListener(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AlbumSelectActivity.class);
        intent.putExtra("limit", 6);
        activity.startActivityForResult(intent, 2000);
    }
}
