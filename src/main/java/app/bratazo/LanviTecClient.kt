/*
 * Builds a Retrofit client for a form-encoded event API. Each public method fills an
 * AnalyticsEvent, serializes it with toJson3 and posts it as a single form field. The constructor
 * sets up Gson with a date pattern, lenient parsing and CommandReturnsDeserializer for
 * ApiResponse. It also adds an OkHttp interceptor that captures the first Set-Cookie and replays
 * it on later requests. The cookie field is state shared by that interceptor, clearCookie and
 * getActions' error path. Because the interceptor sits on the one shared client, every call sends
 * the stored cookie, whichever endpoint it targets.
 */
package app.bratazo

import android.content.res.Configuration
import response.ApiResponse
import app.brarotix.AnalyticsEvent
import app.user.model.UserActionProgressResponse
import app.user.model.UserGameActionsResponse
import app.user.model.UserRewardBalanceResponse
import com.rentania.mpuzzle.android.social.CommandReturnsDeserializer
import com.rentania.utils.HttpClientSetup
import com.rentania.utils.ResourceUtils
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import promo.ActionsResponse
import promo.ResponseWrapper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import server.time.ServerTime
import io.reactivex.Single
import java.util.Locale

class LanviTecClient {

    /**
     * Sent both inside the event JSON and as a separate form field on lanvitec_do requests.
     */
    private val platform: String
    /**
     * Retrofit proxy created once in init; every request method below goes through it and so
     * through the cookie interceptor.
     */
    private val service: LanviTecService
    /**
     * While null, each response's Set-Cookie overwrites it. If that header is absent, it stays
     * null and the next request tries again.
     */
    private var cookie: String? = null

    init {
        platform = "cn_3839"
        // The date pattern ends in Z, so dates carry a numeric zone offset such as +0000.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(ApiResponse::class.java, CommandReturnsDeserializer())
            .setLenient()
            .create()

        // Keeps the Set-Cookie value of the first response and sends it as Cookie with later requests.
        val clientBuilder: OkHttpClient.Builder = ServerTime.createClientBuilder()
            .addInterceptor(Interceptor { chain ->
                val cookie = cookie
                val response: Response
                if (cookie == null) {
                    response = chain.proceed(chain.request())
                    // OkHttp's Headers.get returns the last Set-Cookie value when the response
                    // carries several.
                    setCookie(response.headers().get("Set-Cookie"))
                } else {
                    // addHeader appends rather than replaces, so a Cookie header already on the
                    // request would be sent twice.
                    val request = chain.request().newBuilder().addHeader("Cookie", cookie).build()
                    response = chain.proceed(request)
                }
                response
            })

        // Runs before clientBuilder.build(), so whatever it sets on the builder reaches the client
        // Retrofit uses.
        HttpClientSetup.configure(clientBuilder, "RenraLor")

        // The base URL ends in a slash, so the relative paths lanvitec_do and event resolve under
        // it.
        service = Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://server.example/")
            .client(clientBuilder.build())
            .build()
            .create(LanviTecService::class.java)
    }

    private fun setCookie(cookie: String?) {
        this.cookie = cookie
    }

    fun clearCookie() {
        cookie = null
    }

