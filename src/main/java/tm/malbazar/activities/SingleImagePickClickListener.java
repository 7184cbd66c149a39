/*
 * Opens the album picker for AddBlog with a limit of one image. The result returns to AddBlog's
 * onActivityResult under request code 2000.
 */
package tm.malbazar.activities;

import android.content.Intent;
import android.view.View;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

class SingleImagePickClickListener implements View.OnClickListener {

	private final AddBlog blog;

	SingleImagePickClickListener(AddBlog blog) {
		this.blog = blog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(blog, AlbumSelectActivity.class);
		intent.putExtra("limit", 1);
		blog.startActivityForResult(intent, 2000);
	}
}
