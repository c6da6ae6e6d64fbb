package app.filter2;

import java.util.Iterator;
import java.util.List;

import com.mobile.filefinder.ui.scan.BaseScanFragment;
import app.restore.MediaItem;

/**
 * Calls getSize on each item and keeps none of the results.
 */
public final class ListUpdateRunnable implements Runnable {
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

    public ListUpdateRunnable(List list) {
        this.items = list;
    }
}
