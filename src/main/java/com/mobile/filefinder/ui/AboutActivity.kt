/*
 * Shows the about screen under the shared toolbar activity and fills the version text view with a
 * fixed string once the layout is set.
 */
package com.mobile.filefinder.ui

import android.os.Bundle
import android.widget.TextView
import app.ui.listeners.ToolbarActivity
import com.mobispeedy.recovery.R

class AboutActivity : ToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)


        findViewById<TextView>(R.id.text_version).text= "Version: 1.2.19.56"
    }
}
