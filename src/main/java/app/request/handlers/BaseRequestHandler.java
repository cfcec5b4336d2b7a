/*
 * Defines what each request handler supplies: prepareRequest builds an ApiRequest from a command
 * and its parameter maps, and parseResponse turns a reply into follow-up Request objects.
 * addErrorResult is the shared path for failed replies.
 */
package app.request.handlers;

import com.rentania.mpuzzle.android.api.model.legacy.ApiError;
import com.rentania.mpuzzle.android.api.model.legacy.BaseResponse;

import app.net.requests.ErrorRequest;
import app.net.requests.Request;

import api.request.ApiRequest;
import api.request.RequestManager;
import api.request.SequenceId;
import api.request.ServerCommand;

import java.util.HashMap;
import java.util.List;

public abstract class BaseRequestHandler
{
	public abstract ApiRequest prepareRequest(SequenceId sequenceId, ServerCommand command, HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> customParams);

	public abstract <T> List<Request> parseResponse(ApiRequest request, T response);

	protected void addErrorResult(ApiRequest request, BaseResponse response, List<Request> responseRequests)
	{
		ServerCommand command = request.type;
		SequenceId sequenceId = request.source;
		// The error goes to RequestManager's handleErrorCode first, then is appended as an
		// ErrorRequest with the request's own sequence id and command.
		ApiError error = response.getErrorInfo();
		RequestManager.getInstance().handleErrorCode(error);
		responseRequests.add(new ErrorRequest(sequenceId, command, error.getCode(), error.getDescription()));
	}
}
