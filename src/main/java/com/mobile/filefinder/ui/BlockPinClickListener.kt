/*
 * Reads the stored PIN, compares it exactly with the typed text, with no trimming, and posts the
 * outcome so BlockPinUnlockCallback runs after the click handler.
 */
package com.mobile.filefinder.ui

import android.view.View
import app.databinding.BlockPinBinding
import app.prefs.PreferenceHelper

/**
 * Compares the typed PIN with the stored one and reports the result through BlockPinUnlockCallback.
 */
class BlockPinClickListener(val binding: BlockPinBinding, val activity: BlockPinActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.progressBar.visibility = View.VISIBLE
        val pin = PreferenceHelper.get(activity).preferences.getString("KEY_PIN", "")
        val success = binding.editText.text.toString() == pin
        view.post { BlockPinUnlockCallback(binding, activity).invoke(success) }
    }
}
