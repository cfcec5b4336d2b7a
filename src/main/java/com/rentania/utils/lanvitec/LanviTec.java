/*
 * Drives a cross-promo flow around one state stream: async steps read the current model through
 * stateSubject.firstElement() and publish replacements with onNext. On resume, tryLoadPromo
 * fetches the action list, keeps its partner actions in promos and reconciles them with stored
 * per-promo counters. The first extended action is then loaded into a model that is saved,
 * published and given an expiry timer. The public refresh and check methods act on whichever model
 * is current: they call data-source endpoints and sometimes reset the state to an empty model.
 */
package com.rentania.utils.lanvitec;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.ads.mopub.MopubAdApi;
import analytics.AnalyticsManager;
import io.reactivex.disposables.CompositeDisposable;
import app.errors.FilteringErrorConsumer;
import app.errors.RxErrorConsumer;
import app.level.LevelManager;

import promo.ActionsResponse;
import promo.LanviTecAction;
import promo.LanviTecActionData;
import promo.ResponseWrapper;

import com.rentania.utils.breadcrumbs.BreadcrumbFlowableTransformer;
import com.rentania.utils.breadcrumbs.BreadcrumbMaybeTransformer;
import com.rentania.utils.breadcrumbs.BreadcrumbSingleTransformer;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import packtype.LanviTecModel;

import server.time.ServerTime;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Coordinates cross-promo state: stateSubject holds the current model, starting as an empty
 * LanviTecModel, and all subscriptions go into disposables for cleanup on destroy.
 */
public class LanviTec {

	//region fields

	private final io.reactivex.subjects.BehaviorSubject<LanviTecModel> stateSubject;
	private LanviTecDataSource dataSource;
	private LevelManager progressProvider;
	private MopubAdApi settings;
	/**
	 * Checked first by tryLoadPromo, which returns before any fetch while this is false.
	 */
	private Boolean enabled = false;
	private CompositeDisposable disposables;

	/**
	 * Partner actions from the last action list; syncCounts and requestPromos iterate this list,
	 * so onPromoListLoaded replaces it before calling syncCounts.
	 */
	private List<LanviTecActionData> promos = new ArrayList<>();

	//endregion

	//region setup

	public LanviTec(LanviTecDataSource dataSource,
					  MopubAdApi settingsRepository,
					  LevelManager progressRepository) {

		this.dataSource = dataSource;
		this.disposables = new CompositeDisposable();
		this.stateSubject = io.reactivex.subjects.BehaviorSubject.createDefault(new LanviTecModel());
		this.settings = settingsRepository;
		this.progressProvider = progressRepository;
	}

