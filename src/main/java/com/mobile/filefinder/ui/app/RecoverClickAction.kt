/*
 * Handles a recover click for the apps selected in AppScanFragment. With nothing selected it only
 * shows a toast. Without a purchase it opens the buy dialog instead. Otherwise it disables the
 * clicked view, builds a dialog with a cancel button, and queues RecoverAppTask on TaskExecutor.
 */
package com.mobile.filefinder.ui.app

import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobispeedy.recovery.R
import kotlin.jvm.internal.Ref
import app.billing.BuyDialogFragment
import app.recovery.CancelSaveListener
import app.recovery.RecoverAppTask
import app.util.TaskExecutor
import app.util.ToastHelper

/**
 * The path argument is not used; the action works only from the fragment's selection.
 */
class RecoverClickAction(private val fragment: AppScanFragment, private val view: View): Function1<String, Unit> {
    override fun invoke(savePath:String) {
        // With no selection, the toast shows the success message with a count of 0, and no
        // recovery or purchase check follows.
        if (fragment.selectedCount < 1) {
            ToastHelper.show(
                view.context,
                fragment.getString(R.string.recovered_success, 0),
                Toast.LENGTH_SHORT
            )
            return
        }

        Analytics.getInstance().logEvent("Recover_App")

        val billingClientLifecycle = BillingClientLifecycle.getInstance(view.context)

        // Without a purchase the buy dialog is shown instead of recovering
        if (!billingClientLifecycle.isPurchased()) {
            val fragmentBuy = BuyDialogFragment()
            val bundle = Bundle()
            bundle.putString("from", "From_App")
            fragmentBuy.arguments = bundle
            fragmentBuy.show(fragment.parentFragmentManager, "dialog")
            return
        }

        // The view is disabled before the task is queued, so further clicks on it can't start a
        // second recovery while this one runs.
        view.isEnabled = false
        // These are mutable holders. The same cancel flag goes to both CancelSaveListener and
        // RecoverAppTask, and the count holder goes to the task, so the dialog's cancel button and
        // the task share state.
        val count = Ref.IntRef()
        val cancel = Ref.BooleanRef()
        val cancelListener = CancelSaveListener(cancel)
        val alertDialog: AlertDialog =
            AlertDialog.Builder(view.context)
                .setMessage(
                    fragment.getString(R.string.recovered_success, 0)
                )
                .setNegativeButton(
                    fragment.getString(R.string.cancel),
                    cancelListener
                )
                .create()
        TaskExecutor.execute(
            RecoverAppTask(
                fragment,
                fragment.requireActivity(),
                cancel,
                count,
                view,
                alertDialog
            )
        )
        // The dialog is built before the task so it can be passed in. It is shown only after the
        // task has been queued.
        alertDialog.show()
    }
}
