// Stand-in for com.google.android.gms.internal.play_billing.zzaf (the Play Billing Library's own
// immutable list, not served here); f() gives the empty list, as the app passes it for the
// product-details params of a billing flow.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class zzaf extends AbstractList<Object> {
    private static final zzaf EMPTY = new zzaf();

    public static zzaf f() {
        return EMPTY;
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
