/*
 * Receives an ItemsResponse reply for AddBlog. The reply body is printed to standard output and
 * its error flag is read. A failed call runs no code.
 */
package tm.malbazar.activities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ItemsResponse;

class BlogStatusCallback implements Callback<ItemsResponse> {

	private final AddBlog blog;

	BlogStatusCallback(AddBlog blog) {
		this.blog = blog;
	}

	@Override
	public void onFailure(Call<ItemsResponse> call, Throwable t) {

	}

	@Override
	public void onResponse(Call<ItemsResponse> call, Response<ItemsResponse> response) {
		System.out.println(response.body());
		if(response.body()!=null){
			if(!response.body().getError()){

			}
		}

	}
}
