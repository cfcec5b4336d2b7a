/*
 * Sends an ApiRequest's postParams as a form-encoded POST to a replaceable URL through a Retrofit
 * proxy, then passes the created call and the request to configureRequest.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.model.legacy.ValidationResponse;

import java.util.Map;

import app.request.handlers.DefaultCommandHandler;
import api.request.ApiRequest;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class C2sService extends BaseService
{
	private C2sApi api;
	/**
	 * Read on every sendC2s call, so setC2sUrl only affects calls built after it.
	 */
	private String c2sUrl = "https://validation.example/c2s";

	public C2sService(Retrofit retrofit)
	{
		super();
		api = retrofit.create(C2sApi.class);
		sender = new DefaultCommandHandler(this);
	}

	private String getC2sUrl()
	{
		return c2sUrl;
	}

	public void setC2sUrl(String url)
	{
		c2sUrl = url;
	}

	public synchronized ApiRequest sendC2s(ApiRequest param)
	{
		// The call is only created here, not executed, and the same ApiRequest object is returned
		// to the caller.
		Call<ValidationResponse> call = api.postC2s(getC2sUrl(), param.postParams);
		configureRequest(param, call);
		return param;
	}

	private interface C2sApi
	{
		@FormUrlEncoded
		@POST
		Call<ValidationResponse> postC2s(@Url String url, @FieldMap Map<String, Object> data);
	}
}
