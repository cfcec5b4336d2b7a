/*
 * Turns the device-id provider's asynchronous callback into RxJava emitter events. On success it
 * caches the id on the manager, persists it, then emits it and completes; on failure it logs and
 * emits an error.
 */
package com.rentania.utils;

import com.evrito.deviceid.IAsyncTaskHandler;

import io.reactivex.Emitter;
import timber.log.Timber;

class DeviceIdCallback implements IAsyncTaskHandler<String> {
    final DeviceIdManager deviceIdManager;
    final Emitter<String> emitter;

    DeviceIdCallback(DeviceIdManager deviceIdManager, Emitter<String> emitter) {
        this.deviceIdManager = deviceIdManager;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String deviceID) {
        // Filling the manager's cache before emitting lets later getDeviceId2 calls return the id
        // without a new request.
        deviceIdManager.deviceId = deviceID;
        deviceIdManager.saveDeviceId(deviceID);
        emitter.onNext(deviceID);
        emitter.onComplete();
    }

    @Override
    public void onFailed(String error) {
        Timber.i(error);
        emitter.onError(new Exception("DeviceIdProvider.getDeviceId " + error));
    }
}
