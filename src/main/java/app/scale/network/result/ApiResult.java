package app.scale.network.result;

import com.google.gson.annotations.SerializedName;

/**
 * The part every API answer carries: its status_code (20000 for success) and status_message.
 */
public class ApiResult {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("status_message")
    private String statusMessage;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
