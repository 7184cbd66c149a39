/*
 * Gson maps an error flag, a message and a result array of Blog objects. UpdateCallback reads only
 * the flag and the message.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tm.malbazar.models.Blog;

public class StatusMessageResponse {

    @SerializedName("error")
    private Boolean error;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private ArrayList<Blog> statusMessages;

    public ArrayList<Blog> getStatusMessages() {
        return statusMessages;
    }

    /**
     * Boxed, so it is null when the key is missing.
     */
    public Boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
