package com.mobile.filefinder.ui.app

import kotlin.jvm.functions.Function0

class ScanCountProvider(private val fragment: AppScanFragment): Function0<Any?> {
    /**
     * Passes the fragment's n() result through unchanged.
     */
    override fun invoke():Any? {
        return fragment.n()
    }
}
