package app.user;

import androidx.annotation.Nullable;

import api.request.RequestManager;
import api.request.ServerCommand;
import api.request.UserSession;
import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.files.Puzzle;
import app.missions.Mission;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.entities.Product;

import server.time.ServerTime;

/**
 * Decides what the user may open: free, purchased, subscription (VIP) or locked content. The
 * subscription state is the one the server last reported (updateAccessState), kept in
 * GamePreferences, and it counts only until its end time by the server clock.
 */
public class PuzzleAccessChecker {

	private static PuzzleAccessChecker instance;

	public static synchronized PuzzleAccessChecker getInstance() {
		if (instance == null) {
			instance = new PuzzleAccessChecker();
		}
		return instance;
	}

	private GamePreferences preferences() {
		return GamePreferences.getInstance();
	}

	/** Stores the subscription state from a server reply; endTimeMillis is when it runs out. */
	public synchronized void updateAccessState(boolean subscribed, long endTimeMillis) {
		GamePreferences preferences = preferences();
		preferences.setSubscribeIsActive(subscribed);
		preferences.setSubscribeTime(subscribed ? endTimeMillis : 0);
		if (subscribed) {
			preferences.markSubscribeWasPurchased();
		}
	}

	/** Asks the server for the current subscription; the reply comes back through updateAccessState. */
	public void refresh() {
		RequestManager.getInstance().request(ServerCommand.UPDATE_SUBSCRIPTION);
	}

	/** True while a subscription is active and its end time has not passed. */
	public synchronized boolean hasAnyAccess() {
		GamePreferences preferences = preferences();
		return preferences.inSubscribeIsActive()
				&& preferences.getSubscribeTime() > ServerTime.getServerTimeMillis();
	}

	/** True once the user has had a subscription on this install. */
	public boolean hasTrialAccess() {
		return preferences().inSubscribeWasPurchased();
	}

	public boolean getSubscriptionState() {
		return hasAnyAccess();
	}

	public boolean isSubscribePlayAvailable() {
		return hasAnyAccess();
	}

	/** True when subscription-only puzzles may be picked for the user. */
	public boolean isAccessBlocked() {
		return hasAnyAccess();
	}

	/** True when a subscription can still be offered, that is the user has none running. */
	public boolean isPremiumAvailable() {
		return !hasAnyAccess();
	}

	public boolean isLoggedIn() {
		return UserSession.getInstance().isLoggedIn();
	}

	// Products

	/** Free, bought, restored, or subscription content while the subscription runs. */
	public boolean isAccessible(@Nullable Product product) {
		if (product == null) {
			return false;
		}
		return product.isFree()
				|| product.isPurchased()
				|| product.isRestored()
				|| (product.isSubscribed() && hasAnyAccess());
	}

	public boolean isAvailable(@Nullable Product product) {
		return isAccessible(product);
	}

	/** A product the user holds only through a subscription that is no longer running. */
	public boolean isVipOnly(@Nullable Product product) {
		return product != null
				&& product.isSubscribed()
				&& !product.isPurchased()
				&& !hasAnyAccess();
	}

	// Packages and puzzles

	/**
	 * A downloadable package flagged as subscription content (is_subscribe, which the package
	 * carries as "locked").
	 */
	private boolean isSubscriptionPackage(@Nullable ContentPackage contentPackage) {
		return contentPackage instanceof DownloadablePackage
				&& ((DownloadablePackage) contentPackage).isLocked();
	}

	/**
	 * A puzzle that the package settings mark as VIP only (the is_subscribe flag, which the
	 * puzzle carries as "selected").
	 */
	private boolean isSubscriptionPuzzle(@Nullable Puzzle puzzle) {
		return puzzle != null && puzzle.isSelected();
	}

	/** Open unless it is subscription content and no subscription runs. */
	public boolean isPackageUnlocked(@Nullable ContentPackage contentPackage) {
		return contentPackage != null && (!isSubscriptionPackage(contentPackage) || hasAnyAccess());
	}

	/**
	 * A subscription package that a purchase turns into the user's own: its subscription flag is
	 * then cleared (PackUnlocker).
	 */
	public boolean canUnlockBySubscription(@Nullable ContentPackage contentPackage) {
		return isSubscriptionPackage(contentPackage);
	}

	/** VIP-only puzzle while no subscription runs. */
	public boolean isRestrictedPuzzle(@Nullable Puzzle puzzle) {
		return isSubscriptionPuzzle(puzzle) && !hasAnyAccess();
	}

	public boolean isLocked(@Nullable Puzzle puzzle) {
		if (puzzle == null) {
			return true;
		}
		return !isPackageUnlocked(puzzle.getSource()) || isRestrictedPuzzle(puzzle);
	}

	public boolean isPuzzleUnlocked(@Nullable Puzzle puzzle) {
		return !isLocked(puzzle);
	}

	/** Shown with the subscription ribbon: VIP-only content. */
	public boolean hasTicket(@Nullable Puzzle puzzle) {
		return puzzle != null && (isSubscriptionPuzzle(puzzle) || isSubscriptionPackage(puzzle.getSource()));
	}

	/** VIP-only content offered to a user without a subscription. */
	public boolean isPuzzlePromoted(@Nullable Puzzle puzzle) {
		return hasTicket(puzzle) && !hasAnyAccess();
	}

	// Missions

	/** A mission that is running now: active, not finished and not expired. */
	public boolean isCurrentMission(@Nullable Mission mission) {
		return mission != null && mission.isActive() && !mission.isCompleted() && !mission.isExpired();
	}
}
