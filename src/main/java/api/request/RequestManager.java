/*
 * Queues server commands and runs them one at a time on a private HandlerThread. enqueue wraps a
 * command and a Bundle of get, post and custom params in a PendingRequest. RequestHandler takes
 * the job off the looper, and executeRequest uses buildRequest to route the command to one of four
 * Retrofit-backed services or to the cached friend list. It then runs the call synchronously and
 * lets the attached handler parse the body into Request results, and follow-ups carried by those
 * results run in the same loop. Each result goes first to the job's ResponseCallback and is then
 * posted on the EventDispatcher with the job's Dispatch mode.
 */
package api.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.squareup.otto.ThreadEnforcer;

import com.rentania.mpuzzle.android.LoginController;
import com.rentania.mpuzzle.android.api.model.legacy.ApiError;
import com.rentania.mpuzzle.android.api.services.AnalyticsService;
import com.rentania.mpuzzle.android.api.services.C2sService;
import com.rentania.mpuzzle.android.api.services.FileServerService;
import com.rentania.mpuzzle.android.api.services.StoreService;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.social.CommandReturnsDeserializer;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.HttpClientSetup;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.TimeUtils;
import com.rentania.utils.ToastUtils;
import com.google.gson.GsonBuilder;

import gsonconverter.JsonConverterFactory;

import app.di2.AppComponentHolder;

import server.time.ServerTime;

import java.io.EOFException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import response.ApiResponse;

import okhttp3.OkHttpClient;
import okhttp3.internal.http2.StreamResetException;

import app.util.bundle.BundleParams;

import app.net.requests.CachedResultRequest;
import app.net.requests.ErrorRequest;
import app.net.requests.FriendListRequest;
import app.net.requests.PendingResultRequest;
import app.net.requests.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import social2.SocialSession;

import timber.log.Timber;

public class RequestManager {
    private static final String TAG = "c";
    private static RequestManager INSTANCE;
    private SocialSession settings;
    private LoginController session;
    private EventDispatcher eventBus;
    /**
     * Bound to one background looper, so queued jobs run strictly one after another in enqueue
     * order, and the blocking calls in runApiRequest run off the main thread.
     */
    private RequestHandler handler;

    private StoreService puzzleService;
    private FileServerService socialService;
    private C2sService favoriteService;
    private AnalyticsService analyticsService;

    private RequestManager(SocialSession settings, LoginController session) {
        this.settings = settings;
        this.session = session;
        this.eventBus = new EventDispatcher(ThreadEnforcer.ANY);

        JsonConverterFactory converterFactory = JsonConverterFactory.create(new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(ApiResponse.class, new CommandReturnsDeserializer())
                .setLenient()
                .create());

        OkHttpClient.Builder clientBuilder = ServerTime.createClientBuilder();

        // TokenInterceptor is added before HttpClientSetup.configure runs, so it comes ahead of
        // any interceptor that configure adds; OkHttp runs application interceptors in the order
        // they were added.
        clientBuilder.addInterceptor(new TokenInterceptor());
        HttpClientSetup.configure(clientBuilder, "RetrofitLog");
        OkHttpClient okHttpClient = clientBuilder.build();
        // No call adapter factory is added, so service methods built on this instance can only
        // return plain Retrofit Call objects, which are run with execute().
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(converterFactory)
                .baseUrl("https://store.example/")
                .client(okHttpClient)
                .build();

        // All four services share this Retrofit instance and therefore one OkHttp client; only
        // StoreService also receives the social session.
        puzzleService = new StoreService(retrofit, settings);
        socialService = new FileServerService(retrofit);
        favoriteService = new C2sService(retrofit);
        analyticsService = new AnalyticsService(retrofit);

        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new RequestHandler(handlerThread.getLooper());

        // A process-wide system property, read by the platform's HTTP stack rather than scoped to
        // this manager.
        System.setProperty("http.keepAlive", "false");
    }

    /**
     * Lazily creates the single instance on first use, pulling the social session and login
     * controller from the app component; synchronized so that concurrent first calls build it only
     * once.
     */
    public static synchronized RequestManager getInstance() {
        if (INSTANCE == null) {
            SocialSession socialSession = AppComponentHolder.getInstance()
                    .getAppComponent()
                    .getSocialSession();
            LoginController loginController = AppComponentHolder.getInstance()
                    .getAppComponent()
                    .getLoginController();
            INSTANCE = new RequestManager(socialSession, loginController);
        }
        return INSTANCE;
    }

