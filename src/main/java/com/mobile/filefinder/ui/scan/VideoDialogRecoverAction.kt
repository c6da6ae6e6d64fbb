package com.mobile.filefinder.ui.scan

import android.view.View
import app.util.TaskExecutor
import app.filter2.RecoverVideoRunnable
import app.filter2.VideoPreviewFragment

class VideoDialogRecoverAction(val fragment: VideoPreviewFragment, val view: View): Function1<String, Unit>{
    override fun invoke(result: String) {
        // The progress bar is shown and the restore button disabled before the recovery task is queued.
        fragment.binding.progressBar.visibility = View.VISIBLE
        fragment.binding.restoreButton.isEnabled = false
        TaskExecutor.execute(RecoverVideoRunnable(fragment, view))
    }
}
