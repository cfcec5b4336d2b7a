/*
 * Supplies SupportPresenter. The module is stored at construction, and each get calls the static
 * provideSupportFragment, which asks createSupportPresenter for a presenter and rejects null with
 * a NullPointerException.
 */
package di.support;

import com.rentania.mpuzzle.android.game.fragments.support.SupportPresenter;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider that builds a SupportPresenter from the module alone, with no other dependencies.
 */
public final class SupportPresenterFactory implements Provider<SupportPresenter> {
    private final SupportModule module;

    /**
     * The constructor stores the module only, and nothing is built until get.
     */
    public SupportPresenterFactory(SupportModule supportm) {
        this.module = supportm;
    }

    public static SupportPresenterFactory create(SupportModule supportm) {
        return new SupportPresenterFactory(supportm);
    }

    /**
     * The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static SupportPresenter provideSupportFragment(SupportModule supportm) {
        return Preconditions.checkNotNullFromProvides(supportm.createSupportPresenter());
    }

    @Override
    public SupportPresenter get() {
        // There is no caching here, so each call reaches the module again.
        return provideSupportFragment(this.module);
    }
}
