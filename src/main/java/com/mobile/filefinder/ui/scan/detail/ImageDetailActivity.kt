/*
 * Inflates ImageDetailBinding, shows its root and sends the toolbar's navigation click to
 * ImageDetailClickDispatcher with kind 2.
 */
package com.mobile.filefinder.ui.scan.detail

import android.os.Bundle
import app.base.LegacyBaseActivity
import app.databinding.ImageDetailBinding
import app.ui.listeners.ImageDetailClickDispatcher

/** The image detail screen; its toolbar's back closes it (ImageDetailClickDispatcher kind 2). */
class ImageDetailActivity : LegacyBaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent; setContentView attaches the root afterwards.
        val binding = ImageDetailBinding.inflate(layoutInflater, null)
        setContentView(binding.rootLayout)
        binding.toolbar.setNavigationOnClickListener(ImageDetailClickDispatcher(2, this))
    }
}
