/*
 * Supplies a RecentImageProvider by resolving a Context and passing it to
 * MainActivityModule.provideRecentImageProvider. get does the lookup and reuses the static
 * provide, which makes the module call and null check. The factory holds only the module and the
 * Context provider and keeps no built value.
 */
package app.di3;

import android.content.Context;
import app.recentimage.RecentImageProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a RecentImageProvider from module.provideRecentImageProvider, given a Context.
 */
public final class RecentImageProviderFactory implements Provider<RecentImageProvider> {
  private final MainActivityModule module;

  private final Provider<Context> contextProvider;

  public RecentImageProviderFactory(MainActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Stores its arguments unchecked, so a null provider shows up only in get.
   */
  public static RecentImageProviderFactory create(MainActivityModule module,
      Provider<Context> contextProvider) {
    return new RecentImageProviderFactory(module, contextProvider);
  }

  /**
   * Callers with a Context at hand can use this directly, without a provider.
   */
  public static RecentImageProvider provide(MainActivityModule module, Context context) {
    // Throws NullPointerException if provideRecentImageProvider returns null.
    return Preconditions.checkNotNullFromProvides(module.provideRecentImageProvider(context));
  }

  @Override
  public RecentImageProvider get() {
    // The Context provider is queried each time; whichever Context it yields is passed on.
    return provide(module, contextProvider.get());
  }
}
