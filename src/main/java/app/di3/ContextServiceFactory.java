package app.di3;

import android.content.Context;
import app.recentimage.RecentImageProvider;
import provision.DependencyProvider;
import checks.ProvisionChecks;

/**
 * Supplies a RecentImageProvider from module.provideEventLogger, given a Context.
 */
public final class ContextServiceFactory implements DependencyProvider<RecentImageProvider> {
  private final MainActivityModule module;

  private final DependencyProvider<Context> contextProvider;

  public ContextServiceFactory(MainActivityModule module,
      DependencyProvider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(MainActivityModule module,
      DependencyProvider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  /**
   * Callers with a Context at hand can use this directly, without a provider.
   */
  public static RecentImageProvider provide(MainActivityModule module, Context context) {
    return ProvisionChecks.requireProvided(module.provideEventLogger(context));
  }

  @Override
  public RecentImageProvider get() {
    // The Context provider is queried each time; whichever Context it yields is passed on.
    return provide(module, contextProvider.get());
  }
}
