/*
 * Restores the PIN screen after a save attempt by re-enabling the button and text field and hiding
 * the progress bar. On success it toasts and finishes; on failure the screen stays open.
 */
package com.mobile.filefinder.ui

import android.view.View
import android.widget.Toast
import com.mobispeedy.recovery.R

class PinCodeResultCallback(val activity: PinCodeActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.mBinding.buttonSave.isEnabled = true
        activity.mBinding.editText.isEnabled = true
        activity.mBinding.progressBar.visibility = View.INVISIBLE
        if(success){
            Toast.makeText(activity, R.string.success, Toast.LENGTH_SHORT).show()
            activity.finish()
        }

    }
}
