/*
 * Walks the list it was given once, calling getSize on each item and dropping the results, so the
 * work happens on whatever thread executes run. The list is kept by reference, not copied, so
 * items added after construction are still visited.
 */
package app.filter2;

import java.util.Iterator;
import java.util.List;

import com.mobile.filefinder.ui.scan.BaseScanFragment;
import app.restore.MediaItem;

/**
 * Calls getSize on each item off the main thread so each MediaItem caches its size.
 */
public final class SizePreloadRunnable implements Runnable {
    public final List items;

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.items;
        int i = BaseScanFragment.defaultType;
        // A null list is skipped. Every element must be a MediaItem, or the cast throws.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((MediaItem) it.next()).getSize();
            }
        }
    }

    public SizePreloadRunnable(List list) {
        this.items = list;
    }
}
