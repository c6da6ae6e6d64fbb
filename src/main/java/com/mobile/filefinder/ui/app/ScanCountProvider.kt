package com.mobile.filefinder.ui.app


class ScanCountProvider(private val fragment: AppScanFragment): Function0<Any?> {
    /**
     * Passes the fragment's isAdded result through unchanged.
     */
    override fun invoke():Any? {
        return fragment.isAdded
    }
}
