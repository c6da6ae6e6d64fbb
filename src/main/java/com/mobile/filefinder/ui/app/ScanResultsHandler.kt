/*
 * Replaces the fragment's item list with a scan's results and makes the recycler view redraw every
 * row.
 */
package com.mobile.filefinder.ui.app

import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem
import java.util.LinkedList

class ScanResultsHandler(private val fragment: AppScanFragment): Function1<LinkedList<ShowFileItem>, Unit> {
    override fun invoke(scanResults: LinkedList<ShowFileItem>) {
        // The list is cleared first, so the new results replace earlier ones instead of being
        // added to them.
        fragment.allItems.clear()
        fragment.allItems.addAll(scanResults)
        fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
