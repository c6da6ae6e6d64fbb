/*
 * A Runnable that carries one batch of scan output, the path being scanned and whether the scan
 * has ended, and applies them to the fragment when it runs.
 */
package app.recovery;

import java.util.List;

import com.mobile.filefinder.ui.app.AppScanFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delivers a batch of scan results. While showingResults is off, the batch goes to spareList instead
 * of the visible list.
 */
public final class ScanResultsUpdater implements Runnable {

    public final List items;

    public final AppScanFragment owner;

    public final String path;

    public final boolean complete;

    public ScanResultsUpdater(AppScanFragment owner, String path, List items, boolean complete) {
        this.owner = owner;
        this.items = items;
        this.path = path;
        this.complete = complete;
    }

    @Override
    public final void run() {
        AppScanFragment owner = this.owner;
        List items = this.items;
        String path = this.path;
        boolean complete = this.complete;

        int defaultIndex = AppScanFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");

        // A fragment that is no longer added drops the batch entirely, so results arriving after
        // it is detached are lost rather than buffered.
        if (owner.isAdded()) {
            if (owner.showingResults) {
                owner.addItems(items);
                // An empty path keeps the previous label text, so a batch without a path does not
                // blank it.
                if (path.length() > 0) {
                    owner.getBinding().pathText.setText(path);
                }
                // complete is passed through unchanged, so an unfinished batch also reaches
                // showScanComplete, with false.
                owner.showScanComplete(complete);
            } else {
                // Buffer results until the list is shown again
                if (items != null) {
                    owner.spareList.addAll(items);
                }
                // Only true is recorded, so a later unfinished batch never clears
                // finishedWhilePaused here.
                if (complete) {
                    owner.finishedWhilePaused = true;
                }
            }
        }
    }
}
