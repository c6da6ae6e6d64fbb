// Stand-in for play-services-ads-identifier's internal zzf (the IAdvertisingIdService interface):
// the advertising id, the limit-tracking flag and the call sent as transaction 2.
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzf extends IInterface {
    String zzc() throws RemoteException;

    boolean zzd() throws RemoteException;

    boolean zze(boolean value) throws RemoteException;
}
