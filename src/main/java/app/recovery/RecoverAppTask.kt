/*
 * Restores each selected scan item into the AppFile folder and counts the successes in the shared
 * IntRef. After each selected item it posts the running count to the progress dialog through
 * runOnUiThread. After the loop it dismisses the dialog, shows the final count as a toast,
 * re-enables the view and logs an analytics event.
 */
package app.recovery

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.restore.RestoreFolder
import app.analytics.Analytics
import app.restore.FileRestorer
import app.util.ToastHelper
import com.mobile.filefinder.ui.app.AppScanFragment
import com.mobispeedy.recovery.R
import kotlin.jvm.internal.Ref

class RecoverAppTask(
    private val fragment: AppScanFragment,
    private val activity: FragmentActivity,
    private val cancelSave: Ref.BooleanRef,
    private val count: Ref.IntRef,
    private val view: View,
    private val progressDialog: AlertDialog
) : Runnable {
    override fun run() {
        for (item in fragment.allItems) {
            // Once cancelSave is set, the remaining items are skipped, but the loop still walks
            // them and the finishing steps below still run.
            if (!cancelSave.element && item.selected) {
                if (FileRestorer.restoreFileToFolder(item.fileItem, activity, "AppFile")) count.element++

                activity.runOnUiThread(Runnable {
                    // count.element is read when the UI thread runs this, so the message may show
                    // a later count than this iteration reached.
                    progressDialog.setMessage(
                        view.getContext().getString(R.string.recovered_success, count.element)
                            .replace("/sdcard/Restore", RestoreFolder.path)
                    )
                })
            }
        }

        activity.runOnUiThread(Runnable {
            progressDialog.dismiss()

            val message = view.getContext().getString(R.string.recovered_success, count.element)
                .replace("/sdcard/Restore", RestoreFolder.path)
            ToastHelper.show(view.getContext(), message, Toast.LENGTH_LONG)

            view.setEnabled(true)
        })

        // This is logged on the calling thread right after posting, so it can fire before the
        // dialog is actually dismissed.
        Analytics.getInstance().logEvent("Recover_App_Done")
    }
}
