/*
 * Gson-mapped response holding the JSON fields code and type as strings.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("code")
    public String code;

    @SerializedName("type")
    public String type;
}
