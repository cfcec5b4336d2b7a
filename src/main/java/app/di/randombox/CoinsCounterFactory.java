/*
 * Builds a CoinsCounter through RandomBoxModule.provideRandomBoxFragment from the MainActivity.
 * get resolves the activity provider and calls the static provideRandomBoxFragment. That method
 * turns a null counter from the module into a NullPointerException.
 */
package app.di.randombox;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CoinsCounter from the module using the main activity provider.
 */
public final class CoinsCounterFactory implements Provider<CoinsCounter> {
    private final RandomBoxModule module;
    /**
     * The only input besides the module; a throwing provider stops get before the module is
     * called.
     */
    private final Provider<MainActivity> activityProvider;

    public CoinsCounterFactory(RandomBoxModule module, Provider<MainActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * Same as the constructor; the activity provider is not called until get.
     */
    public static CoinsCounterFactory create(RandomBoxModule module, Provider<MainActivity> activityProvider) {
        return new CoinsCounterFactory(module, activityProvider);
    }

    /**
     * The module's counter is passed through Preconditions.checkNotNullFromProvides, with the activity
     * given directly.
     */
    public static CoinsCounter provideRandomBoxFragment(RandomBoxModule module, MainActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.provideRandomBoxFragment(activity));
    }

    @Override
    public CoinsCounter get() {
        // The activity is resolved again on every call, and each call builds a new counter.
        return provideRandomBoxFragment(module, activityProvider.get());
    }
}
