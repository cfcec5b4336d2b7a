/*
 * isSupported lets callers choose a source before calling fetchOaid.
 */
package deviceid;

/**
 * One vendor's way of reading the device OAID.
 */
public interface OaidSource {
    boolean isSupported();

    void fetchOaid(OaidCallback callback);
}
