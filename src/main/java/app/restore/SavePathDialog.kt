/*
 * Shows a centered dialog for picking one of three restore folders. The current path is
 * preselected, and the choice is held in a shared reference that the radio listener updates and
 * the confirm listener reads. Closing without confirming leaves the path unchanged.
 */
package app.restore

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import app.common.DialogStyles
import app.dialog.BaseDialog
import com.mobispeedy.recovery.R
import kotlin.jvm.internal.Ref

object SavePathDialog {
    fun showSavePathDialog(activity: FragmentActivity, callback: (String) -> Unit) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_save_path, null)
        val dialog = BaseDialog(activity, DialogStyles.Translucent_Dialog_DimEnabled)
        dialog.setContentView(dialogView)

        val window = dialog.window!!
        val lp = window.attributes
        // The dialog is full width, as tall as its content, and centered.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()

        val radioGroup: RadioGroup = dialogView.findViewById(R.id.radio_group)

        // A path that matches none of the three options leaves no button checked. This check runs
        // before the change listener is attached, so preselecting does not write to savePath.
        when (RestoreFolder.path) {
            "/sdcard/Restore" -> radioGroup.check(R.id.radio_button1)
            "/sdcard/DCIM/Restore" -> radioGroup.check(R.id.radio_button2)
            "/sdcard/Download/Restore" -> radioGroup.check(R.id.radio_button3)
        }

        // Starts at the current path, so confirming without touching the radios keeps it. These
        // strings must match the ones in SavePathRadioListener.
        val savePath = Ref.ObjectRef<String>()
        savePath.element = RestoreFolder.path
        radioGroup.setOnCheckedChangeListener(SavePathRadioListener(savePath))

        // Only the confirm view applies the choice; dismissing the dialog any other way discards
        // it.
        val tvConfirm: View = dialogView.findViewById(R.id.tv_confirm)
        tvConfirm.setOnClickListener(
            SavePathConfirmListener(
                savePath,
                activity,
                callback,
                dialog
            )
        )
    }
}
