/*
 * Gson reads an error flag and a single result string. TextResultCallback shows the text only when
 * the flag is false.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class TextResponse {

    @SerializedName("error")
    private Boolean error;
    @SerializedName("result")
    private String text;

    public Boolean getError() {
        return error;
    }

    public String getText() {
        return text;
    }
}
