/*
 * Creates one FileObserver per scan root. Each observer reports only files directly inside its
 * root, not files in subfolders, and its events arrive on FileObserver's background thread. A
 * rename inside a root is reported as a deletion of the old path followed by an addition of the
 * new one.
 */
package app.monitor

import android.os.FileObserver

/**
 * Watches the scan roots and reports each file created there (or moved in) to
 * FileFinderManager.onFileAdded, and each one deleted (or moved out) to onFileDeleted.
 */
class FileWatchTask : Runnable {
    override fun run() {
        for (root in FileFinderManager.scanRoots.paths) {
            val observer = object : FileObserver(root, ADDED or REMOVED) {
                override fun onEvent(event: Int, path: String?) {
                    if (path == null) return
                    if (event and REMOVED != 0) {
                        FileFinderManager.onFileDeleted("$root/$path")
                    } else {
                        FileFinderManager.onFileAdded("$root/$path")
                    }
                }
            }
            // Each run adds new observers beside the earlier ones, so running it twice reports
            // every event twice.
            observers.add(observer)
            observer.startWatching()
        }
    }

    companion object {
        private const val ADDED = FileObserver.CREATE or FileObserver.MOVED_TO
        private const val REMOVED = FileObserver.DELETE or FileObserver.MOVED_FROM

        // An observer stops watching once it is garbage-collected, so each one is kept here.
        private val observers = ArrayList<FileObserver>()
    }
}
