package ad.remote;

import android.os.IInterface;
import support.identifier.aidl.IDidInterface;

/**
 * Android IInterface contract exposing a stop call and registration of an IDidInterface callback.
 */
public interface RemoteAdService extends IInterface {
    void stopService();
    void registerCallback(IDidInterface callback);
}