    /**
     * Appends any immediate result to errors, which also receives success results such as the
     * cached friend list, and returns the ApiRequest to run, or null when nothing needs sending.
     * For example, GET_FRIENDS never returns a request: it adds a FriendListRequest when the
     * session has cached friends, and otherwise an ErrorRequest with code 0.
     */
    private ApiRequest buildRequest(SequenceId sourceId, ServerCommand command, List<Request> errors, HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> customParams) {
        ApiRequest request = null;

        switch (command) {
            case GET_FRIENDS:
                ensureLoggedIn(errors, command);
                /**
                 * Get cached friends
                 * */
                ArrayList<SoUserFriend> friends = settings.getFriends();
                if (friends != null) {
                    errors.add(new FriendListRequest(sourceId, friends));
                } else {
                    errors.add(new ErrorRequest(sourceId, ServerCommand.GET_FRIENDS, 0, ""));
                }
                break;
            case ASSEMBLED_PUZZLES_GET:
            case ASSEMBLED_PUZZLES_ADD:
            case GET_REWARDS:
            case GET_REFUNDS:
            case SET_REFUNDS_CLOSED:
            case SET_REWARDS_CLOSED:
            case EXP_ADD_SYNC:
            case EXP_GET:
            case COINS_SYNC:
            case COINS_VERIFY:
            case PACK_FOR_COINS:
            case COINS_SPEND:
            case GET_INSTALLED_PRODUCTS:
            case GET_SUBSCRIPTION_PRODUCTS:
            case UPDATE_SUBSCRIPTION:
            case GET_SUBSCRIPTION:
            case ADD_INSTALLED_PRODUCTS:
            case REMOVE_INSTALLED_PRODUCTS:
            case GET_BRIEF_PRODUCTS:
            case GET_COUNTRY:
            case UPLOAD_IMAGE_TO_FACEBOOK:
            case UPLOAD_IMAGE_TO_SO:
            case PACKAGE_VERIFY_AND_GET_URL:
            case PURCHASE_VERIFIER:
            case PURCHASE_SET:
            case SEND_IDFA:
            case GET_MASKS:
            case GET_BEHAVIORS:
            case GET_GAME_CONFIGS:
            case SEND_FEEDBACK:
            case SYNC_COLLECT_EVENT_STATS:
            case SERVER_TIME:
            case GET_MUSIC:
                ensureLoggedIn(errors, command);
                // A null from StoreService adds no ErrorRequest here, unlike the favorite and
                // social branches, so the job can finish with an empty result list.
                request = puzzleService.send(sourceId, command, getParams, postParams, customParams);
                break;
            case FAVORITE_GET:
            case FAVORITE_DEL:
            case FAVORITE_ADD:
            case GET_AGREEMENTS:
            case SET_AGREEMENTS:
                ensureLoggedIn(errors, command);
                request = favoriteService.send(sourceId, command, getParams, postParams, customParams);
                // The favorite and social services return null for a command they cannot send, and
                // that null becomes an ErrorRequest with code -1.
                if (request == null) {
                    errors.add(new ErrorRequest(sourceId, command, -1, "Command not found"));
                }
                break;
            case SO_MBOX_GET:
            case SO_SET_FRIENDS:
            case SO_GET_MY_PUZZLES:
            case SO_GET_MY_OWN_PUZZLES:
            case SO_GET_MY_ALL_PUZZLES:
            case SO_GET_WORLD_PUZZLES:
            case SO_GET_WORLD_BEST_PUZZLES:
            case SO_GET_WORLD_LAST_PUZZLES:
            case SO_GET_WORLD_MONTH_PUZZLES:
            case SO_GET_WORLD_WEEK_PUZZLES:
            case SO_GET_FRIENDS_PUZZLES:
            case SO_GET_WORLD_USER_PUZZLES:
            case SO_COMMENT:
            case SO_GET_COMMENT:
            case SO_ASK_FRIEND:
            case SO_GET_MESSAGES:
            case SO_MESSAGE_READ:
            case SO_MESSAGE_DELETE:
            case SO_PUZZLE_LIKE:
            case SO_UNSHARE:
            case SO_MBOX_READ:
            case SO_MBOX_DELETE:
            case SO_SHARE_PUZZLE_START:
            case SO_SHARE_PUZZLE_FINISH:
                ensureLoggedIn(errors, command);
                request = socialService.send(sourceId, command, getParams, postParams, customParams);
                if (request == null) {
                    errors.add(new ErrorRequest(sourceId, command, -1, "Command not found"));
                }
                break;
            case SEND_ANALYTICS_EVENT:
                ensureLoggedIn(errors, command);
                request = analyticsService.send(sourceId, command, getParams, postParams, customParams);
                break;
            default:
                // Any command not listed above, such as GET_PUZZLES_FOR_NOTIFICATION, produces
                // only this error and no request.
                errors.add(new ErrorRequest(sourceId, command, -1, "Unsupported api call!"));
                break;
        }
        return request;
    }

