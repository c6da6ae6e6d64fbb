package com.mobile.filefinder.ui

import app.ui.listeners.RecentDeleteView

/**
 * The scan goes on while the home fragment is still added.
 */
class RecentDeleteStartCallback(val recentDeleteView: RecentDeleteView) : () -> Boolean {
    override fun invoke(): Boolean {
        return recentDeleteView.homeFragment.isAdded
    }
}
