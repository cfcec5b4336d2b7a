/*
 * Lifecycle observer whose three package-private methods are bound by OnLifecycleEvent to the
 * owner's resume, pause and destroy events, so adding it to a Lifecycle routes those transitions
 * to it.
 */
package com.rentania.mpuzzle.android.billing;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class BaseBillingSystemImplObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onActivityResume() {
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onActivityPause() {
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onActivityDestroy() {
        throw null;
    }
}
