/*
 * Sends analytics events as form-encoded POSTs through Retrofit. The constructor builds the
 * Retrofit interface and an AnalyticsRequestHandler as the sender, and sendEvent turns a prepared
 * ApiRequest's post parameters into a call before handing back the same request object.
 */
package com.rentania.mpuzzle.android.api.services;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import api.request.ApiRequest;

import app.request.handlers.AnalyticsRequestHandler;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

public class AnalyticsService extends BaseService { 
	
	private AnalyticsApi api;
	
	private interface AnalyticsApi {
		@POST
		@FormUrlEncoded
		Call<ApiResponse> postEvent(@Url String url, @FieldMap Map<String, Object> request);
	}

	public AnalyticsService(Retrofit retrofit) {
		api = retrofit.create(AnalyticsApi.class);
		// Sets the sender that BaseService uses in send and configureRequest.
		sender = new AnalyticsRequestHandler(this);
	}
	
	public synchronized ApiRequest sendEvent(ApiRequest request){
		
		// Posts the request's form fields to a fixed collection address rather than a
		// base-relative path.
		Call<ApiResponse> call = api.postEvent("https://analytics.example/collect/", request.postParams);		
		// Only attaches the call and listener; nothing here runs the call.
		configureRequest(request, call);
		return request;
		
	}	

}
