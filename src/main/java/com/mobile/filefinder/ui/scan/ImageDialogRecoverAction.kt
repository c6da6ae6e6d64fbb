/*
 * Handles the chosen save path for an image preview: it disables the restore button and queues
 * PhotoRecoverRunnable on TaskExecutor, ignoring the path string.
 */
package com.mobile.filefinder.ui.scan

import android.view.View
import app.util.TaskExecutor
import app.filter2.ImagePreviewFragment
import app.filter2.PhotoRecoverRunnable

class ImageDialogRecoverAction(val fragment: ImagePreviewFragment, val view: View): Function1<String, Unit>{
    override fun invoke(result: String) {
        fragment.binding.restoreButton.isEnabled = false
        TaskExecutor.execute(PhotoRecoverRunnable(fragment, view))
    }
}
