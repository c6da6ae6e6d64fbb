/*
 * Opens the folder dialog with the fragment's activity and hands it a RecoverClickAction holding
 * the fragment and the clicked button.
 */
package com.mobile.filefinder.ui.app

import android.view.View
import app.restore.SavePathDialog

/**
 * The app scan's recover button: the user picks the restore folder first, then RecoverClickAction
 * recovers the selected files.
 */
class RecoverButtonClickListener(private val fragment: AppScanFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        SavePathDialog.showSavePathDialog(fragment.requireActivity(), RecoverClickAction(fragment, view))
    }
}
