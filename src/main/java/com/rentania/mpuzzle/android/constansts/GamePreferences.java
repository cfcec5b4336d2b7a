/*
 * Holds the game's persisted flags, counters, timestamps and small collections in one lazily
 * created SharedPrefsStorage instance. Each getter reads one string key with a fallback default,
 * and its matching setter writes the same key through putBoolean2, putInt2, putLong2, putString2
 * or putObject, so a getter and setter pair up only by sharing the literal key. Collections go
 * through getObjectOrDefault with a Gson TypeToken so their generic type survives deserialization.
 * Increase and toggle methods combine a read and a write, and keys that embed a Difficulty hold
 * one value per piece count.
 */
package com.rentania.mpuzzle.android.constansts;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItState;
import com.rentania.mpuzzle.android.game.fragments.packageselector.FolderSettings;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.FeatureFlags;
import com.google.gson.reflect.TypeToken;
import com.evrito.mopub.sdk.GDPRState;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.missions.Mission;
import difficulty.Difficulty;

public class GamePreferences extends SharedPrefsStorage {

	/**
	 * Keys shared by the accessors below; changing any of these strings makes values already saved
	 * unreadable, because the getter would look under the new key.
	 */
	private static final String SUBSCRIBE_TIME = "subscribe_time";
	private static final String SHOP_WAS_VISITED = "shop_was_visited";
	private static final String SHOW_DAILY_TAB_DATE = "show_daily_tab_date";
	private static final String SUBSCRIBE_WAS_PURCHASED = "subscribe_was_purchased";
	private static final String EXTENDED_PROMO_COMPLETED_POPUP_DATE = "extended_promo_completed_popup_date";
	private static final String EXTENDED_PROMO_STARTED_POPUP_DATE = "extended_promo_started_popup_date";
	private static final String SHARE_AUTO_SHOW_DATE = "share_auto_show_date";

	/**
	 * Read once when the class loads, so a later change of the feature flag does not move the
	 * default; it only applies while settings_snow has never been written.
	 */
	private static final boolean snowDefault = FeatureFlags.isFeatureEnabled();
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static GamePreferences instance;

	/**
	 * Synchronized so two concurrent first calls cannot build two instances; ResourceUtils must
	 * already hold a context, since the constructor receives whatever getContext returns.
	 */
	public synchronized static GamePreferences getInstance() {
		if (instance == null) {
			instance = new GamePreferences(ResourceUtils.getInstance().getContext());
		}
		return instance;
	}

	/**
	 * Private, so instances come only from getInstance.
	 */
	private GamePreferences(Context context) {
		super(context);
	}

	public boolean isNeedTutorial() {
		// Defaults to true, so a store that has never saved this key asks for the tutorial.
		return getBoolean("need_tutorial", true);
	}

	public void setNeedTutorial(boolean isNeed) {
		putBoolean2("need_tutorial", isNeed);
	}

	public boolean isNeedPackageContinue() {
		return getBoolean("need_package_continue", false);
	}

	public void setNeedPackageContinue(boolean value) {
		putBoolean2("need_package_continue", value);
	}

	public long getPackageIdForContinue() {
		// -1 is returned when no package id has been saved.
		return getLong("package_id_for_continue", -1);
	}

	public void setPackageIdForContinue(long value) {
		putLong2("package_id_for_continue", value);
	}

	public boolean isNeedPuzzleContinue() {
		return getBoolean("need_puzzle_continue", false);
	}

	public void setNeedPuzzleContinue(boolean value) {
		putBoolean2("need_puzzle_continue", value);
	}

	public long getPuzzleIdForContinue() {
		// As with the package id, -1 means nothing has been saved.
		return getLong("puzzle_id_for_continue",-1);
	}

	public void setPuzzleIdForContinue(long value) {
		putLong2("puzzle_id_for_continue", value);
	}
	
