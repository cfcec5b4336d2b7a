/*
 * Supplies the device id as an Observable. A cached in-memory id is emitted at once; otherwise
 * each subscription builds a DeviceIdProvider and starts a request whose DeviceIdCallback fills
 * the cache and the game preferences. The id saved in preferences is not read back here, so a new
 * instance starts with an empty cache.
 */
package com.rentania.utils;

import android.content.Context;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.evrito.deviceid.DeviceIdProvider;
import com.evrito.deviceid.logging.MessageType;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import timber.log.Timber;

public class DeviceIdManager implements DeviceIdSupplier{

    /**
     * Package-private so DeviceIdCallback can set it; stays null until a request succeeds.
     */
    String deviceId;

    /**
     * The message type is ignored; only category and message are logged at debug level.
     */
    private static void logMessage(String category, String message, MessageType messageType) {
        Timber.d(category + " " + message);
    }

    private void requestDeviceId(Emitter<String> emitter) throws Exception {
        String baseUrl = "https://deviceid.example/";
        Context context = ResourceUtils.getInstance().getContext();
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(baseUrl, context, DeviceIdManager::logMessage);
        deviceIdProvider.getDeviceId(new DeviceIdCallback(this, emitter));
    }

    void saveDeviceId(String deviceId) {
        GamePreferences.getInstance().setDeviceId(deviceId);
    }

    @Override
    public Observable<String> getDeviceId2() {
        String deviceId = this.deviceId;
        if (deviceId != null) {
            return Observable.just(deviceId);
        }
        // create defers the request until subscription, so every subscriber arriving before the
        // cache is filled starts its own request.
        return Observable.create(this::requestDeviceId);
    }
}
