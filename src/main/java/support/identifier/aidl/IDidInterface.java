/*
 * Turns a raw IBinder into an IDidInterface. A local object registered under the descriptor string
 * is returned directly; any other binder is wrapped in a proxy that exposes it only through
 * asBinder.
 */
package support.identifier.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDidInterface extends IInterface
{
    public abstract static class Stub extends Binder implements IDidInterface
    {
        public static class Proxy2 implements IDidInterface
        {
            public IBinder remote;

            public Proxy2(IBinder proto)
            {
                remote = proto;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }
        }

        public static IDidInterface asInterface(IBinder iBinder)
        {
            // A null binder gives null, not a proxy.
            if(iBinder==null) {
                return null;
            }

            // queryLocalInterface returns non-null only when the binder was attached with this
            // descriptor in the same process.
            IInterface iInterface = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if ((iInterface != null) && ((iInterface instanceof IDidInterface))) {
                return (IDidInterface)iInterface;
            }

            // A new proxy is built on every call.
            return new Proxy2(iBinder);
        }
    }
}
