/*
 * Assembles a ProductPresenterContract by passing thirteen collaborators to
 * ProductModule.createPresenter. The constructor or create stores the module and the thirteen
 * providers; get() resolves each provider in field order and forwards the instances to the static
 * provideProduct. That method calls the module and applies Dagger's checkNotNullFromProvides,
 * throwing NullPointerException if the module returns null. Field names follow roles rather than
 * types, so only the type tells which collaborator a provider yields. Positions must stay aligned
 * across the fields, the constructor, create, provideProduct and get().
 */
package app.factory.product;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.product.ProductActions;
import com.rentania.mpuzzle.android.game.fragments.product.ProductPresenterContract;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.GamePreferences;

import dagger.internal.Preconditions;
import data.DataController;
import javax.inject.Provider;
import app.logging.FileLogger;
import api.request.RequestManager;
import app.user.FavoritesManager;
import app.user.PuzzleAccessChecker;

/**
 * This factory builds a product presenter from thirteen collaborators, each taken from its own
 * provider on every get() call.
 */
public final class ProductPresenterContractFactory implements Provider
{
  private final ProductModule module;
  /**
   * Yields ProductActions, the first argument to createPresenter.
   */
  private final Provider<ProductActions> productFragmentProvider;
  private final Provider<PackagesRepository> databaseProvider;
  /**
   * Yields the PuzzleAccessChecker, not a navigator; it is third in the module call.
   */
  private final Provider<PuzzleAccessChecker> navigationProvider;
  /**
   * Yields the DataController, which is passed fourth.
   */
  private final Provider<DataController> analyticsProvider;
  private final Provider<BraneDorManager> braneDorManagerProvider;
  /**
   * Typed with the GamePreferences from the constansts package, written out in full because the
   * import at the top brings in com.rentania.utils.GamePreferences under the same simple name.
   */
  private final Provider<com.rentania.mpuzzle.android.constansts.GamePreferences> constantsProvider;
  private final Provider<PurchaseManager> downloaderProvider;
  private final Provider<BillingSystem> billingProvider;
  /**
   * The field names do not match the types they hold; for example this one supplies the tagged
   * file logger.
   */
  private final Provider<FileLogger.TaggedLogger> textureProvider;
  /**
   * Yields the RequestManager; gameProvider and sessionProvider are named for roles that their
   * types do not show.
   */
  private final Provider<RequestManager> gameProvider;
  private final Provider<FavoritesManager> sessionProvider;
  /**
   * Uses the imported com.rentania.utils.GamePreferences; because it and constantsProvider hold
   * providers of different classes, exchanging the two does not compile.
   */
  private final Provider<GamePreferences> preferencesProvider;
  private final Provider<CoinsManager> coinsProvider;

  /**
   * The arguments are positional and follow the order of ProductModule.createPresenter, so
   * swapping two providers of the same type would compile but wire the presenter wrongly.
   */
  public ProductPresenterContractFactory(ProductModule module, Provider<ProductActions> productFragmentProvider, Provider<PackagesRepository> databaseProvider, Provider<PuzzleAccessChecker> navigationProvider, Provider<DataController> analyticsProvider, Provider<BraneDorManager> braneDorManagerProvider, Provider<com.rentania.mpuzzle.android.constansts.GamePreferences> constantsProvider, Provider<PurchaseManager> downloaderProvider, Provider<BillingSystem> billingProvider, Provider<FileLogger.TaggedLogger> textureProvider, Provider<RequestManager> gameProvider, Provider<FavoritesManager> sessionProvider, Provider<GamePreferences> preferencesProvider, Provider<CoinsManager> coinsProvider)
  {
    // Only references are stored, so no provider is called until get(); null providers are not
    // rejected here and fail there with NullPointerException.
    this.module = module;
    this.productFragmentProvider = productFragmentProvider;
    this.databaseProvider = databaseProvider;
    this.navigationProvider = navigationProvider;
    this.analyticsProvider = analyticsProvider;
    this.braneDorManagerProvider = braneDorManagerProvider;
    this.constantsProvider = constantsProvider;
    this.downloaderProvider = downloaderProvider;
    this.billingProvider = billingProvider;
    this.textureProvider = textureProvider;
    this.gameProvider = gameProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.coinsProvider = coinsProvider;
  }

  /**
   * This static entry point forwards its arguments unchanged to the constructor, in the same
   * order.
   */
  public static ProductPresenterContractFactory create(ProductModule module, Provider<ProductActions> productFragmentProvider, Provider<PackagesRepository> databaseProvider, Provider<PuzzleAccessChecker> navigationProvider, Provider<DataController> analyticsProvider, Provider<BraneDorManager> braneDorManagerProvider, Provider<com.rentania.mpuzzle.android.constansts.GamePreferences> constantsProvider, Provider<PurchaseManager> downloaderProvider, Provider<BillingSystem> billingProvider, Provider<FileLogger.TaggedLogger> textureProvider, Provider<RequestManager> gameProvider, Provider<FavoritesManager> sessionProvider, Provider<GamePreferences> preferencesProvider, Provider<CoinsManager> coinsProvider)
  {
    // Each call yields a new, independent factory, and nothing is shared between factories made
    // from the same providers.
    return new ProductPresenterContractFactory(module, productFragmentProvider, databaseProvider, navigationProvider, analyticsProvider, braneDorManagerProvider, constantsProvider, downloaderProvider, billingProvider, textureProvider, gameProvider, sessionProvider, preferencesProvider, coinsProvider);
  }

  /**
   * The caller supplies already resolved dependencies, and the module's result passes through
   * DependencyChecks.checkProvided before it is returned. The parameter names come from the
   * collaborators' roles, not their types; saveManager is the GamePreferences instance.
   */
  public static ProductPresenterContract provideProduct(ProductModule module, ProductActions productFragment, PackagesRepository database, PuzzleAccessChecker navigationActions, DataController analyticsManager, BraneDorManager braneDorManager, com.rentania.mpuzzle.android.constansts.GamePreferences constants, PurchaseManager downloader, BillingSystem billingSystem, FileLogger.TaggedLogger textureManager, RequestManager gameManager, FavoritesManager sessionManager, GamePreferences saveManager, CoinsManager coinsManager)
  {
    // The module receives thirteen arguments, the module itself excluded, in the same order as the
    // fields.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(productFragment, database, navigationActions, analyticsManager, braneDorManager, constants, downloader, billingSystem, textureManager, gameManager, sessionManager, saveManager, coinsManager));
  }

  /**
   * Every provider is asked again on each call, so each presenter gets whatever instances those
   * providers hand out at that moment. Nothing is cached in this factory.
   */
  @Override
  public ProductPresenterContract get()
  {
    // Arguments are evaluated left to right, so productFragmentProvider is called first and
    // coinsProvider last; if one throws, the rest are skipped and no presenter is built. One get()
    // therefore costs thirteen provider calls and one module call.
    return provideProduct(module, productFragmentProvider.get(), databaseProvider.get(), navigationProvider.get(), analyticsProvider.get(), braneDorManagerProvider.get(), constantsProvider.get(), downloaderProvider.get(), billingProvider.get(), textureProvider.get(), gameProvider.get(), sessionProvider.get(), preferencesProvider.get(), coinsProvider.get());
  }
}
