package com.mobile.filefinder.ui.app

import kotlin.jvm.functions.Function0

class ScanDocumentCountProvider(private val fragment: AppScanFragment): Function0<Any?> {
    override fun invoke():Any? {
        return fragment.n()
    }
}
