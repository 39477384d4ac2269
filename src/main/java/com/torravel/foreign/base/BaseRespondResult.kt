/*
 * Generic serializable envelope for a response, where Gson fills the status code, message and
 * payload of type T from their snake_case JSON keys.
 */
package com.torravel.foreign.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaseRespondResult<T> : Serializable {

    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("status_message")
    var statusMessage: String? = null

    @SerializedName("data")
    var data: T? = null

    var errors: String? = null

    /**
     * The payload is printed under the label alarmClockData rather than data.
     */
    override fun toString(): String {
        return "BaseRespondResult{" +
                "status_code=" + statusCode +
                ", status_message='" + statusMessage + '\''.toString() +
                ", alarmClockData=" + data +
                ", errors='" + errors + '\''.toString() +
                '}'.toString()
    }
}
