/*
 * Assembles an IngaTracker from a Context, a com.rentania.utils.ad.inga.IngaEventStore and an
 * IngaApi through AppModule.provideInga. Its output type feeds other factories in this package:
 * GameConfigsRepositoryFactory and MopubAdApiFactory both take an IngaTracker provider. The three
 * input providers are stored unresolved, so constructing this factory triggers none of them.
 */
package app.di2;

import android.content.Context;

import com.rentania.utils.ad.inga.IngaApi;
import com.rentania.utils.ad.inga.IngaEventStore;
import com.rentania.utils.ad.inga.IngaTracker;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Each get() resolves the context, the event store and the API, then has the module build an
 * IngaTracker from them.
 */
public final class IngaTrackerFactory implements Provider<IngaTracker> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * Named for ads config, but it carries the IngaEventStore. The next field, named for a listener,
   * carries the IngaApi.
   */
  private final Provider<IngaEventStore> adsConfigProvider;
  private final Provider<IngaApi> adsListenerProvider;

  public IngaTrackerFactory(AppModule module, Provider<Context> contextProvider, Provider<IngaEventStore> adsConfigProvider, Provider<IngaApi> adsListenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.adsConfigProvider = adsConfigProvider;
    this.adsListenerProvider = adsListenerProvider;
  }

  public static IngaTrackerFactory create(AppModule module, Provider<Context> contextProvider, Provider<IngaEventStore> adsConfigProvider, Provider<IngaApi> adsListenerProvider) {
    return new IngaTrackerFactory(module, contextProvider, adsConfigProvider, adsListenerProvider);
  }

  /**
   * The name differs from the module method it calls, provideInga; use that name when tracing the
   * call.
   */
  public static IngaTracker provideAdsManager(AppModule module, Context context, IngaEventStore adsConfig, IngaApi adsListener) {
    // The tracker the module builds goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideInga(context, adsConfig, adsListener));
  }

  @Override
  public IngaTracker get() {
    // Providers are read in parameter order, so the context is resolved before the event store and
    // the API.
    return provideAdsManager(module, contextProvider.get(), adsConfigProvider.get(), adsListenerProvider.get());
  }
}
