package app.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.utils.ResourceUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The product keys (codes) the user holds, kept in their own preferences file: keys bought in the
 * store, keys obtained through the subscription and keys restored by server operations; plus
 * whether the "like us on Facebook" banner is still offered.
 */
public class PurchaseKeyStore {

	private static final String PREFS_NAME = "purchase_keys";
	private static final String KEY_PURCHASE = "purchase_keys";
	private static final String KEY_SUBSCRIBE = "subscribe_keys";
	private static final String KEY_OPERATION = "operation_keys";
	private static final String KEY_FACEBOOK_LIKE = "facebook_like_enabled";

	private static PurchaseKeyStore instance;

	public static synchronized PurchaseKeyStore getInstance() {
		if (instance == null) {
			instance = new PurchaseKeyStore();
		}
		return instance;
	}

	private SharedPreferences preferences() {
		return ResourceUtils.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private Set<String> read(String key) {
		return new LinkedHashSet<>(preferences().getStringSet(key, Collections.<String>emptySet()));
	}

	private void write(String key, Collection<String> keys) {
		preferences().edit().putStringSet(key, new LinkedHashSet<>(keys)).apply();
	}

	public synchronized Set<String> getPurchaseKeys() {
		return read(KEY_PURCHASE);
	}

	public synchronized void removePurchaseKey(String key) {
		Set<String> keys = read(KEY_PURCHASE);
		if (keys.remove(key)) {
			write(KEY_PURCHASE, keys);
		}
	}

	public synchronized Set<String> getSubscribeKeys() {
		return read(KEY_SUBSCRIBE);
	}

	public synchronized void setSubscribeKeys(Collection<String> keys) {
		write(KEY_SUBSCRIBE, keys);
	}

	public synchronized void addSubscribeKey(String key) {
		Set<String> keys = read(KEY_SUBSCRIBE);
		if (keys.add(key)) {
			write(KEY_SUBSCRIBE, keys);
		}
	}

	public synchronized Set<String> getOperationKeys() {
		return read(KEY_OPERATION);
	}

	public synchronized void setOperationKeys(Collection<String> keys) {
		write(KEY_OPERATION, keys);
	}

	/** Every key held, by any of the three ways. */
	public synchronized Set<String> getAllKeys() {
		Set<String> all = read(KEY_PURCHASE);
		all.addAll(read(KEY_SUBSCRIBE));
		all.addAll(read(KEY_OPERATION));
		return all;
	}

	public boolean isFacebookLikeEnabled() {
		return preferences().getBoolean(KEY_FACEBOOK_LIKE, true);
	}

	public void setFacebookLikeEnabled(boolean enabled) {
		preferences().edit().putBoolean(KEY_FACEBOOK_LIKE, enabled).apply();
	}
}
