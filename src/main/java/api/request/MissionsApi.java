/*
 * Builds its own Retrofit client for the missions configuration endpoint and exposes one call that
 * asks for the configs of this build's market and version name. Gson parses dates in a pattern
 * with a zone offset, is lenient, and uses CommandReturnsDeserializer for ApiResponse. The RxJava2
 * adapter lets the service return a Single.
 */
package api.request;

import com.rentania.mpuzzle.android.api.services.MissionsConfigsApi;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.social.CommandReturnsDeserializer;
import com.rentania.utils.HttpClientSetup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.model.config.GameConfigResponse;

import gsonconverter.JsonConverterFactory;

import server.time.ServerTime;

import java.util.HashMap;
import java.util.Map;

import response.ApiResponse;

import okhttp3.OkHttpClient;

import io.reactivex.Single;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class MissionsApi {
    private MissionsConfigsApi missionsService;

    public MissionsApi() {
        Gson josnConverter = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(ApiResponse.class, new CommandReturnsDeserializer())
                .setLenient()
                .create();

        // Starts from ServerTime's client builder, so this client shares its setup;
        // HttpClientSetup.configure then receives the name "Missions".
        OkHttpClient.Builder clientBuilder = ServerTime.createClientBuilder();

        HttpClientSetup.configure(clientBuilder, "Missions");

        missionsService = new Retrofit.Builder()
                .addConverterFactory(JsonConverterFactory.create(josnConverter))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://store.example/")
                .client(clientBuilder.build())
                .build()
                .create(MissionsConfigsApi.class);
    }

    /**
     * The returned Single sends the request only when it is subscribed, and on the subscribing
     * thread, because the adapter factory is created without a scheduler.
     */
    public Single<GameConfigResponse> fetchMissions() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", AppBuildInfo.market);
        params.put("build_version", AppBuildInfo.versionName);
        return missionsService.getMissionsConfigs(params);
    }

    public String getSecretPuzzleUrl() {
        return "https://store.example/upload/missions/secret_puzzles/2000x1440.jpg";
    }
}
