/*
 * Wraps one remote IBinder: subclasses fill a data parcel, call transact with a transaction code
 * and read their result from the returned reply, and asBinder hands the same binder back to the
 * framework.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: sends a request parcel to the remote object and hands back its
 * reply once the reply's exception header has been read.
 */
public class BaseBinderProxy implements IInterface {
    private final IBinder remote;

    protected BaseBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Runs transaction {@code code} with {@code data}, which is recycled. The caller recycles the
     * returned reply. A remote exception written into the reply is thrown here.
     */
    protected Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, ParcelHelper.FLAGS);
            // readException throws when the remote side wrote an exception header, and the catch
            // below then recycles the reply before rethrowing.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, so the caller must not touch it after this call.
            data.recycle();
        }
    }
}
