/*
 * Process-wide singleton holding a token and an enabled flag in volatile fields. Setting a token
 * also sets the flag: a non-null token enables it and null disables it, while setEnabled changes
 * only the flag.
 */
package com.ap.android.trunk.sdk.core.utils;

/**
 * Holds the SDK's session token from the token api; the enabled flag tells whether a token is in use.
 */
public class BelviBexArea {
    private static final BelviBexArea INSTANCE = new BelviBexArea();
    private volatile String token;
    private volatile boolean enabled;

    public static BelviBexArea getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setToken(String token) {
        this.token = token;
        this.enabled = token != null;
    }

    public String getToken() {
        return token;
    }
}
