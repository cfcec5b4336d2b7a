/*
 * Supplies the ShopConstants that ShopCategoryContractFactory takes as its eighth input. The
 * module and three providers are stored at construction. Each get resolves game preferences, the
 * ad API and the access checker in that order, then passes them through the static
 * providePurchaseManager to createSubscribeProvider, whose null result throws
 * NullPointerException. No result is cached.
 */
package di.shop;

import app.user.PuzzleAccessChecker;
import app.ads.mopub.MopubAdApi;
import shop.ShopConstants;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ShopConstants through createSubscribeProvider. Field names do not match their types:
 * constantsProvider holds GamePreferences, settingsProvider the ad API, preferencesProvider the
 * access checker.
 */
public final class ShopConstantsFactory implements Provider {

    private final ShopCategoryModule module;
    private final Provider<GamePreferences> constantsProvider;
    private final Provider<MopubAdApi> settingsProvider;
    private final Provider<PuzzleAccessChecker> preferencesProvider;

    /**
     * The constructor stores the four references unchanged and calls no provider, so construction
     * cannot fail on a dependency.
     */
    public ShopConstantsFactory(ShopCategoryModule module,
                                    Provider<GamePreferences> constantsProvider,
                                    Provider<MopubAdApi> settingsProvider,
                                    Provider<PuzzleAccessChecker> preferencesProvider) {
        this.module = module;
        this.constantsProvider = constantsProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ShopConstantsFactory create(ShopCategoryModule module,
                                                Provider<GamePreferences> constantsProvider,
                                                Provider<MopubAdApi> settingsProvider,
                                                Provider<PuzzleAccessChecker> preferencesProvider) {
        // This matches the constructor, with the same argument order.
        return new ShopConstantsFactory(module, constantsProvider, settingsProvider, preferencesProvider);
    }

    /**
     * Arguments reach the module in the order preferences, ad API, access checker; a null return
     * throws instead of being handed on.
     */
    public static ShopConstants providePurchaseManager(ShopCategoryModule module,
                                                                     GamePreferences constants,
                                                                     MopubAdApi interstitialApi,
                                                                     PuzzleAccessChecker accessChecker) {
        // providePurchaseManager returns ShopConstants, not a PurchaseManager, so go by its return
        // type when calling it directly.
        return Preconditions.checkNotNullFromProvides(module.createSubscribeProvider(constants, interstitialApi, accessChecker));
    }

    @Override
    public ShopConstants get() {
        // All three providers are resolved on every call before the module runs, so a throwing
        // provider stops the build before any module call.
        return providePurchaseManager(module, constantsProvider.get(), settingsProvider.get(), preferencesProvider.get());
    }
}
