package app.di3;

import com.rentania.utils.DeviceIdSupplier;
import provision.DependencyProvider;
import checks.ProvisionChecks;

/**
 * Supplies a DeviceIdSupplier from module.provideTimeProvider; it needs no other dependency.
 */
public final class UtilsFactory2 implements DependencyProvider<DeviceIdSupplier> {
  private final MainActivityModule module;

  public UtilsFactory2(MainActivityModule module) {
    this.module = module;
  }

  public static UtilsFactory2 create(MainActivityModule module) {
    return new UtilsFactory2(module);
  }

  public static DeviceIdSupplier provide(MainActivityModule module) {
    return ProvisionChecks.requireProvided(module.provideTimeProvider());
  }

  @Override
  public DeviceIdSupplier get() {
    // Each call reaches the module again; any reuse is the module's doing.
    return provide(module);
  }
}
