/*
 * Runs HTTP requests described by APRequest objects on a two-thread pool and delivers listener
 * callbacks on the Android main thread. execute2 posts onStart, then builds an OkHttp Request from
 * the APRequest's URL, method, headers and body. On a worker thread it derives a client with the
 * request's timeout and a timing listener, runs the call synchronously, and lets the APRequest
 * parse the response. Each outcome reaches the listener as onSuccess or onError followed by
 * onComplete, all posted through one main-thread Handler. A random request id links the request,
 * response and timing log lines.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.RefUtils;
import com.ap.android.trunk.sdk.core.utils.http.request.APRequest;
import com.ap.android.trunk.sdk.core.utils.http.request.APRequestError;
import com.ap.android.trunk.sdk.core.utils.http.request.SimpleGetRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * VolleyHandler is responsible for the network request.
 */
public class VolleyHandler {
    /**
     * While this constant is false, the reflective interceptor lookup inside execute2 is skipped.
     */
    private static final boolean profilerEnabled = false;
    /**
     * Two threads let at most two calls run at once. Further tasks wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2, new NamedThreadFactory());
    /**
     * Each call derives a client from this one with newBuilder, which keeps sharing its connection
     * pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Every listener callback is posted here, so callbacks run on the main thread in the order
     * they were posted.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The random UUID gives two requests to the same URL different ids. The hash is used only in
     * logs, and it can be negative or collide.
     */
    private static int generateRequestId(String url) {
        return (url + UUID.randomUUID().toString()).hashCode();
    }

    /**
     * Returns the body object itself unless debug logging is on. In that case the body is written
     * into a buffer and its UTF-8 text is returned. If writing fails, the body object is returned
     * unchanged.
     */
    private static Object readRequestBody(RequestBody body) {
        Object requestOriginDataStr = body;
        if (LogUtils.isDebug() && requestOriginDataStr != null) {
            try {
                okio.Buffer buffer = new okio.Buffer();
                body.writeTo(buffer);
                requestOriginDataStr = buffer.readUtf8();
            } catch (Exception e) {
                // Nothing to do
            }
        }
        return requestOriginDataStr;
    }

    /**
     * <p>
     * when execute get/post request, request will run on child thread, but listener cb in main thread.
     * </p>
     *
     * @param request object parameters: url, method, head, body, timeout
     */
    public static <T, M> void execute2(final APRequest<T, M> request) {
        // A null request is ignored, with no callbacks at all.
        if (request != null) {
			final ResponseListener<T> listener = request.getVolleyListener();
			// onStart is posted before the worker task exists. It therefore sits ahead of the
			// later success or error post in the main-thread queue.
			notifyStart(listener);

			final String url = request.getUrl();
			final int requestId = generateRequestId(url);
			Map<String, String> headers = null;
			Object body = null;

			// A failure here is passed to handleExceptions and the request continues. Headers stay
			// null and the body is only missing from the log.
			try {
				headers = request.getHeaders();
				body = request.getOriginalBody();
			} catch (Exception e) {
				CoreUtils.handleExceptions(e);
			}
			LogUtils.v("VolleyHandler", String.format("[request # %d]>> [%s] url:", requestId, request.getMethod()) + url + "\n<head>: " + headers +
					"\n" +
					"<body>: " + (body instanceof RequestBody ? readRequestBody((RequestBody) body) : body));
			try {
				Request.Builder requestBuilder = new Request.Builder().url(url);

				// A body that is already an OkHttp RequestBody is used as is. Otherwise getBody()
				// is wrapped with no media type. Methods other than POST send no body.
				if (request.getMethod() == APRequest.Method.POST) {
					requestBuilder = requestBuilder.post((request.getOriginalBody() instanceof RequestBody) ? (RequestBody) request.getOriginalBody() :
							RequestBody.create(null, request.getBody()));
				}

				if (headers != null && !headers.isEmpty()) {
					for (Map.Entry<String, String> entry : headers.entrySet()) {
						requestBuilder.addHeader(entry.getKey(), entry.getValue());
					}
				}

				// Errors up to this point, such as a URL that Request.Builder rejects, land in the
				// outer catch. They are reported there without any network call.
				final Request okRequest = requestBuilder.build();
				executor.execute(new Runnable() {
					@Override
					public void run() {
                        try {
                            // The same timeout in milliseconds applies to connect, read and write.
                            // The timing start is taken when the task begins running, not when it
                            // was queued.
                            OkHttpClient.Builder clientBuilder = client.newBuilder().eventListener(new TimingEventListener(requestId, System.nanoTime()))
                                    .connectTimeout(request.getTimeout(), TimeUnit.MILLISECONDS)
                                    .readTimeout(request.getTimeout(), TimeUnit.MILLISECONDS).writeTimeout(request.getTimeout(), TimeUnit.MILLISECONDS);
                            // If profiler enable, it will use reflection
                            if (VolleyHandler.profilerEnabled) {
                                Class<?> profilerClazz = RefUtils.getClass("com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor");
                                if (profilerClazz != null) {
                                    try {
                                        Interceptor interceptor = (Interceptor) profilerClazz.newInstance();
                                        clientBuilder.addInterceptor(interceptor);
                                    } catch (Throwable e) {
                                        LogUtils.w("VolleyHandler", "", e);
                                    }
                                }
                            }
                            // Blocks this pool thread until headers arrive. The finally block
                            // closes the response after parsing on every branch.
                            Response response = clientBuilder.build().newCall(okRequest).execute();
                            try {
							if (response.isSuccessful()) {
								// A 2xx response can still fail parsing, which is reported as
								// onError with the parser's error.
								APRequest.ParsedResponse parsed = request.parseResponse(response);
								if (parsed.isSuccess()) {
									notifySuccess(listener, parsed.getResponse(), requestId);
								} else {
									notifyError(listener, new APRequestError(parsed.getError()).toString(), requestId);
								}
							} else {
								// A non-2xx status is reported with an APRequestError built from
								// null.
								notifyError(listener, new APRequestError(null).toString(), requestId);
							}
                            } finally {
                                response.close();
                            }
						} catch (Exception cause) {
							notifyError(listener, new APRequestError(cause).toString(), requestId);
						}
					}
				});
			} catch (Throwable cause) {
				// Reached only if building the request or submitting the task throws. The raw
				// cause text is sent as the error.
				notifyError(listener, cause.toString(), requestId);
			}
        }
    }

