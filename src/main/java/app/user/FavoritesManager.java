package app.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import api.request.RequestManager;
import api.request.ResponseCallback;
import api.request.ServerCommand;
import app.di2.AppComponentHolder;
import app.net.requests.EntryInfoListRequest;
import app.net.requests.Request;
import data.DataController;
import models.ApiResponse;
import social.params.PackParams;

/**
 * The user's wish list: the product codes marked as favourite on the product page. The codes are
 * kept in their own preferences file, so the list survives restarts.
 */
public class FavoritesManager {

	private static final String PREFS_NAME = "favorites";
	private static final String KEY_FAVORITE_IDS = "favorite_ids";

	private static FavoritesManager instance;

	private final Set<String> favoriteIds = new LinkedHashSet<>();
	private boolean loaded;

	public static synchronized FavoritesManager getInstance() {
		if (instance == null) {
			instance = new FavoritesManager();
		}
		return instance;
	}

	private SharedPreferences preferences() {
		return ResourceUtils.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private void ensureLoaded() {
		if (!loaded) {
			readStored();
		}
	}

	private void save() {
		preferences().edit().putStringSet(KEY_FAVORITE_IDS, new LinkedHashSet<>(favoriteIds)).apply();
	}

	/**
	 * Reads the stored wish list into memory, replacing what was there, and asks the server for the
	 * account's list (the start calls it after login), which then replaces it.
	 */
	public synchronized void loadFavorites() {
		readStored();
		RequestManager.getInstance().requestWithListener(ServerCommand.FAVORITE_GET, new ResponseCallback() {
			@Override
			public void onSuccess(Request request) {
			}

			@Override
			public void onFailure(Request request) {
				// RequestManager hands a reply to onFailure and an error to onSuccess
				if (request instanceof EntryInfoListRequest && request.getData() != null) {
					setServerFavorites(((EntryInfoListRequest) request).getData());
				}
			}
		});
	}

	private synchronized void setServerFavorites(List<ApiResponse> favorites) {
		favoriteIds.clear();
		for (ApiResponse favorite : favorites) {
			favoriteIds.add(favorite.code);
		}
		loaded = true;
		save();
	}

	private void readStored() {
		favoriteIds.clear();
		favoriteIds.addAll(preferences().getStringSet(KEY_FAVORITE_IDS, Collections.<String>emptySet()));
		loaded = true;
	}

	public synchronized Collection<String> getFavoriteIds() {
		ensureLoaded();
		return new ArrayList<>(favoriteIds);
	}

	public synchronized boolean isFavorite(String productId) {
		ensureLoaded();
		return productId != null && favoriteIds.contains(productId);
	}

	public synchronized void addFavorite(String productId) {
		ensureLoaded();
		if (productId != null && favoriteIds.add(productId)) {
			save();
			RequestManager.getInstance().requestWithBundle(ServerCommand.FAVORITE_ADD,
					new PackParams().withCode(productId).toBundle());
		}
	}

	public synchronized void removeFavorite(String productId) {
		ensureLoaded();
		if (productId != null && favoriteIds.remove(productId)) {
			save();
			RequestManager.getInstance().requestWithBundle(ServerCommand.FAVORITE_DEL,
					new PackParams().withCode(productId).toBundle());
		}
	}

	/**
	 * Drops the codes the catalog no longer holds and the products already bought, after the
	 * catalog has been refreshed.
	 */
	public synchronized void pruneFavorites() {
		ensureLoaded();
		DataController catalog = AppComponentHolder.getInstance().getAppComponent().getDataController();
		boolean changed = false;
		for (String code : new ArrayList<>(favoriteIds)) {
			Product product = catalog.getProduct(code);
			if (product == null || product.isPurchased()) {
				favoriteIds.remove(code);
				changed = true;
			}
		}
		if (changed) {
			save();
		}
	}
}