    /**
     * Hands the call to Retrofit's enqueue, so it runs asynchronously and its Callback, not the
     * bus, receives the outcome; on success the returned list is empty. Only a missing call or a
     * missing callback yields an ErrorRequest, and that error has a null source and type.
     */
    private List<Request> executeExternal(ExternalRequest externalRequest) {
        List<Request> retval = new ArrayList<>();
        Call call = externalRequest.getCall();

        Callback callback = externalRequest.getCallback();

        if (call != null && callback != null) {
            call.enqueue(callback);
        } else {
            retval.add(new ErrorRequest(null, null, 0, "External job was failed "));
        }

        return retval;
    }

    /**
     * Reads the params from the "get", "post" and "custom" Bundle keys, then loops. The first pass
     * builds the request from the job's command. Each pass runs the current request, appends its
     * results to the shared list and scans the whole list for a follow-up. A CachedResultRequest
     * whose takeResult gives an ApiRequest is run as it is on the next pass; otherwise the first
     * PendingResultRequest with a result is rebuilt through buildRequest. The loop ends when a
     * scan finds nothing, or when that rebuild returns null.
     */
    private List<Request> executeRequest(PendingRequest job) {
        Bundle bundle = job.getBundle();
        SequenceId sourceId = job.getSource();
        HashMap<String, Object> getParams = (HashMap<String, Object>) bundle.getSerializable("get");
        HashMap<String, Object> postParams = (HashMap<String, Object>) bundle.getSerializable("post");
        HashMap<String, Object> customParams = (HashMap<String, Object>) bundle.getSerializable("custom");
        ServerCommand command = job.getType();
        List<Request> requests = new ArrayList<>();

        // Keep running follow-up requests produced by the results until none is left
        ApiRequest apiRequest = null;
        do {
            if (apiRequest == null) {
                // Reached only on the first pass; later passes start with a request that the scans
                // below have chosen.
                apiRequest = buildRequest(sourceId, command, requests, getParams, postParams, customParams);
            }

            if (apiRequest != null) {
                requests.addAll(runApiRequest(apiRequest));
                apiRequest = null;
            }

            // The scans cover every result gathered so far, not just the new ones, so the loop
            // ends only once takeResult returns null for each of them.
            for (Request requestObj : requests) {

                if (!(requestObj instanceof CachedResultRequest)) {
                    continue;
                }

                CachedResultRequest resultRequest = (CachedResultRequest) requestObj;
                apiRequest = resultRequest.takeResult();
                if (apiRequest != null) {
                    break;
                }
            }

            // This scan is skipped once the cached scan found a request, so that request runs on
            // the next pass.
            for (Request requestObj : requests) {
                if (apiRequest != null) {
                    break;
                }
                if (!(requestObj instanceof PendingResultRequest)) {
                    continue;
                }

                PendingResultRequest pending = (PendingResultRequest) requestObj;
                apiRequest = pending.takeResult();
                if (apiRequest != null) {
                    // A pending result carries only a source, a command and params, so it goes
                    // through buildRequest again like a new command; routing errors and immediate
                    // results join the same list.
                    apiRequest = buildRequest(apiRequest.source, apiRequest.type, requests,
                            apiRequest.getParams, apiRequest.postParams, apiRequest.customParams);
                    break;
                }
            }
        }
        while (apiRequest != null);
        return requests;
    }

    /**
     * Returns false for transient network failures (also when found among the causes),
     * true for any other error.
     */
    private boolean isUnexpectedError(Throwable ex) {
        // Walks the cause chain recursively: an IOException whose cause is a
        // SocketTimeoutException returns false, while a chain that ends without any listed type
        // returns true.
        if (ex instanceof SocketTimeoutException
                || ex instanceof SSLHandshakeException
                || ex instanceof SocketException
                || ex instanceof StreamResetException
                || ex instanceof SSLPeerUnverifiedException
                || ex instanceof EOFException) {
            return false;
        }

        if (ex.getCause() != null) {
            return isUnexpectedError(ex.getCause());
        }

        return true;
    }

