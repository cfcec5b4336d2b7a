/*
 * Adapts module.provideLevelUpDialog, which takes a BillingSystem and a PurchaseManager, into a
 * Provider of LevelUpProductLoader. The constructor stores the module and both sources. get()
 * resolves billing first, then the purchase manager, and hands them to the static
 * provideLevelUpDialog, which calls the module and fails on a null result.
 */
package app.di3;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoader;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;

/**
 * Builds the level-up product loader through the module, taking billing and downloader from their
 * sources.
 */
public final class LevelUpProductLoaderFactory implements javax.inject.Provider<LevelUpProductLoader> {
  private final MainActivityModule module;

  /**
   * Source of the BillingSystem, the first module argument.
   */
  private final javax.inject.Provider<BillingSystem> billingProvider;

  /**
   * Source of the PurchaseManager, the second module argument.
   */
  private final javax.inject.Provider<PurchaseManager> downloaderProvider;

  public LevelUpProductLoaderFactory(MainActivityModule module, javax.inject.Provider<BillingSystem> billingProvider,
      javax.inject.Provider<PurchaseManager> downloaderProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.downloaderProvider = downloaderProvider;
  }

  public static LevelUpProductLoaderFactory create(MainActivityModule module,
      javax.inject.Provider<BillingSystem> billingProvider,
      javax.inject.Provider<PurchaseManager> downloaderProvider) {
    return new LevelUpProductLoaderFactory(module, billingProvider, downloaderProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. The argument order matches the
   * module method.
   */
  public static LevelUpProductLoader provideLevelUpDialog(MainActivityModule module,
      BillingSystem billingManager, PurchaseManager downloader) {
    // A null loader from the module triggers checkNotNullFromProvides instead of reaching get()
    // callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLevelUpDialog(billingManager, downloader));
  }

  @Override
  public LevelUpProductLoader get() {
    // Both sources are read on every call, and each call builds a new LevelUpProductLoaderImpl.
    return provideLevelUpDialog(module, billingProvider.get(), downloaderProvider.get());
  }
}
