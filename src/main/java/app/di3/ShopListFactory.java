package app.di3;

import com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonProvider;

/**
 * Supplies ComingSoonProvider from MainActivityModule.provideShopList, which takes no
 * dependencies.
 */
public final class ShopListFactory implements javax.inject.Provider<ComingSoonProvider> {
    private final MainActivityModule component;

    public ShopListFactory(MainActivityModule component) {
        this.component = component;
    }

    public static ShopListFactory create(MainActivityModule component) {
        return new ShopListFactory(component);
    }

    public static ComingSoonProvider provideShopList(MainActivityModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShopList());
    }

    /**
     * Only the module is consulted, so the result rests wholly on provideShopList.
     */
    @Override
    public ComingSoonProvider get() {
        return provideShopList(this.component);
    }
}
