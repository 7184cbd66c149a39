/*
 * Gson fills the list from the JSON result array of AppVersion objects, and getFeed returns it, or
 * null when the key is absent.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tm.malbazar.models.AppVersion;

public class FeedResponse {

    @SerializedName("result")
    private ArrayList<AppVersion> feed;

    public ArrayList<AppVersion> getFeed() {
        return feed;
    }

}
