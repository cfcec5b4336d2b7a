/*
 * Routes store, coins, subscription, reward, stats, sharing and config commands between the app
 * and StoreService. prepareRequest wraps each call in an ApiRequest, fills extra parameters for a
 * few commands, and lets the matching StoreService method return the request to send.
 * parseResponse casts the typed reply and updates local state such as the packages repository,
 * CoinsManager, LevelManager, StatsManager, PuzzleAccessChecker and GamePreferences. It returns
 * Request objects for the caller. Coin-bought packs are unlocked through PackUnlocker, and a pack
 * absent locally is handed to PurchaseManager.
 */
package app.request.handlers;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.api.builder.signed.command.CommandBuilder;
import com.rentania.mpuzzle.android.api.model.legacy.ApiError;
import com.rentania.mpuzzle.android.api.model.legacy.BaseResponse;
import com.rentania.mpuzzle.android.api.model.legacy.LocationResponse;
import com.rentania.mpuzzle.android.api.model.legacy.MasksResponse;
import com.rentania.mpuzzle.android.api.model.legacy.RewardsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.ServerTimeResponse;
import com.rentania.mpuzzle.android.api.model.legacy.configs.ConfigResponse;
import com.rentania.mpuzzle.android.api.services.StoreService;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable;
import com.rentania.mpuzzle.android.market.downloader.MaskDownloader;
import com.rentania.mpuzzle.android.market.downloader.PackUnlocker;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.social.objects.SoUserInfo;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.mpuzzle.database.PackUnlockResult;

import app.api.model.DownloadLinkResponse;
import app.api.model.PackDownloadResponse;
import app.api.model.ProductIdsResponse;
import app.api.model.ProductsResponse;
import app.api.model.SubscriptionStatusResponse;
import app.api.model2.PictureCollection;
import app.api.model2.PictureItem;
import model.PuzzlesResponse;
import model.UserStatsResponse;
import app.coins.CoinsInfo;
import app.coins.CoinsInfoResponse;
import app.coins.CoinsResponse;
import app.coins.CoinsUpdate;
import app.coins.CoinsUpdateResponse;
import app.config.model.ServerConfig;
import app.di2.AppComponentHolder;
import app.download.PrepareInfo;
import app.files.PuzzleData;
import app.level.LevelManager;
import app.net.requests.ConfigRequest;
import app.net.requests.ContextOnlyRequest;
import app.net.requests.EntryListRequest;
import app.net.requests.ErrorRequest;
import app.net.requests.IntRequest;
import app.net.requests.LongRequest;
import app.net.requests.MusicListResponse;
import app.net.requests.NameRequest;
import app.net.requests.ObjectListRequest;
import app.net.requests.ObjectRequest;
import app.net.requests.PendingResultRequest;
import app.net.requests.PlayerDataResponse;
import app.net.requests.ProfileResponse;
import app.net.requests.RawRequest;
import app.net.requests.Request;
import app.net.requests.StringIndexRequest;
import app.net.requests.StringListRequest;
import app.net.requests.StringRequest;
import app.net.requests.TagListRequest;
import app.net.requests.TokenRequest;
import app.net.requests.ItemRequest;
import app.request.params.BaseRequestParams;
import app.request.params.DataParams;
import app.user.PuzzleAccessChecker;
import app.util.bundle.BundleParams;

import api.request.ApiRequest;
import api.request.RequestManager;
import api.request.SequenceId;
import api.request.ServerCommand;
import api.request.SocialCommand;

import analytics.AdRevenueTracker;
import analytics.GameAnalytics;

import social2.SocialSession;

import events.BusProvider;
import eventbus.PackUnlockedEvent;

import events.EventStatsResponse;

import music.MusicList;

import purchase.PurchaseHistory;

