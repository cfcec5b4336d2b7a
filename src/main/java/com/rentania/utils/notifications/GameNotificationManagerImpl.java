/*
 * Manages the game's stored promo notifications on top of a NotificationStorage. It creates them
 * from social events or local puzzle lists through NotificationBuilder and merges those sharing a
 * puzzle group key into one. It publishes loaded lists and the unread flag through
 * PublishSubjects. Storage work runs on the io scheduler and results return on the main thread.
 * The dirty and syncing flags gate flushPending and syncNotifications, and every pending
 * subscription is cleared when the lifecycle owner stops.
 */
package com.rentania.utils.notifications;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import api.request.UserSession;
import app.errors.FilteringErrorConsumer;
import io.reactivex.disposables.CompositeDisposable;
import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.social.objects.SoPayload;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoResponse;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Emitter;
import io.reactivex.Observable;

public class GameNotificationManagerImpl implements GameNotificationManager {

	/**
	 * PublishSubjects deliver only values emitted after a subscriber joins; earlier lists and
	 * flags are not replayed.
	 */
	private PublishSubject<Boolean> enabledSubject;
	private PublishSubject<List<PromoItem>> notificationsSubject;
	private NotificationStorage storage;
	/**
	 * True from construction until the first sync ends or the owner stops; flushPending does
	 * nothing while it is set.
	 */
	private boolean dirty;
	/**
	 * Set while a syncNotifications run is in flight, so a second call returns at once.
	 */
	private boolean syncing;
	private CompositeDisposable disposables;
	private PackagesRepository database;