    /**
     * <p>
     * when execute get/post request, request will run on child thread, but listener cb in main thread.
     * </p>
     *
     * @param url      url
     * @param listener listener
     */
    public static void get(String url, ResponseListener<String> listener) {
        // A convenience wrapper for a plain GET with String results. It follows the same threading
        // and callbacks as execute2.
        execute2(new SimpleGetRequest(url, listener));
    }

    private static void notifyStart(final ResponseListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
    }

    /**
     * onSuccess and onComplete share one posted runnable, so onComplete always runs right after
     * onSuccess. A null listener only gets the log line.
     */
    private static <T> void notifySuccess(final ResponseListener listener, final T result, int requestId) {
        LogUtils.v("VolleyHandler", String.format("[response # %d]: ", requestId) + result);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                    listener.onComplete();
                }
            });
        }
    }

    /**
     * Mirrors notifySuccess: onError then onComplete in one main-thread runnable.
     */
    private static void notifyError(final ResponseListener listener, final String error, int requestId) {
        LogUtils.v("VolleyHandler", String.format("[response # %d]>> error: ", requestId) + error);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                    listener.onComplete();
                }
            });
        }
    }

    /**
     * Every thread gets the same name "ap_okHttp" and is made non-daemon with normal priority,
     * whatever the creating thread had. It is placed in the security manager's group if one is
     * set.
     */
    private static final class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String name;

        NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            name = "ap_okHttp";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 means the platform default.
            Thread t = new Thread(group, r, name, 0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    /**
     * Logs the elapsed time since the task started for each OkHttp call event, tagged with the
     * request id.
     */
    private static final class TimingEventListener extends EventListener {
        final long startTime;
        final long requestId;

        TimingEventListener(long requestId, long startTime) {
            super();
            this.requestId = requestId;
            this.startTime = startTime;
        }

        private void logEvent(String eventName) {
            long elapsedNs = System.nanoTime() - startTime;
            // For example, id 42 and 1,234,567 ns elapsed give "0042 1.235ms dnsStart". A negative
            // id such as -5 prints as "-005".
            LogUtils.v("api-time-cost", String.format("%04d %.3fms %s%n", requestId, elapsedNs / 1e6d, eventName));
        }

        @Override
        public void secureConnectEnd(Call call, Handshake t) {
            logEvent("secureConnectEnd");
        }

        @Override
        public void secureConnectStart(Call call) {
            logEvent("secureConnectStart");
        }

        @Override
        public void callEnd(Call call) {
            logEvent("callEnd");
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            logEvent("callFailed");
        }

        @Override
        public void callStart(Call call) {
            logEvent("callStart");
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
            logEvent("connectEnd");
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            logEvent("connectFailed");
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            logEvent("connectStart");
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            logEvent("connectionAcquired");
        }

        @Override
        public void connectionReleased(Call call, Connection connection) {
            logEvent("connectionReleased");
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            logEvent("dnsEnd");
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            logEvent("dnsStart");
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            logEvent("requestBodyEnd");
        }

        @Override
        public void requestBodyStart(Call call) {
            logEvent("requestBodyStart");
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            logEvent("requestHeadersEnd");
        }

        @Override
        public void requestHeadersStart(Call call) {
            logEvent("requestHeadersStart");
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            logEvent("responseBodyEnd");
        }

        @Override
        public void responseBodyStart(Call call) {
            logEvent("responseBodyStart");
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            logEvent("responseHeadersEnd");
        }

        @Override
        public void responseHeadersStart(Call call) {
            logEvent("responseHeadersStart");
        }
    }
}
