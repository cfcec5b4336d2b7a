/*
 * Exposes MainActivityModule.provideFeatureFlags as a Provider, keeping only the module and
 * checking the result for null on every call.
 */
package app.di3;

import com.rentania.utils.FeatureFlags;

/**
 * Supplies FeatureFlags from MainActivityModule.provideFeatureFlags, which takes no dependencies.
 */
public final class FeatureFlagsFactory implements javax.inject.Provider<FeatureFlags> {
    /**
     * Holds the module under the name component; get() passes it to provideUtils on each call.
     */
    private final MainActivityModule component;

    public FeatureFlagsFactory(MainActivityModule component) {
        this.component = component;
    }

    public static FeatureFlagsFactory create(MainActivityModule component) {
        return new FeatureFlagsFactory(component);
    }

    public static FeatureFlags provideUtils(MainActivityModule instance) {
        // A null from provideFeatureFlags raises an error here instead of being handed to callers.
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
