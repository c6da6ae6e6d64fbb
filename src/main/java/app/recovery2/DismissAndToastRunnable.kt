/*
 * Final UI step of a trash copy. It closes the progress dialog, shows a long toast with the final
 * count, and re-enables the view that `RecoveryClickListener` disabled.
 */
package app.recovery2

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.mobispeedy.recovery.R
import app.util.ToastHelper
import kotlin.jvm.internal.Ref

class DismissAndToastRunnable(
    val progressDialog: AlertDialog,
    val view: View,
    val activity: FragmentActivity,
    val count: Ref.IntRef
) : Runnable {
    override fun run() {
        progressDialog.dismiss()
        ToastHelper.show(view.context, activity.getString(R.string.recovered_success,count.element), Toast.LENGTH_LONG)
        view.isEnabled = true
    }
}
