/*
 * Holds the current user's ids and logged-in flag in one lazily created instance, while the auth
 * token itself is read from and cleared in the app component's token storage. isLoggedIn reflects
 * only the flag, and isAuthorized only whether a stored token exists.
 */
package api.request;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.CrashLogger;

import app.di2.AppComponentHolder;

public class UserSession {
    private static UserSession instance;

    @Nullable
    private String userId;
    @Nullable
    private String socialId;
    private boolean loggedIn;

    /* PUBLIC */

    public static UserSession getInstance() {
        if(instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void logout() {
        AppComponentHolder.getInstance().getAppComponent().getTokenStorage().clearToken();
        userId = null;
        socialId = null;
        setLoggedIn(false);
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getToken2() {
        return AppComponentHolder.getInstance().getAppComponent().getTokenStorage().getToken();
    }

    @Nullable
    public String getSocialId() {
        return socialId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isAuthorized() {
        String token = getToken2();
        // A null or empty token counts as not authorized.
        return token != null && !token.isEmpty();
    }

    public void setLoggedIn(boolean loggedIn) {
        // A coin sync is requested only on a real change, e.g. false to true, and not when the
        // same value is set again.
        if(this.loggedIn != loggedIn) {
            CoinsManager.getInstance().requestSync();
        }

        this.loggedIn = loggedIn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        // The same id is passed to crash reporting and AppsFlyer so their data is tied to this
        // user.
        CrashLogger.setUserId(userId);
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }
}