	public boolean isCompletedPacksTutorialShown(){
		return getBoolean("is_completed_packs_tutorial_shown", false);
	}
	
	public void setCompletedPacksTutorialShown(boolean isShown){
		putBoolean2("is_completed_packs_tutorial_shown", isShown);
	}
	
	public boolean isNeedCompletedPacksTutorial(){
		return getBoolean("need_completed_packs_tutorial", false);
	}
	
	public void setNeedCompletedPacksTutorial(boolean value){
		putBoolean2("need_completed_packs_tutorial", value);
	}

	public boolean isZoomButtonUsed() {
		return getBoolean("zoom_button_used", false);
	}

	public void setZoomButtonUsed(boolean isUsed) {
		putBoolean2("zoom_button_used", isUsed);
	}
	
	public boolean isZoomDialogShown(Difficulty difficulty){
		// One flag per piece count: a difficulty with 100 pieces uses the key
		// zoom_dialog_showed_for_100, and any two difficulties with equal piece counts share one
		// flag.
		return getBoolean("zoom_dialog_showed_for_"+difficulty.getPieceCount(), false);
	}
	
	public void setZoomDialogShown(Difficulty difficulty, boolean isShowed){
		putBoolean2("zoom_dialog_showed_for_"+difficulty.getPieceCount(), isShowed);
	}
	
	public boolean isMissionsTutorialShown() {
		return getBoolean("is_missions_tutorial_shown", false);
	}

	public void setMissionsTutorialShown(boolean isShown) {
		putBoolean2("is_missions_tutorial_shown", isShown);
	}

	public String getDeviceId() {
		// An empty string, not null, comes back until an id is stored.
		return getString("device_id", "");
	}

	public void setDeviceId(String id) {
		putString2("device_id", id);
	}

	public boolean isMissionsActivated() {
		return getBoolean("is_missions_activated", false);
	}

	public void setMissionsActivated(boolean isShown) {
		putBoolean2("is_missions_activated", isShown);
	}

	public void setRefundPrefs(List<String> refundPrefs) {
		// Saved through putObject; getRefundPrefs reads it back as an ArrayList of strings.
		putObject("refund_prefs", refundPrefs);
	}

	public List<String> getRefundPrefs() {
		// The anonymous TypeToken subclass captures ArrayList<String> so Gson can rebuild the
		// generic list; a fresh empty list is the default when the key is absent.
		return getObjectOrDefault(
				"refund_prefs",
				new TypeToken<ArrayList<String>>() {
				},
				new ArrayList<String>()
		);
	}

	public void setRefundPerformedPrefs(List<String> refundPrefs) {
		putObject("refund_performed_prefs", refundPrefs);
	}

	/**
	 * Order matters: the pending list is copied to the performed key first and only then cleared,
	 * and swapping the calls would store an empty performed list. The old performed list is
	 * replaced, not extended, e.g. performed [a] and pending [b] end as performed [b] and pending
	 * [].
	 */
	public void movePendingRefundsToPerformed() {
		setRefundPerformedPrefs(getRefundPrefs());
		setRefundPrefs(new ArrayList<String>());
	}

	public boolean inappWasPurchased() {
		return getBoolean("inapp_was_purchased", false);
	}

	public void setProductPackageWasViewed(boolean value) {
		putBoolean2("product_package_was_viewed", value);
	}

	public boolean isProductPackageWasViewed() {
		return getBoolean("product_package_was_viewed", false);
	}

	public boolean isNeedCheckFps() {
		return getBoolean("need_check_fps", false);
	}

	public void setNeedCheckFps(boolean fps) {
		putBoolean2("need_check_fps", fps);
	}

	public int getLowFpsCounter() {
		return getInt("low_fps_counter", 0);
	}

	// Sets the stored counter value to zero
	public void resetLowFpsCounter() {
		putInt2("low_fps_counter", 0);
	}

	public int getHighFpsCounter() {
		return getInt("high_fps_counter", 0);
	}

