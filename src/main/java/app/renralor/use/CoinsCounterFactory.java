/*
 * Provider for the CoinsCounter. get takes the current MainActivity from its provider and passes
 * it through the static provideFragment, which asks the module's createTopBarHelper for the
 * counter. Each get call repeats this, so the counter is built against whichever activity the
 * provider gives at that moment.
 */
package app.renralor.use;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;

/**
 * Supplies the CoinsCounter by asking the module for a top bar helper bound to the current
 * activity.
 */
public final class CoinsCounterFactory implements javax.inject.Provider<CoinsCounter> {
    private final RenraLorUseFactory module;
    private final javax.inject.Provider<MainActivity> activityProvider;

    public CoinsCounterFactory(RenraLorUseFactory module, javax.inject.Provider<MainActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * Only wraps the constructor; the activity provider is not called until get.
     */
    public static CoinsCounterFactory create(RenraLorUseFactory module, javax.inject.Provider<MainActivity> activityProvider) {
        return new CoinsCounterFactory(module, activityProvider);
    }

    /**
     * The activity is passed straight to the module, and the result goes through Preconditions.checkNotNullFromProvides.
     */
    public static CoinsCounter provideFragment(RenraLorUseFactory module, MainActivity activity) {
        // A null from createTopBarHelper makes checkNotNullFromProvides throw a
        // NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTopBarHelper(activity));
    }

    @Override
    public CoinsCounter get() {
        return provideFragment(module, activityProvider.get());
    }
}
