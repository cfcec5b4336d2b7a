package di.support;

import com.rentania.mpuzzle.android.game.fragments.support.SupportPresenter;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider that builds a SupportPresenter from the module alone, with no other dependencies.
 */
public final class SupportDialogFactory implements Provider<SupportPresenter> {
    private final SupportModule module;

    public SupportDialogFactory(SupportModule supportm) {
        this.module = supportm;
    }

    public static SupportDialogFactory create(SupportModule supportm) {
        return new SupportDialogFactory(supportm);
    }

    /**
     * The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static SupportPresenter provideSupportFragment(SupportModule supportm) {
        return Preconditions.checkNotNullFromProvides(supportm.createSupportPresenter());
    }

    @Override
    public SupportPresenter get() {
        return provideSupportFragment(this.module);
    }
}
