/*
 * Turns MainActivityModule.provideTutorialPrefs into a javax.inject.Provider for TutorialPrefs,
 * with a Context provider as its only input. get() resolves the Context, then the static provide
 * calls the module. provide throws through checkNotNullFromProvides if the module yields null.
 */
package app.di3;

import android.content.Context;
import com.rentania.mpuzzle.android.constansts.TutorialPrefs;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies TutorialPrefs from module.provideTutorialPrefs, given a Context.
 */
public final class TutorialPrefsFactory implements Provider<TutorialPrefs> {
  private final MainActivityModule module;

  /**
   * Kept as a provider rather than a Context, so no Context has to be available when this factory
   * is built.
   */
  private final Provider<Context> contextProvider;

  public TutorialPrefsFactory(MainActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Static form of the constructor; it does no work beyond it.
   */
  public static TutorialPrefsFactory create(MainActivityModule module,
      Provider<Context> contextProvider) {
    return new TutorialPrefsFactory(module, contextProvider);
  }

  /**
   * Callers already holding a Context can use this without a provider.
   */
  public static TutorialPrefs provide(MainActivityModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideTutorialPrefs(context));
  }

  @Override
  public TutorialPrefs get() {
    // The Context provider is consulted on every get().
    return provide(module, contextProvider.get());
  }
}
