/*
 * Dispatches on kind and casts owner to the matching type, PinCodeActivity or AudioDialog; a
 * mismatched owner throws ClassCastException.
 */
package com.mobile.filefinder.ui

import android.view.View
import app.prefs.PreferenceHelper
import com.mobile.filefinder.ui.scan.AudioDialog

/**
 * Kind 0 saves the PIN typed on a PinCodeActivity; any other kind starts an AudioDialog's playback.
 */
class ActionClickListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = owner as PinCodeActivity
                activity.mBinding.buttonSave.isEnabled = false
                activity.mBinding.editText.isEnabled = false
                activity.mBinding.progressBar.visibility = View.VISIBLE
                // Stored where TabMainActivity reads it on the next start.
                val saved = PreferenceHelper.get(activity).preferences.edit()
                    .putString("KEY_PIN", activity.mBinding.editText.text.toString()).commit()
                // commit writes at once and returns its success, which is posted to the view so
                // PinCodeResultCallback runs after this handler, with the inputs still disabled.
                view.post { PinCodeResultCallback(activity).invoke(saved) }
            }
            else -> {
                val dialog = owner as AudioDialog
                // A null player starts nothing, yet the button is still hidden and the progress
                // updated.
                dialog.mediaPlayer?.start()
                dialog.binding.playButton.visibility = View.GONE
                dialog.updateProgress()
            }
        }
    }
}
