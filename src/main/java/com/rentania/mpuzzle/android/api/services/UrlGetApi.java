/*
 * Retrofit GET of a caller-given URL; the Observable emits the whole Response, so status and
 * headers come with the TaskSchedule body.
 */
package com.rentania.mpuzzle.android.api.services;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Url;

import io.reactivex.Observable;

import app.schedule.TaskSchedule;

public interface UrlGetApi {

    @GET
    public Observable<Response<TaskSchedule>> fetch(@Url String url);

}
