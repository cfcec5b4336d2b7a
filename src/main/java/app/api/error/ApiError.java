package app.api.error;

import qk.c;

public class ApiError {

	@c("err_code")
	private int errorCode;

	@c("err_msg")
	private String errorMessage;

	@c("network")
	private String network;

	@c("server")
	private String server;

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
