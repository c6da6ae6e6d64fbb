/*
 * Reports whether the fragment is currently added to its activity.
 */
package com.mobile.filefinder.ui.app


class ScanDocumentCountProvider(private val fragment: AppScanFragment): Function0<Any?> {
    override fun invoke():Any? {
        return fragment.isAdded
    }
}
