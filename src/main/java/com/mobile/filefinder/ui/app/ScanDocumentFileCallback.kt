package com.mobile.filefinder.ui.app

import android.util.Log

class ScanDocumentFileCallback(private val fragment: AppScanFragment): Function3<Boolean, String, List<Any?>?, Unit> {
    override fun invoke(isFinalInvocation: Boolean, path:String, scanChunk:List<Any?>?) {
        // One scan at a time: its count drop, the check and the post of its results go together,
        // so completion is reported once and after the other scan's last results.
        synchronized(fragment) {
            // Each finished scan lowers the count of running scans
            if (isFinalInvocation) {
                fragment.scanCounter.decrementAndGet()
            }

            // The counter is logged after any decrement, so the value shown is the current one.
            Log.v("test", "findDocumentFileAll scanCount = " + fragment.scanCounter)
            // The last argument is true only once every running scan has made its final call.
            fragment.onScanFinished(path, scanChunk, fragment.scanCounter.get() == 0)
        }
    }
}
