/*
 * Sends analytics events and interprets the server's reply. prepareRequest wraps the arguments in
 * an ApiRequest and, for SEND_ANALYTICS_EVENT, lets AnalyticsService return the request to send.
 * parseResponse turns a successful reply whose status is "ok" into one EmptyResponse.
 */
package app.request.handlers;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.api.model.legacy.BaseResponse;
import com.rentania.mpuzzle.android.api.services.AnalyticsService;

import app.net.requests.EmptyResponse;
import app.net.requests.Request;

import api.request.ApiRequest;
import api.request.SequenceId;
import api.request.ServerCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalyticsRequestHandler extends BaseRequestHandler
{
	private AnalyticsService service;

	public AnalyticsRequestHandler(AnalyticsService service)
	{
		this.service = service;
	}

	@Override
	public ApiRequest prepareRequest(SequenceId sequenceId, ServerCommand command, HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> customParams)
	{
		// Commands other than SEND_ANALYTICS_EVENT get this wrapper back unchanged.
		ApiRequest result = new ApiRequest(sequenceId, command, getParams, postParams, customParams);

		switch (command) {
		case SEND_ANALYTICS_EVENT:
			result = service.sendEvent(result);
			break;
		}
		return result;
	}

	@Override
	public <T> List<Request> parseResponse(ApiRequest request, @Nullable T response)
	{
		// The list stays empty for a null reply, a failed one, or a status other than "ok"; no
		// ErrorRequest is produced here.
		List<Request> responseRequests = new ArrayList<Request>();

		// The cast assumes any non-null reply is a BaseResponse.
		BaseResponse base = (BaseResponse) response;
		if (base != null) {
			if (base.isSuccess()) {
			    if (base.getStatus().equals("ok")) {
                    responseRequests.add(new EmptyResponse(request.source));
                }
	        }
        }

		return responseRequests;
	}
}
