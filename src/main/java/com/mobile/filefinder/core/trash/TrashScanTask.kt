/*
 * Walks each supported package's media folder, subfolders included, copying known-type files not
 * yet copied into the app's trash folder.
 */
package com.mobile.filefinder.core.trash

import app.monitor.FileFinderManager
import app.util.FileUtils
import com.mobile.filefinder.ui.app.SupportedApp
import java.io.File

/**
 * Keeps the trash folder's copies: each file of a known type in an app's media folder
 * (/sdcard/Android/media/<package>) gets a copy named "<package with _ for .>_Trash_<name>" there,
 * so it can still be recovered after the app deletes it. Copies already made are kept as they are.
 */
class TrashScanTask : Runnable {
    override fun run() {
        val trashDir = FileFinderManager.mContext.getExternalFilesDir("trash") ?: return
        for (app in SupportedApp.values()) {
            // For example "a.b.c" gives "a_b_c_Trash_". The walk is a lazy sequence, so a second
            // file with the same name in another subfolder finds the first one's copy and is
            // skipped.
            val prefix = app.packageName.replace(".", "_") + "_Trash_"
            File("/sdcard/Android/media/" + app.packageName).walk()
                .filter { it.isFile && FileFinderManager.typeMatcher.isKnownType(it.name) }
                .filter { !File(trashDir, prefix + it.name).exists() }
                .forEach { FileUtils.copyFile(it.absolutePath, trashDir.absolutePath, prefix + it.name) }
        }
    }
}
