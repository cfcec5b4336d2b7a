package di.shop;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListStatus;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Despite its name, supplies ShopListStatus via the module's createShopForceUpdateProvider, using
 * the activity.
 */
public final class ShopItemAdapterFactory implements Provider {

    private final ShopCategoryModule module;
    private final Provider<MainActivity> activityProvider;

    public ShopItemAdapterFactory(ShopCategoryModule module, Provider<MainActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static ShopItemAdapterFactory create(ShopCategoryModule module, Provider<MainActivity> activityProvider) {
        return new ShopItemAdapterFactory(module, activityProvider);
    }

    /**
     * The activity is the only input; a null result from the module throws.
     */
    public static ShopListStatus provideShopItemAdapter(ShopCategoryModule module, MainActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.createShopForceUpdateProvider(activity));
    }

    @Override
    public ShopListStatus get() {
        return provideShopItemAdapter(module, activityProvider.get());
    }
}
