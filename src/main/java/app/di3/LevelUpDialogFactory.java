package app.di3;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoader;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;

/**
 * Builds the level-up product loader through the module, taking billing and downloader from their
 * sources.
 */
public final class LevelUpDialogFactory implements kn.a_2<LevelUpProductLoader> {
  private final MainActivityModule module;

  private final kn.a_2<BillingSystem> billingProvider;

  private final kn.a_2<PurchaseManager> downloaderProvider;

  public LevelUpDialogFactory(MainActivityModule module, kn.a_2<BillingSystem> billingProvider,
      kn.a_2<PurchaseManager> downloaderProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.downloaderProvider = downloaderProvider;
  }

  public static LevelUpDialogFactory create(MainActivityModule module,
      kn.a_2<BillingSystem> billingProvider,
      kn.a_2<PurchaseManager> downloaderProvider) {
    return new LevelUpDialogFactory(module, billingProvider, downloaderProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. The argument order matches the
   * module method.
   */
  public static LevelUpProductLoader provideLevelUpDialog(MainActivityModule module,
      BillingSystem billingManager, PurchaseManager downloader) {
    return xm.b_2.e(module.provideLevelUpDialog(billingManager, downloader));
  }

  @Override
  public LevelUpProductLoader get() {
    // Both sources are read on every call, and each call builds a new LevelUpProductLoaderImpl.
    return provideLevelUpDialog(module, billingProvider.get(), downloaderProvider.get());
  }
}
