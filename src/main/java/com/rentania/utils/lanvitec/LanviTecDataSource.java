/*
 * Lists the storage and remote calls LanviTec depends on: Single-returning partner endpoints keyed
 * by action id, persisted per-promo counters and popup state, and loadPromoPack, which turns an
 * action into a stream of LanviTecModel. LanviTec subscribes to the remote calls on the io
 * scheduler.
 */
package com.rentania.utils.lanvitec;

import promo.ActionsResponse;
import promo.LanviTecAction;
import promo.ResponseWrapper;

import java.util.Map;

import packtype.LanviTecModel;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Storage and remote access behind LanviTec; the Maybe-returning fetches are subscribed off the
 * main thread by the caller.
 */
public interface LanviTecDataSource {

	Single<ResponseWrapper> fetchPromoInfo(String action, int limit);

	Single<ResponseWrapper> fetchInstallInfo(String action);

	Single<ResponseWrapper> fetchRewardInfo(String action);

	Single<ResponseWrapper> fetchLaunchInfo(String action);

	void resetState();

	Map<String, Integer> getPromoCounts();

	Observable<LanviTecModel> loadPromoPack(LanviTecAction action);

	void markDismissed(String actionId);

	void recordShown(LanviTecAction action);

	void clearCache();

	Single<ActionsResponse> getCachedCounts();

	void saveCounts(Map<String, Integer> model);

	void saveState(LanviTecModel model);
}