    @Nullable
    private <T> List<Request> runApiRequest(ApiRequest apiRequest) {
        SequenceId sourceId = apiRequest.source;
        ServerCommand type = apiRequest.type;
        List<Request> requests = new ArrayList<>();

        Call method = apiRequest.getCall();

        if (method == null) {
            return requests;

        } else {

            Response<T> response = null;
            T apiData = null;

            try {
                response = method.execute();
            } catch (Exception e) {
                handleError(type, e);
            }

            if (response != null && response.isSuccessful()) {
                apiData = response.body();
            } else {

                if (response == null) {
                    requests.add(new ErrorRequest(sourceId, type, 0, "Response is null"));
                } else {
                    requests.add(new ErrorRequest(sourceId, type, response.code(), response.message()));
                }
            }

            // getListener() must not be null here; if it is, the exception reaches
            // RequestHandler.execute, which turns it into an ErrorRequest with code -1.
            requests.addAll(apiRequest.getListener().parseResponse(apiRequest, apiData));
        }

        return requests;
    }

    /**
     * Logs every failure with the command name. An UnknownHostException shows a connection toast
     * only if TimeUtils.isExpired reports the stored date expired for a one-day window, and then
     * stores the current time, so repeated failures do not toast every time. Such exceptions never
     * go to CrashLogger. Other exceptions reach CrashLogger only when isUnexpectedError returns
     * true.
     */
    private void handleError(ServerCommand command, Exception ex) {
        final String format = "Client sendSync Crashed request with type: " + command.toString() + ".\n";
        Timber.e(ex, format);

        if (ex instanceof UnknownHostException) {
            GamePreferences preferences = GamePreferences.getInstance();

            if (TimeUtils.isExpired(preferences.getShowUnknownHostErrorDate(), TimeUnit.DAYS.toMillis(1))) {
                preferences.setShowUnknownHostErrorDate(System.currentTimeMillis());
                ToastUtils.longToast.showText(ResourceUtils.getInstance()
                        .getContext(), ResourceUtils.getInstance().getString(R.string.server_connection_error));
            }
        } else if (isUnexpectedError(ex)) {
            CrashLogger.logException(ex);
        }
    }

    /**
     * Acts only when UserSession reports the user is not authorized, by calling
     * session.isLoggedIn(); buildRequest goes on to route the command whatever the outcome.
     */
    private void ensureLoggedIn(List<Request> fails, ServerCommand command) {
        if (!UserSession.getInstance().isAuthorized()) {
            session.isLoggedIn();
        }
    }

    /**
     * Returns the job at once, before it runs; the callback may be null, and then results reach
     * only the event bus.
     */
    public PendingRequest enqueue(ServerCommand type, Bundle bundle, ResponseCallback callback) {
        PendingRequest pendingRequest = new PendingRequest(type, bundle, callback);
        handler.enqueue(pendingRequest);
        return pendingRequest;
    }

    public PendingRequest enqueueExternal(ExternalRequest externalRequest) {
        handler.enqueue(externalRequest);

        return externalRequest;
    }

    public PendingRequest request(ServerCommand commandRequest) {
        Bundle bundle = new BundleParams().toBundle();

        return requestWithBundle(commandRequest, bundle);
    }

    public PendingRequest requestWithBundle(ServerCommand commandRequest, Bundle bundle) {
        return enqueue(commandRequest, bundle, null);
    }

    public PendingRequest requestWithListener(ServerCommand commandRequest, ResponseCallback callback) {
        Bundle bundle = new BundleParams().toBundle();
        return enqueue(commandRequest, bundle, callback);
    }

    public void logout() {
        UserSession.getInstance().logout();
    }

    /**
     * Codes 10, 12 and 22 end the session through UserSession.logout(); every other code is
     * ignored.
     */
    public void handleErrorCode(ApiError error) {
        switch (error.getCode()) {
            case 10:
            case 12:
            case 22:
                logout();
                break;
        }
    }

    /**
     * Registration goes through Otto with ThreadEnforcer.ANY, so listeners may be registered from
     * any thread; the lock keeps register and unregister from overlapping.
     */
    public synchronized void registerListener(Object listener) {
        eventBus.register(listener);
    }

    public synchronized void unregisterListener(Object listener) {
        eventBus.unregister(listener);
    }

