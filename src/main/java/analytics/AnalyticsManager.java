/*
 * Collects the app's analytics as AnalyticsEvent objects tagged with the current session id and
 * pushes them to the server. Every public notifier builds an event with its named parameters and
 * calls enqueue(). scheduleSend() writes the event to the local store on the io scheduler, then
 * sync() on the main thread checks connectivity and a 60-second window to decide whether
 * sendPending() runs. sendPending() batches stored events that carry user ids and records each
 * batch in pendingEvents under its request's source id; onEventsSent() or removeBatch() later
 * deletes or releases the batch. syncIfIdentified() re-signs unsigned stored events once the user
 * has ids.
 */
package analytics;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import app.analytics.AnalyticsEvent;
import app.di2.AppComponentHolder;
import app.download.PuzzleEventType;
import app.errors.FilteringErrorConsumer;
import app.level.LevelManager;
import app.missions.Mission;
import app.missions.SecretPuzzleMission;
import app.puzzle.mapping.PuzzleType;
import api.request.DeviceKeyStore;
import api.request.RequestManager;
import api.request.SequenceId;
import api.request.ServerCommand;
import requests.SendEventsRequest;
import device.DeviceUtils;
import device.DeviceHelper;
import device.DeviceUtils;
import campaign.Campaign;
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter;
import com.rentania.mpuzzle.android.exceptions.EvritoAnalyticsSyncException;
import com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareTarget;
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListUtils;
import com.rentania.mpuzzle.android.game.fragments.product.PriceType;
import com.rentania.mpuzzle.android.game.fragments.shop.AvailabilityStatus;
import com.rentania.mpuzzle.android.missions.DifficultyMission;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.missions.RewardKind;
import com.rentania.mpuzzle.cn.R;
import com.rentania.mpuzzle.database.AnalyticsEventStore;
import com.rentania.mpuzzle.database.EvritoAnalyticsDatabase;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.LanguageUtils;
import com.rentania.utils.HashUtils;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.breadcrumbs.BreadcrumbMaybeTransformer;
import difficulty.Difficulty;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import puzzles.PuzzleDataUpdate;
import placement.InterstitialPlacement;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton that builds analytics events, stores each one through AnalyticsEventStore and then
 * sends the stored events to the server in batches.
 */
public class AnalyticsManager {

    /**
     * Used only by transitionStarted(), where each constant picks its own event name; the constant
     * names themselves are never sent.
     */
    public static enum TransitionType {
        ExtendedLanviTec, MagicBonus
    }

    /**
     * Created lazily by getInstance(). There is no locking, so the first call decides which thread
     * builds the instance.
     */
    private static AnalyticsManager instance;

    /**
     * Maps the SequenceId of each in-flight request to the batch it carries. Steps that read and
     * then write the map lock on the map itself, so checking it and adding a batch happen as one
     * step.
     */
    private final Map<SequenceId, List<AnalyticsEvent>> pendingEvents = Collections.synchronizedMap(new HashMap<>());
    /**
     * Seconds of SystemClock.elapsedRealtime() at the last send attempt. Starting at 0 means the
     * first throttled sync can go out once the device has been up for 60 seconds.
     */
    private long lastSyncTime = 0;
    /**
     * Holds System.currentTimeMillis() from the last applicationStarted(). It feeds both the
     * session id hash and the SessionTime that applicationClosed() reports, and a second start
     * simply overwrites it.
     */
    private long sessionStartTime = 0;
    /**
     * Stays null until applicationStarted() runs, so events built before then carry a null session
     * id.
     */
    private String sessionId;
    /**
     * Taken once from the app component in the constructor. Every event that carries Level calls
     * getLevel() on it when the event is built, so a level change between two events shows only in
     * the later one.
     */
    private LevelManager profile;
    /**
     * Settings.Secure.ANDROID_ID, read once in the constructor; it is the only device-specific
     * part of the session hash, so two starts at the same millisecond on one device give the same
     * session id.
     */
    private String androidId;
    /**
     * Application-level context from ResourceUtils, used for resources, display metrics and
     * DeviceKeyStore lookups for the singleton's whole life.
     */
    private Context context;
    /**
     * The durable queue of events: scheduleSend() inserts, removeAndSendBatch() deletes after the
     * server confirms, loadPending() updates re-signed rows, and sendPending() reads everything,
     * all on the io scheduler.
     */
    private AnalyticsEventStore eventStorage;

    /**
     * Context must be set before syncIfIdentified() runs, because that call reads DeviceKeyStore
     * with it. Building the tracker may therefore start a background load at once.
     */
    private AnalyticsManager() {
        // The store is created from the same ResourceUtils context as the field below, and before
        // syncIfIdentified(), whose background load reads from it.
        this.eventStorage = new EvritoAnalyticsDatabase(ResourceUtils.getInstance().getContext());
        context = ResourceUtils.getInstance().getContext();
        // If Settings.Secure returns null, string concatenation puts the text "null" into the
        // session hash.
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        profile = AppComponentHolder.getInstance().getAppComponent().getLevelManager();
        syncIfIdentified();
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }

