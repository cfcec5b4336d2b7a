/*
 * Every command goes through send, which wraps one Command and its args as the JSON data field,
 * posts it as a form to config.url and parses the reply as RawResponse, giving null on an empty
 * body, an IOException or a reply Gson cannot read. login builds the LOGIN args from the
 * repository and picks the LoginResponse out of the reply; the token interceptor is handed login
 * as its way to log in, and its listener keeps lastLogin and the device key current. Callers,
 * OkHttp calls and the keep-alive thread all touch this state, hence the volatile fields.
 */
package login

import api.ErrorReason
import api.RawResponse
import api.Response
import app.net.AuthInterceptor
import app.network.model.LoginResponse
import app.request.type.Command
import app.request.type.RequestParams
import app.request.type.TokenInterceptor
import app.request.type.TokenListener
import app.request.type.TokenStorage
import com.evrito.api.xjop.deserializer.ErrorReasonDeserializer
import com.evrito.api.xjop.deserializer.ResponseCommandDeserializer
import com.evrito.api.xjop.serializer.CommandSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.rentania.mpuzzle.android.constansts.AppBuildInfo
import digest.RequestLogger
import io.reactivex.Completable
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import server.time.ServerTime
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The login API client: each call posts one command as the form fields of RequestParams, its
 * "data" being {"commands":[{"command":..., "args":{...}}]}, and reads the RawResponse reply.
 * TokenInterceptor logs in when a request has no token or the token expired, AuthInterceptor
 * signs every request with the current token.
 */
