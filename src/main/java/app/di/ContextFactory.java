package app.di;

import android.content.Context;

import interactor.GameTimerController;

import kn.a_2;

import xm.b_2;

/**
 * Produces a GameTimerController from the Android Context given by the provider.
 */
public final class ContextFactory implements a_2 {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ContextFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new ContextFactory(module, contextProvider);
  }

  public static GameTimerController provideContext(AppModule instance, Context context) {
    return b_2.e(instance.context(context));
  }

  @Override
  public GameTimerController get() {
    return provideContext(module, contextProvider.get());
  }
}
