/*
 * Declares the endpoints from which LanviTecClient's Retrofit builds its proxy. Each method posts
 * a form and returns a Single emitting the Gson-parsed body. Only doAction targets lanvitec_do;
 * the rest share the event path.
 */
package app.bratazo

import app.user.model.UserActionProgressResponse
import app.user.model.UserGameActionsResponse
import app.user.model.UserRewardBalanceResponse
import promo.ResponseWrapper
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

/**
 * Each call posts one form-encoded "event" field holding a JSON event; lanvitec_do also takes
 * the platform.
 */
interface LanviTecService {

    /**
     * Non-2xx replies surface as an HttpException error on the Single.
     */
    @FormUrlEncoded
    @POST("lanvitec_do")
    fun doAction(@Field("event") event: String, @Field("platform") platform: String): Single<ResponseWrapper>

    /**
     * These five post to one path, so the server can only tell them apart by the type inside the
     * event JSON.
     */
    @FormUrlEncoded
    @POST("event")
    fun setGameActionProgress(@Field("event") event: String): Single<UserActionProgressResponse>

    @FormUrlEncoded
    @POST("event")
    fun getUserRewardBalance(@Field("event") event: String): Single<UserRewardBalanceResponse>

    @FormUrlEncoded
    @POST("event")
    fun getUserGameActionsInfo(@Field("event") event: String): Single<UserGameActionsResponse>

    @FormUrlEncoded
    @POST("event")
    fun startGameAction(@Field("event") event: String): Single<UserRewardBalanceResponse>

    @FormUrlEncoded
    @POST("event")
    fun finishGameAction(@Field("event") event: String): Single<UserRewardBalanceResponse>
}
