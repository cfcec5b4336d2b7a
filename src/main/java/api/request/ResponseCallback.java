/*
 * Receives the finished Request when a server call succeeds or fails.
 */
package api.request;

import app.net.requests.Request;

public interface ResponseCallback {
    void onSuccess(Request request);

    void onFailure(Request request);
}
