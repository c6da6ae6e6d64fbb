/*
 * Click handler shared by two screens and chosen by `kind`. For the recycle bin, it shows a
 * zero-count toast when nothing is selected, and opens the purchase dialog when
 * `BillingClientLifecycle` reports no purchase. Otherwise it starts the trash copy: it disables
 * the view, creates a shared counter and cancel flag, builds a progress dialog whose cancel button
 * sets that flag, queues `MoveTrashFilesRunnable` on `TaskExecutor`, and shows the dialog. For the
 * video preview it only dismisses the fragment.
 */
package app.recovery2

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.billing.BuyDialogFragment
import app.filter2.VideoPreviewFragment
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobispeedy.recovery.R
import app.util.ToastHelper
import kotlin.jvm.internal.Ref
import app.util.TaskExecutor

class RecoveryClickListener(
    val kind: Int,
    val owner: Fragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 treats owner as a RecycleBinFragment, any other value as a VideoPreviewFragment; a
        // mismatched owner throws ClassCastException.
        when (kind) {
            0 -> {
                val owner = owner as RecycleBinFragment
                if(owner.selectedCount <= 0){
                    ToastHelper.show(v.context,owner.getString(R.string.recovered_success,0),Toast.LENGTH_SHORT)
                }else if(!BillingClientLifecycle.getInstance(v.context).isPurchased()){
                    val args = Bundle().apply {
                        // The purchase dialog's arguments carry "from" set to "From_Trash".
                        putString("from","From_Trash")
                    }
                    val dialog = BuyDialogFragment().apply {
                        arguments = args
                    }
                    dialog.show(owner.parentFragmentManager,"dialog")
                }else{
                    // The view stays disabled until `DismissAndToastRunnable` re-enables it, which
                    // blocks a second run while one is in progress.
                    v.isEnabled = false
                    val count = Ref.IntRef()
                    val cancelSave = Ref.BooleanRef()
                    val listener = CancelSaveListener(cancelSave)
                    val progressDialog = AlertDialog.Builder(v.context).apply {
                        setMessage(owner.getString(R.string.recovered_success,0))
                        // An AlertDialog button also dismisses the dialog when clicked, so
                        // cancelling closes it before the background loop reaches its end.
                        setNegativeButton(owner.getString(R.string.cancel),listener)
                    }.create()
                    val activity = owner.requireActivity()
                    // The task is queued before the dialog is shown, so progress updates may reach
                    // the dialog before it is visible.
                    TaskExecutor.execute(MoveTrashFilesRunnable(owner,activity,cancelSave,count,progressDialog,v))
                    progressDialog.show()
                }
            }
            else -> {
                val owner = owner as VideoPreviewFragment
                owner.dismiss()
            }
        }
    }
}
