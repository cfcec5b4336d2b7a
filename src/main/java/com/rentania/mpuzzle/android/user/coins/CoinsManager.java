/*
 * Keeps the player's coin balance as a server-reported amount plus locally earned coins that have
 * not yet been folded into it. Each reward method builds a CoinOperation through
 * CoinOperationFactory, adds its coins to localCoins, appends it to the operation list, saves
 * everything to the "coins_prefs" storage and asks the server to sync. When a server count
 * arrives, init clears the list and the local amount. Coin pack purchases and restores are sent as
 * PACK_FOR_COINS requests. The single instance is created lazily and restores its state from
 * storage when it is built.
 */
package com.rentania.mpuzzle.android.user.coins;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.utils.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.logging.FileLogger;
import api.request.RequestManager;
import api.request.ResponseCallback;
import api.request.SequenceId;
import api.request.ServerCommand;
import app.util.bundle.BundleParams;
import app.request.params.PurchaseParams;
import app.net.requests.Request;
import app.net.requests.TokenRequest;
import analytics.AdRevenueTracker;
import analytics.AnalyticsManager;
import app.user.RewardValue;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import timber.log.Timber;

public class CoinsManager
{
	/**
	 * Created lazily by getInstance.
	 */
	private static CoinsManager instance;

	private SharedPrefsStorage prefs = null;
	private FileLogger.TaggedLogger logger = new FileLogger.TaggedLogger("LogCoinsManager");
	
	/**
	 * Sum of getCoins over the operations list; it is not stored but is recomputed from the list
	 * in load.
	 */
	private int localCoins;
	/**
	 * Balance last reported by the server, stored under "server_count_key".
	 */
	private int serverCoins;
	private int dayLimit;
	/**
	 * Operations earned since the last reset, saved as JSON and rebuilt through
	 * CoinOperationDeserializer.
	 */
	private List<CoinOperation> operations;
	/**
	 * Starts as true so that the first reset always refreshes the top bar; requestSync sets it
	 * again.
	 */
	private boolean syncRequired = true;
	
	private CoinsManager() 
	{
		load();
	}
	
	/**
	 * Clears the local operations and makes serverCount the whole balance; for example, with 30
	 * pending local coins and a serverCount of 150, the total becomes 150 rather than 180.
	 */
	private synchronized void reset(int serverCount, int dayLimit, boolean needUpdateTopbar) 
	{
		operations.clear();
		localCoins = 0;
		serverCoins = serverCount;
		this.dayLimit = dayLimit;

		save();
		
		// The top bar refreshes when a sync was requested or the caller asks for it, and
		// syncRequired is cleared only after that.
		TopBarFragment.update(syncRequired || needUpdateTopbar);
		syncRequired = false;
	}
	
	private void addCoins(int count)
	{
		localCoins += count;
	}
	
	private Context getContext()
	{
		return ResourceUtils.getInstance().getContext();
	}
	
	/**
	 * Registers CoinOperationDeserializer so that stored operations come back with the right
	 * details subclass; writing uses Gson's default serialization.
	 */
	private Gson createGson()
	{
		return new GsonBuilder()
				.registerTypeAdapter(CoinOperation.class, new CoinOperationDeserializer())
				.create();
	}
	
	
	/**
	 * The first call builds the instance and loads from storage, so the context from ResourceUtils
	 * is needed by then.
	 */
	public static synchronized CoinsManager getInstance() 
	{
		if( instance == null )
			instance = new CoinsManager();
		return instance;
	}
	
	/**
	 * Adapts a purchase to the Completable: BuyForCoinsCallback signals the emitter when the
	 * PACK_FOR_COINS request answers.
	 */
	private void syncBuyPack(RequestManager requestManager, String packId, int price, CompletableEmitter emitter) throws Exception
	{
		buyPackWithCallback(requestManager, packId, price, new BuyForCoinsCallback(this, emitter));
	}

	private void syncRestore(RequestManager requestManager, String packId, CompletableEmitter emitter) throws Exception
	{
		restorePurchases(requestManager, packId, new TryToRestoreCallback(this, emitter));
	}

	private void load() 
	{
		// When nothing is stored the result is "", which Gson parses to null, so the list falls
		// back to empty below.
		String json = getPrefs().getString("operation_key", "");
		logger.info("Load \n local json " + json);

		List<CoinOperation> local = null;
		if (null != json)
		{
			Type type = new TypeToken<ArrayList<CoinOperation>>(){}.getType();
			local = createGson().fromJson(json, type);
		}

		if (null == local)
			local = new ArrayList<>();
		
		// localCoins is derived from the loaded list, so the amounts follow the current
		// computeCoins rules and ratios.
		int count = 0;
		for (CoinOperation operation : local)
			count += operation.getCoins();

		operations = local;
		localCoins = count;
		
		serverCoins = getPrefs().getInt("server_count_key", 0);
		dayLimit = getPrefs().getInt("day_limit_key", 0);
	}

