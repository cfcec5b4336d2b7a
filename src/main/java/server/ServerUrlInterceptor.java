/*
 * Rewrites request URLs whose host ends in the placeholder domain so they point at the configured
 * server, taking its scheme, host and port and prefixing its path. The interceptor and the static
 * string form share one HttpUrl resolver, which returns the same instance when nothing changes, so
 * callers detect no change by reference.
 */
package server;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.constansts.AppBuildInfo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests for the app's server hosts (the placeholder names under ".example" that the
 * services, the shop, the file host and the downloaders are written with) to the server that
 * AppBuildInfo.serverUrl names, keeping path and query. Other hosts, and every host while
 * serverUrl is null or empty, are left as they are.
 */
public class ServerUrlInterceptor implements Interceptor {

    private static final String PLACEHOLDER_DOMAIN = ".example";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = resolve(request.url());
        // An unchanged URL reuses the original request rather than building a copy.
        if (target == request.url()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(target).build());
    }

    /**
     * The URL the app should call for url; an unparsable url is returned unchanged.
     */
    public static String resolve(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        HttpUrl target = resolve(parsed);
        // An unchanged URL returns the caller's own string, not HttpUrl's normalised text.
        return target == parsed ? url : target.toString();
    }

    private static HttpUrl resolve(HttpUrl url) {
        // Read and parsed on every call, so a change to serverUrl applies to the next request; an
        // unparsable value turns rewriting off.
        HttpUrl server = serverUrl();
        if (server == null || !url.host().endsWith(PLACEHOLDER_DOMAIN)) {
            return url;
        }
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port());
        // A server URL with a path (such as http://host:port/prefix/) puts it before the
        // request's own path.
        String prefix = server.encodedPath();
        // A bare "/" path has length 1 and adds nothing; "/p/" is trimmed to "/p" and joined with
        // "/v1/x" to give "/p/v1/x".
        if (prefix.length() > 1) {
            String path = url.encodedPath();
            builder.encodedPath(prefix.replaceAll("/+$", "") + path);
        }
        return builder.build();
    }

    @Nullable
    private static HttpUrl serverUrl() {
        String value = AppBuildInfo.serverUrl;
        if (value == null || value.isEmpty()) {
            return null;
        }
        return HttpUrl.parse(value);
    }
}
