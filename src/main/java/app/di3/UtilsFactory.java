package app.di3;

import com.rentania.utils.FeatureFlags;

/**
 * Supplies FeatureFlags from MainActivityModule.provideFeatureFlags, which takes no dependencies.
 */
public final class UtilsFactory implements javax.inject.Provider<FeatureFlags> {
    private final MainActivityModule component;

    public UtilsFactory(MainActivityModule component) {
        this.component = component;
    }

    public static UtilsFactory create(MainActivityModule component) {
        return new UtilsFactory(component);
    }

    public static FeatureFlags provideUtils(MainActivityModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFeatureFlags());
    }

    /**
     * Only the module is used, so each call depends on nothing but provideFeatureFlags.
     */
    @Override
    public FeatureFlags get() {
        return provideUtils(this.component);
    }
}
