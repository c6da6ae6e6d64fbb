/*
 * Handles the unlock result for BlockPinActivity: true closes the screen, and false shows a
 * failure toast and leaves it open. In both cases the progress bar is hidden.
 */
package com.mobile.filefinder.ui

import android.widget.Toast
import android.view.View
import app.databinding.BlockPinBinding
import com.mobispeedy.recovery.R

class BlockPinUnlockCallback(val binding: BlockPinBinding, val activity: BlockPinActivity) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.finish()
        } else {
            Toast.makeText(activity, R.string.unlock_fail2, Toast.LENGTH_SHORT).show()
        }
        binding.progressBar.visibility = View.GONE
    }
}
