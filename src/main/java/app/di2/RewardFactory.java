package app.di2;

import analytics.AnalyticsStorage;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Factory for AnalyticsStorage, built from the packages repository. The class name does not match
 * the type it produces.
 */
public final class RewardFactory implements kn.a_2<AnalyticsStorage> {
  private final AppModule module;

  private final kn.a_2<PackagesRepository> database;

  public RewardFactory(AppModule module, kn.a_2<PackagesRepository> database) {
    this.module = module;
    this.database = database;
  }

  public static RewardFactory create(AppModule module, kn.a_2<PackagesRepository> database) {
    return new RewardFactory(module, database);
  }

  /**
   * The repository is passed unchanged to AppModule.provideAnalyticsStorage.
   */
  public static AnalyticsStorage provideAnalyticsStorage(AppModule instance, PackagesRepository database) {
    return xm.b_2.e(
        instance.provideAnalyticsStorage(database));
  }

  /**
   * The repository provider is resolved on every call, and no AnalyticsStorage is kept.
   */
  @Override
  public AnalyticsStorage get() {
    return provideAnalyticsStorage(module, database.get());
  }
}
