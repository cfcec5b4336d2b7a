/*
 * Produces ObviRiaRepository from a DataController, a ShopApiClient and an ObviRiaCache by calling
 * AppModule.provideObviRiaRepository. The three providers are stored unresolved, so building the
 * factory needs none of those objects to exist yet. ShopApiClientFactory and ObviRiaCacheFactory
 * in this package produce two of the input types.
 */
package app.di2;

import data.DataController;
import obviria.ObviRiaCache;
import obviria.ObviRiaRepository;
import javax.inject.Provider;
import shop.ShopApiClient;
import dagger.internal.Preconditions;

/**
 * Each get() builds a fresh ObviRiaRepository from the three providers; any reuse across calls
 * depends on the module or the wrapping provider, not on this class.
 */
public final class ObviRiaRepositoryFactory implements Provider<ObviRiaRepository> {
  private final AppModule module;
  /**
   * Field names do not follow the types: sessionProvider carries DataController, profileProvider
   * carries ShopApiClient and configProvider carries ObviRiaCache.
   */
  private final Provider<DataController> sessionProvider;
  private final Provider<ShopApiClient> profileProvider;
  private final Provider<ObviRiaCache> configProvider;

  public ObviRiaRepositoryFactory(AppModule module, Provider<DataController> sessionProvider, Provider<ShopApiClient> profileProvider, Provider<ObviRiaCache> configProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.configProvider = configProvider;
  }

  public static ObviRiaRepositoryFactory create(AppModule module, Provider<DataController> sessionProvider, Provider<ShopApiClient> profileProvider, Provider<ObviRiaCache> configProvider) {
    return new ObviRiaRepositoryFactory(module, sessionProvider, profileProvider, configProvider);
  }

  /**
   * Named provideSession, it calls provideObviRiaRepository. The parameters sessionManager,
   * profileManager and configManager stand for the same three types in that order.
   */
  public static ObviRiaRepository provideSession(AppModule module, DataController sessionManager, ShopApiClient profileManager, ObviRiaCache configManager) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned, so callers only ever see
    // what that check lets through.
    return Preconditions.checkNotNullFromProvides(module.provideObviRiaRepository(sessionManager, profileManager, configManager));
  }

  @Override
  public ObviRiaRepository get() {
    // The three providers are read in argument order on every call.
    return provideSession(module, sessionProvider.get(), profileProvider.get(), configProvider.get());
  }
}