        return instance;
    }

    /**
     * Shared builder for puzzle game events. eventParameters come first, then optional pack,
     * puzzle and duration, then fixed fields. difficultyType and puzzleType must not be null,
     * since they are dereferenced without a check.
     */
    private void sendGameEvent(String eventName, ArrayList<EvritoAnalyticsEventParameter> eventParameters, PuzzleType puzzleType, Difficulty difficultyType, @Nullable Long duration, boolean rotation, boolean puzzleStatus, String boxId, String puzzleId, String scaleType, @Nullable String trigger, boolean isPortrait) {
        AnalyticsEvent event = new AnalyticsEvent(eventName, sessionId);
        if (eventParameters != null) {
            event.addParameters(eventParameters);
        }
        if (boxId != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("PackID", boxId));
        }
        if (puzzleId != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("PuzzleID", puzzleId));
        }
        if (duration != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("Duration", duration));
        }
        // Difficulty is sent as getPieceCount(), a number rather than the enum's name.
        event.addParameter(new EvritoAnalyticsEventParameter("Difficulty", difficultyType.getPieceCount()));
        // Rotation and PuzzleStatus get their reported values from BillingSystem helpers; the
        // PuzzleStatus flag is the isPuzzleOfTheDay argument of gameFinished() and
        // newGameStarted().
        event.addParameter(new EvritoAnalyticsEventParameter("Rotation", BillingSystem.getRotationValue(rotation)));
        event.addParameter(new EvritoAnalyticsEventParameter("PuzzleStatus", BillingSystem.getPuzzleStatusValue(puzzleStatus)));
        // puzzleType.toString() becomes the reported TypeOfPuzzle, so a custom toString() on
        // PuzzleType changes the data sent.
        event.addParameter(new EvritoAnalyticsEventParameter("TypeOfPuzzle", puzzleType.toString()));
        // scaleType is added even when null; only pack, puzzle, duration and trigger are optional.
        event.addParameter(new EvritoAnalyticsEventParameter("ScaleType", scaleType));
        event.addParameter(new EvritoAnalyticsEventParameter("GameScreenOrientation", isPortrait ? "Portrait" : "Landscape"));

        // The trigger goes into "EventName", the same key the event-related calls use.
        if (trigger != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("EventName", trigger));
        }

        // Game events always take the throttled path, so a finish within 60 seconds of the last
        // send attempt is stored but waits for a later sync.
        enqueue(event);
    }

    /**
     * Normal path: store the event and then run a throttled sync, which does not force a send.
     */
    private void enqueue(AnalyticsEvent event) {
        scheduleSend(event, false);
    }

    /**
     * The event is written to storage on the io scheduler before sync runs on the main thread. A
     * send therefore always reads storage that already holds this event. syncImmediated skips the
     * 60-second throttle.
     */
    private void scheduleSend(AnalyticsEvent event, boolean syncImmediated) {
        // The insert runs inside Completable.create on the io scheduler, and only its completion
        // reaches the main-thread subscriber that calls syncEvents(). Errors from either step land
        // in the empty error handler, so none of them reaches the notifier that built the event.
        Completable.create(
                emitterter -> storeEvent(event, emitterter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> syncEvents(syncImmediated), throwable -> { });
    }

    /**
     * Called once a batch has been accepted. It deletes that batch from storage and from
     * pendingEvents on the io scheduler.
     */
    final void onEventsSent(SequenceId sid) {
        // Subscribing on io keeps the storage delete off the main thread, and both main-thread
        // handlers are empty, so the only effects are on storage and pendingEvents.
        Completable.create(
                emitterter -> removeAndSendBatch(sid, emitterter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, throwable -> { });
    }

    /**
     * Starts a throttled sync only when loadPending() re-signed at least one event.
     */
    private void onPendingLoaded(List events) throws Exception {
        if (!events.isEmpty()) {
            // Throttled rather than forced: when the last attempt was under 60 seconds ago, the
            // re-signed events stay stored until a later event's sync or another
            // syncIfIdentified() falls into an open window.
            sync(false);
        }
    }

    /**
     * An unknown sid is a no-op. Storage rows are deleted before the in-flight entry is dropped,
     * so no pass of sendPending() in between can pick up the same events again.
     */
    private void removeAndSendBatch(SequenceId sid, CompletableEmitter emitterter) throws Exception {
        // The map's monitor is held across the storage delete, so sendPending() cannot start
        // building a batch while this batch's rows are being deleted.
        synchronized (pendingEvents) {
            final List<AnalyticsEvent> events = pendingEvents.get(sid);
            if (events != null) {
                // Deletion uses the very event objects recorded for this batch, the same ones
                // sendPending() put into the request.
                eventStorage.deleteEvents(events);
                // removeBatch() takes the same monitor again; Java monitors are reentrant, so this
                // nested lock does not block.
                removeBatch(sid);
            }
        }
    }

    /**
     * Completion is what triggers the follow-up sync in scheduleSend(). If insertEvent throws,
     * completion never happens and the stream ends with that error.
     */
    private void storeEvent(AnalyticsEvent event, CompletableEmitter emitterter) throws Exception {
        eventStorage.insertEvent(event);
        emitterter.onComplete();
    }

    /**
     * forceSync is true only when localNotificationPlanned() asked for an immediate send; every
     * other event arrives here with false.
     */
    private void syncEvents(boolean forceSync) throws Exception {
        sync(forceSync);
    }

    /**
     * Builds one request from stored events that have user ids and are not already in flight. It
     * holds the map lock throughout, so two concurrent calls cannot put the same event into two
     * requests.
     */
    private void sendPending(CompletableEmitter emitterter) throws Exception {
        synchronized (pendingEvents) {
            // Events without user ids stay in storage until loadPending() re-signs them.
            List<AnalyticsEvent> pending = CollectionUtils.filter(eventStorage.getAllEvents(), AnalyticsEvent::hasUserIds);
            // Skip events that are already part of a running request
            for(List<AnalyticsEvent> list : pendingEvents.values()) {
                for (AnalyticsEvent e : list) {
                    // This relies on AnalyticsEvent equality to match stored copies against the
                    // in-flight ones.
                    pending.remove(e);
                }
            }

            // With nothing left to send, the stream completes and no request is made.
            if (pending.isEmpty()) {
                emitterter.onComplete();
                return;
            }

            // The SyncCallback gets this emitter, so the stream ends only when the server answers.
            RequestManager.PendingRequest preq = RequestManager.getInstance().enqueue(ServerCommand.SEND_ANALYTICS_EVENT, new SendEventsRequest(pending).build(), new SyncCallback(this, emitterter));
            // The batch is keyed by the request's source id. The callback later uses the request
            // context to find it.
            pendingEvents.put(preq.getSource(), pending);
        }
    }

    // Re-signs stored events that lack user ids and returns them
    private List loadPending() throws Exception {
        // Only events that lack user ids are changed and written back. An empty result writes
        // nothing worth sending and leads to no sync.
        List<AnalyticsEvent> events = eventStorage.getAllEvents();
        // A separate list, so updateEvents() writes back only the re-signed rows and the caller
        // learns how many there were.
        List<AnalyticsEvent> incorrectEvents = new ArrayList<>();
        for (AnalyticsEvent e : events) {
            if (!e.hasUserIds()) {
                // refreshUserAndSignature() changes the event object itself, so the list holds the
                // updated instances, which are both written back and returned.
                e.refreshUserAndSignature();
                incorrectEvents.add(e);
            }
        }

        // Runs on the io scheduler chosen in syncIfIdentified(); an exception here becomes the
        // Single's error, which that subscriber drops.
        eventStorage.updateEvents(incorrectEvents);
        return incorrectEvents;
    }

    /**
     * Drops the in-flight entry only. The events stay in storage, so the next sendPending() picks
     * them up again.
     */
    final void removeBatch(SequenceId id) {
        // Takes the same monitor as sendPending(), so a batch is released either before or after a
        // new batch is assembled, never while one is.
        synchronized (pendingEvents) {
            pendingEvents.remove(id);
        }
    }

    /**
     * Deferred: sendPending() runs only when subscribed, on the scheduler chosen by the caller.
     */
    private Completable sendPendingAsync() {
        // Each subscription runs sendPending() anew, so every sync() attempt reads storage fresh.
        return Completable.create(
                emitterter -> sendPending(emitterter)
        );
    }

    /**
     * Deferred: loadPending() runs on each subscription.
     */
    private Single<List<AnalyticsEvent>> loadPendingAsync() {
        // fromCallable turns a thrown storage error into the Single's error instead of letting it
        // escape on the io thread.
        return Single.fromCallable(() -> loadPending());
    }

    /**
     * Notify that user rated the app
     *
     * @param stars count of stars that user set
     */
    public void appRated(int stars) {
        // stars is sent as given; no range is checked here.
        AnalyticsEvent event = new AnalyticsEvent("AppRated", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("StarCount", stars));
        enqueue(event);
    }

    /**
     * Notifies that application was started
     *
     * @param deeplink URL address that is used to start the app
     */
    public void applicationStarted(String deeplink, int notificationID, String deviceId) {
        // Session start is wall-clock milliseconds. applicationClosed() uses it to compute session
        // length, and it is combined with the Android id to derive a new sessionId.
        sessionStartTime = System.currentTimeMillis();
        sessionId = HashUtils.md5(androidId + sessionStartTime);

        // Strong or Weak is taken from DeviceHelper.isHighPerformance() on each start.
        String devicePerformance = DeviceHelper.isHighPerformance() ? "Strong" : "Weak";

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The raw pixel sizes follow the orientation at start, so a portrait 1080 by 2340 screen
        // gives ScreenResolution "1080x2340", while in landscape it gives "2340x1080".
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        float density = metrics.density;
        // Configuration sizes are in dp, while heightPixels and widthPixels are raw pixels.
        float hdp = context.getResources().getConfiguration().screenHeightDp;
        float wdp = context.getResources().getConfiguration().screenWidthDp;
        // getScreenInches() feeds only the ScreenSize bucket; the pixel and dp sizes are sent
        // separately.
        double inches = DeviceUtils.getScreenInches();
        // Buckets use an exclusive lower bound and an inclusive upper bound. For example, 5.5 or
        // exactly 6.0 inches gives "5\"-<=6\"", and 4.0 gives "<=4".
        String displaySize = "";
        // The top bucket has no upper bound and is written ">10" without inch marks, unlike the
        // bounded buckets.
        if (inches > 10) {
            displaySize = ">10";
        } else if (inches > 9) {
            displaySize = "9\"-<=10\"";
        } else if (inches > 8) {
            displaySize = "8\"-<=9\"";
        } else if (inches > 7) {
            displaySize = "7\"-<=8\"";
        } else if (inches > 6) {
            displaySize = "6\"-<=7\"";
        } else if (inches > 5) {
            displaySize = "5\"-<=6\"";
        } else if (inches > 4) {
            displaySize = "4\"-<=5\"";
        } else {
            displaySize = "<=4";
        }

        AnalyticsEvent event = new AnalyticsEvent("ApplicationStarted", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("ScreenResolution", w + "x" + h));
        // The sign-up method is read from DeviceKeyStore when the start event is built, so a later
        // sign-up appears only in the next start event.
        event.addParameter(new EvritoAnalyticsEventParameter("SignedUpWith", DeviceKeyStore.getInstance(context).getSignUpMethod()));
        event.addParameter(new EvritoAnalyticsEventParameter("ScreenSize", displaySize));
        event.addParameter(new EvritoAnalyticsEventParameter("DeviceType", context.getString(R.string.device_type)));
        // density is the scale factor between px and dp; at density 3.0 a 2340 px height
        // corresponds to 780 dp.
        event.addParameter(new EvritoAnalyticsEventParameter("density", density));
        event.addParameter(new EvritoAnalyticsEventParameter("HeightPx", h));
        event.addParameter(new EvritoAnalyticsEventParameter("WidthPx", w));
        event.addParameter(new EvritoAnalyticsEventParameter("HeightDp", hdp));
        event.addParameter(new EvritoAnalyticsEventParameter("WidthDp", wdp));
        // deviceId comes from the caller and is separate from the Android id, which is used only
        // in the session hash.
        event.addParameter(new EvritoAnalyticsEventParameter("EvritoDeviceId", deviceId));
        event.addParameter(new EvritoAnalyticsEventParameter("Performance", devicePerformance));
        // DeepLink is left out when it is null or empty. NotificationID is always sent.
        if (deeplink != null && !deeplink.isEmpty())
            event.addParameter(new EvritoAnalyticsEventParameter("DeepLink", deeplink));
        event.addParameter(new EvritoAnalyticsEventParameter("NotificationID", notificationID));
        // Localization carries LanguageUtils' language code as it is at the time of the start.
        event.addParameter(new EvritoAnalyticsEventParameter("Localization", LanguageUtils.getLanguageCode()));
        // Takes the throttled path like other events, so the start is stored at once but may go
        // out only on a later sync.
        enqueue(event);
    }

    /**
     * Notifies that user shared assembled puzzle
     *
     * @param where share destination
     */
    public void assembledPuzzleShared(ShareTarget where, boolean withVideo) {
        AnalyticsEvent event = new AnalyticsEvent("AssembledPuzzleShared", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("Type", where.getValue()));
        event.addParameter(new EvritoAnalyticsEventParameter("Format", withVideo ? "Video" : "Photo"));
        enqueue(event);
    }

    /**
     * Notifies that user pressed a button
     *
     * @param name name of the button
     */
    public void buttonPressed(String name) {
        // Delegates with a null location, so the event carries Name only.
        buttonPressed(name, null);
    }

    /**
     * Notifies that user pressed a button
     *
     * @param name     name of the button
     * @param location location of the button
     */
    public void buttonPressed(String name, @Nullable String location) {
        AnalyticsEvent event = new AnalyticsEvent("ButtonPressed", sessionId);
        // Name is always added, even when null; Location only when given.
        event.addParameter(new EvritoAnalyticsEventParameter("Name", name));
        if (location != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("Location", location));
        }
        enqueue(event);
    }

    /**
     * Sends only the campaign's event name, with no parameters.
     */
    public void sendRawEvent(Campaign event) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(event.getAnalyticsEvent(), sessionId);
        enqueue(analyticsEvent);
    }

    /**
     * Notifies that user has levelled up in a event
     *
     * @param eventName name of a event
     * @param number    level number
     */
    public void eventLevelUp(String eventName, int number) {
        AnalyticsEvent event = new AnalyticsEvent("EventLevelUp", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("EventName", eventName));
        event.addParameter(new EvritoAnalyticsEventParameter("LevelNumber", number));
        enqueue(event);
    }

    /**
     * Notifies that user's coins balance updated
     *
     * @param action           purchase, gift, ads, sale
     * @param amount           diff value of a coins
     * @param boxId            id of the box that is was bought
     * @param totalNumberCoins total number of coins
     */
    public void coinsBalanceChanged(String action, int amount, String boxId, int totalNumberCoins) {
        AnalyticsEvent event = new AnalyticsEvent("CoinsBalanceChanged", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("Action", action));
        // Amount and Total are taken as passed in; nothing here checks that Total equals the
        // previous balance plus Amount.
        event.addParameter(new EvritoAnalyticsEventParameter("Amount", amount));
        // Level is read from the profile when the event is built, not when it is sent.
        event.addParameter(new EvritoAnalyticsEventParameter("Level", profile.getLevel()));
        // PackID appears only when the caller names a box.
        if (boxId != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("PackID", boxId));
        }
        event.addParameter(new EvritoAnalyticsEventParameter("Total", totalNumberCoins));
        enqueue(event);
    }

    /**
     * Notifies that user used Lanvitec feature and played one of the lanvitec products till the end
     *
     * @param name cross-promo product name
     */
    public void lanviTecFinished(String name) {
        AnalyticsEvent event = new AnalyticsEvent("LanviTecFinished", sessionId);
        // Game holds the cross-promo product's name exactly as passed; lanviTecStarted() uses the
        // same key.
        event.addParameter(new EvritoAnalyticsEventParameter("Game", name));
        enqueue(event);
    }

    /**
     * Notifies that user started playing one of the lanvitec products
     *
     * @param name cross-promo product name
     */
    public void lanviTecStarted(String name) {
        AnalyticsEvent event = new AnalyticsEvent("LanviTecStarted", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("Game", name));
        enqueue(event);
    }

    /**
     * Notifies that user closed a dialog
     *
     * @param name    dialog name
     * @param success true - user clicked OK, false - user clicked Close
     */
    public void dialogClosed(String name, boolean success) {
        // Passes a null trigger, so the event carries only Name and Result.
        dialogClosed(name, success, null);
    }

    /**
     * @param name    dialog name
     * @param success true - user clicked OK, false - user clicked Close
     * @param trigger event name which cause the user to open the dialog
     */
    public void dialogClosed(String name, boolean success, @Nullable String trigger) {
        AnalyticsEvent event = new AnalyticsEvent("DlgClosed", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("Name", name));
        // A success of true reports "Continue" and false reports "Canceled".
        event.addParameter(new EvritoAnalyticsEventParameter("Result", success ? "Continue" : "Canceled"));
        if (trigger != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("EventName", trigger));
        }
        enqueue(event);
    }

    /**
     * Notifies that a dialog was shown to the user
     *
     * @param name dialog name
     */
    public void dialogOpened(String name) {
        AnalyticsEvent event = new AnalyticsEvent("DlgOpened", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("Name", name));
        enqueue(event);
    }

    /**
     * Notifies that user finished a event
     *
     * @param eventName name of a event
     */
    public void eventFinished(String eventName) {
        AnalyticsEvent event = new AnalyticsEvent("EventFinished", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("EventName", eventName));
        enqueue(event);
    }

    /**
     * Notifies that user changed the scale type in the settings
     *
     * @param newStrategy new scale type
     */
    public void scaleTypeChanged(String newStrategy) {
        AnalyticsEvent event = new AnalyticsEvent("ScaleTypeChanged", sessionId);
        // NewValue is the chosen scale type's string; the old value is not reported.
        event.addParameter(new EvritoAnalyticsEventParameter("NewValue", newStrategy));
        enqueue(event);
    }

    /**
     * Notifies that a event has started
     *
     * @param eventName name of a event in analytics
     */
    public void eventStarted(String eventName) {
        AnalyticsEvent event = new AnalyticsEvent("EventStarted", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("EventName", eventName));
        enqueue(event);
    }

    /**
     * Notifies that amount of XP of the account has changed
     *
     * @param source   name of the action that caused XP value modification
     * @param amount   amount of XP added/removed
     * @param newValue amount of XP
     */
    public void xpChanged(String source, float amount, float newValue) {
        AnalyticsEvent event = new AnalyticsEvent("XPChanged", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("Action", source));
        // Amount and Total are floats, so a fractional XP change is passed on without rounding
        // here.
        event.addParameter(new EvritoAnalyticsEventParameter("Amount", amount));
        event.addParameter(new EvritoAnalyticsEventParameter("Total", newValue));
        enqueue(event);
    }

    /**
     * Notifies that user received a bonus of EventBooster during one of the events
     */
    public void bonusReceived() {
        AnalyticsEvent event = new AnalyticsEvent("BonusReceived", sessionId);
        // Type is fixed to "EventBooster"; this method reports no other bonus kind.
        event.addParameter(new EvritoAnalyticsEventParameter("Type", "EventBooster"));
        enqueue(event);
    }

    /**
     * Notifies that user solved a puzzle
     *
     * @param puzzleType        type of puzzle
     * @param boxId             id of the box that user is playing
     * @param puzzleId          id of the puzzle that user is playing
     * @param difficultyType    difficulty
     * @param duration          amount of time required to solve the puzzle
     * @param puzzleRotation    user is playing with rotation
     * @param isPuzzleOfTheDay  user is playing daily puzzle
     * @param scaleType         type of current scaling
     * @param trigger           event name which cause the user to solve the puzzle
     * @param isPortrait        game screen orientation
     */
    public void gameFinished(PuzzleType puzzleType, String boxId, String puzzleId, Difficulty difficultyType, long duration, boolean puzzleRotation, boolean isPuzzleOfTheDay, String scaleType, @Nullable String trigger, boolean isPortrait) {
        ArrayList<EvritoAnalyticsEventParameter> additionalParameters = new ArrayList<>();
        // Only Level is added ahead of the shared fields; the long duration is boxed to a non-null
        // Long, so finished games always carry Duration.
        additionalParameters.add(new EvritoAnalyticsEventParameter("Level", profile.getLevel()));
        sendGameEvent("GameFinished", additionalParameters, puzzleType, difficultyType, duration, puzzleRotation, isPuzzleOfTheDay, boxId, puzzleId, scaleType, trigger, isPortrait);
    }

    /**
     * Notifies that user started a puzzle
     *
     * @param puzzleType        type of puzzle
     * @param boxId             id of the box that user is playing
     * @param puzzleId          id of the puzzle that user is playing
     * @param backgroundId      id of the background on which the puzzle is placed
     * @param difficultyType    difficulty
     * @param puzzleRotation    user is playing with rotation
     * @param isPuzzleOfTheDay  user is playing daily puzzle
     * @param scaleType         type of current scaling
     * @param video             user is watching video
     * @param belviBex        it is a next puzzle after assembling
     * @param trigger           event name which cause the user to start a puzzle
     * @param isPortrait        game screen orientation
     */
    public void newGameStarted(PuzzleType puzzleType, String boxId, String puzzleId, String backgroundId, Difficulty difficultyType, boolean puzzleRotation, boolean isPuzzleOfTheDay, String scaleType, boolean video, boolean belviBex, @Nullable String trigger, boolean isPortrait) {
        ArrayList<EvritoAnalyticsEventParameter> additionalParameters = new ArrayList<>();
        additionalParameters.add(new EvritoAnalyticsEventParameter("Background", backgroundId));
        additionalParameters.add(new EvritoAnalyticsEventParameter("WithVideo", video));
        additionalParameters.add(new EvritoAnalyticsEventParameter("BelviBex", belviBex));
        additionalParameters.add(new EvritoAnalyticsEventParameter("Level", profile.getLevel()));
        // A null duration leaves Duration out of start events; Background, WithVideo, BelviBex and
        // Level come before the shared fields.
        sendGameEvent("NewGameStarted", additionalParameters, puzzleType, difficultyType, null, puzzleRotation, isPuzzleOfTheDay, boxId, puzzleId, scaleType, trigger, isPortrait);
    }

    public void interstitialShown(InterstitialPlacement reason) {
        AnalyticsEvent event = new AnalyticsEvent("InterstitialShowed", sessionId);
        // The placement object supplies both Location and Reason.
        event.addParameter(new EvritoAnalyticsEventParameter("Location", reason.getPlacement()));
        event.addParameter(new EvritoAnalyticsEventParameter("Reason", reason.getSource()));
        enqueue(event);
    }

    /**
     * Notifies that user achieved a new level
     *
     * @param number level number
     */
    public void levelUp(int number) {
        AnalyticsEvent event = new AnalyticsEvent("LevelUp", sessionId);
        // LevelUp sends the number passed in rather than reading the profile's level, unlike the
        // events that add Level themselves.
        event.addParameter(new EvritoAnalyticsEventParameter("LevelNumber", number));
        enqueue(event);
    }

    /**
     * Notifies that a local notification was canceled
     *
     * @param notificationID notification
     */
    public void localNotificationCanceled(PuzzleEventType notificationID) {
        AnalyticsEvent event = new AnalyticsEvent("LocalNotificationCanceled", sessionId);
        // The type is reported through getId(), the same value localNotificationPlanned() sends.
        event.addParameter(new EvritoAnalyticsEventParameter("NotificationID", notificationID.getId()));
        enqueue(event);
    }

    /**
     * Notifies that a local notification was planned for future delivery
     *
     * @param notificationId notification
     * @param syncImmediated do send immediately?
     */
    public void localNotificationPlanned(PuzzleEventType notificationId, boolean syncImmediated) {
        AnalyticsEvent event = new AnalyticsEvent("LocalNotificationPlanned", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("NotificationID", notificationId.getId()));
        // The only public call that lets the caller bypass the 60-second sync throttle.
        scheduleSend(event, syncImmediated);
    }

    /**
     * Notifies that magic bonus has finished
     */
    public void magicBonusCompleted() {
        AnalyticsEvent event = new AnalyticsEvent("MagicBonusCompleted", sessionId);
        // Level is read from the profile when completion is reported; magicBonusPresented() sends
        // no parameters at all.
        event.addParameter(new EvritoAnalyticsEventParameter("Level", profile.getLevel()));
        enqueue(event);
    }

    /**
     * Notifies that magic bonus was presented
     */
    public void magicBonusPresented() {
        AnalyticsEvent event = new AnalyticsEvent("MagicBonusPresented", sessionId);
        enqueue(event);
    }

    /**
     * Notifies progress of magic bonus
     *
     * @param progress current progress
     */
    public void magicBonusProgressBar(int progress) {
        AnalyticsEvent event = new AnalyticsEvent("MagicBonusProgressBar", sessionId);
        // Progress is sent as given, next to the current level.
        event.addParameter(new EvritoAnalyticsEventParameter("Progress", progress));
        event.addParameter(new EvritoAnalyticsEventParameter("Level", profile.getLevel()));
        enqueue(event);
    }

    /**
     * Notifies that user has received a reward from magic bonus
     *
     * @param from_app name from which game the user obtained the reward
     */
    public void magicBonusRewarded(String from_app) {
        AnalyticsEvent event = new AnalyticsEvent("MagicBonusRewarded", sessionId);
        // The key is the lowercase "from_app", unlike the capitalised keys of most events.
        event.addParameter(new EvritoAnalyticsEventParameter("from_app", from_app));
        enqueue(event);
    }

    /**
     * Notifies that user has accomplished mission
     *
     * @param mission    mission
     */
    public void missionAccomplished(Mission mission) {
        AnalyticsEvent event = new AnalyticsEvent("MissionAccomplished", sessionId);
        // The category key comes from MissionsListUtils and is shared with missionDlgAction().
        event.addParameter(new EvritoAnalyticsEventParameter("Mission", MissionsListUtils.getMissionCategoryKey(mission)));
        // Any reward kind other than STARS is reported as "Coins".
        String rewardType = mission.getReward() == RewardKind.STARS ? "XP" : "Coins";
        event.addParameter(new EvritoAnalyticsEventParameter("RewardType", rewardType));
        // RewardCount is the prize's count, whichever reward type was chosen.
        event.addParameter(new EvritoAnalyticsEventParameter("RewardCount", mission.getPrize().getCount()));

        Difficulty difficulty = null;
        MissionType type = mission.getType();
        // An AMOUNT mission is cast to DifficultyMission, and a SECRET_PUZZLE mission to
        // SecretPuzzleMission. Another class with one of these types would throw
        // ClassCastException.
        if (type == MissionType.AMOUNT) {
            DifficultyMission DifficultyMission = (DifficultyMission) mission;
            // For AMOUNT missions, the difficulty and the Type key both come from the mission's
            // trigger, and NParameter is its target count.
            difficulty = DifficultyMission.getTrigger().getPuzzle();
            event.addParameter(new EvritoAnalyticsEventParameter("Type", MissionsListUtils.getMissionKey(DifficultyMission.getTrigger())));
            event.addParameter(new EvritoAnalyticsEventParameter("NParameter", DifficultyMission.getTarget()));
        }
        if (type == MissionType.SECRET_PUZZLE) {
            SecretPuzzleMission secretPuzzleMission = (SecretPuzzleMission) mission;
            // A secret-puzzle mission gives its difficulty directly and adds no Type or
            // NParameter.
            difficulty = secretPuzzleMission.getPuzzle();
        }

        // DParameter is added only for those two mission types, and only when they give a
        // difficulty.
        if (difficulty != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("DParameter", MissionsListUtils.getRankKey(difficulty)));
        }

        enqueue(event);
    }

    /**
     * Notifies about mission popup window actions
     *
     * @param actionType action type
     */
    public void missionDlgAction(String actionType) {
        missionDlgAction(actionType, null);
    }

    /**
     * Notifies about mission popup window actions
     *
     * @param actionType action type
     * @param mission    mission that is being viewed
     */
    public void missionDlgAction(String actionType, @Nullable Mission mission) {
        // Without a mission only Action is sent; with one, the same Mission, RewardType and
        // RewardCount fields as in missionAccomplished() follow.
        AnalyticsEvent event = new AnalyticsEvent("MissionDlgAction", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("Action", actionType));
        if (mission != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("Mission", MissionsListUtils.getMissionCategoryKey(mission)));
            String rewardType = mission.getReward() == RewardKind.STARS ? "XP" : "Coins";
            event.addParameter(new EvritoAnalyticsEventParameter("RewardType", rewardType));
            event.addParameter(new EvritoAnalyticsEventParameter("RewardCount", mission.getPrize().getCount()));
        }
        enqueue(event);
    }

    /**
     * Notifies that user deleted a box
     *
     * @param boxID id of the deleted box
     */
    public void packDeleted(String boxID) {
        AnalyticsEvent event = new AnalyticsEvent("PackDeleted", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("PackID", boxID));
        enqueue(event);
    }

    /**
     * When the user is identified, re-signs stored events that lack user ids and syncs if there were any.
     */
    public void syncIfIdentified() {
        // Both userId and signature must be non-null and non-empty. Otherwise no load happens and
        // unsigned events stay in storage.
        String userId = DeviceKeyStore.getInstance(context).getUserId();
        String signature = DeviceKeyStore.getInstance(context).getSignature();
        if (userId != null && signature != null && !userId.isEmpty() && !signature.isEmpty()) {
            // The load runs on io and its result reaches onPendingLoaded() on the main thread, so
            // the constructor returns before any re-signing finishes.
            loadPendingAsync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(new BreadcrumbMaybeTransformer<>())
                    .subscribe(list -> onPendingLoaded(list), throwable -> { });
        }
    }

    /**
     * Notifies that download of a box was started
     *
     * @param boxId    id of the box
     * @param source   pack was added to queue from location
     * @param isResume start by pressing Resume button
     * @param trigger  event name that caused the download
     * @param promo    download with promocode
     */
    public void packDownloadStarted(String boxId, String source, boolean isResume, @Nullable String trigger, boolean promo) {

        AnalyticsEvent event = new AnalyticsEvent("PackDownloadStarted", sessionId);
        // PackID, Source, Resume, Level and PromoCode are always present; EventName joins only
        // when a trigger is given.
        event.addParameter(new EvritoAnalyticsEventParameter("PackID", boxId));
        event.addParameter(new EvritoAnalyticsEventParameter("Source", source));
        event.addParameter(new EvritoAnalyticsEventParameter("Resume", isResume));
        event.addParameter(new EvritoAnalyticsEventParameter("Level", profile.getLevel()));
        event.addParameter(new EvritoAnalyticsEventParameter("PromoCode", promo));
        if (trigger != null)
            event.addParameter(new EvritoAnalyticsEventParameter("EventName", trigger));
        enqueue(event);
    }

    /**
     * Notifies that user visited pack view
     *
     * @param boxId       id of the box
     * @param where       location from which the pack view open
     * @param packPriceType type of price
     * @param badgeType   badge
     */
    public void packViewVisited(String boxId, String where, PriceType packPriceType, String badgeType) {
        AnalyticsEvent event = new AnalyticsEvent("PackViewVisited", sessionId);

        event.addParameter(new EvritoAnalyticsEventParameter("FromLocation", where));
        event.addParameter(new EvritoAnalyticsEventParameter("PackID", boxId));
        // PriceType and Tag are omitted when null. FromLocation and PackID are always added, even
        // when null.
        if (packPriceType != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("PriceType", packPriceType.toString()));
        }
        if (badgeType != null) {
            event.addParameter(new EvritoAnalyticsEventParameter("Tag", badgeType));
        }
        enqueue(event);
    }

    /**
     * Notifies that user visited a screen with name <tt>name</tt>
     *
     * @param name name of a screen
     */
    public void pageOpened(String name) {
        AnalyticsEvent event = new AnalyticsEvent("PageOpened", sessionId);
        // Name is the screen name as passed; no other screen details are attached.
        event.addParameter(new EvritoAnalyticsEventParameter("Name", name));
        enqueue(event);
    }

    public String getSessionId() {
        // Null until applicationStarted() runs; afterwards the hash for the current session,
        // replaced on every new start.
        return sessionId;
    }

    /**
     * Notifies that a transition to another app has started.
     *
     * @param appID        id of the app
     * @param installedApp user has installed the app
     * @param type         extended LanviTec, magic bonus etc.
     */
    public void transitionStarted(String appID, boolean installedApp, TransitionType type) {
        // Each TransitionType maps to its own event name. A new enum constant without a case
        // throws IllegalArgumentException.
        String eventName = "";
        switch (type) {
            case MagicBonus:
                eventName = "MagicBonusTransition";
                break;
            case ExtendedLanviTec:
                eventName = "LanviTecTransition";
                break;

            default:
                throw new IllegalArgumentException();
        }
        // Both transition kinds share app_id and installed_game; only the event name differs.
        AnalyticsEvent event = new AnalyticsEvent(eventName, sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("app_id", appID));
        event.addParameter(new EvritoAnalyticsEventParameter("installed_game", installedApp));
        enqueue(event);
    }

    /**
     * Notifies that user shared photo to social feed
     *
     * @param socialName social feed type
     */
    public void photoSharedToFeed(String socialName) {
        AnalyticsEvent event = new AnalyticsEvent("PhotoSharedToFeed", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("FeedType", socialName));
        enqueue(event);
    }

    public void playingOffline() {
        // Carries only its name and the session id.
        AnalyticsEvent event = new AnalyticsEvent("PlayingOffline", sessionId);
        enqueue(event);
    }

    /**
     * Notifies that user earned points in a event
     *
     * @param eventName name of a event
     * @param amount    amount of points
     * @param total     total amount of points after update
     */
    public void eventPointsAdded(String eventName, int amount, int total) {
        AnalyticsEvent event = new AnalyticsEvent("EventPointsAdded", sessionId);
        // amount is the change and total the points after it, both as passed in.
        event.addParameter(new EvritoAnalyticsEventParameter("EventName", eventName));
        event.addParameter(new EvritoAnalyticsEventParameter("Amount", amount));
        event.addParameter(new EvritoAnalyticsEventParameter("Total", total));
        enqueue(event);
    }

    /**
     * Notifies that a promo code was used
     *
     * @param code   code of a promo code
     * @param status status of a promo code, only FOUND and EXPIRED are sent, all others do nothing
     * @param valid  is promo code valid
     */
    public void promoCodeUsed(String code, AvailabilityStatus status, boolean valid) {
        String strStatus = "";

        // Only FOUND and EXPIRED produce an event. Any other status, including null, returns early
        // without enqueuing anything.
        if (status == AvailabilityStatus.FOUND) {
            strStatus = valid ? "Valid" : "AlreadyUsed";
        } else if (status == AvailabilityStatus.EXPIRED) {
            strStatus = "Expired";
        } else {
            return;
        }

        AnalyticsEvent event = new AnalyticsEvent("PromoCodeUsed", sessionId);
        // Code is sent as passed, next to the status string chosen above.
        event.addParameter(new EvritoAnalyticsEventParameter("Code", code));
        event.addParameter(new EvritoAnalyticsEventParameter("Status", strStatus));
        enqueue(event);
    }

    /**
     * Notifies about usual, 365 and extra puzzle and packs solved
     *
     * @param uPacks       usual packs
     * @param solvedUPacks solved usual packs
     * @param p365packs    365 packs
     * @param solved365    solved 365 packs
     * @param extra365     solved extra 365 packs
     * @param uPuzzles     usual puzzles
     * @param solvedUpuz   solved usual puzzles
     * @param solved365s   solved 365 puzzles
     * @param solved365e   solved extra 365 puzzles
     */
    public void puzzlesAndPacksInfo(int uPacks, int solvedUPacks, int p365packs, int solved365, int extra365, int uPuzzles, int solvedUpuz, int solved365s, int solved365e) {
        // All nine counts are sent as given, in parameter order; no totals or ratios are derived
        // here.
        AnalyticsEvent event = new AnalyticsEvent("PuzzlesAndPacksInfo", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("UsualPacks", uPacks));
        event.addParameter(new EvritoAnalyticsEventParameter("SolvedUsualPacks", solvedUPacks));
        event.addParameter(new EvritoAnalyticsEventParameter("365Packs", p365packs));
        event.addParameter(new EvritoAnalyticsEventParameter("Solved365Packs", solved365));
        event.addParameter(new EvritoAnalyticsEventParameter("Solved365ExtraPacks", extra365));
        event.addParameter(new EvritoAnalyticsEventParameter("UsualPuzzles", uPuzzles));
        event.addParameter(new EvritoAnalyticsEventParameter("SolvedUsualPuzzles", solvedUpuz));
        event.addParameter(new EvritoAnalyticsEventParameter("SolvedPuzzles365", solved365s));
        event.addParameter(new EvritoAnalyticsEventParameter("SolvedPuzzlesExtra", solved365e));
        enqueue(event);
    }

    /**
     * Notifies that video was watched
     *
     * @param where location from which the video was watched
     */
    public void adWatched(String where) {
        AnalyticsEvent event = new AnalyticsEvent("AdWatched", sessionId);
        // FromLocation is the only parameter; the ad network is not part of this event.
        event.addParameter(new EvritoAnalyticsEventParameter("FromLocation", where));
        enqueue(event);
    }

    /**
     * Same as {@code dialogClosed("RewardedVideoOffer", result)}.
     *
     * @param result true - user allowed to show video, false = user forbid to do this
     */
    public void rewardedVideoOffer(boolean result) {
        dialogClosed("RewardedVideoOffer", result);
    }

    /**
     * Same as {@link #syncIfIdentified()}.
     */
    public void refresh() {
        syncIfIdentified();
    }

    /**
     * Notifies that the subscription dialog was opened.
     *
     * @param presenter presenter of the opened dialog
     */
    public void subscriptionDlgOpened(SubscribeInfo presenter) {
        AnalyticsEvent event = new AnalyticsEvent("SubscriptionDlgOpened", sessionId);
        // Only the location's text is sent; the presenter itself is not kept.
        event.addParameter(new EvritoAnalyticsEventParameter("FromLocation", presenter.getSubscribeFromLocation().getText()));
        enqueue(event);
    }

    /**
     * Called after each stored event and after a re-sign; inside the 60-second window and
     * unforced, it returns without touching storage.
     */
    public void sync(boolean forceSend) {
        // Uses elapsedRealtime in seconds, so changes to the wall clock do not affect throttling.
        // For example, with lastSyncTime 1000, a call at 1059 does nothing unless forced, and a
        // call at 1060 sends.
        long curTime = SystemClock.elapsedRealtime() / 1000;
        boolean enoughSec = curTime - lastSyncTime >= 60;

        // Without a connection nothing is sent and lastSyncTime stays unchanged, so the next
        // online call is not delayed.
        if (DeviceUtils.isOnline() && (forceSend || enoughSec)) {
            sendPendingAsync().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> noOp(), new FilteringErrorConsumer(EvritoAnalyticsSyncException.class));
            // Set on every attempt, forced ones included, so a forced send also restarts the
            // 60-second window.
            lastSyncTime = SystemClock.elapsedRealtime() / 1000;
        }
    }

    /**
     * Tag tutorial, which animation is started
     *
     * @param tutorialName tutorial name
     */
    public void tutorialAnimationStarted(String tutorialName) {
        AnalyticsEvent event = new AnalyticsEvent("TutorialAnimationStarted", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("tutorial_name", tutorialName));
        enqueue(event);
    }

    /**
     * Notifies that box wishlist changed.
     *
     * @param boxId id of the box
     * @param added true if box added to wishlist, false otherwise
     */
    public void wishlistChanged(String boxId, boolean added) {
        AnalyticsEvent event = new AnalyticsEvent("WishlistChanged", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("Event", added ? "Added" : "Removed"));
        event.addParameter(new EvritoAnalyticsEventParameter("PackID", boxId));
        enqueue(event);
    }

    /**
     * Notifies that application freezed for some time.
     *
     * @param stackTrace visualization of the ANR
     */
    public void anrDetected(String stackTrace) {
        AnalyticsEvent event = new AnalyticsEvent("ANR_detected", sessionId);
        // The whole stack trace goes into the single log parameter; nothing here shortens it.
        event.addParameter(new EvritoAnalyticsEventParameter("log", stackTrace));
        enqueue(event);
    }

    /**
     * Same as {@code dialogClosed(result ? "LoadingAds" : "NoAds", isForced)}.
     *
     * @param result true - "LoadingAds", false - "NoAds"
     */
    public void loadingAds(boolean result, boolean isForced) {
        // isForced fills dialogClosed's success flag, which is reported as Result "Continue" or
        // "Canceled".
        dialogClosed(result ? "LoadingAds" : "NoAds", isForced);
    }

    /**
     * Notifies that an extra puzzle was unlocked in a box
     *
     * @param boxId    id of the box
     * @param puzzleId id of the new puzzle
     * @param data     reason why we unlock this puzzle
     */
    public void extraPuzzleUnlocked(String boxId, String puzzleId, PuzzleDataUpdate data) {
        AnalyticsEvent event = new AnalyticsEvent("ExtraPuzzleUnlocked", sessionId);
        event.addParameter(new EvritoAnalyticsEventParameter("PackID", boxId));
        event.addParameter(new EvritoAnalyticsEventParameter("PuzzleID", puzzleId));
        // Type is the update's getTypeName(), the reason the extra puzzle was unlocked.
        event.addParameter(new EvritoAnalyticsEventParameter("Type", data.getTypeName()));
        enqueue(event);
    }

    /**
     * Notifies that application view was hidden.
     */
    public void applicationClosed() {
        // Uses the session id of the latest applicationStarted(), so it pairs with that start
        // event.
        AnalyticsEvent event = new AnalyticsEvent("ApplicationClosed", sessionId);
        // Whole seconds since applicationStarted(), truncated. For example, 90500 ms gives 90. If
        // applicationStarted() never ran, sessionStartTime is 0 and the value is the full epoch
        // time in seconds.
        event.addParameter(new EvritoAnalyticsEventParameter("SessionTime", (System.currentTimeMillis() - sessionStartTime) / 1000));
        enqueue(event);
    }

    /**
     * Completion handler for sync(). Only the error path matters there.
     */
    private static void noOp() throws Exception {
    }
}