	// Sets the stored counter value to zero
	public void resetHighFpsCounter() {
		putInt2("high_fps_counter", 0);
	}

	public boolean isCommunityPuzzleIsPlayed()
	{
		return getBoolean("community_puzzle_is_played", false);
	}
	public void setCommunityPuzzleIsPlayed(boolean state)
	{
		putBoolean2("community_puzzle_is_played", state);
	}

	public boolean isFistPuzzleCompleted()
	{
		// The key is spelled fist_puzzle_completed here and in markFirstPuzzleCompleted, so the
		// two must change together or the flag is lost.
		return getBoolean("fist_puzzle_completed", false);
	}
	public void markFirstPuzzleCompleted() {
		putBoolean2("fist_puzzle_completed", true);
	}

	public boolean isFirstPuzzleStarted()
	{
		return getBoolean("first_puzzle_started", false);
	}
	public void markFirstPuzzleStarted() {
		putBoolean2("first_puzzle_started", true);
	}

	// Random box
	public boolean isRandomBoxShown() {
		return getBoolean("is_random_box_shown", false);
	}

	public void markRandomBoxShown() {
		putBoolean2("is_random_box_shown", true);
	}

	public long getRandomBoxLastOpenedTime() {
		// Zero means no opening time has been saved.
		return getLong("randombox_last_opened_time", 0);
	}
	
	public void setRandomBoxLastOpenedTime(long time) {
		putLong2("randombox_last_opened_time", time);
	}

	public long getRandomBoxGuessCardShowTime() {
		return getLong("randombox_guesscard_show_time", 0);
	}
	
	public void setRandomBoxGuessCardShowTime(long time) {
		putLong2("randombox_guesscard_show_time", time);
	}

	public long getRandomBoxMagicCardOfferShowTime() {
		return getLong("randombox_magiccard_offer_show_time", 0);
	}
	
	public void setRandomBoxMagicCardOfferShowTime(long time) {
		putLong2("randombox_magiccard_offer_show_time", time);
	}

	public long getRandomBoxWatchAdsLastTime() {
		return getLong("randombox_watch_ads_last_time", 0);
	}
	
	public void setRandomBoxWatchAdsLastTime(long time) {
		putLong2("randombox_watch_ads_last_time", time);
	}
	
	public int getRandomBoxWatchAdsDaysCount() {
		return getInt("randombox_watch_ads_days_count", 0);
	}
	
	private void setRandomBoxWatchAdsDaysCount(int count) {
		putInt2("randombox_watch_ads_days_count", count);
	}
	
	public void increaseRandomBoxWatchAdsDaysCount() {
		// Read then write in two separate calls: a stored 2 becomes 3, and an unset count becomes
		// 1 because the getter defaults to 0.
		setRandomBoxWatchAdsDaysCount(getRandomBoxWatchAdsDaysCount() + 1);
	}
	
	public int getRandomBoxOpenCount() {
		return getInt("randombox_open_count", 0);
	}
	
	private void setRandomBoxOpenCount(int count) {
		// Private, so outside this class the open count can only be read or raised by one.
		putInt2("randombox_open_count", count);
	}
	
	public void increaseRandomBoxOpenCount() {
		setRandomBoxOpenCount(getRandomBoxOpenCount() + 1);
	}

	// Conversion offers
	public long getBraneDorStartTime() {
		// The BraneDor accessors read and write keys prefixed conversion_offer_, so renaming these
		// methods leaves stored data intact while changing the keys does not.
		return getLong("conversion_offer_start_time", 0);
	}
	public void setBraneDorStartTime(long startTime)
	{
		putLong2("conversion_offer_start_time", startTime);
	}

	public int getBraneDorSolvedPuzzles() {
		return getInt("conversion_offer_solved_puzzles", 0);
	}
	public void setBraneDorSolvedPuzzles(int puzzles)
	{
		putInt2("conversion_offer_solved_puzzles", puzzles);
	}
	public void increaseBraneDorSolvedPuzzles()
	{
		setBraneDorSolvedPuzzles(getBraneDorSolvedPuzzles() + 1);
	}

