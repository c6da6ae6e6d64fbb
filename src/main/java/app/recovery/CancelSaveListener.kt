/*
 * Sets the shared BooleanRef to true on any dialog button click, whichever button was pressed.
 */
package app.recovery

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class CancelSaveListener(
    private val cancelSave: Ref.BooleanRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        cancelSave.element = true
    }
}
