/*
 * Answers session questions by asking UserSession, PuzzleAccessChecker and DeviceKeyStore on every
 * call. Beyond the lazily created singleton it keeps no state of its own, so each answer reflects
 * those objects at the time of the call. Full access and subscription are the same check, and a
 * premium account also needs an account id and a token.
 */
package session;

import androidx.annotation.Nullable;

import com.rentania.utils.ResourceUtils;

import api.request.DeviceKeyStore;
import api.request.UserSession;
import app.user.PuzzleAccessChecker;

/**
 * The user's session as the shop and downloads see it: whether the user is logged in, whether a
 * subscription gives full access now, and the account a download is verified for.
 */
public class SessionManager {

    private static SessionManager instance;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return UserSession.getInstance().isLoggedIn();
    }

    /** True while the subscription the server last reported runs. */
    public boolean isSubscribed() {
        return PuzzleAccessChecker.getInstance().hasAnyAccess();
    }

    /** Every pack is open to the user: only a running subscription gives that. */
    public boolean hasFullAccess() {
        return isSubscribed();
    }

    /** A subscribed user with a shop account and a session token to verify downloads with. */
    public boolean hasPremiumAccount() {
        return isSubscribed() && getAccount() != null;
    }

    /** The shop account and session token, or null while either is missing. */
    @Nullable
    public AccountInfo getAccount() {
        // Both values are read fresh on each call, so a changed token shows up in the next result.
        String accountId = DeviceKeyStore.getInstance(ResourceUtils.getInstance().getContext()).getAccountId();
        String token = UserSession.getInstance().getToken2();
        if (accountId == null || accountId.isEmpty() || token == null || token.isEmpty()) {
            return null;
        }
        return new AccountInfo(accountId, token);
    }

    /** Forgets the subscription state, as if the user had never subscribed on this install. */
    public void reset() {
        // Passes false and 0 to the access checker; login and the stored account are left
        // untouched.
        PuzzleAccessChecker.getInstance().updateAccessState(false, 0);
    }
}
