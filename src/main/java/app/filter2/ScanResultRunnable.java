/*
 * Delivers one batch of scan results to a BaseScanFragment. If the fragment is attached and
 * showing results, it adds the items, shows the scanned path when there is one, and passes
 * markDone to showScanComplete. If the fragment is attached but not showing results, it buffers
 * the items in pendingItems and records a finished scan in finishedWhilePaused. If the fragment is
 * detached, the batch is dropped.
 */
package app.filter2;

import java.util.List;

import com.mobile.filefinder.ui.scan.BaseScanFragment;

public final class ScanResultRunnable implements Runnable {
    public final BaseScanFragment listFragment;
    public final boolean markDone;
    public final String path;
    public final List items;

    @Override // java.lang.Runnable
    public final void run() {
        BaseScanFragment baseScanFragment = this.listFragment;
        List list = this.items;
        String str = this.path;
        boolean markDone = this.markDone;
        int i = BaseScanFragment.defaultType;
        if (baseScanFragment.isAdded()) {
            if (baseScanFragment.showingResults) {
                baseScanFragment.addItems(list);
                // An empty path leaves the previously shown path text in place.
                if (str.length() > 0) {
                    baseScanFragment.getBinding().pathText.setText(str);
                }
                // markDone is passed on for every batch that is shown, not only the last one.
                baseScanFragment.showScanComplete(markDone);
                return;
            }
            // Keep results until the list can show them
            if (list != null) {
                baseScanFragment.pendingItems.addAll(list);
            }
            // While paused, a finished scan only sets finishedWhilePaused instead of showing
            // completion.
            if (markDone) {
                baseScanFragment.finishedWhilePaused = true;
            }
        }
    }

    public ScanResultRunnable(BaseScanFragment baseScanFragment, String str, List list, boolean markDone) {
        this.listFragment = baseScanFragment;
        this.items = list;
        this.path = str;
        this.markDone = markDone;
    }
}
