/*
 * A Runnable that walks a list of media items and calls getSize on each one.
 */
package app.recovery;

import java.util.List;

import com.mobile.filefinder.ui.app.AppScanFragment;

import app.restore.MediaItem;

public final class ItemRefreshRunnable implements Runnable {

    public final List items;

    public ItemRefreshRunnable(List items) {
        this.items = items;
    }

    @Override
    public final void run() {
        Iterable items = this.items;
        int defaultIndex = AppScanFragment.DEFAULT_INDEX;
        // A null list does nothing, and any element that is not a MediaItem fails the cast with a
        // ClassCastException.
        if (items != null) {
            for (MediaItem item : (Iterable<MediaItem>) items) {
                item.getSize();
            }
        }
    }
}
