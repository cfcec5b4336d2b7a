/*
 * Receiver that an OaidSource's fetchOaid reports success or failure to.
 */
package deviceid;

/**
 * Result of one OAID read: the id, or the error that stopped it.
 */
public interface OaidCallback {
    void onOaid(String oaid);

    void onError(Exception e);
}