    fun getActions(): Single<ActionsResponse> {
        // Any orientation other than portrait, including undefined, is reported as "landscape".
        val orientation =
            if (ResourceUtils.getInstance().getContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
        return this@LanviTecClient.service.doAction(
            AnalyticsEvent()
                .setType("xsf.lanvitec.events.input.GetActions")
                .setPlatform(this@LanviTecClient.platform)
                .setOrientation(orientation)
                .setLanguage(Locale.getDefault().language.uppercase())
                .toJson3(),
            platform
        ).map { getResponseOrDefault(it) }
            .doOnError { onActionError(it) }
    }

    /**
     * A wrapper with a null response maps to an empty ActionsResponse, so subscribers never
     * receive null.
     */
    private fun getResponseOrDefault(wrapper: ResponseWrapper): ActionsResponse {
        return wrapper.response ?: ActionsResponse()
    }

    /**
     * Any failure of getActions, whether network, HTTP or parsing, drops the cookie so the next
     * request picks up a fresh one. The other methods leave the cookie in place on error.
     */
    private fun onActionError(e: Throwable) {
        clearCookie()
    }

    /**
     * Unlike getActions, the JSON here carries no platform, orientation or language; platform is
     * sent only as the form field.
     */
    private fun postAction(actionId: String, type: String): Single<ResponseWrapper> {
        val addressBody = AnalyticsEvent().setType(type).setActionId(actionId).toJson3()
        return this@LanviTecClient.service.doAction(addressBody, platform)
    }

    fun viewAction(actionId: String): Single<ResponseWrapper> {
        return postAction(actionId, "xsf.lanvitec.events.input.ActionView")
    }

    fun beginAction(actionId: String): Single<ResponseWrapper> {
        return postAction(actionId, "xsf.lanvitec.events.input.ActionBegin")
    }

    /**
     * Builds its own event instead of using postAction because it also needs the progress value.
     */
    fun sendActionProgress(actionId: String, progress: Int): Single<ResponseWrapper> {
        return this@LanviTecClient.service.doAction(
            AnalyticsEvent()
                .setType("xsf.lanvitec.events.input.ActionProgress")
                .setActionId(actionId)
                .setProgress(progress)
                .toJson3(),
            platform
        )
    }

    fun completeAction(actionId: String): Single<ResponseWrapper> {
        return postAction(actionId, "xsf.lanvitec.events.input.ActionComplete")
    }

    /**
     * This and the calls below post to the event endpoint, which takes no platform field and has
     * no cookie-clearing error handler.
     */
    fun getUserRewardBalance(): Single<UserRewardBalanceResponse> {
        return this@LanviTecClient.service.getUserRewardBalance(
            AnalyticsEvent()
                .setType("in.get_user_reward_balance")
                .toJson3()
        )
    }

    fun getUserActionsInfo(): Single<UserGameActionsResponse> {
        return this@LanviTecClient.service.getUserGameActionsInfo(
            AnalyticsEvent()
                .setType("in.get_user_game_actions_info")
                .toJson3()
        )
    }

    /**
     * Same uid and type as reportBonusProgressByCount; the only difference is sending the value
     * through setShiftProgress instead of setSetProgress.
     */
    fun reportBonusProgress(shiftValue: Int): Single<UserActionProgressResponse> {
        return this@LanviTecClient.service.setGameActionProgress(
            AnalyticsEvent().setType("in.set_game_action_progress")
                .setGameActionUid("magic_bonus_collected_mjp").setShiftProgress(shiftValue)
                .toJson3()
        )
    }

    fun reportBonusProgressByCount(shiftValue: Int): Single<UserActionProgressResponse> {
        return this@LanviTecClient.service.setGameActionProgress(
            AnalyticsEvent()
                .setType("in.set_game_action_progress")
                .setGameActionUid("magic_bonus_collected_mjp")
                .setSetProgress(shiftValue)
                .toJson3()
        )
    }

    /**
     * Sends the value through setProgress, parallel to the shift and set variants above, and
     * parses the reply as a reward balance.
     */
    fun startBonusAction(actionProgressValue: Int): Single<UserRewardBalanceResponse> {
        return this@LanviTecClient.service.startGameAction(
            AnalyticsEvent()
                .setType("in.start_game_action")
                .setGameActionUid("magic_bonus_collected_mjp")
                .setProgress(actionProgressValue)
                .toJson3()
        )
    }

    fun finishBonusAction(isUsed: Boolean): Single<UserRewardBalanceResponse> {
        // true selects "magic_bonus_used"; false selects the same uid that the other bonus methods
        // use.
        val uniqueId =
            if (isUsed) "magic_bonus_used" else "magic_bonus_collected_mjp"
        return this@LanviTecClient.service.finishGameAction(
            AnalyticsEvent()
                .setType("in.finish_game_action")
                .setGameActionUid(uniqueId)
                .toJson3()
        )
    }
}
