/*
 * Adapts one module method into a Provider, so the injection graph can get a
 * PackageElementsFactory on demand. get() resolves a PuzzleAccessChecker from cacheProvider and
 * passes it through the static provideModel to the module's createListPuzzleItemsFactory. The
 * result is returned as is, and nothing is cached between calls.
 */
package app.di.main;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementsFactory;
import app.user.PuzzleAccessChecker;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the PackageElementsFactory built by module.createListPuzzleItemsFactory. Each get()
 * calls the module again.
 */
public final class PackageElementsFactoryFactory implements Provider<PackageElementsFactory> {
  private final PackageSelectorCarouselModule module;

  /**
   * Source of the access checker handed to the module; it is asked once per get().
   */
  private final Provider<PuzzleAccessChecker> cacheProvider;

  public PackageElementsFactoryFactory(PackageSelectorCarouselModule module,
      Provider<PuzzleAccessChecker> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Equivalent to the constructor; neither the module nor the provider is called yet.
   */
  public static PackageElementsFactoryFactory create(PackageSelectorCarouselModule module,
      Provider<PuzzleAccessChecker> cacheProvider) {
    return new PackageElementsFactoryFactory(module, cacheProvider);
  }

  /**
   * A null from the module is rejected here, so consumers of the binding never receive null.
   */
  public static PackageElementsFactory provideModel(PackageSelectorCarouselModule module,
      PuzzleAccessChecker cache) {
    return Preconditions.checkNotNull(module.createListPuzzleItemsFactory(cache));
  }

  @Override
  public PackageElementsFactory get() {
    // The checker is resolved on every call, not cached.
    return provideModel(module, cacheProvider.get());
  }
}