	public int getConversionShownOffersCount()
	{
		return getInt("conversion_shown_offers_count", 0);
	}

	public void setConversionShownOffersCount(int puzzles)
	{
		putInt2("conversion_shown_offers_count", puzzles);
	}
	public void increaseConversionShownOffersCount()
	{
		setConversionShownOffersCount(getConversionShownOffersCount() + 1);
	}

	public void setDailyLastStartedDayId(long dayId) {
		putLong2 ("daily_last_started_day_id", dayId);
	}

	public long getDailyLastStartedDayId() {
		// -1 is the value when no day id has been stored.
		return getLong("daily_last_started_day_id", -1);
	}

	public void setLastUsedSectorScheme(Difficulty difficulty, int scheme) {
		// Keyed by piece count like the zoom flags, e.g. last_used_sector_scheme_100; the portrait
		// variant below uses its own key, so the two orientations keep separate schemes.
		putInt2("last_used_sector_scheme_"+difficulty.getPieceCount(), scheme);
	}

	public int getLastUsedSectorScheme(Difficulty difficulty) {
		// -1 signals that no scheme was saved for that piece count.
		return getInt("last_used_sector_scheme_"+difficulty.getPieceCount(), -1);
	}

	public void setLastUsedPortraitSectorScheme(Difficulty difficulty, int scheme) {
		putInt2("last_used_portrait_sector_scheme_"+difficulty.getPieceCount(), scheme);
	}

	public int getLastUsedPortraitSectorScheme(Difficulty difficulty) {
		return getInt("last_used_portrait_sector_scheme_"+difficulty.getPieceCount(), -1);
	}

	// Rateit
	public Date getRateItShownDate() {
		// A missing value reads as 0 and so becomes Date(0), the epoch, which is earlier than any
		// date later saved here.
		long time = getLong("rate_it_shown_date", 0);
		return new Date(time);
	}

	public void setRateItShownDate(Date value) {
		// Stores the milliseconds from getTime; a null value throws NullPointerException before
		// anything is written.
		putLong2("rate_it_shown_date", value.getTime());
	}

	public RateItState getRateItState() {
		// The state is kept as its integer id; 0 is read when unset and turned back into a state
		// by RateItState.Companion.fromId.
		int id = getInt("rate_it_state", 0);
		return RateItState.Companion.fromId(id);
	}

	public void setRateItState(RateItState state) {
		putInt2("rate_it_state", state.getId());
	}

	public int getRateItSolvedPuzzles() {
		return getInt("rate_it_solved_puzzles", 0);
	}

	public void setRateItSolvedPuzzles(int puzzles) {
		putInt2("rate_it_solved_puzzles", puzzles);
	}

	public void increaseRateItSolvedPuzzles() {
		setRateItSolvedPuzzles(getRateItSolvedPuzzles() + 1);
	}

	public boolean isIdfaSended()
	{
		return getBoolean("idfa_sended", false);
	}

	public void markIdfaSended()
	{
		putBoolean2("idfa_sended", true);
	}

	public boolean inSubscribeIsActive()
	{
		return getBoolean("subscribe_is_active", false);
	}

	public void setSubscribeIsActive(boolean isActive)
	{
		putBoolean2("subscribe_is_active", isActive);
	}

	public boolean inSubscribeWasPurchased()
	{
		return getBoolean(SUBSCRIBE_WAS_PURCHASED, false);
	}

	public void markSubscribeWasPurchased()
	{
		putBoolean2(SUBSCRIBE_WAS_PURCHASED, true);
	}

	public boolean inBillingSubscribeIsActive()
	{
		// Reads the key billing_subscrive_is_active exactly as spelled; false when absent.
		return getBoolean("billing_subscrive_is_active", false);
	}

