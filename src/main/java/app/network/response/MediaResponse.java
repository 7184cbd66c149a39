/*
 * Gson fills the list from the JSON result array of Banner objects, and getMedia returns it as
 * parsed.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tm.malbazar.models.Banner;

public class MediaResponse {

    @SerializedName("result")
    private ArrayList<Banner> media;

    public ArrayList<Banner> getMedia() {
        return media;
    }
}
