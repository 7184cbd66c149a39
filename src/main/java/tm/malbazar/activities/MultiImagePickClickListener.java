/*
 * Opens the album picker for Badd with up to six images allowed through the limit extra. The
 * picked result returns to Badd's onActivityResult under request code 2000.
 */
package tm.malbazar.activities;

import android.content.Intent;
import android.view.View;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

class MultiImagePickClickListener implements View.OnClickListener {

	private final Badd badd;

	MultiImagePickClickListener(Badd badd) {
		this.badd = badd;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(badd, AlbumSelectActivity.class);
		intent.putExtra("limit", 6);
		badd.startActivityForResult(intent, 2000);
	}
}