	/** Whether the billing connection event was handled already. */
	public boolean isBillingConnectedHandled()
	{
		return getBoolean("billing_connected_handled", false);
	}

	/** Whether the billing ready event was handled already. */
	public boolean isBillingReadyHandled()
	{
		return getBoolean("billing_ready_handled", false);
	}

	public boolean isFeedShareFacebookAfterImagePost()
	{
		return getBoolean("feed_share_facebook_after_image_post", false);
	}

	public void setFeedShareFacebookAfterImagePost(boolean value)
	{
		putBoolean2("feed_share_facebook_after_image_post", value);
	}

	public int getSubscribeIgnoreCounter()
	{
		return getInt("subscribe_ignore_counter", 0);
	}

	public void increaseSubscribeIgnoreCounter() {
		// Increments inline without a separate setter; a stored 4 becomes 5 and an unset counter
		// becomes 1.
		putInt2("subscribe_ignore_counter", getSubscribeIgnoreCounter() + 1);
	}

	public boolean isShopNormalCategoryWasViewed() {
		return getBoolean("shop_normal_category_was_viewed",false);
	}

	public void setShopNormalCategoryWasViewed(boolean value)
	{
		putBoolean2("shop_normal_category_was_viewed", value);
	}

	public long getSubscribeTime()
	{
		return getLong(SUBSCRIBE_TIME,0);
	}

	public void setSubscribeTime(final long subscribeTime)
	{
		putLong2(SUBSCRIBE_TIME, subscribeTime);
	}

	public int getSubscribeOfflineGame() {
		return getInt("subscribe_offline_game", 0);
	}

	public void setSubscribeOfflineGame(int offlineGame) {
		putInt2("subscribe_offline_game", offlineGame);
	}
	
	public void setLastAutoDownloadedMonthProduct(String productId) {
		putString2("last_auto_downloaded_month_product", productId);
	}
	
	public String getLastAutoDownloadedMonthProduct() {
		// Empty string when no product id has been recorded.
		return getString("last_auto_downloaded_month_product", "");
	}
	
	public void setNeedAutoDownloadedMonthProductInfo(boolean value) {
		putBoolean2("need_auto_downloaded_month_product_info", value);
	}
	
	public boolean isNeedAutoDownloadedMonthProductInfo() {
		return getBoolean("need_auto_downloaded_month_product_info", false);
	}
	
	public void setShopWasVisited(boolean value)
	{
		putBoolean2(SHOP_WAS_VISITED, value);
	}

	public boolean wasShopVisited()
	{
		return getBoolean(SHOP_WAS_VISITED, false);
	}


	public long getShowDailyTabDate()
	{
		return getLong(SHOW_DAILY_TAB_DATE, 0);
	}

	public void setShowDailyTabDate(final long date)
	{
		putLong2(SHOW_DAILY_TAB_DATE, date);
	}

	// Extended promo popup
	public int getExtendedPromoPopupCounter() {
		return getInt("extended_promo_popup_counter", 0);
	}
	
	public void setExtendedPromoPopupCounter(int count) {
		putInt2("extended_promo_popup_counter", count);
	}
	
	public long getExtendedPromoCompletedPopupDate()
	{
		return getLong(EXTENDED_PROMO_COMPLETED_POPUP_DATE, 0);
	}

	public void setExtendedPromoCompletedPopupDate(final long date)
	{
		putLong2(EXTENDED_PROMO_COMPLETED_POPUP_DATE, date);
	}
	
	public long getExtendedPromoStartedPopupDate()
	{
		return getLong(EXTENDED_PROMO_STARTED_POPUP_DATE, 0);
	}

	public void setExtendedPromoStartedPopupDate(final long date)
	{
		putLong2(EXTENDED_PROMO_STARTED_POPUP_DATE, date);
	}

	public long getShareAutoShowDate() {
		return getLong(SHARE_AUTO_SHOW_DATE, 0);
	}

