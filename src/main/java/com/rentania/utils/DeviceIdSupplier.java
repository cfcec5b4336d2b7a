/*
 * Abstraction for getting the device id asynchronously as an Observable, implemented by
 * DeviceIdManager.
 */
package com.rentania.utils;

import io.reactivex.Observable;

public interface DeviceIdSupplier {
    Observable<String> getDeviceId2();
}
