/*
 * Presents statistics and the player ID on the statistics screen and reloads them when a level
 * sync finishes. Attaching a view registers the presenter on the event bus, pushes current data,
 * and requests a save. Each later sync event pushes the data again and hides the loading
 * indicator. Detaching unregisters from the bus.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import api.request.DeviceKeyStore;

import app.level.LevelManager;

import requests.SyncFinishedEvent;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;

import data.DataController;

import social2.ProfileListener;
import social2.SocialSession;

import com.squareup.otto.Subscribe;

public class StatisticPresenter extends ViewAttacher<StatisticView> implements StatisticContract {

	private final DataController                      gameProgress;
	private BillingSystem billingManager;
	private DeviceKeyStore userProfile;
	private SocialSession interactor;
	private ProfileListener listener = new ProfileListener() {
	};
	private LevelManager statisticProvider;

	public StatisticPresenter(DeviceKeyStore userProfile,
							  BillingSystem billingManager,
							  SocialSession interactor,
							  DataController gameProgress,
							  LevelManager statisticProvider)
	{
		this.userProfile = userProfile;
		this.billingManager = billingManager;
		this.interactor = interactor;
		this.gameProgress = gameProgress;
		this.statisticProvider = statisticProvider;
	}

	private void pushMagicPuzzleId() {
		// If the market key is "gp" and the account ID is 1234, the view shows "gp.1234".
		final String magicId = userProfile.getMarketKey() + "." + userProfile.getAccountId();
		view.showMagicPuzzlesId(magicId);
	}

	private void pushStatistic() {
		final StatisticData statisticData = new StatisticData();
		// The played-time field is filled with the level manager's maximum level.
		statisticData.setPlayedTime(statisticProvider.getMaxLevel());
		statisticData.setCompletedPuzzles(statisticProvider.getLevelStarsMap());
		view.showStatistic(statisticData);
	}

	@Override
	public void attachView(StatisticView view) {
		// The superclass call must come first because it sets view, which the pushes below use.
		super.attachView(view);

		// Registering lets onLevelManagerSyncFinished receive sync events while the view is
		// attached.
		events.BusProvider.getInstance()
				.register(this);

		this.view.setSocialInfoVisibility(false);
		pushMagicPuzzleId();
		pushStatistic();
		// the loading shows until a sync finishes: one is asked for, as the start's may be over
		statisticProvider.save();
	}

	@Subscribe
	public void onLevelManagerSyncFinished(SyncFinishedEvent event) {
		// Events arriving when no view is attached are ignored.
		if (hasView()) {
			pushMagicPuzzleId();
			pushStatistic();
			// This is the only place the loading indicator is hidden.
			view.setLoadingVisibility(false);
		}
	}

	@Override
	public void refresh() {
		// Refresh only clears the social session cache; it does not push data to the view.
		interactor.clearCache();
	}

	@Override
	public void detachView() {
		super.detachView();
		events.BusProvider.getInstance()
				.unregister(this);
		interactor.removeProfileListener(listener);
	}
}
