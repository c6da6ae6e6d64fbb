/*
 * Background loop that copies each selected item of the owning `RecycleBinFragment` into a Trash
 * folder under `RestoreFolder.path` and posts progress to the UI thread. The count and the cancel
 * flag are Ref holders shared with the dialog listener and the UI runnables, so all of them see
 * the same values. Whether the loop ends normally or after a cancel, `DismissAndToastRunnable` is
 * posted once it finishes.
 */
package app.recovery2

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.restore.RestoreFolder
import java.io.File
import kotlin.jvm.internal.Ref
import app.util.FileUtils

class MoveTrashFilesRunnable(
    val owner: RecycleBinFragment,
    val activity: FragmentActivity,
    val cancelSave: Ref.BooleanRef,
    val count: Ref.IntRef,
    val progressDialog: AlertDialog,
    val view: View
) : Runnable {
    override fun run() {
        //将选中的文件放入Trash文件夹，取消后跳过剩余文件
        for (item in owner.items) {
            // Once the flag is set, every later item is skipped, but the loop still runs to its
            // end.
            if (cancelSave.element || !item.selected) {
                continue
            }
            val file = item.file

            val folder = File(RestoreFolder.path)
            if (!folder.exists()) {
                // `mkdir` creates only the last folder level, and its result is not checked.
                folder.mkdir()
            }

            val trashPath = RestoreFolder.path + "/Trash"
            val trash = File(trashPath)
            if (!trash.exists()) {
                trash.mkdir()
            }
            // The source file is not deleted here.
            FileUtils.copyFile(file.absolutePath, trashPath, file.name)
            // The count is incremented after every `copyFile` call, whatever the copy did.
            count.element++
            activity.runOnUiThread(
                ShowCountRunnable(
                    progressDialog,
                    activity,
                    count
                )
            )
        }
        // This runs after the loop, so the toast shows the total including any copies done before
        // a cancel.
        activity.runOnUiThread(
            DismissAndToastRunnable(
                progressDialog,
                view,
                activity,
                count
            )
        )
    }
}
