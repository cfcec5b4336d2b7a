/*
 * Builds one shared Retrofit instance with a JSON converter and an HTTP client from ServerTime.
 * fetchMessages turns it into a Call for a GET of the messages endpoint, with the given map sent
 * as query parameters. The Call is returned without being run, so the caller decides how to
 * execute it.
 */
package com.rentania.utils.notifications.notification;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.rentania.utils.notifications.NotificationResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

import gsonconverter.JsonConverterFactory;

public class NotificationApi {

    private static Retrofit retrofit = new Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory.createDefault())
            .baseUrl("https://store.example/")
            .client(server.time.ServerTime.createClientBuilder().build())
            .build();

    public static synchronized Call<NotificationResponse> fetchMessages(HashMap<String, Object> params) {
        // The method is synchronized, so only one thread creates the service at a time.
        NotificationApi.MessageService messageService = retrofit.create(NotificationApi.MessageService.class);
        // An absolute @Url replaces the base URL for this request.
        return messageService.getMessages("https://store.example/api/messages/", params);
    }

    private interface MessageService {
        @GET
        Call<NotificationResponse> getMessages(@Url String url, @QueryMap Map<String, Object> params);
    }
}
