/*
 * Shows a web page inside a toolbar activity. onCreate inflates the layout, gives the toolbar a
 * back icon whose click goes to CloseOwnerListener, and turns on JavaScript, DOM storage and file
 * and content access for the WebView. It then loads the page and sets the title from the "WEB_URL"
 * and "WEB_TITLE" intent extras.
 */
package com.mobile.filefinder.ui

import android.os.Bundle
import android.webkit.WebView
import com.mobispeedy.recovery.R
import com.mobispeedy.recovery.databinding.ActivityWebBinding
import app.ui.listeners.CloseOwnerListener
import app.ui.listeners.ToolbarActivity

class WebViewActivity : ToolbarActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = binding.toolbar
        toolbar?.setNavigationOnClickListener(CloseOwnerListener(this))
        toolbar?.setNavigationIcon(R.drawable.left_arrow_selector)
        // The title starts empty, so the toolbar shows no text unless a WEB_TITLE extra is given.
        toolbar?.title = ""
        toolbar?.contentInsetStartWithNavigation = 0

        val webView: WebView = binding.webView

        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true

        // Without a WEB_URL extra nothing is loaded and the WebView stays blank.
        val url = (intent?.getStringExtra("WEB_URL"))
        if (url != null) {
            webView.loadUrl(url)
        }

        val title = intent?.getStringExtra("WEB_TITLE")
        if (title != null) {
            toolbar!!.title = title
        }

    }
}
