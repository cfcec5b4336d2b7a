/*
 * Supplies the ShopListStatus that ShopCategoryContractFactory takes as its fifth input. get
 * resolves the activity, and the static provideShopItemAdapter passes it to
 * createShopForceUpdateProvider, throwing NullPointerException if the module returns null. No
 * instance is kept.
 */
package di.shop;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListStatus;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ShopListStatus via the module's createShopForceUpdateProvider, using
 * the activity.
 */
public final class ShopListStatusFactory implements Provider {

    private final ShopCategoryModule module;
    private final Provider<MainActivity> activityProvider;

    /**
     * The constructor only stores the two references, and the activity provider is not called
     * until get.
     */
    public ShopListStatusFactory(ShopCategoryModule module, Provider<MainActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static ShopListStatusFactory create(ShopCategoryModule module, Provider<MainActivity> activityProvider) {
        return new ShopListStatusFactory(module, activityProvider);
    }

    /**
     * The activity is the only input; a null result from the module throws.
     */
    public static ShopListStatus provideShopItemAdapter(ShopCategoryModule module, MainActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.createShopForceUpdateProvider(activity));
    }

    @Override
    public ShopListStatus get() {
        // Every get makes a fresh activity lookup and a fresh module call.
        return provideShopItemAdapter(module, activityProvider.get());
    }
}
