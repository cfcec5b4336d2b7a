/*
 * Keeps the device key, market key, account id, registration time and previous registration type
 * in a private SharedPreferences file, and mirrors each one in a field. The singleton reads all
 * five once, when it is first created. Each setter updates its field first and then writes the
 * same key, so getters return the new value at once while the disk write completes in the
 * background. The getters at the end return the same values under the names that analytics events
 * use.
 */
package api.request;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceKeyStore {
    private static DeviceKeyStore INSTANCE;
    private SharedPreferences prefs;

    private String deviceKey;
    private String marketKey;
    private String accountId;
    private String registrationTime;
    private String previousRegistrationType;

    /**
     * Absent keys fall back to the given defaults; the previous registration type falls back to
     * "unknown".
     */
    private DeviceKeyStore(Context context) {
        prefs = context.getSharedPreferences("device_key_prefs", Context.MODE_PRIVATE);
        deviceKey = prefs.getString("device_key", "");
        marketKey = prefs.getString("market_key", "");
        accountId = prefs.getString("ximad_id_key", "");
        registrationTime = prefs.getString("registration_time_key", "");
        previousRegistrationType = prefs.getString("previous_registration_type_key", "unknown");
    }

    /**
     * Synchronized so that two threads cannot build two instances; the context is read only on the
     * first call, and later calls ignore it.
     */
    public static synchronized DeviceKeyStore getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DeviceKeyStore(context);
        }
        return INSTANCE;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getMarketKey() {
        return marketKey;
    }

    public String getPreviousRegistrationType() {
        return previousRegistrationType;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
        // apply() writes asynchronously and returns nothing, so the field, not the disk, holds the
        // value callers see for the rest of the process.
        prefs.edit().putString("device_key", deviceKey).apply();
    }

    public void setMarketKey(String marketKey) {
        this.marketKey = marketKey;
        prefs.edit().putString("market_key", marketKey).apply();

    }

    public void setPreviousRegistrationType(String previousRegistrationType) {
        this.previousRegistrationType = previousRegistrationType;
        prefs.edit().putString("previous_registration_type_key", previousRegistrationType).apply();
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
        prefs.edit().putString("registration_time_key", registrationTime).apply();
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
        prefs.edit().putString("ximad_id_key", accountId).apply();
    }


    // The same keys under the names the analytics events use.

    /** The ximad id ("ximad_id_key"). */
    public String getXid() {
        return getAccountId();
    }

    /** The market id the server gave this user. */
    public String getUserId() {
        return getMarketKey();
    }

    /** The device key the server issued, which signs analytics events. */
    public String getSignature() {
        return getDeviceKey();
    }

    public String getSignUpMethod() {
        return getPreviousRegistrationType();
    }
}