    /**
     * Blocks the calling thread while the call executes, and returns the body, or null on any
     * failure or an empty body. When errors is null, a thrown exception is only logged through
     * handleError, and a non-2xx response leaves no trace.
     */
    @Nullable
    public <T> T executeSync(SequenceId sourceId,
                             Call<T> method,
                             ServerCommand type,
                             List<Request> errors) {

        Response<T> response = null;
        T apiData = null;

        try {
            response = method.execute();
        } catch (Exception e) {
            handleError(type, e);
        }

        if (response != null && response.isSuccessful()) {
            apiData = response.body();
        } else if (errors != null) {

            if (response == null) {
                errors.add(new ErrorRequest(sourceId, type, 0, "Response is null"));
            } else {
                errors.add(new ErrorRequest(sourceId, type, response.code(), response.message()));
            }
        }

        return apiData;
    }

    /**
     * UI posts results through the main looper, and BG through the EventDispatcher's own
     * background thread.
     */
    public enum Dispatch {
        UI,
        BG,
    }

    /**
     * Carries a ready Retrofit call and callback. Its type, bundle and ResponseCallback are null,
     * so RequestHandler skips the callback loop and only its error results reach the bus.
     */
    public static class ExternalRequest extends PendingRequest {
        private Call call;
        private Callback callback;

        public <T> ExternalRequest(Call call, Callback<T> callback) {
            super(null, null, null);
            this.call = call;
            this.callback = callback;
        }

        public Call getCall() {
            return call;
        }

        public Callback getCallback() {
            return callback;
        }
    }

    public static class PendingRequest {
        /**
         * Each job gets the next SequenceId when it is constructed, before it is queued.
         */
        private SequenceId source = SequenceId.nextId();
        private ServerCommand type;

        private Bundle bundle;
        private Dispatch dispatch;
        private boolean canceled = false;
        private ResponseCallback listener;

        public PendingRequest(ServerCommand type, Bundle bundle, ResponseCallback callback) {
            this.type = type;
            this.bundle = bundle;
            // Every job built by this constructor posts its results on the main thread; nothing in
            // this class changes dispatch afterwards.
            this.dispatch = Dispatch.UI;
            this.listener = callback;
        }

        public ResponseCallback getListener() {
            return listener;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public ServerCommand getType() {
            return type;
        }

        public Dispatch getDispatch() {
            return dispatch;
        }

        public SequenceId getSource() {
            return source;
        }

        public synchronized boolean isCanceled() {
            return canceled;
        }
    }

    private class RequestHandler extends Handler {
        public RequestHandler(Looper looper) {
            super(looper);
        }

        /**
         * Routes ExternalRequest jobs to executeExternal and all others to executeRequest. Any
         * exception, for example a failed cast of a Bundle value, becomes one ErrorRequest with
         * code -1 and the exception message, which is returned as the only result.
         */
        private List<Request> execute(PendingRequest job) {
            try {
                if (job instanceof ExternalRequest) {
                    Timber.i("retrofit + Execute external request " + job.getType());
                    return executeExternal((ExternalRequest) job);
                } else {
                    Timber.i("retrofit + Execute request " + job.getType());
                    return executeRequest(job);
                }
            } catch (Exception e) {
                CrashLogger.logException(e);
                Timber.e(e);

                ErrorRequest request = new ErrorRequest(job.getSource(), job.getType(), -1, e.getMessage());
                ResponseCallback listener = job.getListener();

                if (listener != null) {
                    listener.onSuccess(request);
                }

                List<Request> requests = new ArrayList<>();
                requests.add(request);
                return requests;
            }

        }

        private void enqueue(PendingRequest pendingRequest) {
            Message message = obtainMessage(0, pendingRequest);
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            PendingRequest job = (PendingRequest) msg.obj;

            // A job that was canceled before its turn is dropped without running, calling back or
            // posting.
            if (job.isCanceled()) {
                return;
            }

            final List<Request> executionResult = execute(job);
            ResponseCallback callback = job.getListener();

            if (callback != null)
                for (Request request : executionResult) {
                    if (request instanceof ErrorRequest) {
                        callback.onSuccess(request);
                    } else {
                        callback.onFailure(request);
                    }
                }

            // Cancellation is checked again after the callback has run, so a job canceled during
            // execution still reaches its callback but posts nothing on the bus; the lock is this
            // handler.
            synchronized (this) {
                if (job.isCanceled()) {
                    return;
                } else {
                    for (Request request : executionResult) {
                        // Each result is posted separately, through the main or the background
                        // looper according to the job's Dispatch, so subscribers see them only
                        // after handleMessage returns.
                        eventBus.post(request, job.getDispatch());
                    }
                }
            }

        }
    }
}
