/*
 * Gson maps the error flag, message and result array of Advertisement objects. The
 * NotificationsFragment callbacks pass getNotifications to the fragment for display when it is not
 * empty.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tm.malbazar.models.Advertisement;

public class NotificationsResponse {

    @SerializedName("error")
    private Boolean error;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private ArrayList<Advertisement> notifications;

    public ArrayList<Advertisement> getNotifications() {
        return notifications;
    }

    public Boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

}
