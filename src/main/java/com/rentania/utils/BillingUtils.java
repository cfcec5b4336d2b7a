/*
 * Decides how a product's billing state is presented, returning FREE, SUBSCRIBE, RESTORED or null
 * from the product's own flags, the login session and the PuzzleAccessChecker singleton.
 * getPurchaseType handles a few cases itself and hands the rest to getRestoreOrSubscribeType. The
 * premium checks reuse the same subscription test, which needs both the product's subscribed flag
 * and access from the checker. hasNoActiveSubscription reads the purchase history list instead of
 * product flags.
 */
package com.rentania.utils;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.billing.ProductDetails;
import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.billing.PurchaseHistoryItem;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.constansts.ItemIdUtils;
import com.rentania.mpuzzle.android.entities.Product;

import java.util.List;

import session.SessionManager;
import app.user.PuzzleAccessChecker;

public class BillingUtils {
	@Nullable
	public static PurchaseType getPurchaseType(Product product) {
		// Free products, and any product while a session is logged in, end at FREE; only a paid
		// product viewed without login is examined further.
		if (!product.isFree() && !SessionManager.getInstance().isLoggedIn()) {
			boolean isSpecialCategory = ItemIdUtils.isSpecialId(product.getCategoryId());
			// With checker access, any category that isn't special counts as subscribed without
			// reading the product's flags, while special-category ids still need their own
			// restored or subscribed state.
			if (PuzzleAccessChecker.getInstance().hasAnyAccess() && !isSpecialCategory) {
				return PurchaseType.SUBSCRIBE;
			}
			return getRestoreOrSubscribeType(product);
		}
		return PurchaseType.FREE;
	}

	@Nullable
	public static PurchaseType getRestoreOrSubscribeType(Product product) {
		if (product.isRestored()) {
			return PurchaseType.RESTORED;
		}

		if (isSubscriptionActive(product)) {
			return PurchaseType.SUBSCRIBE;
		}

		// Null means neither restored nor actively subscribed, so callers must handle a missing
		// type.
		return null;
	}

	public static boolean hasNoActiveSubscription(ProductDetails monthlyProductDetails, List<PurchaseHistoryItem> purchases) {
		boolean hasSub = false;
		for (PurchaseHistoryItem purchase : purchases) {
			if (purchase.getProductId().equals(ProductIds.getSubscriptionMonthlyId())) {
				hasSub = true;
				break;
			}
		}
		// True only when an introductory price exists and no history entry has the monthly id; an
		// empty purchase list with an introductory price gives true.
		return !StringUtils2.isNullOrEmpty(monthlyProductDetails.getIntroductoryPrice()) && !hasSub;
	}

	public static boolean isPremium(Product product) {
		return product.isPurchased() || isRestoredOrSubscribed(product);
	}

	public static boolean isRestoredOrSubscribed(Product product) {
		return product.isRestored() || isSubscriptionActive(product);
	}

	private static boolean isSubscriptionActive(Product product) {
		return product.isSubscribed() && PuzzleAccessChecker.getInstance().hasAnyAccess();
	}
}
