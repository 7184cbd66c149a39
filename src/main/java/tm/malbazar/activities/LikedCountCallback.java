/*
 * Writes the count requested by HomeActivity.refreshLikedCount into the title of drawer item
 * nav_item4.
 */
package tm.malbazar.activities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.TextResponse;
import tm.malbazar.R;

class LikedCountCallback implements Callback<TextResponse> {

	private final HomeActivity activity;

	LikedCountCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<TextResponse> call, Response<TextResponse> response) {
		if (response.body() != null && !response.body().getError()){
			// A text of "0" restores the plain nav_halanlarym string. Any other text, such as "4",
			// appends " ( 4 )" to it. Error replies, empty bodies and failures leave the title as
			// it was.
			if(!response.body().getText().equals("0")){
				activity.navMenu.findItem(R.id.nav_item4).setTitle(activity.getResources().
						getString(R.string.nav_halanlarym)+" "+"( "+response.body().getText()+" )");
			}else{
				activity.navMenu.findItem(R.id.nav_item4).setTitle(activity.getResources().
						getString(R.string.nav_halanlarym));
			}
		}
	}

	@Override
	public void onFailure(Call<TextResponse> call, Throwable t) {

	}
}
