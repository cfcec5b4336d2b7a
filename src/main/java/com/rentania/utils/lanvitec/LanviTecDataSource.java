package com.rentania.utils.lanvitec;

import promo.ActionsResponse;
import promo.LanviTecAction;
import promo.ResponseWrapper;

import java.util.Map;

import packtype.LanviTecModel;

import ym.p_2;
import ym.w_2;

/**
 * Storage and remote access behind LanviTec; the Maybe-returning fetches are subscribed off the
 * main thread by the caller.
 */
public interface LanviTecDataSource {

	w_2<ResponseWrapper> fetchPromoInfo(String action, int limit);

	w_2<ResponseWrapper> fetchInstallInfo(String action);

	w_2<ResponseWrapper> fetchRewardInfo(String action);

	w_2<ResponseWrapper> fetchLaunchInfo(String action);

	/**
	 * Clears the popup dates and counter that recordShown and saveState keep.
	 */
	void resetState();

	Map<String, Integer> getPromoCounts();

	p_2<LanviTecModel> loadPromoPack(LanviTecAction action);

	void markDismissed(String actionId);

	void recordShown(LanviTecAction action);

	void clearCache();

	/**
	 * Returns the partner actions response, not the stored count map from getPromoCounts.
	 */
	w_2<ActionsResponse> getCachedCounts();

	/**
	 * Persists the whole map, replacing what was stored before.
	 */
	void saveCounts(Map<String, Integer> model);

	void saveState(LanviTecModel model);
}
