/*
 * Screen for entering a new four-character PIN. onCreate builds PinBinding from the inflated
 * layout and enables the save button only while the text is exactly four characters long. It hands
 * the save click to ActionClickListener with this activity. PinCodeResultCallback later reads the
 * public mBinding to restore the controls and to finish on success.
 */
package com.mobile.filefinder.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.databinding.PinBinding
import app.ui.listeners.ToolbarActivity
import com.mobispeedy.recovery.R

class PinCodeActivity : ToolbarActivity() {
    companion object {
        public const val DEFAULT_VALUE =0
    }
    /**
     * Public and lateinit so PinCodeResultCallback can reach the views; reading it before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: PinBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val view = layoutInflater.inflate(R.layout.activity_pin, null, false)
        val buttonSave = ViewBindings.findChildViewById<TextView>(view, R.id.button_save)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_save))
        val editText = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.edit_text))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
        // Only checked for presence: a missing toolbar throws like the other lookups, though
        // PinBinding does not take it.
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))

        mBinding = PinBinding(view as LinearLayout, buttonSave, editText, progressBar)
        setContentView(mBinding.root)
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Enabled only at exactly four characters: "123" and "12345" leave it disabled,
                // and "1234" enables it.
                mBinding.buttonSave.isEnabled = text.length == 4
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        mBinding.buttonSave.setOnClickListener(ActionClickListener(DEFAULT_VALUE,this))

    }


}
