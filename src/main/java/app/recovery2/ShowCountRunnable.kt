/*
 * count is a shared Ref.IntRef that is read when run executes, not when the runnable is posted.
 * The message therefore shows the latest count, which can already be ahead of the copy that posted
 * it.
 */
package app.recovery2

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.mobispeedy.recovery.R
import kotlin.jvm.internal.Ref

class ShowCountRunnable(
    val progressDialog: AlertDialog,
    val activity: FragmentActivity,
    val count: Ref.IntRef
) : Runnable {
    /**
     * Posted to the UI thread after each copied file to show the running count.
     */
    override fun run() {
        val msg = activity.getString(R.string.recovered_success,count.element)
        progressDialog.setMessage(msg)
    }
}
