/*
 * Applies the save path picked in the dialog: it updates RestoreFolder.path, stores it, reports it
 * to the caller and closes the dialog.
 */
package app.restore

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.BaseDialog
import app.prefs.PreferenceHelper
import kotlin.jvm.internal.Ref

class SavePathConfirmListener(
    private val savePath: Ref.ObjectRef<String>,
    private val context: FragmentActivity,
    private val callback: (String) -> Unit,
    private val dialog: BaseDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The global path changes even if the preference write below is skipped, so it holds for
        // this session regardless.
        RestoreFolder.path = savePath.element
        val preferenceHelper = PreferenceHelper.getInstance(context)
        val restorePath = RestoreFolder.path
        val editor = preferenceHelper.editor
        if (editor != null) {
            // The path is stored under "RestorePathChange"; apply writes asynchronously.
            editor.putString("RestorePathChange", restorePath)
            editor.apply()
        }
        callback(RestoreFolder.path)
        dialog.dismiss()
    }
}
