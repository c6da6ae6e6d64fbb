package com.mobile.filefinder.ui

import app.ui.listeners.RecentDeleteView

/**
 * Returns whatever the home fragment's startScan reports, unchanged.
 */
class RecentDeleteStartCallback(val recentDeleteView: RecentDeleteView) : () -> Boolean {
    override fun invoke(): Boolean {
        return recentDeleteView.homeFragment.startScan()
    }
}
