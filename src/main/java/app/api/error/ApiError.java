/*
 * Holds an error reply that Gson decodes from the JSON keys err_code, err_msg, network and server;
 * the getters expose the code and the message.
 */
package app.api.error;

import com.google.gson.annotations.SerializedName;

public class ApiError {

	@SerializedName("err_code")
	private int errorCode;

	@SerializedName("err_msg")
	private String errorMessage;

	@SerializedName("network")
	private String network;

	@SerializedName("server")
	private String server;

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
