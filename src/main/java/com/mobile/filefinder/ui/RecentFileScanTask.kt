/*
 * Sorts the trash folder's files by modification time before filtering, so the kept list stays
 * newest first; each file is kept by the filter's name-based type and by size.
 */
package com.mobile.filefinder.ui

import app.restore.MediaItem
import app.ui.listeners.RecentDeleteView
import com.mobile.filefinder.core.TypeFilter

/**
 * Lists the files of the filter's type kept in the app's trash folder (the recently deleted ones),
 * newest first, and hands them to the view; the walk stops once the view's fragment is gone.
 */
class RecentFileScanTask(val filter: TypeFilter, val view: RecentDeleteView) : Runnable {
    override fun run() {
        val goOn = RecentDeleteStartCallback(view)
        // A missing host or external folder ends the task with no callback.
        val trashDir = view.host?.getExternalFilesDir("trash") ?: return
        val found = ArrayList<MediaItem>()
        trashDir.listFiles()?.sortedByDescending { it.lastModified() }?.forEach { file ->
            if (!goOn()) return
            val miniType = filter.getMiniType(file.name)
            if (file.isFile && miniType.isNotEmpty() && file.length() > filter.minLength) {
                found.add(MediaItem(file, miniType))
            }
        }
        RecentDeleteImagesCallback(view).invoke(true, trashDir.absolutePath, found)
    }
}