	private void save()
	{
		Timber.i("CoinsManager save %s", operations);
		// Each save rewrites the whole list, together with the server count and the day limit.
		String json = createGson().toJson(operations);
		getPrefs().putString2("operation_key", json);
		getPrefs().putInt2("server_count_key", serverCoins);
		getPrefs().putInt2("day_limit_key", dayLimit);
	}

	public synchronized void setServerCoins(int serverCoins) 
	{
		this.serverCoins = serverCoins;
	}
	
	/**
	 * Sends a sync with no callback.
	 */
	public void sync()
	{
		sync(null);
	}
	
	public void sync(ResponseCallback callback)
	{
		// Logs the balances and the pending operations before the COINS_SYNC request is sent.
		String log = "Start sync coins with server\n count coins: " + getTotalCoins() + "\n localCoins :" + localCoins + "\n serverCoins " + serverCoins + "\n startSync operations" + getOperationsJson();
		logger.info(log);
		RequestManager.getInstance().requestWithListener(ServerCommand.COINS_SYNC, callback);
	}
	
	/**
	 * Takes a fresh server balance and resets without forcing the top bar, which still refreshes
	 * if a sync was requested.
	 */
	public synchronized void init(int serverCount, int dayLimit)
	{
		reset(serverCount, dayLimit, false);
	}
	
	/**
	 * Syncs first, then enqueues PACK_FOR_COINS with the restore flag set for packId.
	 */
	public void restorePurchases(RequestManager requestManager, String packId, ResponseCallback callback)
	{
		sync();
		BundleParams params = new PurchaseParams().withProductRestore(packId, true).withBuyType();
		requestManager.enqueue(ServerCommand.PACK_FOR_COINS, params.toBundle(), callback);
	}
	
	/**
	 * The request is enqueued only when the Completable is subscribed.
	 */
	public Completable restoreAsync(RequestManager requestManager, String packId)
	{
		return Completable.create(emitter -> syncRestore(requestManager, packId, emitter));
	}
	
	public void addVideoAdsReward(RewardType type, RewardValue value)
	{
		logger.info("addVideoAdsReward");
		// createCardBonus returns null for counts without a card bonus type, and in that case
		// nothing is recorded or reported.
		CoinOperation operation = CoinOperationFactory.createCardBonus(type, value);
		if (null != operation)
		{
			// MAGICCARD rewards are reported under a separate analytics source.
			String coinsSource = type == RewardType.MAGICCARD ? "MonthlyVideoReward" : "VideoAds";
			
			Timber.i("CoinsManager coins before %s", getTotalCoins());
			addCoins(operation.getCoins());
			Timber.i("CoinsManager coins after %s", getTotalCoins());
			operations.add(operation);
			
			save();
			sync();
			// Analytics is given value.getCount(), while the balance grew by the operation's
			// coins, which are computed from the original value and the ratio.
			AnalyticsManager.getInstance().coinsBalanceChanged(coinsSource, value.getCount(), null, getTotalCoins());
			AdRevenueTracker.INSTANCE.logEarnVirtualCurrency(coinsSource, value.getCount(), getTotalCoins());
		}
	}

	/**
	 * Records a checkpoint reward, and analytics is sent only when logEvent is true.
	 */
	public void addAfterPlayReward(RewardValue rewardValue, boolean logEvent)
	{
		CoinOperation operation = CoinOperationFactory.createCheckpoint(rewardValue);
		int coins = operation.getCoins();
		localCoins += coins;
		operations.add(operation);

		save();
		sync();
		
		if (logEvent)
		{
			AnalyticsManager.getInstance().coinsBalanceChanged("AfterPlay", coins, null, getTotalCoins());
			AdRevenueTracker.INSTANCE.logEarnVirtualCurrency("AfterPlay", coins, getTotalCoins());
		}
	}

	public void addRenraLor(RewardValue rewardValue)
	{
		CoinOperation operation = CoinOperationFactory.createRenraLor(rewardValue);
		localCoins += operation.getCoins();
		operations.add(operation);

		save();
		sync();
		AnalyticsManager.getInstance().coinsBalanceChanged("RenraLor", rewardValue.getCount(), null, getTotalCoins());
	}
	
	/**
	 * The GamePreferences flag is set only after the operation has been saved and synced, so later
	 * calls find it set and add nothing.
	 */
	public void addFirstLaunchReward()
	{
		if (!GamePreferences.getInstance().isHaveFirstLaunchReward())
		{
			CoinOperation operation = CoinOperationFactory.createFirstLaunch();
			addCoins(operation.getCoins());
			operations.add(operation);
			save();
			sync();
			GamePreferences.getInstance().setHaveFirstLaunchReward(true);
		}
	}
	
	/**
	 * Assembled puzzles are reported to analytics under the same "AfterPlay" source as checkpoint
	 * rewards.
	 */
	public void addGame(int difficulty, float ratio)
	{
		logger.info("addGame " + difficulty);
		CoinOperation operation = CoinOperationFactory.createAssembled(difficulty, ratio);
		Timber.i("CoinsManager coins before %s", getTotalCoins());
		int coins = operation.getCoins();
		addCoins(coins);
		Timber.i("CoinsManager coins after %s", getTotalCoins());
		operations.add(operation);
		
		save();
		sync();
		
		AnalyticsManager.getInstance().coinsBalanceChanged("AfterPlay", coins, null, getTotalCoins());
		AdRevenueTracker.INSTANCE.logEarnVirtualCurrency("AfterPlay", coins, getTotalCoins());
	}
	
