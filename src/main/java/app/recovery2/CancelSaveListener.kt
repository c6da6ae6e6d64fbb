/*
 * Dialog button listener that sets the shared flag `MoveTrashFilesRunnable` checks before each
 * remaining file.
 */
package app.recovery2

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class CancelSaveListener(val cancelSave: Ref.BooleanRef) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        cancelSave.element = true
    }
}
