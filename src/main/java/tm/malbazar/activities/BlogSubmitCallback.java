/*
 * Reports the result of submitting a blog entry from AddBlog. The progress dialog is dismissed in
 * every outcome, and the toast text is chosen by blog.blogType: "1" picks the habar_* strings and
 * "2" the weterinar_* strings, while any other value shows no toast. On a reply with a body, image
 * upload is started under the new blog id, then the screen moves to HomeActivity.
 */
package tm.malbazar.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.StatusMessageResponse;
import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

class BlogSubmitCallback implements Callback<StatusMessageResponse> {

	private final AddBlog blog;
	private final ProgressDialog dialog;

	BlogSubmitCallback(AddBlog blog, ProgressDialog dialog) {
		this.blog = blog;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(Call<StatusMessageResponse> call, Throwable t) {
		dialog.dismiss();
		// A network failure gives the same error toasts as a reply without a body, and AddBlog
		// stays open.
		if(blog.blogType.equals("1")){
			FancyToast.makeFancyToast(blog,blog.getResources().getString(R.string.habar_gosulmady),
					Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR,false).show();
		}else if(blog.blogType.equals("2")){
			FancyToast.makeFancyToast(blog,blog.getResources().getString(R.string.weterinar_gosulmady),
					Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR,false).show();
		}
	}

	@Override
	public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response) {
		dialog.dismiss();
		if (response.body() != null) {
			// The blog id comes from the first status message, so the body must hold at least one.
			// uploadImages is called before finish() closes AddBlog.
			blog.uploadImages(response.body().getStatusMessages().get(0).getBlog_id());
			if(blog.blogType.equals("1")){
				FancyToast.makeFancyToast(blog,blog.getResources().getString(R.string.habar_gosuldy),
						Toast.LENGTH_SHORT, FancyToast.TYPE_SUCCESS,false).show();
			}else if(blog.blogType.equals("2")){
				FancyToast.makeFancyToast(blog,blog.getResources().getString(R.string.weterinar_maglumat_gosuldy),
						Toast.LENGTH_SHORT, FancyToast.TYPE_SUCCESS,false).show();
			}
			// HomeActivity is opened and AddBlog finished, so pressing back does not return to the
			// submitted form.
			blog.startActivity(new Intent(blog,HomeActivity.class));
			blog.finish();
		}else if(response.body()==null){
			if(blog.blogType.equals("1")){
				FancyToast.makeFancyToast(blog,blog.getResources().getString(R.string.habar_gosulmady),
						Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR,false).show();
			}else if(blog.blogType.equals("2")){
				FancyToast.makeFancyToast(blog,blog.getResources().getString(R.string.weterinar_gosulmady),
						Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR,false).show();
			}
                }
	}
}