	public void setShareAutoShowDate(final long date) {
		putLong2(SHARE_AUTO_SHOW_DATE, date);
	}

	public int getAppStartCounter() {
		return getInt("app_start_counter", 0);
	}

	public void increaseAppStartCounter() {
		// Each call adds one to the stored start count, so the first call stores 1.
		putInt2("app_start_counter", getAppStartCounter() + 1);
	}

	public int getAppStartInRowDays() {
		return getInt("app_start_in_row_days", 0);
	}

	public void setAppStartInRowDays(int count) {
		putInt2("app_start_in_row_days", count);
	}
	public void increaseAppStartInRowDays() {
		setAppStartInRowDays(getAppStartInRowDays() + 1);
	}

	public long getLastAppStartDay() {
		// 0 means no start day has been stored yet.
		return getLong("last_app_start_day", 0);
	}
	public void setLastAppStartDay(long firstAppStartDay) {
		putLong2("last_app_start_day", firstAppStartDay);
	}

	public long getShowSubscribeDate() {
		return getLong("show_subscribe_date", 0);
	}
	public void setShowSubscribeDate(long time) {
		putLong2("show_subscribe_date", time);
	}

	public boolean isDailyShowMonthPanel() {
		return getBoolean("daily_show_month_panel", false);
	}

	public void markDailyShowMonthPanel() {
		putBoolean2("daily_show_month_panel", true);
	}

	public String getDailyScreenLastOpenDate() {
		// The date is kept as a plain string, empty until set; its format is up to the caller of
		// the setter.
		return getString("daily_screen_last_open_date", "");
	}

	public void setDailyScreenLastOpenDate(String value) {
		putString2("daily_screen_last_open_date", value);
	}

	public void markWasReceiveInstallReferrer() {
		putBoolean2("was_receive_install_referrer", true);
	}

	public boolean isWasReceiveInstallReferrer() {
		return getBoolean("was_receive_install_referrer", false);
	}

	@Nullable
	public String getSkinLastModified() {
		// Unlike the other string getters this one defaults to null, hence the Nullable
		// annotation.
		return getString("skin_last_modified", null);
	}

	public void setSkinLastModified(String value) {
		putString2("skin_last_modified", value);
	}

	public long getSkinVersion() {
		// -1 means no skin version has been saved.
		return getLong("skin_version", -1);
	}

	public void setSkinVersion(long value) {
		putLong2("skin_version", value);
	}

	public String getGameBackground() {
		return getString("game_background", "");
	}

	public void setGameBackground(String value) {
		putString2("game_background", value);
	}

	public boolean isHaveFirstLaunchReward() {
		return getBoolean("have_first_launch_reward", false);
	}

	public void setHaveFirstLaunchReward(boolean value) {
		putBoolean2("have_first_launch_reward", value);
	}

	public boolean isShowGameplayHelpRotation() {
		// Defaults to true, so the rotation help shows until it is turned off.
		return getBoolean("show_gameplay_help_rotation", true);
	}

	public void setShowGameplayHelpRotation(boolean value) {
		putBoolean2("show_gameplay_help_rotation", value);
	}

	public void setGdprState(GDPRState state) {
		// Persists the state's internal name rather than the enum itself; a null state throws
		// before anything is written.
		putString2("gdpr_state", state.getInternalName());
	}

	public GDPRState getGdprState() {
		// When nothing is saved, null goes to GDPRState.Companion.enumOf, so the unset result is
		// whatever that lookup returns for null.
		return GDPRState.Companion.enumOf(getString("gdpr_state", null));
	}

	public boolean isSharedAgreementShowed() {
		return getBoolean("share_agreement_showed", false);
	}

	public void markShareAgreementShowed() {
		putBoolean2("share_agreement_showed", true);
	}

