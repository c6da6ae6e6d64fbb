/*
 * Checks the selection, then the purchase state from BillingClientLifecycle, before asking for a
 * folder with SavePathDialog; the folder callback takes the selection, disables the button and
 * runs the copies on TaskExecutor, then returns to the UI thread to re-enable it and show the
 * count.
 */
package com.mobile.filefinder.ui.scan

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.restore.RestoreFolder
import app.billing.BuyDialogFragment
import app.restore.FileRestorer
import app.restore.SavePathDialog
import app.util.TaskExecutor
import app.util.ToastHelper
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobispeedy.recovery.R

/**
 * The scan screen's recover button: with nothing selected it reports 0 recovered; without a
 * purchase it opens the buy dialog; otherwise, once a folder is chosen, it copies every selected
 * file into <folder>/<scan type> in the background and reports how many.
 */
class BaseScanClickListener(private val fragment: BaseScanFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.selectedCount < 1) {
            // The success message is reused with a count of 0 instead of an error.
            ToastHelper.show(view.context, fragment.getString(R.string.recovered_success, 0), Toast.LENGTH_SHORT)
            return
        }
        if (!BillingClientLifecycle.getInstance(view.context).isPurchased()) {
            val buy = BuyDialogFragment()
            buy.arguments = Bundle().apply { putString("from", "From_Scan") }
            buy.show(fragment.parentFragmentManager, "dialog")
            return
        }
        val activity = fragment.requireActivity()
        SavePathDialog.showSavePathDialog(activity) {
            // Disabled until the copy ends, so a second tap cannot start another one.
            view.isEnabled = false
            // The selection is taken on the UI thread before the background work starts, so later
            // changes to it do not alter this run.
            val selected = fragment.itemList.filter { it.selected }
            TaskExecutor.execute {
                // Only the files actually copied are counted.
                val restored = selected.count { FileRestorer.restoreFile(it.fileItem, activity, fragment.getScanType()) }
                activity.runOnUiThread {
                    view.isEnabled = true
                    val message = activity.getString(R.string.recovered_success, restored)
                    // Any "/sdcard/Restore" in the message is replaced by the folder now held in
                    // RestoreFolder.path.
                    ToastHelper.show(activity, message.replace("/sdcard/Restore", RestoreFolder.path), Toast.LENGTH_LONG)
                }
            }
        }
    }
}
