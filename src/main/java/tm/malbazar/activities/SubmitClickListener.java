/*
 * Submits the AddBlog form only when AddBlog.validateInput returns true; otherwise the click does
 * nothing.
 */
package tm.malbazar.activities;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	private final AddBlog blog;

	SubmitClickListener(AddBlog blog) {
		this.blog = blog;
	}

	@Override
	public void onClick(View v) {

		if (blog.validateInput()) {
			blog.submit();
		}
	}
}