	public GameNotificationManagerImpl(LifecycleOwner lifecycleOwner, NotificationStorage storage, PackagesRepository database) {
		this.storage = storage;
		this.database = database;
		notificationsSubject = PublishSubject.create();
		enabledSubject = PublishSubject.create();
		disposables = new CompositeDisposable();

		lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
			@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
			void onStop() {
				// clear disposes pending work but keeps the container usable for later adds.
				// Resetting the flags afterwards lets a new sync start even though the cancelled
				// one never finished.
				disposables.clear();
				resetFlags();
			}
		});

		dirty = true;
	}

	private int compareByTime(final PromoItem n1, final PromoItem n2) {
		// The arguments are swapped, so larger createdAt values sort first. For example, "200"
		// precedes "100". createdAt must hold digits, or Long.valueOf throws.
		final Long t1 = Long.valueOf(n2.getCreatedAt());
		final Long t2 = Long.valueOf(n1.getCreatedAt());
		return t1.compareTo(t2);
	}

	private int compareByPriority(final PromoItem n1, final PromoItem n2) {
		Boolean highlighted1 = n1.getHighlighted();
		Boolean highlighted2 = n2.getHighlighted();

		// Matching highlight flags fall back to newest first. Otherwise Boolean.compareTo puts
		// false before true, so non-highlighted items come first.
		if (highlighted1 == highlighted2) {
			return compareByTime(n1, n2);
		}
		return highlighted1.compareTo(highlighted2);
	}

	private List<PromoItem> loadStored() {
		// Expired items are purged before the active list is read.
		storage.removeExpired();
		final List<PromoItem> notifications = storage.getActiveNotifications();
		return notifications;
	}

	private void groupByKey(List<PromoItem> notifications) {
		final Gson gson = new Gson();
		final Map<String, List<PromoItem>> groups = new HashMap<>();

		for (PromoItem notification : notifications) {
			final Type type = new TypeToken<List<SoPayload>>() {
			}.getType();
			// The group key comes from the first payload's puzzle. An extra that is not a
			// non-empty payload list throws here, which syncStored catches and logs.
			final String key = ((List<SoPayload>) gson.fromJson(notification.getExtra(), type)).get(0).puzzle.getGroupKey();
			if (key == null) {
				// Items without a key are never merged.
				continue;
			}

			List<PromoItem> group = groups.get(key);
			if (group == null) {
				group = new ArrayList<>();
			}

			group.add(notification);
			groups.put(key, group);
		}

		mergeGroups(groups);
	}

	/**
	 * Merges grouped notifications into a single instance.
	 */
	private void syncStored() {
		// Recent and old lists are grouped separately, so a recent item never merges with an old
		// one. A failure in the first pass skips the second.
		try {
			storage.removeExpired();
			final List<PromoItem> recentNotifications = storage.getRecentNotifications();
			groupByKey(recentNotifications);

			final List<PromoItem> oldNotifications = storage.getOldNotifications();
			groupByKey(oldNotifications);
		} catch (Exception e) {
			CrashLogger.logException(e);
		}
	}

	private void createLocalNotification(List<SoPuzzle> puzzles, CompletableEmitter emitter) throws Exception {
		// The id comes from the current millisecond, so the existence check only stops a second
		// creation in that same millisecond. The emitter completes in both branches.
		final String id = "LN_" + System.currentTimeMillis();
		if (storage.existsNotification(id)) {
			// Ignore.
		} else {
			final PromoItem promoItem = new NotificationBuilder()
					.withNotificationId(id)
					.withSoPuzzles(puzzles)
					.build();
			storage.insertLocal(promoItem);
		}
		emitter.onComplete();
	}

	private static NotificationBuilder buildFromSo(final SoResponse response) throws Exception {
		// Prefixing the server's msgId gives the same event the same id on every load, which
		// isSchedulable uses to skip duplicates.
		final String id = "SO_" + response.msgId;
		return new NotificationBuilder()
				.withNotificationId(id)
				.withSoEvent(response);
	}

	private boolean isSchedulable(final NotificationBuilder notification) throws Exception {
		// Rejects ids already stored and events whose command had no known type, so build never
		// returns null for what passes.
		return !storage.existsNotification(notification.getNotificationId())
				&& notification.isTypeSet();
	}

	private PromoItem saveNotification(NotificationBuilder builder) throws Exception {
		final PromoItem notification = builder.build();
		storage.insert(notification);
		return notification;
	}

	private void sortAndPublish(List<PromoItem> notifications) throws Exception {
		// An empty result publishes nothing.
		if (!notifications.isEmpty()) {
			Collections.sort(notifications, (n1, n2) -> compareByTime(n1, n2));
			notificationsSubject.onNext(notifications);
		}
	}

	private void emitStored(Emitter<Boolean> emitter) throws Exception {
		emitter.onNext(storage.hasUnreadNotifications());
		emitter.onComplete();
	}

	private void updateEnabled(Boolean enabled) throws Exception {
		enabledSubject.onNext(enabled);
	}

	private void loadAndEmit(Emitter<List<PromoItem>> emitter) throws Exception {
		// Pending items are written back with replaceAll before the login and cleanup steps run.
		// The list emitted is the one read here, so items those steps insert or merge are not in
		// it.
		final List<PromoItem> pending = storage.getPendingNotifications();
		if (!pending.isEmpty()) {
			storage.replaceAll(pending);
		}
		ensureLoginNotification();
		cleanupIfEnabled();

		Collections.sort(pending, (n1, n2) -> compareByTime(n1, n2));
		emitter.onNext(pending);
		emitter.onComplete();
	}

	private void onNotificationsLoaded(List<PromoItem> notifications) throws Exception {
		if (!notifications.isEmpty()) {
			notificationsSubject.onNext(notifications);
		}
		// Ends the sync by recomputing the unread flag and clearing both flags, which also
		// unblocks flushPending.
		this.refreshEnabledState();
		resetFlags();
	}

	private void onError(Throwable err) {
		// Clearing the flags keeps a failed load from blocking later syncs.
		resetFlags();
	}

	private void cleanupAndComplete(CompletableEmitter emitter) throws Exception {
		cleanupIfEnabled();
		emitter.onComplete();
	}

	private void resetFlags() {
		dirty = false;
		syncing = false;
	}

	// Folds the payloads of every other notification of a group into the newest one.
	private void mergeGroups(Map<String, List<PromoItem>> groups) {
		final Gson gson = new Gson();
		for (String key : groups.keySet()) {
			final List<PromoItem> group = groups.get(key);
			if (group.size() < 2) {
				continue;
			}

			final Type type = new TypeToken<List<SoPayload>>() {
			}.getType();
			// Sorting newest first makes the master the most recent item. The other items'
			// payloads are appended after it, from newest to oldest. For example, three
			// one-payload items leave the master with three payloads.
			Collections.sort(group, (g1, g2) -> compareByTime(g1, g2));

			final PromoItem master = group.get(0);
			final List<SoPayload> payloads = gson.fromJson(master.getExtra(), type);

			for (int i = 1; i < group.size(); i++) {
				final PromoItem current = group.get(i);
				// Every non-master item is marked visible, which is stored as its HIDE flag, so
				// it is hidden once replaceAll stores the whole group.
				current.setVisible(true);
				payloads.addAll(gson.fromJson(current.getExtra(), type));
			}

			master.setExtra(gson.toJson(payloads));

			// The whole group, master and merged items, is written back in one replaceAll.
			storage.replaceAll(group);
		}
	}

	private void cleanupIfEnabled() {
		// Only a logged-in session resets the last-shown time and merges stored groups.
		if (UserSession.getInstance().isLoggedIn()) {
			storage.resetLastShown();
			syncStored();
		}
	}

	private void ensureLoginNotification() {
		PromoItem notification = storage.getLoginNotification();
		if (UserSession.getInstance().isLoggedIn()) {
			// When logged in, an invisible login notification is archived.
			if (notification != null && !notification.getVisible()) {
				storage.archive(notification);
			}
		} else {
			if (notification != null) {
				// createdAt is stored in seconds, hence the factor of 1000.
				final long createdAt = Long.valueOf(notification.getCreatedAt()) * 1000;
				// A login notification still inside the seven-day window is kept and nothing is
				// added. An older one is deleted and a fresh one created, as is done when none
				// exists.
				if (TimeUtils.isExpired(createdAt, NotificationBuilder.getExpiryWindow())) {
					storage.delete(notification);
				} else {
					return;
				}
			}
			notification = new NotificationBuilder()
					.withNotificationId("LN_" + System.currentTimeMillis())
					.withType(PromoItem.PromoType.SO_LOGIN_FB)
					.build();
			storage.insert(notification);
		}
	}

	@WorkerThread
	@Override
	public void cancelAll() {
		final List<PromoItem> pending = loadStored();
		for (final PromoItem item : pending) {
			// The login prompt is exempt, so it survives a cancel-all.
			if (!item.getPromoType().equals(PromoItem.PromoType.SO_LOGIN_FB)) {
				removeNotification(item);
			}
		}
	}

	@WorkerThread
	@Override
	public void updateNotification(final PromoItem promoItem) {
		storage.update(promoItem);
	}

	@Override
	public void flushPending() {
		// Runs only when no sync is in flight, a first sync has completed, and the session is
		// authorized.
		if (!syncing && !dirty && UserSession.getInstance().isAuthorized()) {
			disposables.add(Completable.create(emitter -> cleanupAndComplete(emitter))
					.subscribeOn(Schedulers.io())
					.subscribe());
		}
	}

	@WorkerThread
	@Override
	public List<PromoItem> getNotifications() {
		List<PromoItem> notifications = loadStored();
		// Unlike the published lists, this uses the priority order.
		Collections.sort(notifications, (n1, n2) -> compareByPriority(n1, n2));
		return notifications;
	}

	@WorkerThread
	@Override
	public SoPuzzle toSoPuzzle(final PromoItem promoItem) {
		final Type type = new TypeToken<List<SoPayload>>() {
		}.getType();
		final String extra = promoItem.getExtra();
		final ArrayList<SoPayload> items = new Gson().fromJson(extra, type);
		// Only the first payload's puzzle is returned, with its package looked up by product code.
		final SoPuzzle puzzle = items.get(0).puzzle;

		puzzle.setPackage(database.getPackageByName(puzzle.getProductCode()));

		return puzzle;
	}

	@Override
	public void scheduleLocal(List<SoPuzzle> puzzles) {
		// Nothing is scheduled while the last-shown time is still within the seven-day expiry
		// window.
		if (!TimeUtils.isExpired(storage.getLastShownTime(), NotificationBuilder.getExpiryWindow()))
			return;

		disposables.add(Completable.create(emitter -> createLocalNotification(puzzles, emitter))
				.subscribeOn(Schedulers.io())
				.subscribe());
	}

	@WorkerThread
	@Override
	public PromoItem removeNotification(final PromoItem item) {
		// Archives rather than deletes, and returns whatever archive returns.
		return storage.archive(item);
	}

	@Override
	public void syncNotifications() {
		if (syncing) {
			return;
		} else {
			// The flag is set on the calling thread before the load is queued, so a repeat call in
			// the meantime is dropped.
			syncing = true;
		}

		disposables.add(Observable.<List<PromoItem>>create(emitter -> loadAndEmit(emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						list -> onNotificationsLoaded(list),
						new FilteringErrorConsumer(err -> onError(err))));
	}

	@Override
	public Observable<List<PromoItem>> getNotificationsObservable() {
		return notificationsSubject;
	}

	@Override
	public Observable<Boolean> getEnabledObservable() {
		return enabledSubject;
	}

	@Override
	public void loadSoNotifications(List<SoResponse> events) {
		// A null list is ignored. An empty list reaches sortAndPublish and publishes nothing.
		if (events == null) {
			return;
		}

		disposables.add(Observable.fromIterable(events)
				.map(event -> buildFromSo(event))
				.filter(notification -> isSchedulable(notification))
				.map(notification -> saveNotification(notification))
				.toList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(list -> sortAndPublish(list), err -> CrashLogger.logException(err)));
	}

	@Override
	public void refreshEnabledState() {
		// Reads the unread flag on io and pushes it to enabledSubject on the main thread.
		disposables.add(Observable.<Boolean>create(emitter -> emitStored(emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(it -> updateEnabled(it)));
	}
}
