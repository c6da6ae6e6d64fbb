/*
 * Abstract Binder base that also implements zzf and IInterface; defaultFlags is set once, to 0, in
 * a static initializer.
 */
package app.ads.identifier;

import android.os.Binder;
import android.os.IInterface;

import com.google.android.gms.internal.ads_identifier.zzf;

public abstract class AdvertisingIdStubBase extends Binder implements zzf, IInterface {

    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
