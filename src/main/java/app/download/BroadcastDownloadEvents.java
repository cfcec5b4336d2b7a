/*
 * Turns download lifecycle calls into app-wide broadcasts through the shared BroadcastManager.
 * Finish events also go into an Rx PublishSubject that callers observe through getEvents. Only
 * sendFinish feeds the subject, so start, progress, failure and prepare-ended reach listeners only
 * as broadcasts. A PublishSubject does not replay, so a subscriber sees only the finishes that
 * happen after it subscribes.
 */
package app.download;

import app.user.FavoritesManager;
import broadcast.BroadcastManager;

import android.content.Intent;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class BroadcastDownloadEvents implements DownloadEvents {

    private BroadcastManager mBroadcaster;

    /**
     * The stream getEvents returns; it emits on whatever thread calls sendFinish.
     */
    private PublishSubject<DownloadEvent> subject = PublishSubject.create();

    public BroadcastDownloadEvents() {
        mBroadcaster = BroadcastManager.getInstance();
    }

    @Override
    public void sendStart(String itemId) {
        mBroadcaster.sendBroadcast("com.ximad.mpuzzle.action.DOWNLOAD_START", itemId);
    }

    @Override
    public void sendFinish(String itemId) {
        mBroadcaster.sendBroadcast("com.ximad.mpuzzle.action.DOWNLOAD_FINISH", itemId);
        subject.onNext(new DownloadEvent(itemId, "com.ximad.mpuzzle.action.DOWNLOAD_FINISH"));
    }

    @Override
    public Subject<DownloadEvent> getEvents() {
        return subject;
    }


    @Override
    public void sendPrepareEnded(DownloadItem item) {
        // The favorite is removed before the broadcast is sent.
        FavoritesManager.getInstance().removeFavorite(item.getItemId());
        mBroadcaster.sendBroadcast("com.ximad.mpuzzle.action.PREPARE_ENDED", item.getItemId());
    }

    @Override
    public void sendFailure(String itemId) {
        // Built as a full Intent rather than through the id-only helper, so it can carry a fixed
        // message extra next to the id.
        Intent intent = new Intent("com.ximad.mpuzzle.action.FAIL_DOWNLOAD");
        intent.putExtra("com.ximad.mpuzzle.extra.MESSAGE", "Impossible");
        intent.putExtra("com.ximad.mpuzzle.extra.ID", itemId);
        mBroadcaster.sendIntent(intent);
    }

    @Override
    public void sendProgress(long bytes, long totalBytes, int percent, String itemId) {
        // Only the percent and the id are forwarded; the byte counts are dropped.
        mBroadcaster.sendProgress(percent, itemId);
    }
}
