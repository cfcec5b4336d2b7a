/*
 * Backs LanviTec with a partner-games remote API, GamePreferences for counters and popup dates,
 * and a per-action directory of downloaded promo packs. Loading a pack reads the action's
 * start-condition JSON and, when the directory is missing or empty, downloads and extracts the tar
 * archive. It then parses the first JSON file into PromoContent and removes files belonging to
 * other actions. That content is combined with product data from DataController and a server-time
 * deadline to form the LanviTecModel that LanviTec publishes.
 */
package com.rentania.utils.lanvitec;

import app.config2.PackageFiles;
import app.brarotix.PartnerGamesRepository;
import data.DataController;

import promo.LanviTecAction;
import promo.ResponseWrapper;
import promo.ActionsResponse;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.utils.FileUtils;
import com.rentania.utils.HttpDownloader;
import com.rentania.utils.TarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import packtype.LanviTecModel;
import packtype.PromoContent;

import server.time.ServerTime;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

public class LanviTecRepositoryImpl implements LanviTecDataSource {

	//region fields

	private final PartnerGamesRepository remoteApi;
	private final DataController cacheStore;

	//endregion

	//region setup

	public LanviTecRepositoryImpl(DataController dataController,
									PartnerGamesRepository partnerGamesRepository) {

		this.cacheStore = dataController;
		this.remoteApi = partnerGamesRepository;
	}

	//endregion

	//region remote api

	@Override
	public Single<ResponseWrapper> fetchPromoInfo(String action, int limit) {

		return this.remoteApi.getPartnerGame(action, limit);
	}

	@Override
	public Single<ResponseWrapper> fetchInstallInfo(String action) {

		return this.remoteApi.getPartnerGameCover(action);
	}

	@Override
	public Single<ResponseWrapper> fetchRewardInfo(String action) {

		return this.remoteApi.getPartnerGameIcon(action);
	}

	@Override
	public Single<ResponseWrapper> fetchLaunchInfo(String action) {

		return this.remoteApi.getPartnerGameInfo(action);
	}

	//endregion

	//region state

	@Override
	public void resetState() {

		GamePreferences.getInstance().setExtendedPromoStartedPopupDate(0);
		GamePreferences.getInstance().setExtendedPromoCompletedPopupDate(0);
		GamePreferences.getInstance().setExtendedPromoPopupCounter(0);
	}

	//endregion

	//region storage

	@Override
	public Map<String, Integer> getPromoCounts() {

		return GamePreferences.getInstance().getPartnerPromoPuzzleProgress();
	}

	@Override
	public Observable<LanviTecModel> loadPromoPack(LanviTecAction actionData) {

		return observePromoContent(actionData)
				.map((PromoContent content) -> buildPromoState(actionData, content));
	}

	@Override
	public void markDismissed(String action) {

		this.remoteApi.setPartnerGameSelected(action);
	}

	@Override
	public void recordShown(LanviTecAction action) {

		// Stamps the completed or started popup date with the current time and increments the
		// shared popup counter on every call.
		if (action.isCompleted()) {

			GamePreferences.getInstance().setExtendedPromoCompletedPopupDate(System.currentTimeMillis());
		} else {

			GamePreferences.getInstance().setExtendedPromoStartedPopupDate(System.currentTimeMillis());
		}

		int counter = GamePreferences.getInstance().getExtendedPromoPopupCounter();

		GamePreferences.getInstance().setExtendedPromoPopupCounter(++counter);
	}

	@Override
	public void clearCache() {

		FileUtils.clearDirectory(PackageFiles.getExtendedLanviTecDir());
	}

	//endregion

	//region counts

	@Override
	public Single<ActionsResponse> getCachedCounts() {

		return this.remoteApi.getPartnerSettings();
	}

	@Override
	public void saveCounts(Map<String, Integer> model) {

		GamePreferences.getInstance().setPartnerPromoPuzzleProgress(model);
	}

	//endregion

	//region model

	@Override
	public void saveState(LanviTecModel model) {

		// A completed action with no completed-popup date yet (zero or less) restarts the counter.
		// An action that is neither completed nor ready clears all stored popup state.
		if (model.getPromoAction().isCompleted()) {

			long completedTime = GamePreferences.getInstance().getExtendedPromoCompletedPopupDate();

			if (completedTime <= 0) {

				GamePreferences.getInstance().setExtendedPromoPopupCounter(0);
			}
		} else if (!model.isPromoReady()) {

			resetState();
		}
	}

