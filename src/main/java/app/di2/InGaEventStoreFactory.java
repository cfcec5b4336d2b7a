/*
 * Supplies the database-package InGaEventStore, resolving a Context only at get() time and passing
 * it to AppModule.provideInGaEventStore.
 */
package app.di2;

import android.content.Context;

import com.rentania.mpuzzle.database.InGaEventStore;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Each get() resolves a Context and has the module build an InGaEventStore from it.
 */
public final class InGaEventStoreFactory implements Provider<InGaEventStore> {
  private final AppModule module;
  /**
   * Held unresolved, so building this factory does not require a Context to be available yet.
   */
  private final Provider<Context> contextProvider;

  public InGaEventStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static InGaEventStoreFactory create(AppModule module, Provider<Context> contextProvider) {
    return new InGaEventStoreFactory(module, contextProvider);
  }

  /**
   * The helper's name differs from the module method it calls, so trace it by
   * provideInGaEventStore. It can be used without a factory instance.
   */
  public static InGaEventStore provideDatabase(AppModule module, Context context) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideInGaEventStore(context));
  }

  @Override
  public InGaEventStore get() {
    return provideDatabase(module, contextProvider.get());
  }
}
