/*
 * Gson fills the list from the JSON result array of SideImages objects, and getProducts returns
 * it, or null if the key is absent.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tm.malbazar.models.SideImages;

public class ProductListResponse {

    @SerializedName("result")
    private ArrayList<SideImages> products;

    public ArrayList<SideImages> getProducts() {
        return products;
    }

}