	public Map<String, String> getFailedDownloadProducts() {
		// Gson rebuilds a HashMap of strings through the TypeToken; when the key is absent each
		// call returns a new empty map.
		return getObjectOrDefault("failed_download_products", new TypeToken<HashMap<String, String>>() {}, new HashMap<>());
	}

	public void setFailedDownloadProducts(Map<String, String> value) {
		putObject("failed_download_products", value);
	}

	public Map<String, Integer> getPartnerPromoPuzzleProgress() {
		// Same pattern with Integer values; an absent key yields a new empty map.
		return getObjectOrDefault("partner_promo_puzzle_progress", new TypeToken<HashMap<String, Integer>>() {}, new HashMap<>());
	}

	public void setPartnerPromoPuzzleProgress(Map<String, Integer> value) {
		putObject("partner_promo_puzzle_progress", value);
	}

	public long getShowUnknownHostErrorDate() {
		return getLong("show_unknown_host_error_date", 0L);
	}

	public void setShowUnknownHostErrorDate(long value) {
		putLong2("show_unknown_host_error_date", value);
	}

	// Maintenance scheduled
	public void setMaintenanceScheduledPopupShowedTime(long time) {
		putLong2("maintenance_scheduled_popup_showed_time", time);
	}

	public long getMaintenanceScheduledPopupShowedTime() {
		return getLong("maintenance_scheduled_popup_showed_time", 0L);
	}

	public void setLastPlayedMission(Mission mission) {
		setLastPlayedMissionId(mission.getLastProgressTime());
	}

	public void setLastPlayedMissionId(long id) {
		putLong2("last_played_mission_id", id);
	}

	public long getLastPlayedMissionId() {
		// -1 when no mission id has been recorded.
		return getLong("last_played_mission_id", -1L);
	}

	public void setMissionCompleteAmount(int value) {
		putInt2("mission_complete_amount", value);
	}

	public int getMissionCompleteAmount() {
		return getInt("mission_complete_amount", 0);
	}

	public void increaseMissionCompleteAmount() {
		// Adds one to the completed count; unset reads as 0, so the first call stores 1.
		setMissionCompleteAmount(getMissionCompleteAmount()+1);
	}

	public long getMissionsConfigUpdateTime() {
		return getLong("missions_config_update_time",0);
	}

	public void setMissionsConfigUpdateTime(long value) {
		putLong2("missions_config_update_time",value);
	}

	public int getSettingsLastGameMusic() {
		return getInt("settings_last_game_music", 0);
	}

	public void setSettingsLastGameMusic(int index) {
		putInt2("settings_last_game_music", index);
	}

	public boolean isSettingsMusic() {
		// Music and sound both default to on.
		return getBoolean("settings_music", true);
	}

	public void toggleSettingsMusic() {
		// Flips the current value: with nothing saved the default true is read, so the first
		// toggle stores false.
		putBoolean2("settings_music", !isSettingsMusic());
	}

	public boolean isSettingsSound() {
		return getBoolean("settings_sound", true);
	}

	public void toggleSettingsSound() {
		putBoolean2("settings_sound", !isSettingsSound());
	}

	public boolean isSettingsSnow() {
		// Falls back to snowDefault, fixed at class load, until the first toggle writes a value.
		return getBoolean("settings_snow", snowDefault);
	}

	public void toggleSettingsSnow() {
		// Stores the inverse of what isSettingsSnow returns, so the first call writes the opposite
		// of snowDefault.
		putBoolean2("settings_snow", !isSettingsSnow());
	}

	public Map<String, FolderSettings> getPackSelectorFoldersSettings() {
		// FolderSettings values are rebuilt by Gson from the stored form; an empty map is returned
		// when the key is absent.
		return getObjectOrDefault("pack_selector_folders_settings", new TypeToken<HashMap<String, FolderSettings>>() {}, new HashMap<>());
	}

	public void setPackSelectorFoldersSettings(Map<String, FolderSettings> value) {
		putObject("pack_selector_folders_settings", value);
	}
}
