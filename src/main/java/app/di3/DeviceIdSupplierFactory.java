/*
 * Exposes module.provideDeviceIdSupplier through the Provider interface, with a static provide for
 * direct use; the module reference is the only state.
 */
package app.di3;

import com.rentania.utils.DeviceIdSupplier;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a DeviceIdSupplier from module.provideDeviceIdSupplier; it needs no other dependency.
 */
public final class DeviceIdSupplierFactory implements Provider<DeviceIdSupplier> {
  private final MainActivityModule module;

  public DeviceIdSupplierFactory(MainActivityModule module) {
    this.module = module;
  }

  public static DeviceIdSupplierFactory create(MainActivityModule module) {
    return new DeviceIdSupplierFactory(module);
  }

  public static DeviceIdSupplier provide(MainActivityModule module) {
    // checkNotNullFromProvides fails at once if the module returns null, so get() never yields a
    // null supplier.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceIdSupplier());
  }

  @Override
  public DeviceIdSupplier get() {
    // Each call reaches the module again; any reuse is the module's doing.
    return provide(module);
  }
}
