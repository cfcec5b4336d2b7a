/*
 * Posts an ApiRequest's postParams as form fields to one of two paths, pc2s or c2s, on a fixed
 * host. Each created call is passed with its request to configureRequest. The SocialCommandHandler
 * stored as sender is given this service.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.model.legacy.ValidationResponse;

import java.util.Map;

import app.request.handlers.SocialCommandHandler;
import api.request.ApiRequest;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class FileServerService extends BaseService
{
	private FileServerApi api;

	public FileServerService(Retrofit retrofit)
	{
		super();
		api = retrofit.create(FileServerApi.class);
		sender = new SocialCommandHandler(this);
	}

	private String buildUrl(String param)
	{
		return "https://files.example/" + param;
	}

	public synchronized ApiRequest sendPc2s(ApiRequest param)
	{
		Call<ValidationResponse> call = api.postPc2s(buildUrl("pc2s"), param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest sendC2s(ApiRequest param)
	{
		Call<ValidationResponse> call = api.postC2s(buildUrl("c2s"), param.postParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * Both methods have the same form-POST shape and response type, so only the URL passed in
	 * tells them apart.
	 */
	private interface FileServerApi
	{
		@FormUrlEncoded
		@POST
		Call<ValidationResponse> postPc2s(@Url String url, @FieldMap Map<String, Object> data);

		@FormUrlEncoded
		@POST
		Call<ValidationResponse> postC2s(@Url String url, @FieldMap Map<String, Object> data);
	}
}
