/*
 * Client-side Binder proxy for an advertising id service. Each method writes the service's
 * interface token into a fresh parcel and sends it with a numbered transaction through the
 * inherited transact. It then reads one value from the reply and recycles the reply.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads_identifier.zzf;

public final class AdvertisingIdProxy extends BaseBinderProxy implements zzf {

    public AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder);
    }

    // Transaction 1: reads the advertising id.
    @Override
    public final String zzc() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        // The token has to match the descriptor the remote stub checks, or the remote side rejects
        // the call.
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transact(obtain, 1);
        String readString = reply.readString();
        reply.recycle();

        return readString;
    }

    // Transaction 6: reads the limit-tracking flag.
    @Override
    public final boolean zzd() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transact(obtain, 6);
        // A nonzero int in the reply reads as true and zero as false; the same decoding is used by
        // zze.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    // Transaction 2: always sends true, whatever the argument.
    @Override
    public final boolean zze(boolean value) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        obtain.writeInt(1);
        Parcel reply = transact(obtain, 2);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
