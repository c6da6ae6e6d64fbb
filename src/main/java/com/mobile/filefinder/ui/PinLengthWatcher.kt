/*
 * Enables the lock screen's unlock button only while the entered text is exactly four characters
 * long, rechecking after every edit; the other two callbacks do nothing.
 */
package com.mobile.filefinder.ui

import android.text.Editable
import android.text.TextWatcher
import app.databinding.BlockPinBinding

class PinLengthWatcher(val binding: BlockPinBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        binding.buttonUnlock.isEnabled = text.length == 4
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
