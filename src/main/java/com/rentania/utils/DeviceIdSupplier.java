package com.rentania.utils;

import reactive.Observable;

/**
 * Emits a device identifier asynchronously.
 */
public interface DeviceIdSupplier {
    Observable<String> getDeviceId2();
}
