package device

/**
 * The device description sent with login requests.
 */
data class DeviceInfo(
    val platform: String,
    val appVersion: String,
    val appsFlyerUid: String?,
    val osVersion: String,
    val model: String,
    val deviceId: String,
)
