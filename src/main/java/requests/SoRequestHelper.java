/*
 * Starts a picture share as one queued server command and turns the request manager's stream of
 * per-step results into a single listener call. The anonymous callback owns a reported flag, so
 * the listener hears at most once per share: a failure for the first ErrorRequest, or success when
 * the finish step's ContactListRequest arrives. Every other result is ignored.
 */
package requests;

import com.rentania.mpuzzle.android.social.objects.SoShareSettings;

import api.request.RequestManager;
import api.request.ResponseCallback;
import api.request.ServerCommand;
import app.net.requests.ContactListRequest;
import app.net.requests.ErrorRequest;
import app.net.requests.Request;
import events.ErrorEvent;
import events.SoEvent;
import social.params.SharePostParams;

/**
 * Social requests whose outcome is told to a RequestListener.
 */
public final class SoRequestHelper {

    private SoRequestHelper() {
    }

    /**
     * Shares a picture to the feed: the server first checks that the user may share, then the
     * image is uploaded and the post finished, all as one queued request. The listener hears of
     * the first error, or of success once the post is finished.
     */
    public static void sharePuzzle(String title, SoShareSettings settings, String imagePath, RequestListener listener) {
        SharePostParams params = new SharePostParams(title, settings, imagePath);
        RequestManager.getInstance().enqueue(ServerCommand.SO_SHARE_PUZZLE_START, params.toBundle(), new ResponseCallback() {
            // Per-call state, since each share gets its own callback; after the first report every
            // later result is dropped.
            private boolean reported;

            // The request manager reports error results through onSuccess.
            @Override
            public void onSuccess(Request request) {
                if (!reported && request instanceof ErrorRequest) {
                    reported = true;
                    listener.onRequestFailed(new ErrorEvent(((ErrorRequest) request).getData()));
                }
            }

            // All other results come through onFailure; the finished post ends the share.
            @Override
            public void onFailure(Request request) {
                // Only the result whose source is the finish command counts as success; results of
                // the earlier steps also arrive here and are skipped.
                if (!reported && request instanceof ContactListRequest
                        && ((ContactListRequest) request).getSource() == ServerCommand.SO_SHARE_PUZZLE_FINISH) {
                    reported = true;
                    listener.onRequestSuccess(new SoEvent(request));
                }
            }
        });
    }
}