class LoginClientImpl(
    private val config: LoginApiConfig,
    private val repository: LoginRepository,
    private val logger: RequestLogger,
) : LoginClient {

    /**
     * One token store is shared by both interceptors and this class, which reads it before logins
     * and keep-alives and empties it in clearSession.
     */
    override val tokenStorage = TokenStorage()

    private val gson: Gson
    private val client: OkHttpClient

    /**
     * Written by the token listener on whichever thread runs a request, and read by loginSync2 on
     * the caller's thread.
     */
    @Volatile
    private var lastLogin: LoginResponse? = null
    @Volatile
    private var loginCallback: ((LoginResponse) -> Unit)? = null
    /**
     * Starts as always false, so no keep-alive is sent until setKeepAliveCondition supplies a
     * condition.
     */
    @Volatile
    private var keepAliveCondition: () -> Boolean = { false }
    private var keepAliveTimer: ScheduledExecutorService? = null

    /**
     * Gson names the JSON keys after these properties, so renaming command, args or commands
     * changes the request data.
     */
    private class CommandCall(val command: Command, val args: Map<String, Any?>)

    private class CommandList(val commands: List<CommandCall>)

    init {
        val responseDeserializer = ResponseCommandDeserializer(logger)
        /**
         * Command values are written through CommandSerializer, and every Response subtype in a
         * reply is read by the one ResponseCommandDeserializer.
         */
        gson = GsonBuilder()
            .registerTypeAdapter(Command::class.java, CommandSerializer())
            .registerTypeAdapter(ErrorReason::class.java, ErrorReasonDeserializer())
            .registerTypeHierarchyAdapter(Response::class.java, responseDeserializer)
            .create()
        // The payloads themselves are plain objects, read without the adapters above.
        responseDeserializer.gson = Gson()

        val listener = object : TokenListener {
            override fun onTokenUpdated(md5: String) {
                repository.saveDeviceKey(md5)
            }

            override fun onLoginSuccess(newToken: String, response: LoginResponse) {
                lastLogin = response
                loginCallback?.invoke(response)
            }
        }
        /**
         * Interceptors run in the order added, so the token interceptor settles the token before
         * AuthInterceptor signs with it. When login gives null, the interceptor receives an empty
         * LoginResponse instead.
         */
        client = ServerTime.createClientBuilder()
            .addInterceptor(TokenInterceptor(gson, SECRET_KEY, tokenStorage, logger, { login() ?: LoginResponse() }, listener))
            .addInterceptor(AuthInterceptor(SECRET_KEY, tokenStorage))
            .build()
    }

    override fun setKeepAliveCondition(condition: () -> Boolean) {
        keepAliveCondition = condition
        // The lock stops two concurrent calls from each starting a timer; only the first call with
        // a positive keepAliveSeconds creates one, and later calls just swap the condition.
        synchronized(this) {
            if (keepAliveTimer == null && config.keepAliveSeconds > 0) {
                keepAliveTimer = Executors.newSingleThreadScheduledExecutor { runnable ->
                    Thread(runnable, "keep-alive").apply { isDaemon = true }
                }.also {
                    val period = config.keepAliveSeconds.toLong()
                    // With a fixed delay the next run starts keepAliveSeconds after the previous
                    // one ends, e.g. 60 s after a reply that took 5 s, so runs never overlap.
                    it.scheduleWithFixedDelay({ keepAlive() }, period, period, TimeUnit.SECONDS)
                }
            }
        }
    }

    override fun setLoginResponseCallback(callback: (LoginResponse) -> Unit) {
        loginCallback = callback
    }

    override fun requestAppInfo(): Completable = Completable.fromAction {
        send(Command.GET_BASIC_INFO, emptyMap())
    }

    override fun requestLoginInfo(): Completable = Completable.fromAction {
        // A null login becomes an IOException, so the Completable ends in an error that names the
        // command.
        login() ?: throw IOException("${Command.LOGIN.commandName} failed")
    }

    override fun getLock(): Any = TokenInterceptor.lock

    override fun loginSync2(): LoginResponse? {
        // Reuses the last login only while a token is stored too; after clearSession, or without a
        // token, it logs in again.
        val current = lastLogin
        if (current != null && !tokenStorage.token.isNullOrEmpty()) {
            return current
        }
        return login()
    }

    override fun clearSession() {
        tokenStorage.clearToken()
        lastLogin = null
    }

    private fun keepAlive() {
        // Skips the tick while no token is stored or the condition is false; the timer keeps
        // running either way.
        if (!tokenStorage.token.isNullOrEmpty() && keepAliveCondition()) {
            send(Command.KEEP_ALIVE, emptyMap())
        }
    }

    /** Sends LOGIN; TokenInterceptor stores the token and reports the login from the reply. */
    private fun login(): LoginResponse? {
        val device = repository.getRequestContext()
        val args = linkedMapOf<String, Any?>(
            "platform" to device.platform,
            "app_version" to device.appVersion,
            "appsflyer_uid" to device.appsFlyerUid,
            "os_version" to device.osVersion,
            "model" to device.model,
            "device_id" to device.deviceId,
            "device_key" to repository.getDeviceId(),
        )
        // Account fields are added only when the repository has credentials; otherwise the login
        // carries only the device fields.
        repository.getAccountCredentials()?.let { account ->
            args["network_token"] = account.token
            args["email"] = account.email
            args["user_id"] = account.userId
            args["profile_name"] = account.profileName
            args["nickname"] = account.nickname
        }
        val reply = send(Command.LOGIN, args) ?: return null
        if (!reply.isSuccess) return null
        // The reply can hold several responses; only the first LOGIN one counts, and a payload of
        // another type gives null.
        return reply.responses.firstOrNull { it.command == Command.LOGIN }?.payload as? LoginResponse
    }

    private fun send(command: Command, args: Map<String, Any?>): RawResponse? {
        val data = gson.toJson(CommandList(listOf(CommandCall(command, args))))
        val form = FormBody.Builder()
        RequestParams(AppBuildInfo.versionCode, SECRET_VERSION).putData(data).params.forEach { (name, value) ->
            form.add(name, value.toString())
        }
        val request = Request.Builder().url(config.url).post(form.build()).build()
        if (config.logRequests) logger.d("-> ${command.commandName} $data")
        return try {
            client.newCall(request).execute().use { response ->
                val body = response.body()?.string().orEmpty()
                if (config.logRequests) logger.d("<- ${response.code()} $body")
                if (body.isEmpty()) null else gson.fromJson(body, RawResponse::class.java)
            }
        } catch (e: IOException) {
            logger.e("${command.commandName} failed: $e")
            null
        } catch (e: JsonParseException) {
            logger.e("${command.commandName} reply not readable: $e")
            null
        }
    }

    private companion object {
        /** The requests are signed without a shared secret of the app. */
        const val SECRET_KEY = ""
        const val SECRET_VERSION = "mp_ver1"
    }
}
