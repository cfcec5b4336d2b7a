/*
 * Exposes MainActivityModule.provideComingSoonProvider as a javax.inject.Provider: get() and the
 * static provideShopList both call the module with no other inputs and reject a null result.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonProvider;

/**
 * Supplies ComingSoonProvider from MainActivityModule.provideComingSoonProvider, which takes no
 * dependencies.
 */
public final class ComingSoonProviderFactory implements javax.inject.Provider<ComingSoonProvider> {
    private final MainActivityModule component;

    public ComingSoonProviderFactory(MainActivityModule component) {
        this.component = component;
    }

    /**
     * Equivalent to the constructor; the module is the factory's only state.
     */
    public static ComingSoonProviderFactory create(MainActivityModule component) {
        return new ComingSoonProviderFactory(component);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException when the module returns null.
     */
    public static ComingSoonProvider provideShopList(MainActivityModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideComingSoonProvider());
    }

    /**
     * Only the module is consulted, so the result rests wholly on provideComingSoonProvider.
     */
    @Override
    public ComingSoonProvider get() {
        return provideShopList(this.component);
    }
}
