/*
 * Binds an inflated dialog_common view to a BaseDialog: sets the two texts and wires the two
 * buttons to DialogCallBack, whose Confirm always gets the dialog and a null second argument from
 * here.
 */
package com.mobile.common.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.dialog.BaseDialog
import com.mobispeedy.recovery.R

/** Fills a dialog_common view: title, message, and Confirm/Cancel buttons reported to a callback. */
object ViewDialogMultiple {
    interface DialogCallBack {
        fun Confirm(dialog: BaseDialog?, pass: String?)
        fun Cancel()
    }

    /** Confirm leaves closing to the callback; Cancel closes the dialog, then tells the callback. */
    @JvmStatic
    fun setup(activity: Activity, title: String, content: String, callBack: DialogCallBack, view: View, dialog: BaseDialog) {
        // Views are looked up by id on each call, so a view lacking one of these ids throws when
        // its text or listener is set.
        view.findViewById<TextView>(R.id.text_title).text = title
        view.findViewById<TextView>(R.id.text_content).text = content
        view.findViewById<View>(R.id.button_confirm).setOnClickListener { callBack.Confirm(dialog, null) }
        view.findViewById<View>(R.id.button_cancel).setOnClickListener {
            dialog.dismiss()
            callBack.Cancel()
        }
    }
}
