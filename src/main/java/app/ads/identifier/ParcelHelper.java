/*
 * Holds the transaction flags that BaseBinderProxy passes on every binder call.
 */
package app.ads.identifier;

/**
 * Parcel constants shared by the advertising-id proxy.
 */
public final class ParcelHelper {
    /** Transaction flags: 0 is a two-way call that waits for the reply. */
    public static final int FLAGS = 0;

    private ParcelHelper() {
    }
}
