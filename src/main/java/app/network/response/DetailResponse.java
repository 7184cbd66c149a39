/*
 * Gson maps a JSON object's error flag, message and result object onto these fields, and each
 * getter returns its field as read.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import tm.malbazar.models.User;

public class DetailResponse {

    @SerializedName("error")
    private Boolean error;
    @SerializedName("message")
    private String message;
    /**
     * The result key holds one object here, read as a User rather than a list.
     */
    @SerializedName("result")
    private User detail;

    public Boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public User getDetail() {
        return detail;
    }

}
