/*
 * Lazily created, synchronized singleton that stores nothing itself: each of its four VIP queries
 * asks PuzzleAccessChecker whether any access is granted.
 */
package vip;

import app.user.PuzzleAccessChecker;

/**
 * The user's VIP status. VIP is the running subscription: it holds exactly while
 * PuzzleAccessChecker reports access from the subscription state the server last sent.
 */
public class VipAccountStorage {

	private static VipAccountStorage instance;

	public static synchronized VipAccountStorage getInstance() {
		if (instance == null) {
			instance = new VipAccountStorage();
		}
		return instance;
	}

	public boolean isVip() {
		// Read on every call and not cached, so the answer follows access changes.
		return PuzzleAccessChecker.getInstance().hasAnyAccess();
	}

	public boolean isVipAccount() {
		return isVip();
	}

	public boolean isVipActive() {
		return isVip();
	}

	public boolean hasVip() {
		return isVip();
	}
}
