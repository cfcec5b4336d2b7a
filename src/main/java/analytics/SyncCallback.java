/*
 * Connects a request callback to an RxJava CompletableEmitter: each handled outcome passes the
 * request's context to the AnalyticsManager, then ends the emitter.
 */
package analytics;

import api.request.ResponseCallback;
import com.rentania.mpuzzle.android.exceptions.EvritoAnalyticsSyncException;
import app.net.requests.EmptyResponse;
import app.net.requests.Request;
import io.reactivex.CompletableEmitter;

class SyncCallback implements ResponseCallback {
    final AnalyticsManager tracker;
    final CompletableEmitter emitter;

    SyncCallback(AnalyticsManager tracker, CompletableEmitter emitter) {
        this.tracker = tracker;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Request req) {
        tracker.removeBatch(req.getContext());
        emitter.onError(new EvritoAnalyticsSyncException());
    }

    @Override
    public void onFailure(Request req) {
        // Only EmptyResponse requests are handled here; any other request leaves both manager and
        // emitter untouched.
        if (req instanceof EmptyResponse) {
            tracker.onEventsSent(req.getContext());
            emitter.onComplete();
        }
    }
}
