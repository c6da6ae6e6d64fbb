package com.mobile.filefinder.ui.app

import kotlin.jvm.functions.Function1
import java.util.LinkedList

class ScanResultsHandler(private val fragment: AppScanFragment): Function1<LinkedList<Any?>, Unit> {
    override fun invoke(scanResults: LinkedList<Any?>) {
        // Replaces the whole list rather than appending, then redraws every row.
        fragment.allItems.clear()
        fragment.allItems.addAll(scanResults)
        fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