	public void bindToLifecycle(LifecycleOwner lifecycleOwner) {

		lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
			@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
			void onDestroy() {

				// clear() disposes every pending subscription but leaves the container usable, so
				// later calls can still add to it.
				disposables.clear();
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
			void onResume() {

				// Loads the promo only when some stored counter is zero or more. The return stops
				// after the first match, so tryLoadPromo runs at most once per resume, and an
				// empty map loads nothing.
				final Map<String, Integer> promoCounts = dataSource.getPromoCounts();
				for (Map.Entry<String, Integer> entry : promoCounts.entrySet()) {

					if (entry.getValue() >= 0) {

						tryLoadPromo();

						return;
					}
				}
			}
		});
	}

	//endregion

	//region data flow

	public Observable<LanviTecModel> getStateObservable() {

		return stateSubject;
	}

	/**
	 * Whether cross-promos are switched on; while off no promo is loaded.
	 */
	public boolean isEnabled() {

		return this.enabled;
	}

	public boolean hasEnoughProgress() {

		return this.progressProvider.getStars() >= 10.0f;
	}

	public void markPromoDismissed(String actionId) {

		this.dataSource.markDismissed(actionId);
	}

	public void onPromoEvent(String actionId, boolean completed) {

		// nop
	}

	public void refreshPromoData() {

		// Maybe.fromCallable completes empty when getPromoAction returns null, so recordShown runs
		// only for a model that has an action. No error consumer is passed, so errors go to the
		// RxJavaPlugins handler.
		this.disposables.add(
				this.stateSubject
						.firstElement()
						.flatMap(LanviTec::deferPromoData)
						.compose(new BreadcrumbFlowableTransformer<>())
						.subscribe(this::recordPromoShown)
		);
	}

	public void refreshCounts() {

		// Reads the stored counters on the io scheduler, raises each by 10 capped at 100 and saves
		// them, then requests promo info on the main thread with the new values. Example: {a:40,
		// b:95} becomes {a:50, b:100}.
		this.disposables.add(
				loadCachedCounts()
						.map(this::incrementCounts)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.compose(new BreadcrumbMaybeTransformer<>())
						.subscribe(this::requestPromos)
		);
	}

	private void tryLoadPromo() {

		if (!this.enabled) {

			return;
		}

		if (!hasEnoughProgress()) {

			return;
		}

		// getCachedCounts yields the action list (ActionsResponse), not counters; errors pass
		// through FilteringErrorConsumer to onPromoListError.
		this.disposables.add(
				this.dataSource.getCachedCounts()
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.compose(new BreadcrumbMaybeTransformer<>())
						.subscribe(
								this::onPromoListLoaded,
								new FilteringErrorConsumer(this::onPromoListError)
						)
		);
	}

	public void prefetchPromos() {

		// Sends the started analytics event for the current action, then calls fetchInstallInfo;
		// the response and any error are discarded, and everything runs on the io scheduler.
		this.disposables.add(
				this.stateSubject
						.firstElement()
						.doOnSuccess(LanviTec::trackPromoLoaded)
						.flatMapSingle(this::requestInstallState)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.compose(new BreadcrumbMaybeTransformer<>())
						.subscribe(response -> { }, t -> { })
		);
	}

	public void checkPromoInstallation() {

		// Sends the finished analytics event and calls fetchLaunchInfo. On the main thread it then
		// resets stored state and the model whatever the response holds, including the placeholder
		// response used when there is no action.
		this.disposables.add(
				this.stateSubject
						.firstElement()
						.doOnSuccess(LanviTec::trackPromoRequested)
						.flatMapSingle(this::requestLaunchState)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.compose(new BreadcrumbMaybeTransformer<>())
						.subscribe(this::onInstallResponse, t -> { })
		);
	}

	public void checkPromoReward() {

		// There is no observeOn here, so onPromoClaimed and any tryLoadPromo it triggers run on
		// the io scheduler.
		this.disposables.add(
				this.stateSubject
						.firstElement()
						.flatMapSingle(this::requestRewardState)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.compose(new BreadcrumbMaybeTransformer<>())
						.subscribe(this::onPromoClaimed, t -> { })
		);
	}

	//endregion

	//region events

	private void onPromoListLoaded(ActionsResponse response) throws Exception {

		if (response.partnerActions != null) {

			this.promos = response.partnerActions;

			syncCounts();

			List<LanviTecAction> extendedActions = response.extendedActions;
			if (extendedActions != null && !extendedActions.isEmpty()) {

				// Only the first extended action becomes the promo; when there is none, the cache,
				// stored state and model are cleared.
				loadPromoPack(extendedActions.get(0));
			} else {

				resetPromoData();
			}
		} else {

			resetPromoData();
		}
	}

	private void onPromoListError(Throwable t) {

		// Still schedules the expiry timer for the model already held, so a previously loaded
		// promo expires even when the list fetch fails.
		scheduleExpiryCheck();
	}

	private void onPromoReady(LanviTecModel model) throws Exception {

		if (model.mPackageIcon != null) {

			// No success callback is passed, so the icon is only fetched into Picasso's cache.
			prefetchImage(model.mPackageIcon, null);
		}

		this.dataSource.saveState(model);

		// Published before scheduleExpiryCheck, because that method reads the subject's current
		// value to compute its timer.
		this.stateSubject.onNext(model);

		scheduleExpiryCheck();
	}

	private void onPromoReadyError(Throwable t) {

		this.stateSubject.onNext(new LanviTecModel());
	}

	private void onTimerFinished(Long t) throws Exception {

		this.stateSubject.onNext(new LanviTecModel());
	}

	private void onInstallResponse(ResponseWrapper response) throws Exception {

		this.dataSource.resetState();

		this.stateSubject.onNext(new LanviTecModel());
	}

	private void onPromoClaimed(ResponseWrapper response) throws Exception {

		// A result code of 0 triggers a fresh tryLoadPromo, subject to the same enabled and
		// progress checks.
		if (response.getResultCode() == 0) {

			tryLoadPromo();
		}
	}

	//endregion

	//region responses

	private void requestPromos(final Map<String, Integer> counts) {

		// Only promos whose id has a stored counter are requested, each with that counter as the
		// limit argument. flatMapSingle runs the requests concurrently, and results and errors are
		// ignored.
		this.disposables.add(
				Observable.fromIterable(this.promos)
						.filter(data -> containsPromo(counts, data))
						.flatMapSingle(data -> requestPromoCount(counts, data))
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.compose(new BreadcrumbSingleTransformer<>())
						.subscribe(result -> { }, t -> { })
		);
	}

	private Single<Map<String, Integer>> loadCachedCounts() {

		// Single.create defers reading the counters until subscription, so the read happens on the
		// scheduler chosen by subscribeOn.
		return Single.create(this::emitCachedCounts);
	}

	//endregion

	//region streams

	private void syncCounts() {

		// Builds an id-to-progress limit map from promos, where a later duplicate id overwrites an
		// earlier one. It zips that map with the stored counters, merges and saves them, then
		// requests promos on the main thread.
		this.disposables.add(
				Observable.fromIterable(this.promos)
						.toMap(LanviTec::getPromoId, LanviTec::getPromoLimit)
						.zipWith(
								loadCachedCounts(),
								this::mergeCounts
						)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.compose(new BreadcrumbMaybeTransformer<>())
						.subscribe(this::requestPromos)
		);
	}

	private void loadPromoPack(LanviTecAction action) {

		// loadPromoPack may complete without emitting; onPromoReady is then never called and the
		// current model stays.
		this.disposables.add(
				this.dataSource.loadPromoPack(action)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.compose(new BreadcrumbSingleTransformer<>())
						.subscribe(
								this::onPromoReady,
								new RxErrorConsumer(this::onPromoReadyError)
						)
		);
	}

	private void emitCachedCounts(SingleEmitter<Map<String, Integer>> sub) throws Exception {

		sub.onSuccess(this.dataSource.getPromoCounts());
	}

	//endregion

	//region actions

	private void resetPromoData() {

		// Clears the downloaded pack files and the stored popup dates and counter before
		// publishing an empty model.
		this.dataSource.clearCache();
		this.dataSource.resetState();

		this.stateSubject.onNext(new LanviTecModel());
	}

	private void prefetchImage(String url, @Nullable Runnable onSuccess) {

		Callback callback = onSuccess != null ? new Callback.EmptyCallback() {

			@Override
			public void onSuccess() {

				onSuccess.run();
			}
		} : new Callback.EmptyCallback();

		Picasso.get().load(url).fetch(callback);
	}

	private void scheduleExpiryCheck() {

		// Example: mFinishTime 1000 with server time 940 gives 60, so a 60-second timer on the
		// main thread later empties the model. Zero or negative remaining time schedules nothing.
		this.disposables.add(
				this.stateSubject.firstElement()
						.map(LanviTec::computeRemainingTime)
						.filter(LanviTec::isTimeRemaining)
						.flatMap(LanviTec::timerForRemaining)
						.compose(new BreadcrumbFlowableTransformer<>())
						.subscribe(this::onTimerFinished)
		);
	}

	/**
	 * Mutates and returns the same map the data source supplied, saving it before returning.
	 */
	private Map incrementCounts(Map<String, Integer> model) throws Exception {

		final int stepValue = 10;

		for (String id : model.keySet()) {

			int current = model.get(id);
			model.put(id, Math.min(100, current + stepValue));
		}

		this.dataSource.saveCounts(model);

		return model;
	}

	//endregion

	//region filters

	private static boolean containsPromo(Map model,
										 LanviTecActionData data) throws Exception {

		return model.containsKey(data.actionId);
	}


	private static MaybeSource<Long> timerForRemaining(Long time) throws Exception {

		return Maybe.timer(
				time,
				TimeUnit.SECONDS,
				io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
		);
	}

	private static boolean isTimeRemaining(Long time) throws Exception {

		return time > 0;
	}

	private static Long computeRemainingTime(LanviTecModel model) throws Exception {

		return model.mFinishTime - ServerTime.getServerTimeSeconds();
	}

	private static MaybeSource<LanviTecAction> deferPromoData(LanviTecModel model) throws Exception {

		return Maybe.fromCallable(model::getPromoAction);
	}

	//endregion

	//region maps

	private io.reactivex.SingleSource requestPromoCount(final Map counts,
									  LanviTecActionData data) throws Exception {

		return this.dataSource.fetchPromoInfo(
				data.actionId,
				(int) counts.get(data.actionId)
		);
	}

	/**
	 * With no promo action, the placeholder ResponseWrapper is emitted and no request is made; the
	 * launch and reward variants below follow the same rule.
	 */
	private io.reactivex.SingleSource<ResponseWrapper> requestInstallState(final LanviTecModel model) throws Exception {

		if (model.isPromoActionMissing()) {

			return Single.just(new ResponseWrapper());
		}

		return this.dataSource.fetchInstallInfo(model.getPromoAction().getActionId());
	}

	private io.reactivex.SingleSource<ResponseWrapper> requestLaunchState(final LanviTecModel model) throws Exception {

		if (model.isPromoActionMissing()) {

			return Single.just(new ResponseWrapper());
		}

		return this.dataSource.fetchLaunchInfo(model.getPromoAction().getActionId());
	}

	private io.reactivex.SingleSource<ResponseWrapper> requestRewardState(final LanviTecModel model) throws Exception {

		if (model.isPromoActionMissing()) {

			return Single.just(new ResponseWrapper());
		}

		return this.dataSource.fetchRewardInfo(model.getPromoAction().getActionId());
	}

	/**
	 * Example: stored {a:30, b:50} with limits {a:20, c:-5} gives {a:30, c:0}. b is dropped, a
	 * keeps its stored value, and c starts at max(0, -5). The removal loop iterates a copy of the
	 * key set so entries can be removed during it.
	 */
	private Map mergeCounts(Map limits, Map store) throws Exception {

		// remove outdated entries
		for (Object key : new ArrayList<>(store.keySet())) {

			if (!limits.containsKey(key)) {

				store.remove(key);
			}
		}

		// add missing entries
		for (Object key : limits.keySet()) {

			if (!store.containsKey(key)) {

				store.put(key, Math.max(0, (int) limits.get(key)));
			}
		}

		this.dataSource.saveCounts(store);

		return store;
	}

	//endregion

	//region custom operations

	private static void trackPromoLoaded(LanviTecModel model) throws Exception {

		if (!model.isPromoActionMissing()) {

			AnalyticsManager.getInstance().lanviTecStarted(model.getPromoAction().getPartnerApp());
		}
	}

	private static void trackPromoRequested(LanviTecModel model) throws Exception {

		if (!model.isPromoActionMissing()) {

			AnalyticsManager.getInstance().lanviTecFinished(model.getPromoAction().getPartnerApp());
		}
	}

	/**
	 * Key and value selectors for the toMap call in syncCounts.
	 */
	private static String getPromoId(LanviTecActionData data) throws Exception {

		return data.actionId;
	}

	private static Integer getPromoLimit(LanviTecActionData data) throws Exception {

		return data.progress;
	}

	private void recordPromoShown(LanviTecAction action) throws Exception {

		this.dataSource.recordShown(action);
	}

	//endregion
}