import social.params.SharePostParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GameRequestHandler extends BaseRequestHandler
{
	private StoreService service;

	/**
	 * The same repository instance backs downloadManager, which the constructor builds over it.
	 */
	private final PackagesRepository database;
	private final PurchaseManager packDownloader;

	/**
	 * Receives stats replies; EXP_ADD_SYNC and EXP_GET differ only in the flag passed to
	 * applyStatistic.
	 */
	private final LevelManager experienceManager;
	private PackUnlocker downloadManager;
	/**
	 * Supplies the nickname placed in the share payload after an image upload.
	 */
	private SocialSession profile;

	public GameRequestHandler(StoreService service, SocialSession profile)
	{
		this.service = service;
		this.profile = profile;
		// These three come from the app-wide component, so AppComponentHolder must already hold a
		// built component when this handler is constructed.
		database = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
		packDownloader = AppComponentHolder.getInstance().getAppComponent().getPurchaseManager();
		experienceManager = AppComponentHolder.getInstance().getAppComponent().getLevelManager();

		downloadManager = new PackUnlocker(database);
	}

	private void unlockPackAndNotify(String packId, PurchaseType purchaseType)
	{
		// The unlock result is delivered through the subscription to onPackUnlocked.
		downloadManager.unlockPack(packId)
				.subscribe(unlockResult -> onPackUnlocked(packId, purchaseType, unlockResult));
	}

	private void onPackUnlocked(String packId, PurchaseType purchaseType, PackUnlockResult unlockResult) throws Exception
	{
		// Only two outcomes act. A subscription unlock posts PackUnlockedEvent on the bus. A pack
		// that does not exist becomes a purchase request with only its id and purchase type set.
		// Any other result is ignored.
		switch (unlockResult) {
			case SUBSCRIBE_PACK_WAS_UNLOCKED:
				BusProvider.getInstance().post(new PackUnlockedEvent(packId));
				break;
			case PACK_NOT_EXIST:
				PrepareInfo data = DownloadRunnable.newRequestWithAccount(packId, null, null, null, purchaseType);
				packDownloader.purchase(null, null, data);
				break;
		}
	}

	@Override
	public ApiRequest prepareRequest(SequenceId sequenceId, ServerCommand command, HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> customParams)
	{
		ApiRequest result = new ApiRequest(sequenceId, command, getParams, postParams, customParams);

		switch (command) {
			case GET_MASKS:
				// Replaces any caller-supplied query parameters with the defaults from
				// BaseRequestParams.
				result.getParams = new BaseRequestParams().getGetParams();
				result = service.getMasks(result);
				break;
			case UPLOAD_IMAGE_TO_SO:
				result = service.createSocialPuzzle(result);
				break;
			case ASSEMBLED_PUZZLES_GET:
				result = service.getAssembledPuzzle(result);
				break;
			case ASSEMBLED_PUZZLES_ADD:
				result = service.addAssembledPuzzle(result);
				break;
			case GET_REWARDS:
				result = service.getRewards(result);
				break;
			case SET_REWARDS_CLOSED:
				// The reward ids arrive as one string under "extra" in customParams and are copied
				// into the query as "ids". The wrapper's getParams must therefore be non-null.
				String ids = (String) result.customParams.get("extra");
				result.getParams.put("ids", ids);
				result = service.setRewardsClosed(result);
				break;
			case EXP_ADD_SYNC:
				result = service.addUserStats(result);
				break;
			case EXP_GET:
				result = service.getStats(result);
				break;
			case COINS_SYNC:
				CoinsManager coinsManager = CoinsManager.getInstance();
				// The pending coin operations are serialized to JSON and sent as data, overwriting
				// both the query and body maps passed in.
				BundleParams dataParams = new DataParams().withData(coinsManager.getOperationsJson());
				result.getParams = dataParams.getGetParams();
				result.postParams = dataParams.getPostParams();
				result = service.syncData(result);
				break;
			case COINS_VERIFY:
				result = service.buyCurrency(result);
				break;
			case PACK_FOR_COINS:
				result = service.getCoinsDownload(result);
				break;
			case COINS_SPEND:
				result = service.spendCurrency(result);
				break;
			case GET_INSTALLED_PRODUCTS:
				result = service.getInstalledProduct(result);
				break;
			case GET_SUBSCRIPTION_PRODUCTS:
				result = service.getSubscriptionProducts(result);
				break;
			case ADD_INSTALLED_PRODUCTS:
				result = service.addInstalledProduct(result);
				break;
			case GET_SUBSCRIPTION:
				result = service.getSubscription(result);
				break;
			case UPDATE_SUBSCRIPTION:
				result = service.updateSubscription(result);
				break;
			case REMOVE_INSTALLED_PRODUCTS:
				result = service.removeInstalledProduct(result);
				break;
			case GET_BRIEF_PRODUCTS:
				result = service.getProductsBriefInfo(result);
				break;
			case GET_COUNTRY:
				result = service.getIpGeo(result);
				break;
			case UPLOAD_IMAGE_TO_FACEBOOK:
				result = service.uploadPicture(result);
				break;
			case PACKAGE_VERIFY_AND_GET_URL:
				result = service.sendPurchase(result);
				break;
			case PURCHASE_VERIFIER:
				result = service.verifyReceipt(result);
				break;
			case PURCHASE_SET:
				result = service.purchaseProductsSet(result);
				break;
			case GET_REFUNDS:
				result = service.getGpRefund(result);
				break;
			case SET_REFUNDS_CLOSED:
				result = service.setGpRefundClosed(result);
				break;
			case SEND_IDFA:
				result = service.addAppleUuid(result);
				break;
			case GET_BEHAVIORS:
				result = service.getBehaviours(result);
				break;
			case GET_GAME_CONFIGS:
				result = service.getGameConfigs(result);
				break;
			case SEND_FEEDBACK:
				result = service.rateItFeedback(result);
				break;
			case SYNC_COLLECT_EVENT_STATS:
				result = service.addEventStats(result);
				break;
			case SERVER_TIME:
				result = service.getServerTime(result);
				break;
			case GET_MUSIC:
				result = service.getSounds(result);
				break;
		}

		// Commands without a case keep the plain wrapper built above.
		return result;
	}

	/**
	 * Synchronized so replies on this instance update the repository and shared managers one at a
	 * time. The returned list may be empty when a reply needs no follow-up.
	 */
	@Override
	public synchronized <T> List<Request> parseResponse(ApiRequest request, @Nullable T response)
	{
		List<Request> responseRequests = new ArrayList<Request>();
		ServerCommand command = request.type;
		SequenceId sequenceId = request.source;

		if (response == null) {
			// A missing reply becomes an ErrorRequest with code 0 rather than an exception.
			responseRequests.add(new ErrorRequest(sequenceId, command, 0, "Response is null"));
			return responseRequests;
		}

		if (!(response instanceof BaseResponse)) {
			// Replies that are not BaseResponse skip the success check. Only the three purchase
			// commands produce output here; any other command returns an empty list.
			switch (command) {
				case PACKAGE_VERIFY_AND_GET_URL:
					DownloadLinkResponse downloadLinkResponse = (DownloadLinkResponse) response;
					// Switching on a null String throws, so the error message must be set. "2"
					// logs out and adds nothing, "41" yields a ContextOnlyRequest, and anything
					// else passes the whole reply back as an ObjectRequest.
					switch (downloadLinkResponse.getErrorMessage()) {
						case "2":
							RequestManager.getInstance().logout();
							break;
						case "41":
							responseRequests.add(new ContextOnlyRequest(sequenceId));
							break;
						default:
							responseRequests.add(new ObjectRequest(request.source, response));
					}
					break;
				case PURCHASE_VERIFIER:
				case PURCHASE_SET:
					responseRequests.add(new ObjectRequest(request.source, response));
					break;
			}
			return responseRequests;
		}

		BaseResponse baseResponse = (BaseResponse) response;
		// Failed coin verifications are handled in their own case below
		if (!baseResponse.isSuccess() && !(baseResponse instanceof CoinsUpdateResponse)) {
			addErrorResult(request, baseResponse, responseRequests);
			return responseRequests;
		}

		switch (command) {
			case GET_MASKS: {
				MasksResponse masks = (MasksResponse) response;
				database.saveMasks(masks.getMasks());
				// Runs after saveMasks, so the puzzle list is read from the updated repository; a
				// mask download starts for each entry.
				List<PuzzleData> puzzleInfos = database.getAllPuzzleData(false);
				for (PuzzleData info : puzzleInfos) {
					MaskDownloader.startDownload(info);
				}
				break;
			}
			case UPLOAD_IMAGE_TO_SO: {
				PictureItem item = (PictureItem) response;
				// Success is checked on the PictureItem itself. On failure its error is reported
				// directly, without the handleErrorCode call that addErrorResult makes.
				if (item.isSuccess()) {
					SocialCommand shareCommand = SocialCommand.fromApiCall(ServerCommand.SO_SHARE_PUZZLE_START);
					// The payload is built on a copy, so removing the image path and adding
					// identifier and userinfo leave request.customParams unchanged. Only the
					// CommandString is written back to the original map. The
					// SO_SHARE_PUZZLE_FINISH request then reuses that map with the original query
					// and body.
					HashMap<String, Object> customParams = new HashMap<>(request.customParams);
					customParams.remove(SharePostParams.imagePathKey);
					customParams.put("identifier", item.identifier);
					SoUserInfo userInfo = new SoUserInfo();
					userInfo.name = profile.getNickname();
					userInfo.country = Locale.getDefault().getCountry();
					customParams.put("userinfo", userInfo);

					String commandString = CommandBuilder.buildCommand(shareCommand, customParams);
					request.customParams.put("CommandString", commandString);

					ApiRequest apiRequest = new ApiRequest(request.source, ServerCommand.SO_SHARE_PUZZLE_FINISH, request.getParams, request.postParams, request.customParams);
					responseRequests.add(new PendingResultRequest(request.source, apiRequest));
				} else {
					ApiError error = item.getErrorInfo();
					responseRequests.add(new ErrorRequest(sequenceId, command, error.getCode(), error.getDescription()));
				}
				break;
			}
			case ASSEMBLED_PUZZLES_GET:
				PuzzlesResponse assembled = (PuzzlesResponse) response;
				// Server puzzles are applied for the pack named by the product_code query
				// parameter.
				StatsManager.getInstance().updateFromServer(assembled.getPuzzles(), (String) request.getParams.get("product_code"));
				break;
			case ASSEMBLED_PUZZLES_ADD:
				PuzzlesResponse puzzleResponse = (PuzzlesResponse) response;
				// After the server accepts the added puzzles, the locally queued stat operations
				// are dropped.
				StatsManager.getInstance().clearOperations();
				break;
			case GET_REWARDS:
				RewardsResponse rewardsResponse = (RewardsResponse) response;
				responseRequests.add(new ObjectRequest(sequenceId, rewardsResponse.getRewards()));
				break;
			case EXP_ADD_SYNC: {
				UserStatsResponse statsResponse = (UserStatsResponse) response;
				experienceManager.applyStatistic(statsResponse.getUserStats(), true);
				break;
			}
			case EXP_GET: {
				UserStatsResponse statsResponse = (UserStatsResponse) response;
				experienceManager.applyStatistic(statsResponse.getUserStats(), false);
				break;
			}
			case COINS_SYNC: {
				CoinsInfoResponse coinsInfoResponse = (CoinsInfoResponse) response;
				CoinsInfo coinsInfo = coinsInfoResponse.getData();
				int coins = coinsInfo.getCoins();
				int dayLimit = coinsInfo.getDayLimit();
				// The server balance and daily limit reinitialise CoinsManager, and the balance is
				// also returned as an IntRequest.
				CoinsManager.getInstance().init(coins, dayLimit);
				responseRequests.add(new IntRequest(sequenceId, coins));
				break;
			}
			case COINS_VERIFY: {
				CoinsUpdateResponse coinsResponse = (CoinsUpdateResponse) response;
				// The transaction id travels under "extra" in customParams and is echoed in the
				// StringIndexRequest results.
				String coinsTransactionId = (String) request.customParams.get("extra");
				if (coinsResponse.isSuccess()) {
					CoinsUpdate coinsUpdate = coinsResponse.getData();
					int totalCoins = coinsUpdate.getCoins();
					CoinsManager.getInstance().setServerCoins(totalCoins);
					// Two results on success: the new total, then the transaction id paired with
					// the coins this verification added.
					responseRequests.add(new IntRequest(sequenceId, totalCoins));
					int coins = coinsUpdate.getAddedCoins();
					responseRequests.add(new StringIndexRequest(sequenceId, coinsTransactionId, coins));
				} else {
					int code = coinsResponse.getErrorInfo().getCode();
					// Code 7 is reported as the transaction with zero added coins instead of an
					// error; any other code goes through addErrorResult.
					if (code == 7) {
						responseRequests.add(new StringIndexRequest(sequenceId, coinsTransactionId, 0));
					} else {
						addErrorResult(request, coinsResponse, responseRequests);
					}
				}
				break;
			}
			case PACK_FOR_COINS: {
				PackDownloadResponse downloadResponse = (PackDownloadResponse) response;
				int coins = downloadResponse.getCoins();
				// The balance is applied first. The pack named by product_code is then unlocked as
				// a coin purchase. A TokenRequest carries the URL, the pack code and the "restore"
				// flag from customParams, which is null when absent.
				CoinsManager.getInstance().setServerCoins(coins);
				responseRequests.add(new IntRequest(sequenceId, coins));
				String link = downloadResponse.getUrl();
				String packCode = (String) request.getParams.get("product_code");
				unlockPackAndNotify(packCode, PurchaseType.COINS);
				responseRequests.add(new TokenRequest(sequenceId, link, packCode, (Boolean) request.customParams.get("restore")));
				TopBarFragment.update(true);
				break;
			}
			case COINS_SPEND:
				if (response instanceof CoinsResponse) {
					CoinsResponse coinsResponse = (CoinsResponse) response;
					// The delta is taken before setServerCoins replaces the local total. With a
					// server balance of 90 and a local total of 100 it is -10, logged as -10 to
					// GameAnalytics and as 10 to AdRevenueTracker.
					int coins = coinsResponse.getCoins() - CoinsManager.getInstance().getTotalCoins();
					CoinsManager.getInstance().setServerCoins(coinsResponse.getCoins());
					responseRequests.add(new IntRequest(sequenceId, coinsResponse.getCoins()));
					// Requires a "type" entry in getParams. Only "buy_extra_image" spends are
					// reported, tagged with packId from customParams and the total read after the
					// update.
					if (request.getParams.get("type").equals("buy_extra_image")) {
						String pack = (String) request.customParams.get("packId");
						int newTotal = CoinsManager.getInstance().getTotalCoins();
						GameAnalytics.getInstance().coinsBalanceChanged("ExtraPuzzle", coins, pack, newTotal);
						AdRevenueTracker.INSTANCE.logSpendVirtualCurrency("ExtraPuzzle", -coins, pack, newTotal);
					}
					TopBarFragment.update(true);
				}
				break;
			case GET_INSTALLED_PRODUCTS:
				// A reply of another type is skipped, leaving the list empty.
				if (response instanceof ProductIdsResponse) {
					ProductIdsResponse productIdsResponse = (ProductIdsResponse) response;
					responseRequests.add(new TagListRequest(sequenceId, productIdsResponse.getProductIds()));
				}
				break;
			case GET_SUBSCRIPTION_PRODUCTS:
				if (response instanceof ProductIdsResponse) {
					ProductIdsResponse productIdsResponse = (ProductIdsResponse) response;
					responseRequests.add(new StringListRequest(sequenceId, productIdsResponse.getProductIds()));
				}
				break;
			case ADD_INSTALLED_PRODUCTS:
			case REMOVE_INSTALLED_PRODUCTS:
				addErrorResult(request, (ProductIdsResponse) response, responseRequests);
				break;
			case GET_SUBSCRIPTION: {
				SubscriptionStatusResponse subsResponse = (SubscriptionStatusResponse) response;
				// Trial access is read before updateAccessState, so the check sees the state from
				// before this reply. The end-time LongRequest is emitted only for a subscribed
				// user who had no trial access then.
				boolean hadTrialAccess = PuzzleAccessChecker.getInstance().hasTrialAccess();
				PuzzleAccessChecker.getInstance().updateAccessState(subsResponse.isUserSubs(), subsResponse.getEndTimeMillis());
				if (subsResponse.isUserSubs() && !hadTrialAccess) {
					responseRequests.add(new LongRequest(request.source, subsResponse.getEndTimeMillis()));
				}
				break;
			}
			case UPDATE_SUBSCRIPTION: {
				SubscriptionStatusResponse subsResponse = (SubscriptionStatusResponse) response;
				PuzzleAccessChecker.getInstance().updateAccessState(subsResponse.isUserSubs(), subsResponse.getEndTimeMillis());
				// Unlike GET_SUBSCRIPTION, any active subscription emits the end time, whatever
				// the prior trial state.
				if (subsResponse.isUserSubs()) {
					responseRequests.add(new LongRequest(request.source, subsResponse.getEndTimeMillis()));
				}
				break;
			}
			case GET_BRIEF_PRODUCTS:
				ProductsResponse productsResponse = (ProductsResponse) response;
				responseRequests.add(new EntryListRequest(sequenceId, productsResponse.getProducts()));
				break;
			case GET_COUNTRY:
				LocationResponse locationResponse = (LocationResponse) response;
				responseRequests.add(new StringRequest(sequenceId, locationResponse.getData().getCountryCode()));
				break;
			case UPLOAD_IMAGE_TO_FACEBOOK:
				PictureCollection collection = (PictureCollection) response;
				responseRequests.add(new NameRequest(sequenceId, collection.getCoverUrl()));
				break;
			case GET_REFUNDS:
				PurchaseHistory purchaseHistory = (PurchaseHistory) response;
				responseRequests.add(new ObjectListRequest(request.source, purchaseHistory.voidedPurchases));
				break;
			case SET_REFUNDS_CLOSED:
				if (baseResponse.isSuccess()) {
					// Clears the stored refund list by saving an empty one.
					GamePreferences.getInstance().setRefundPerformedPrefs(new ArrayList<>());
				}
				break;
			case SEND_IDFA:
				// Records that the id was sent; the reply body is not read.
				GamePreferences.getInstance().markIdfaSended();
				break;
			case GET_BEHAVIORS:
				if (response instanceof ServerConfig) {
					ServerConfig serverConfig = (ServerConfig) response;
					responseRequests.add(new ItemRequest(sequenceId, serverConfig.getBehaviours()));
				}
				break;
			case GET_GAME_CONFIGS:
				if (response instanceof ConfigResponse) {
					ConfigResponse configResponse = (ConfigResponse) response;
					responseRequests.add(new ConfigRequest(sequenceId, configResponse.getSettings()));
				}
				break;
			case SEND_FEEDBACK:
				// Only signals completion; no reply data is forwarded.
				responseRequests.add(new RawRequest(sequenceId));
				break;
			case SYNC_COLLECT_EVENT_STATS:
				if (response instanceof EventStatsResponse) {
					responseRequests.add(new PlayerDataResponse(sequenceId, (EventStatsResponse) response));
				}
				break;
			case SERVER_TIME:
				if (response instanceof ServerTimeResponse) {
					responseRequests.add(new ProfileResponse(sequenceId, (ServerTimeResponse) response));
				}
				break;
			case GET_MUSIC:
				if (response instanceof MusicList) {
					MusicList list = (MusicList) response;
					responseRequests.add(new MusicListResponse(request.source, list.getTracks()));
				}
				break;
		}
		return responseRequests;
	}
}
