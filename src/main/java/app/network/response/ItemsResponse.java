/*
 * Gson reads an error flag and a result array of AdImage objects, and the getters return them as
 * parsed, null for any missing key.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tm.malbazar.models.AdImage;

public class ItemsResponse {

    @SerializedName("error")
    private Boolean error;
    @SerializedName("result")
    private ArrayList<AdImage> items;

    public ArrayList<AdImage> getItems() {
        return items;
    }

    public Boolean getError() {
        return error;
    }

}
