/*
 * Supplies CoinsCounter instances by resolving the MainActivity provider on each get and passing
 * the activity to the module's createOffersNavigator. The static provide method rejects a null
 * result with a NullPointerException.
 */
package rewarddialog;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider for the CoinsCounter. The module backs it with a RewardDialog sized by its slot count.
 */
public final class CoinsCounterFactory implements Provider<CoinsCounter> {

    private final RewardDialogModule module;
    private final Provider<MainActivity> activityProvider;

    public CoinsCounterFactory(
            RewardDialogModule module,
            Provider<MainActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * Equivalent to the constructor; the activity provider is stored, not called, so no activity
     * is needed yet.
     */
    public static CoinsCounterFactory create(RewardDialogModule module,
                                                Provider<MainActivity> activityProvider) {
        return new CoinsCounterFactory(module, activityProvider);
    }

    /**
     * Static provide form; it checks the created RewardDialog through checkProvided.
     */
    public static CoinsCounter provideOffersNavigator(RewardDialogModule module, MainActivity activity) {
        // The module method is called with exactly the given activity; nothing here checks it for
        // null.
        return Preconditions.checkNotNullFromProvides(module.createOffersNavigator(activity));
    }

    @Override
    public CoinsCounter get() {
        // Builds a new RewardDialog on every call, using the activity current at that time.
        return provideOffersNavigator(module, activityProvider.get());
    }
}
