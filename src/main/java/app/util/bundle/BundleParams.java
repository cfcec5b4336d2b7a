/*
 * Gathers key-value pairs into three maps, post, get and custom, and packs them into an Android
 * Bundle under those keys along with the extra string. Public callers can add custom entries only;
 * get and post entries come through the protected methods, and each add method returns this for
 * chaining.
 */
package app.util.bundle;

import android.os.Bundle;

import java.util.HashMap;

public class BundleParams {

    private String extra;

    private HashMap<String, Object> postParams = new HashMap<>();
    private HashMap<String, Object> getParams = new HashMap<>();
    private HashMap<String, Object> customParams = new HashMap<>();

    public BundleParams() {
    }

    public BundleParams addCustom(String key, Object value) {
        customParams.put(key, value);
        return this;
    }

    protected BundleParams addGet(String key, Object value) {
        getParams.put(key, value);
        return this;
    }

    protected BundleParams addPost(String key, Object value) {
        postParams.put(key, value);
        return this;
    }

    /**
     * Map values must be Serializable for the bundle to be parceled, and extra is put even when it
     * is null.
     */
    public Bundle toBundle() {
        Bundle result = new Bundle();
        result.putSerializable("post", postParams);
        result.putSerializable("get", getParams);
        result.putSerializable("custom", customParams);
        result.putString("extra", extra);
        return result;
    }

    /**
     * Returns the field itself, so changes made through it show up in later toBundle calls.
     */
    public HashMap<String, Object> getGetParams() {
        return getParams;
    }

    public HashMap<String, Object> getPostParams() {
        return postParams;
    }
}
