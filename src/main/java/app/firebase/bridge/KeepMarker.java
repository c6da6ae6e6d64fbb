/*
 * An empty final class whose only role is to carry the KeepForSdk annotation.
 */
package app.firebase.bridge;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class KeepMarker {}
