/*
 * init is the only entry point: it checks the started flag, then availability, then calls the
 * subclass's realInit, and sets the flag only if that returns normally. The method is
 * synchronized, so concurrent callers run one at a time and later ones return at once; the flag is
 * volatile, so isInited reads it without the lock.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

/**
 * Wrapper of one ad network's SDK: started once, and only when the network's classes are present.
 */
public abstract class AdSDK {
    private static final String TAG = "AdSDK";
    private volatile boolean inited;

    public abstract boolean isSDKAvaliable();

    /** The network's name, which prefixes its log lines and keys. */
    protected abstract String getKeyPrefix();

    protected abstract void realInit(AdInitParams initParams) throws Exception;

    /** The ad config key of this network's app id. */
    public String getAppIDKey() {
        return getKeyPrefix() + "_app_id";
    }

    /** Starts the network once; a missing SDK or a failing start is logged and leaves it not started. */
    public synchronized void init(AdInitParams initParams) {
        if (inited) {
            return;
        }
        if (!isSDKAvaliable()) {
            LogUtils.i(TAG, getKeyPrefix() + " sdk is not available, skip init");
            return;
        }
        try {
            realInit(initParams);
            // Set only after realInit returns, so a start that throws leaves inited false and the
            // next init call tries again.
            inited = true;
            LogUtils.i(TAG, getKeyPrefix() + " sdk init done");
        } catch (Throwable e) {
            LogUtils.w(TAG, getKeyPrefix() + " sdk init failed", e);
            CoreUtils.handleExceptions(e);
        }
    }

    public boolean isInited() {
        return inited;
    }
}
