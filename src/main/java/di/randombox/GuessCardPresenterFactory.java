/*
 * Resolves a GuessCardPresenter for the injection graph. The constructor and create store the
 * module and a RandomboxScheduler provider without calling either. Each get pulls a scheduler and
 * passes it to provideRandomboxDialog, which calls the module's createPresenter and throws
 * NullPointerException on a null result. Nothing is cached, so each get builds afresh unless the
 * module or the scheduler provider reuses instances.
 */
package di.randombox;

import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.GuessCardPresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider that builds a GuessCardPresenter from the module and a RandomboxScheduler provider.
 */
public final class GuessCardPresenterFactory implements Provider<GuessCardPresenter> {
    private final GuessCardModule module;
    /**
     * This provider is only read inside get, so a scheduler provider that throws does so on each
     * get and never at construction.
     */
    private final Provider<RandomboxScheduler> schedulerProvider;

    public GuessCardPresenterFactory(GuessCardModule guesscardm, Provider<RandomboxScheduler> dependencyProvider) {
        this.module = guesscardm;
        this.schedulerProvider = dependencyProvider;
    }

    /**
     * Static factory method that behaves exactly like the constructor.
     */
    public static GuessCardPresenterFactory create(GuessCardModule guesscardm, Provider<RandomboxScheduler> dependencyProvider) {
        return new GuessCardPresenterFactory(guesscardm, dependencyProvider);
    }

    /**
     * The module builds the presenter. The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static GuessCardPresenter provideRandomboxDialog(GuessCardModule guesscardm, RandomboxScheduler scheduler) {
        return Preconditions.checkNotNullFromProvides(guesscardm.createPresenter(scheduler));
    }

    @Override
    public GuessCardPresenter get() {
        // Fetches the scheduler on each call and hands it to the module.
        return provideRandomboxDialog(this.module, this.schedulerProvider.get());
    }
}
