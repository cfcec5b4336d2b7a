package app.di2;

import android.content.Context;

import com.rentania.mpuzzle.database.InGaEventStore;

import kn.a_2;
import xm.b_2;

/**
 * Each get() resolves a Context and has the module build an InGaEventStore from it.
 */
public final class DatabaseFactory2 implements a_2<InGaEventStore> {
  private final AppModule module;
  private final a_2<Context> contextProvider;

  public DatabaseFactory2(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory2 create(AppModule module, a_2<Context> contextProvider) {
    return new DatabaseFactory2(module, contextProvider);
  }

  public static InGaEventStore provideDatabase(AppModule module, Context context) {
    // The module's result goes through b_2.e before it is returned.
    return b_2.e(module.provideInGaEventStore(context));
  }

  @Override
  public InGaEventStore get() {
    return provideDatabase(module, contextProvider.get());
  }
}
