/*
 * Builds a RandomBoxLimiter by calling RandomBoxModule.provideRandomBoxModel, with the module as
 * the only input. get delegates to the static provideRandomBoxModel.
 */
package app.di.randombox;

import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxLimiter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RandomBoxLimiter; it needs only the module, since the limiter takes no
 * dependencies.
 */
public final class RandomBoxLimiterFactory implements Provider<RandomBoxLimiter> {
    private final RandomBoxModule module;

    public RandomBoxLimiterFactory(RandomBoxModule module) {
        this.module = module;
    }

    public static RandomBoxLimiterFactory create(RandomBoxModule module) {
        return new RandomBoxLimiterFactory(module);
    }

    /**
     * The module's limiter is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static RandomBoxLimiter provideRandomBoxModel(RandomBoxModule module) {
        // A null from the module becomes a NullPointerException here, so get never returns null.
        // Whether calls share one limiter depends on the module.
        return Preconditions.checkNotNullFromProvides(module.provideRandomBoxModel());
    }

    @Override
    public RandomBoxLimiter get() {
        return provideRandomBoxModel(module);
    }
}
