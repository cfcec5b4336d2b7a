/*
 * Shared base for services that prepare requests through a sender handler and bind Retrofit calls
 * to them. Subclasses must set sender before send or configureRequest is used.
 */
package com.rentania.mpuzzle.android.api.services;

import java.util.HashMap;

import api.request.ApiRequest;
import api.request.SequenceId;
import api.request.ServerCommand;

import app.request.handlers.BaseRequestHandler;

import retrofit2.Call;

public class BaseService {
	
	protected BaseRequestHandler sender;
	
	/**
	 * Hands every parameter to the sender, which builds the ApiRequest.
	 */
	public ApiRequest send(SequenceId sequenceId, ServerCommand command, HashMap<String, Object> urlParams, HashMap<String, Object> postParams, HashMap<String, Object> headerParams){		 
		return sender.prepareRequest(sequenceId, command, urlParams, postParams, headerParams);
	}
	
	/**
	 * Links the call to the request and makes the sender its listener, so results go back through
	 * the handler.
	 */
	protected void configureRequest(ApiRequest request, Call call) {
		request.setCall(call);
		request.setListener(sender);
	}
}
