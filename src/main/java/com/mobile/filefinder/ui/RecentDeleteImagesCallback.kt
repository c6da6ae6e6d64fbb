/*
 * Posts an AddImagesRunnable carrying the scanned media items to the view's handler; the finished
 * flag and path are ignored.
 */
package com.mobile.filefinder.ui

import app.restore.MediaItem
import app.ui.listeners.AddImagesRunnable
import app.ui.listeners.RecentDeleteView

class RecentDeleteImagesCallback(val recentDeleteView: RecentDeleteView) : (Boolean, String, List<MediaItem>) -> Unit {
    override fun invoke(finished: Boolean, path: String, imageList: List<MediaItem>) {
        recentDeleteView.handler.post(AddImagesRunnable(imageList, recentDeleteView))
    }
}