	public Observable<PromoContent> observePromoContent(LanviTecAction action) {

		// Observable.create defers the download and parsing to subscription time, so they run on
		// whichever scheduler the subscriber picks.
		return Observable.create((emitter) -> emitPromoData(action, emitter));
	}

	//endregion

	//region logic

	private static boolean isOtherVersion(String version,
										  File dir,
										  String fileName) {

		// The dir argument is ignored. A name counts as another version when it does not end with
		// the given action id; for id "x1", an entry named "pack_x1" does not count.
		return !fileName.endsWith(version);
	}

	private static boolean isJsonFile(File dir,
									  String fileName) {

		return fileName.endsWith(".json");
	}

	private void deleteOtherVersions(final String version) {

		final File dir = PackageFiles.getExtendedLanviTecDir();

		FileUtils.clearDirectoryFiltered(
				dir,
				(d, f) -> isOtherVersion(version, d, f)
		);
	}

	private LanviTecModel buildPromoState(LanviTecAction action,
											PromoContent content) {

		LanviTecModel model = new LanviTecModel(action, content);

		// Bundle id, name and icon are copied only when a product matches the content's package
		// id.
		Product product = this.cacheStore.getProduct(content.getPackageId());

		if (product != null) {

			model.mBundleId = content.getBundleId();
			model.mPackageName = product.getName();
			model.mPackageIcon = product.getBigIconUrl();
		}

		// Example: server time 1000, timeToStart 300 and timeToFinish 600 give mFinishTime 1600; a
		// model that is not ready gets 0.
		model.mFinishTime = model.isPromoReady() ? ServerTime.getServerTimeSeconds()
				+ Math.max(model.getPromoAction().getTimeToStart(), model.getPromoAction().getTimeToFinish()) : 0;

		return model;
	}

	private void downloadAndUnzip(String url, File dest) {

		try {

			// Downloads next to the destination as dest plus ".tmp"; on failure it logs and
			// returns before creating dest, so nothing is extracted.
			final String tmp = dest.getAbsolutePath() + ".tmp";

			HttpDownloader.HttpResponse response = HttpDownloader.downloadToFile(url, tmp, null, null);

			if (response == null || !response.isSuccessful()) {

				timber.log.Timber.e("LanviTec archive download failed");

				return;
			}

			File archive = new File(tmp);

			dest.mkdir();

			TarUtils.extractTar(archive, dest);

			archive.delete();

		} catch (IOException e) {

			timber.log.Timber.e(e, "LanviTec");
		}
	}

	private PromoContent parsePromoFile(LanviTecAction actionData) {

		final JsonObject content = new Gson().fromJson(actionData.getStartCondition(), JsonObject.class);

		final File cacheDir = PackageFiles.getExtendedLanviTecFile(actionData.getActionId());

		// Downloads only when the action's directory is missing or empty and the start condition
		// has an "EN_popup" URL; otherwise the cached files are reused.
		if (!cacheDir.exists() || cacheDir.listFiles().length == 0) {

			if (content.has("EN_popup")) {

				downloadAndUnzip(content.get("EN_popup").getAsString(), cacheDir);
			}
		}

		// listFiles returns null if the directory still does not exist. Among several JSON files
		// the first one returned is used, and File.listFiles gives no order guarantee.
		final File[] files = cacheDir.listFiles((dir, fileName) -> isJsonFile(dir, fileName));

		if (files != null && files.length != 0) {

			try {

				String data = FileUtils.readFile(files[0]);

				String bundleId = content.has("bundle_id") ? content.get("bundle_id").getAsString() : "";

				return new LanviTecPopupParser(cacheDir, bundleId).parsePopupData(data);
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		return null;
	}

	private void emitPromoData(LanviTecAction actionData,
							   ObservableEmitter emitter) throws Exception {

		PromoContent content = parsePromoFile(actionData);

		// Files of other actions are removed only after a pack parses. A null parse emits nothing
		// and just completes, leaving LanviTec's model unchanged.
		if (content != null) {

			deleteOtherVersions(actionData.getActionId());

			emitter.onNext(content);
		}

		emitter.onComplete();
	}

	//endregion
}