	/**
	 * Follows the same record, save and sync flow as the other rewards, without an analytics
	 * event.
	 */
	public void addLevelReward100(RewardValue value)
	{
		logger.info("addLevelReward100 ");
		CoinOperation operation = CoinOperationFactory.createLevelReward100(value);
		Timber.i("CoinsManager coins before %s", getTotalCoins());
		addCoins(operation.getCoins());
		Timber.i("CoinsManager coins after %s", getTotalCoins());
		operations.add(operation);
		
		save();
		sync();
	}
	
	/**
	 * Follows the same flow as addLevelReward100, but records ADD_150_LEVEL_COINS.
	 */
	public void addLevelReward150(RewardValue value)
	{
		logger.info("addLevelReward150 ");
		CoinOperation operation = CoinOperationFactory.createLevelReward150(value);
		Timber.i("CoinsManager coins before %s", getTotalCoins());
		addCoins(operation.getCoins());
		Timber.i("CoinsManager coins after %s", getTotalCoins());
		operations.add(operation);
		
		save();
		sync();
	}

	public void addMissionReward(RewardValue value)
	{
		CoinOperation operation = CoinOperationFactory.createMissionReward(value);
		addCoins(operation.getCoins());
		operations.add(operation);

		save();
		sync();

		AnalyticsManager.getInstance().coinsBalanceChanged("Mission", value.getCount(), null, getTotalCoins());
		AdRevenueTracker.INSTANCE.logEarnVirtualCurrency("Mission", value.getCount(), getTotalCoins());
	}
	
	/**
	 * The amount is VideoReward's fixed base times ratio.
	 */
	public void addRewardedVideo(float ratio)
	{
		logger.info("addRewardedVideo");
		CoinOperation operation = CoinOperationFactory.createVideo(ratio);
		int coins = operation.getCoins();
		addCoins(coins);
		operations.add(operation);

		save();
		sync();

		AnalyticsManager.getInstance().coinsBalanceChanged("VideoAds", coins, null, getTotalCoins());
		AdRevenueTracker.INSTANCE.logEarnVirtualCurrency("VideoAds", coins, getTotalCoins());
	}
	
	/**
	 * Purchase without a caller callback; buyPackWithCallback still sends analytics.
	 */
	public SequenceId buyPack(RequestManager requestManager, String packId, int price)
	{
		return buyPackWithCallback(requestManager, packId, price, null);
	}

	/**
	 * Returns null without sending anything when the total is below price, for example 40 coins
	 * for a price of 50. No coins are deducted locally here.
	 */
	public SequenceId buyPackWithCallback(RequestManager requestManager, String packId, int price, @Nullable ResponseCallback callback)
	{
		if ( getTotalCoins() < price )
			return null;

		sync();

		BundleParams params = new PurchaseParams().withProductRestore(packId, false).withBuyType();
		// The wrapper forwards onSuccess; on onFailure it acts only for TokenRequest responses,
		// logging the spend as -price and forwarding it, and other failures reach no callback.
		return requestManager.enqueue(ServerCommand.PACK_FOR_COINS, params.toBundle(), new ResponseCallback()
		{
			@Override
			public void onSuccess(Request response)
			{
				if (callback != null)
					callback.onSuccess(response);
			}

			@Override
			public void onFailure(Request response)
			{
				if (response instanceof TokenRequest)
				{
					int totalCoins = CoinsManager.getInstance().getTotalCoins();
					AnalyticsManager.getInstance().coinsBalanceChanged("Pack", -price, packId, totalCoins);
					AdRevenueTracker.INSTANCE.logSpendVirtualCurrency("Pack", price, packId, totalCoins);

					if (callback != null)
						callback.onFailure(response);
				}
			}
		}).getSource();
	}
	
	/**
	 * If the balance is below price, no request is sent and the emitter is never signalled. An
	 * exception thrown while enqueuing reaches subscribers as an error through Completable.create.
	 */
	public Completable buyPackAsync(RequestManager requestManager, String packId, int price)
	{
		return Completable.create(emitter -> syncBuyPack(requestManager, packId, price, emitter));
	}
	
	/**
	 * For example, serverCoins of 120 plus 30 pending local coins gives 150.
	 */
	public int getTotalCoins()
	{
		return localCoins + serverCoins;
	}
	
	public String getOperationsJson()
	{
		return createGson().toJson(operations);
	}
	
	/**
	 * Created on first use under the "coins_prefs" name; load relies on it while the instance is
	 * being constructed.
	 */
	public SharedPrefsStorage getPrefs()
	{
		if (null == prefs)
			prefs = new SharedPrefsStorage(getContext(), "coins_prefs");
		return prefs;
	}

	/**
	 * Only sets the flag, so the top bar refreshes at the next reset.
	 */
	public void requestSync()
	{
		syncRequired = true;
	}
}
