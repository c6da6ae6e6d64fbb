/*
 * Builds the lock screen that opens when a PIN is stored. onCreate inflates the layout, checks
 * each required child view, wraps five of them in BlockPinBinding and installs it as content.
 * PinLengthWatcher enables the unlock button only at four characters. The close button goes to
 * BlockPinFinishListener and the unlock button to BlockPinClickListener, and both are given this
 * activity. BlockPinUnlockCallback, built from this activity and binding, handles the Boolean
 * unlock result.
 */
package com.mobile.filefinder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.BlockPinBinding
import app.ui.listeners.BlockPinFinishListener
import app.ui.listeners.ToolbarActivity
import com.mobispeedy.recovery.R

class BlockPinActivity : ToolbarActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached; setContentView below attaches the root.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_block_pin, null, false)
        // Each lookup throws NullPointerException naming the missing id, so the layout must
        // contain all six views, including the bottom layout and block text that the binding does
        // not take.
        val buttonClose = ViewBindings.findChildViewById<Button>(view, R.id.button_close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_close))
        val buttonUnlock = ViewBindings.findChildViewById<Button>(view, R.id.button_unlock)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_unlock))
        val editText = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.edit_text))
        val layoutBottom = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_bottom)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_bottom))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
        val textBlock = ViewBindings.findChildViewById<TextView>(view, R.id.text_block)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_block))
        // The cast requires the layout root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        val binding = BlockPinBinding(view as RelativeLayout, buttonClose, buttonUnlock, editText, progressBar)
        setContentView(binding.root)
        binding.editText.addTextChangedListener(PinLengthWatcher(binding))
        binding.buttonClose.setOnClickListener(BlockPinFinishListener(this))
        // Hidden at start; BlockPinUnlockCallback hides it again once a result arrives.
        binding.progressBar.visibility = View.GONE
        binding.buttonUnlock.setOnClickListener(
            BlockPinClickListener(
                binding,
                this
            )
        )
    }
}
