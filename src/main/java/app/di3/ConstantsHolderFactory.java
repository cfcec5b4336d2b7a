package app.di3;

import android.content.Context;
import com.rentania.mpuzzle.android.constansts.TutorialPrefs;
import provision.DependencyProvider;
import checks.ProvisionChecks;

/**
 * Supplies TutorialPrefs from module.provideConstantsStorage, given a Context.
 */
public final class ConstantsHolderFactory implements DependencyProvider<TutorialPrefs> {
  private final MainActivityModule module;

  private final DependencyProvider<Context> contextProvider;

  public ConstantsHolderFactory(MainActivityModule module,
      DependencyProvider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConstantsHolderFactory create(MainActivityModule module,
      DependencyProvider<Context> contextProvider) {
    return new ConstantsHolderFactory(module, contextProvider);
  }

  /**
   * Callers already holding a Context can use this without a provider.
   */
  public static TutorialPrefs provide(MainActivityModule module, Context context) {
    return ProvisionChecks.requireProvided(module.provideConstantsStorage(context));
  }

  @Override
  public TutorialPrefs get() {
    // The Context provider is consulted on every get().
    return provide(module, contextProvider.get());
  }
}
